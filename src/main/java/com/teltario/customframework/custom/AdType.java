/*
 * Ad formats that BaseAdActivity.showAd accepts to choose which show method each network gets.
 */
package com.teltario.customframework.custom;

public enum AdType {
    INTERSTITIAL,
    REWARDED_VIDEO,
    BANNER
}

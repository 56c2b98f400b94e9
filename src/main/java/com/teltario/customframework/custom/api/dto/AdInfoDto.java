/*
 * Holds the network order as a list of numbers; getAdNumbering returns the stored list itself, so
 * a caller that changes it changes this object.
 */
package com.teltario.customframework.custom.api.dto;

import java.util.List;

/**
 * The order in which showAd tries the ad networks (0 AdMob, 1 Unity, 2 Chartboost, 3 the app's
 * own interstitial).
 */
public class AdInfoDto {
    private List<Integer> adNumbering;

    private AdInfoDto() {
    }

    public AdInfoDto(List<Integer> adNumbering) {
        this.adNumbering = adNumbering;
    }

    public List<Integer> getAdNumbering() {
        return adNumbering;
    }
}

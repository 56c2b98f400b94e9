package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem, which is not served here.
 */
public interface RewardItem {
}

/*
 * Three getters, one for each place that shows ads, read the stored set that saveFeedAds replaces.
 */
package com.teltario.customframework.custom.dao;

import java.util.List;

/**
 * The stored feed ads, for each place that shows them.
 */
public interface FeedAdDao {
    List<FeedAd> getAds();

    List<FeedAd> getInterstitialAds();

    List<FeedAd> getDialogAds();

    void saveFeedAds(List<FeedAd> ads);
}

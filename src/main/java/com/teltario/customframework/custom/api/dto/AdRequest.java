/*
 * Collects the package, account id, network country and located country once, at construction.
 * With no getters, the values leave only through serialization, as the body's keys. A null
 * location throws here; a null country code is carried as it is.
 */
package com.teltario.customframework.custom.api.dto;

import android.content.Context;

import com.teltario.customframework.custom.BaseAdActivity;

/**
 * What the feed server needs to pick the ads for this app and device.
 */
public class AdRequest {
    private final String appPackage;
    private final String accountId;
    private final String networkCountry;
    private final String countryCode;

    public AdRequest(Context context, GeoLocation location) {
        appPackage = BaseAdActivity.getAppPackage(context);
        accountId = BaseAdActivity.getAccountId(context);
        networkCountry = BaseAdActivity.getNetworkCountry(context);
        countryCode = location.getCountryCode();
    }
}

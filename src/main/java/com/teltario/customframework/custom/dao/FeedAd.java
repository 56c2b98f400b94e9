/*
 * The field names match the feed's JSON keys. In the tests, packageId forms the market URI that a
 * tap opens and appId is the title shown. The fields are set only by the constructor or by the
 * JSON reader.
 */
package com.teltario.customframework.custom.dao;

/**
 * One app advertised in the feed, as the feed server sends it.
 */
public class FeedAd {
    private String packageId;
    private String appId;
    private String imageURL;

    public FeedAd(String packageId, String appId, String imageURL) {
        this.packageId = packageId;
        this.appId = appId;
        this.imageURL = imageURL;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getAppId() {
        return appId;
    }

    public String getImageURL() {
        return imageURL;
    }
}

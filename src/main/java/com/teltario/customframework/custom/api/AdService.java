/*
 * Declares the feed server's four calls for Retrofit, with each path resolved against the base URL
 * the client is built with. Every method only returns a Call, so nothing is sent until the caller
 * executes or enqueues it. getFeedAds is a POST whose body is the serialized AdRequest.
 */
package com.teltario.customframework.custom.api;

import com.teltario.customframework.custom.api.dto.AdInfoDto;
import com.teltario.customframework.custom.api.dto.AdRequest;
import com.teltario.customframework.custom.api.dto.AppCountDto;
import com.teltario.customframework.custom.api.dto.GeoLocation;
import com.teltario.customframework.custom.dao.FeedAd;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The feed server's API.
 */
public interface AdService {
    @GET("location")
    Call<GeoLocation> getLocation();

    @POST("appcount")
    Call<Boolean> postAppCount(@Body AppCountDto appCount);

    @GET("adinfo")
    Call<AdInfoDto> getAdInfo(@Query("package") String appPackage, @Query("appName") String appName);

    @POST("feedads")
    Call<List<FeedAd>> getFeedAds(@Body AdRequest adRequest);
}

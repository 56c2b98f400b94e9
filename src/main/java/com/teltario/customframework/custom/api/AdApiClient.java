/*
 * Wraps a Retrofit service so an activity can report an app count, load the ad ordering, load feed
 * ads and look up its geolocation, all asynchronously. Each call is enqueued through an OkHttp
 * client that logs requests at BASIC level. Each callback writes its result into the host
 * activity's adSettings or into the feed ad store, so the activity passed in must be a
 * BaseAdActivity or every callback fails on its cast. Most failures fall back to defaults: an
 * ordering built from the ad_ordering resource array, or an empty GeoLocation.
 */
package com.teltario.customframework.custom.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import android.app.Activity;
import android.util.Log;

import com.teltario.customframework.R;
import com.teltario.customframework.custom.BaseAdActivity;
import com.teltario.customframework.custom.api.dto.AdInfoDto;
import com.teltario.customframework.custom.api.dto.AdRequest;
import com.teltario.customframework.custom.api.dto.AppCountDto;
import com.teltario.customframework.custom.api.dto.GeoLocation;
import com.teltario.customframework.custom.dao.FeedAd;
import com.teltario.customframework.custom.dao.FeedAdDao;
import com.teltario.customframework.custom.dao.FeedAdDaoImpl;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdApiClient {

    private static final String TAG = AdApiClient.class.getName();
    /**
     * Used for resources and cast to BaseAdActivity inside every callback, so it must stay that
     * type for the client's lifetime.
     */
    private Activity activity;
    private AdService adService;
    /**
     * Created over the same activity context; fetchFeedAds saves into it before asking the
     * activity to refresh.
     */
    private FeedAdDao feedAdStore;

    public AdApiClient(Activity activity) {
        this.activity = activity;
        this.feedAdStore = new FeedAdDaoImpl(activity);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs each request line and the response status and size, but not headers or
        // bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        builder.addInterceptor(logging);
        // The base URL comes from the feedhost.url system property, with a built-in default host
        // when it is unset; Gson maps JSON bodies to and from the dto types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("feedhost.url", "http://api.feedhost.example:8090"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        this.adService = retrofit.create(AdService.class);
    }

    public Boolean postAppCount(String appPackage, String appName, String deviceId) {
        // A one-element array lets the anonymous callback write a result, because captured locals
        // must be effectively final.
        final Boolean[] hasCounted = new Boolean[1];
        Call<Boolean> appCountCall = adService.postAppCount(new AppCountDto(appPackage, appName, deviceId));
        appCountCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                hasCounted[0] = response.body();
                // Boolean.TRUE.equals treats a null body, as from an error status, as not counted
                // without unboxing null.
                if (Boolean.TRUE.equals(hasCounted[0])) {
                    ((BaseAdActivity) activity).adSettings.markAppCounted();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                hasCounted[0] = false;
            }
        });
        return hasCounted[0];
    }

    /**
     * Saves the server's ad ordering into adSettings. On a null body or a failure it builds a
     * four-entry ordering from the first four values of R.array.ad_ordering, so that array must
     * hold at least four ints.
     */
    public void fetchAdInfo(String appPackage, String appName) {
        Call<AdInfoDto> adInfoCall = adService.getAdInfo(appPackage, appName);
        adInfoCall.enqueue(new Callback<AdInfoDto>() {
            @Override
            public void onResponse(Call<AdInfoDto> call, Response<AdInfoDto> response) {
                if (response.body() != null) {
                    ((BaseAdActivity) activity).adSettings.setAdInfo(response.body());
                } else {
                    // Example: if the resource array is {2, 1, 3, 0}, the saved ordering becomes
                    // [2, 1, 3, 0], and any entries after the fourth are ignored.
                    int[] adOrdering = activity.getResources().getIntArray(R.array.ad_ordering);
                    ((BaseAdActivity) activity).adSettings.setAdInfo(new AdInfoDto(Arrays.asList(adOrdering[0], adOrdering[1], adOrdering[2], adOrdering[3])));
                }
            }

            @Override
            public void onFailure(Call<AdInfoDto> call, Throwable t) {
                int[] adOrdering = activity.getResources().getIntArray(R.array.ad_ordering);
                ((BaseAdActivity) activity).adSettings.setAdInfo(new AdInfoDto(Arrays.asList(adOrdering[0], adOrdering[1], adOrdering[2], adOrdering[3])));
            }
        });
    }


    /**
     * Saves the returned ads and then calls refreshAds; the refresh runs even when the body is
     * null. On failure nothing is saved and no refresh happens.
     */
    public void fetchFeedAds(AdRequest adRequest) {
        Call<List<FeedAd>> fetchFeedCallback = adService.getFeedAds(adRequest);
        fetchFeedCallback.enqueue(new Callback<List<FeedAd>>() {
            @Override
            public void onResponse(Call<List<FeedAd>> call, Response<List<FeedAd>> response) {
                if (response.body() != null) {
                    feedAdStore.saveFeedAds(response.body());
                }
                ((BaseAdActivity) activity).refreshAds();
            }

            @Override
            public void onFailure(Call<List<FeedAd>> call, Throwable t) {
            }
        });
    }

    /**
     * Every completed call replaces the saved location: a null body or a failure stores an empty
     * GeoLocation instead of keeping the earlier value.
     */
    public void fetchLocation() {
        Call<GeoLocation> fetchCountryCodeCallback = adService.getLocation();
        fetchCountryCodeCallback.enqueue(new Callback<GeoLocation>() {
            @Override
            public void onResponse(Call<GeoLocation> call, Response<GeoLocation> response) {
                Log.d(TAG, "onResponse: " + response.body());
                ((BaseAdActivity) activity).adSettings.setLocation(response.body() != null ? response.body() : new GeoLocation());
            }

            @Override
            public void onFailure(Call<GeoLocation> call, Throwable t) {
                ((BaseAdActivity) activity).adSettings.setLocation(new GeoLocation());
            }
        });
    }
}

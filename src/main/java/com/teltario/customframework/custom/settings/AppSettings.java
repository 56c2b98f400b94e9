/*
 * Keeps ad-related settings for the whole process in one instance, on top of SharedPrefsHelper.
 * Flags are stored as booleans, and the ad info and location objects as JSON strings through
 * JsonUtil. The context from the first getInstance call initialises SharedPrefsHelper, and
 * contexts passed later are ignored.
 */
package com.teltario.customframework.custom.settings;

import android.content.Context;

import com.teltario.customframework.custom.JsonUtil;
import com.teltario.customframework.custom.api.dto.AdInfoDto;
import com.teltario.customframework.custom.api.dto.GeoLocation;

import java.io.IOException;
import java.util.Arrays;

public class AppSettings {
    /**
     * Keys under which each value is stored; renaming one makes data already saved under the old
     * key unreachable.
     */
    private static String whatsAppTaskKey = "WhatsAppTask";
    private static String appCountKey = "AppCount";
    private static String adInfoKey = "AdInfoObject";
    private static String locationKey = "location";
    private static String textSizeKey = "textSize";
    public static String firstTimeKey = "firstTime";
    private static AppSettings instance;
    private SharedPrefsHelper prefs;

    /**
     * Synchronized so two threads cannot both see null and build separate instances.
     */
    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    private AppSettings(Context context) {
        SharedPrefsHelper.init(context);
        prefs = SharedPrefsHelper.getInstance();
    }

    public AdInfoDto getAdInfo() {
        AdInfoDto adInfoDto = null;
        try {
            // When nothing is stored, the default is serialized and parsed back, giving the
            // ordering [1, 2, 3, 0]; a parse failure returns that same list.
            adInfoDto = (AdInfoDto) JsonUtil.fromJson(prefs.getString(adInfoKey, JsonUtil.toJson(new AdInfoDto(Arrays.asList(1, 2, 3, 0)))));
        } catch (IOException e) {
            e.printStackTrace();
            adInfoDto = new AdInfoDto(Arrays.asList(1, 2, 3, 0));
        }
        return adInfoDto;
    }

    public GeoLocation getLocation() {
        GeoLocation geoLocation = null;
        try {
            // Unlike getAdInfo, a parse failure here returns null, so callers must handle null.
            geoLocation = (GeoLocation) JsonUtil.fromJson(prefs.getString(locationKey, JsonUtil.toJson(new GeoLocation())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return geoLocation;
    }

    public boolean hasAppCount() {
        return prefs.getBoolean(appCountKey, false);
    }

    /**
     * Once set, this flag is not cleared by any method here.
     */
    public void markAppCounted() {
        prefs.putBoolean(appCountKey, true);
    }

    public void setAdInfo(AdInfoDto adInfo) {
        try {
            prefs.putString(adInfoKey, JsonUtil.toJson(adInfo));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setLocation(GeoLocation location) {
        try {
            prefs.putString(locationKey, JsonUtil.toJson(location));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

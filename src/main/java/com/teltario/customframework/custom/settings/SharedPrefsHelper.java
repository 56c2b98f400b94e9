/*
 * Wraps the default SharedPreferences behind a static instance; getInstance returns null until
 * init runs, and a second init replaces the instance. Taking the application context keeps no
 * Activity alive. The put methods use apply, so the new value reads back at once while the disk
 * write happens later.
 */
package com.teltario.customframework.custom.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences, set up once by init.
 */
public class SharedPrefsHelper {
    private static SharedPrefsHelper instance;
    private final SharedPreferences prefs;

    private SharedPrefsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void init(Context context) {
        instance = new SharedPrefsHelper(context);
    }

    public static SharedPrefsHelper getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}

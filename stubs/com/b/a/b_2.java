package com.b.a;

import android.app.Activity;

/**
 * Stand-in for the Chartboost SDK's main class, under the name the app calls it by; the SDK is
 * not served here. It has no ads to give: the has-ad calls answer false, the show and cache
 * calls do nothing, no delegate is called, and a() (back press) leaves the press to the activity.
 */
public class b_2 {
    public static void a(Activity activity, String appId, String appSignature) {
    }

    public static void a(com.b.a.b.a_2.a_3 level) {
    }

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }

    public static void c(Activity activity) {
    }

    public static void d(Activity activity) {
    }

    public static void e(Activity activity) {
    }

    public static void f(Activity activity) {
    }

    public static boolean a() {
        return false;
    }

    public static boolean a(String location) {
        return false;
    }

    public static void b(String location) {
    }

    public static void c(String location) {
    }

    public static boolean d(String location) {
        return false;
    }

    public static void e(String location) {
    }

    public static void f(String location) {
    }
}

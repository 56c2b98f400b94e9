package com.b.a.a;

/**
 * Stand-in for the Chartboost SDK's banner, under the name the app calls it by; the SDK is not
 * served here. No banner is ever cached, so a(location) answers false.
 */
public class a_2 {
    public static boolean a(String location) {
        return false;
    }

    public static a_2 b(String location) {
        return new a_2();
    }

    public void a() {
    }
}

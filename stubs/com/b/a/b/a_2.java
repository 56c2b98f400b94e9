package com.b.a.b;

/**
 * Stand-in for the Chartboost SDK's logging settings, under the names the app calls them by.
 */
public class a_2 {
    public enum a_3 {
        ALL
    }
}

package com.b.a;

/**
 * Stand-in for the Chartboost SDK's delegate, under the name the app calls it by; the SDK is not
 * served here and calls no delegate.
 */
public abstract class c_2 {
    public void a(String location, int error) {
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener, which is not served here.
 */
public abstract class AdListener {
    public void c() {
    }
}

/*
 * A process-wide singleton that shows an interstitial by starting CustomInterstitial from the
 * context most recently passed to getInstance. showInterstitial returns true once startActivity
 * returns. It logs and returns false on any exception, including a ClassCastException when the
 * context is not a BaseAdActivity. Rewarded and banner requests always return false.
 */
package com.teltario.customframework.custom.advertise;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltario.customframework.custom.BaseAdActivity;

public class InterstitialActivityAdNetwork implements AdNetwork {

    private static InterstitialActivityAdNetwork instance = null;
    private Context context;

    private InterstitialActivityAdNetwork(){}

    /**
     * The latest context is kept. showInterstitial casts it to BaseAdActivity.
     */
    public static InterstitialActivityAdNetwork getInstance(Context context){

        if(instance == null){

            instance = new InterstitialActivityAdNetwork();
            instance.context = context;
            return instance;
        }

        instance.context = context;
        return instance;
    }

    @Override
    public boolean showInterstitial() {

        try {
            
            context.startActivity(new Intent(((BaseAdActivity) context), CustomInterstitial.class));

        }catch (Exception ex){
            
            Log.e("Custom Interstitial", "showInterstitial: ",ex );
            return false;
        }

        return true;
    }

    @Override
    public boolean showRewarded() {
        return false;
    }

    @Override
    public boolean showBanner() {
        return false;
    }
}

/*
 * A process-wide singleton. Its first getInstance call runs two setup calls using the context cast
 * to BaseAdActivity and two string resources, so that first context must be a BaseAdActivity.
 * Later contexts are ignored. Each show method makes a boolean call with a fixed location string,
 * and only when that returns true does it make a second call and return true; otherwise it returns
 * false.
 */
package com.teltario.customframework.custom.advertise;

import android.content.Context;

import com.teltario.customframework.AppResources;
import com.teltario.customframework.custom.BaseAdActivity;

public class ChartBoostAdNetwork implements AdNetwork {
    private static ChartBoostAdNetwork instance = null;


    private ChartBoostAdNetwork(){

    }

    public static ChartBoostAdNetwork getInstance(Context context){
        if(null == instance){

            com.b.a.b_2.a((BaseAdActivity) context,context.getResources().getString(AppResources.StringIds.ChartBoostId),context.getResources().getString(AppResources.StringIds.ChartBoostAppSignatureId));
            com.b.a.b_2.a((BaseAdActivity) context);
            instance = new ChartBoostAdNetwork();
        }
        return instance;
    }

    @Override
    public boolean showInterstitial() {
        if(com.b.a.b_2.d("Default")){
            com.b.a.b_2.f("Game Over");
            return true;
        }

        return false;
    }

    @Override
    public boolean showRewarded() {
        if(com.b.a.b_2.a("Game Over")){
            com.b.a.b_2.c("Game Over");
            return true;
        }
        return false;
    }

    @Override
    public boolean showBanner() {

        if(com.b.a.a.a_2.a("default")){
            com.b.a.a.a_2.b("default").a();
            return true;
        }
        return false;
    }
}

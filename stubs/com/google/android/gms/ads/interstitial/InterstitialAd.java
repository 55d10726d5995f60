/*
 * Stand-in for the Google Mobile Ads SDK (see MobileAds): no interstitial ever loads.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

/**
 * In this stub, load always reports no fill on the main thread, whereas the real SDK can deliver
 * an interstitial.
 */
public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        MobileAds.requestAd("interstitial " + adUnitId, new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}

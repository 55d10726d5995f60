/*
 * Stand-in for the Google Mobile Ads SDK: there is no ad server here. Only the members the app calls
 * are present; every load answers later on the main thread with a no-fill failure.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static final int ERROR_CODE_NO_FILL = 3;

    static final String TAG = "Ads";

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    /** Logs the request and posts the no-fill answer, as the SDK answers asynchronously. */
    public static void requestAd(String what, Runnable noFill) {
        Log.i(TAG, what + " requested: no ad server, no fill");
        post(noFill);
    }

    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

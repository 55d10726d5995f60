/*
 * Shows an app-open ad each time the process comes to the foreground and keeps one ad preloaded.
 * The constructor registers for activity callbacks, which keep currentActivity set to the last
 * started or resumed screen. It also observes process lifecycle events, and the start event calls
 * showAdIfAvailable unless that screen is the splash or terms screen. A loaded ad stays usable for
 * four hours after its load time. Finding no usable ad starts a new load, and dismissing a shown
 * ad clears it and loads the next.
 */
package com.zennora.password.show.save.password.analyzer2021.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.activities.MyApplication;
import com.zennora.password.show.save.password.analyzer2021.activities.Splash;
import com.zennora.password.show.save.password.analyzer2021.activities.TermsAndConditionsActivity;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so every instance shares the showing state; it is set when the ad appears on screen
     * and cleared on dismissal.
     */
    private static boolean isShowingAd = false;
    private final MyApplication myApplication;
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; only meaningful while appOpenAd is non-null,
     * which isAdAvailable checks first.
     */
    private long loadTime = 0;
    private String open_ad_id = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;


    private AppOpenAd appOpenAd = null;

    public AppOpenManager(MyApplication myApplication)
    {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        open_ad_id = myApplication.getApplicationContext().getResources().getString(R.string.open_ads);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // On the splash and terms screens nothing is shown and no load starts either; a null
        // currentActivity passes both checks.
        if(!(currentActivity instanceof Splash) )
        {
            if(!(currentActivity instanceof TermsAndConditionsActivity))
                showAdIfAvailable();
        }
            Log.d(LOG_TAG, "onStart");
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Compares elapsed wall-clock milliseconds with the limit: for 4 hours the limit is 3600000 ×
     * 4 = 14400000, so an ad loaded 14400001 ms ago counts as stale.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void fetchAd() {
        // A fresh cached ad makes loading unnecessary; a stale one falls through and is replaced
        // only when the new load succeeds.
        if (isAdAvailable()) {
            return;
        }


        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            // A failed load leaves appOpenAd as it was, and the next showAdIfAvailable call tries
            // again.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

        };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, open_ad_id, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // The ad must be cleared before fetchAd, because a non-null ad that is
                            // still fresh would make fetchAd return without loading.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        // A failed show keeps the ad cached and leaves isShowingAd unchanged.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }

                    };

            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }
}

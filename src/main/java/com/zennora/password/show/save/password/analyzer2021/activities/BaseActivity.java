/*
 * Base screen that gates every ad on a stored preference and keeps the current interstitial for
 * subclasses. onCreate builds the Preferences store, then starts the Mobile Ads SDK. When
 * initialization completes, reqNewInterstitial loads an interstitial into mInterstitialAd.
 * BannerAD loads a banner into adView, which a subclass must assign from its own layout before
 * calling it, and shows or hides the banner by the load result. Both loaders do nothing when the
 * ads preference is off.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.preferences.Preferences;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate; both ad loaders read it, so neither may run before onCreate.
     */
    Preferences prefs;
    /**
     * Set on a successful load and cleared on a failed one; it stays null while ads are turned
     * off.
     */
    public InterstitialAd mInterstitialAd;
    public AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new Preferences(getApplicationContext());
        // Initialization is asynchronous, so the interstitial request is issued only from its
        // completion callback, once the SDK is ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                reqNewInterstitial();
            }
        });

    }


    public void reqNewInterstitial()
    {

        if(prefs.getShowAds()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.

                    mInterstitialAd = interstitialAd;
                    Log.i("TAG", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("TAG", loadAdError.getMessage());
                    mInterstitialAd = null;
                }
            });
        }

    }


    public void BannerAD()
    {
        if(prefs.getShowAds()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

            // The listener makes the banner visible only after a load succeeds. On failure it sets
            // the banner to GONE, so a failed banner takes no space in the layout.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    adView.setVisibility(View.GONE);
                }
            });
        }
    }
}

/*
 * Robolectric tests of the ad-bearing screens. A banner that gets no ad must be hidden. Back press
 * must finish each listed screen when the test sets no interstitial. With a stub interstitial, the
 * screen must finish only once the ad is dismissed.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void aBannerThatGetsNoAdIsHidden() {
        RandomPasswordActivity generator = Robolectric.buildActivity(RandomPasswordActivity.class).setup().get();
        // Runs the queued main-thread callbacks before the banner's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, generator.adView.getVisibility());
    }

    @Test
    public void backLeavesTheScreensThatWouldShowAnInterstitial() {
        // Each screen starts fresh and the test sets no interstitial on it, so back press should
        // finish it directly.
        for (Class<? extends Activity> screen : Arrays.asList(RandomPasswordActivity.class,
                PasswordListActivity.class, WifiScannerActivity.class, ScannerReader.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            activity.onBackPressed();

            // The screen's name is the failure message, so it tells which of the four screens
            // failed.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void backWithALoadedInterstitialLeavesOnlyOnceTheAdIsClosed() {
        WifiScannerActivity scanner = Robolectric.buildActivity(WifiScannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the anonymous subclass store the callback that the screen
        // registers, so the test can fire it later.
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // Stub ad: it records the screen's callback and, when shown, reports only that it
        // appeared. Dismissal is left for the test to trigger.
        scanner.mInterstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
                callback[0] = fullScreenContentCallback;
            }

            @Override
            public void show(Activity activity) {
                callback[0].onAdShowedFullScreenContent();
            }
        };

        scanner.onBackPressed();
        // While the ad is up, back press must not finish the screen.
        assertFalse(scanner.isFinishing());

        // Dismissing the ad is what must finish the screen.
        callback[0].onAdDismissedFullScreenContent();
        assertTrue(scanner.isFinishing());
    }
}

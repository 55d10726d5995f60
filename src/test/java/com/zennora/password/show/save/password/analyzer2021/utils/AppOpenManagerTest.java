/*
 * Checks that bringing the app to the foreground asks for an app-open ad, but not while Splash is
 * shown. Requests are detected through the Ads log tag, because MobileAds.requestAd logs each
 * request and app-open ones begin with app-open.
 */
package com.zennora.password.show.save.password.analyzer2021.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.zennora.password.show.save.password.analyzer2021.activities.MainActivity;
import com.zennora.password.show.save.password.analyzer2021.activities.MyApplication;
import com.zennora.password.show.save.password.analyzer2021.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * Idles the main looper first so that posted work runs before the log is read. The log is not
     * cleared, so once this is true it stays true for the rest of the test.
     */
    static boolean appOpenAdRequested() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("app-open"));
    }

    @Test
    public void comingToTheForegroundAsksForAnAppOpenAdExceptOverTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // ProcessLifecycleOwner is only set up through its initializer provider; without it, no
        // process foreground events would reach the app.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        assertFalse(appOpenAdRequested());

        splash.pause().stop();
        // Advances the clock one second after Splash stops, so delayed main-thread work posted at
        // that point runs before MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(appOpenAdRequested());
    }
}

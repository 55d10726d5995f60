/*
 * Tests the splash screen and its three-page help. StartApp.launch gives the first-run Splash.
 * clickNext presses the next button on the fragment for a page. markedDot reports which of the
 * three dots carries the black_circle_bg background. The tests follow the pager through the pages,
 * check that a later launch skips the help and goes to the terms after 1500 ms, and check that
 * nothing happens before that delay.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.StartApp;
import com.zennora.password.show.save.password.analyzer2021.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static void clickNext(Splash splash, int page) {
        // Pages count from zero, so page 0 looks for a fragment class named Fragment1. get()
        // throws NoSuchElementException if that fragment is not attached.
        Fragment fragment = splash.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("Fragment" + (page + 1)))
                .findFirst().get();
        fragment.getView().findViewById(R.id.next_button).performClick();
        // Drains the looper so the page change and the dot update have run before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int markedDot(Splash splash) {
        int[] dots = {R.id.help_one_tv, R.id.help_two_tv, R.id.help_three_tv};
        // Stays at -1 when no dot is marked. A second marked dot fails the assert inside the loop.
        int marked = -1;
        for (int i = 0; i < dots.length; i++) {
            View dot = splash.findViewById(dots[i]);
            if (shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.black_circle_bg) {
                assertEquals("only one dot is marked", -1, marked);
                marked = i;
            }
        }
        return marked;
    }

    @Test
    public void nextWalksThroughTheThreePagesThenOpensTheTerms() throws Exception {
        Splash splash = (Splash) StartApp.launch();
        assertEquals(0, markedDot(splash));
        // A first launch leaves firstrun stored as true, which later launches read.
        assertTrue(new Preferences(splash).getBoolean("firstrun", false));

        clickNext(splash, 0);
        assertEquals(1, splash.viewPager.getCurrentItem());
        assertEquals(1, markedDot(splash));

        clickNext(splash, 1);
        assertEquals(2, splash.viewPager.getCurrentItem());
        assertEquals(2, markedDot(splash));

        // Next on the last page starts the terms screen instead of moving the pager.
        clickNext(splash, 2);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSwipeMovesTheDotsAndNextGoesOnFromThere() throws Exception {
        Splash splash = (Splash) StartApp.launch();

        // Setting the page directly stands for a swipe. The dots must follow it, and next must
        // carry on from the page now shown, going from 1 to 2.
        splash.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, markedDot(splash));
        splash.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, markedDot(splash));

        clickNext(splash, 1);
        assertEquals(2, splash.viewPager.getCurrentItem());
    }

    @Test
    public void aLaterLaunchGoesStraightToTheTerms() throws Exception {
        StartApp.launch();

        // firstrun is already set, so after 1500 ms this Splash keeps the help hidden, starts the
        // terms screen and finishes.
        Splash second = Robolectric.buildActivity(Splash.class).setup().get();
        View help = second.findViewById(R.id.help_main_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(View.GONE, help.getVisibility());
        assertEquals(TermsAndConditionsActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void withAdsOffTheHelpAndThenTheTermsStillFollow() throws Exception {
        // Ads are turned off before the first launch. The help still shows, and a later launch
        // still finishes after the delay.
        new Preferences(RuntimeEnvironment.getApplication()).setShowAds(false);
        Splash splash = (Splash) StartApp.launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.help_main_view).getVisibility());

        Splash second = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(second.isFinishing());
    }

    @Test
    public void nothingHappensBeforeTheDelay() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // 1400 ms falls short of the 1500 ms the other tests wait, so the help stays hidden and
        // firstrun is still unset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));

        assertEquals(View.GONE, splash.findViewById(R.id.help_main_view).getVisibility());
        assertFalse(new Preferences(splash).getBoolean("firstrun", false));
    }
}

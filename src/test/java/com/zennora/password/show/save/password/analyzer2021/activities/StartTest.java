/*
 * Checks that a first-run launch through StartApp.launch leaves the Splash on help page 0, with
 * the help_one text among the texts that StartApp.visibleTexts collects.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheFirstHelpPageAfterTheDelay() throws Exception {
        Splash splash = (Splash) StartApp.launch();

        assertEquals(0, splash.viewPager.getCurrentItem());
        assertTrue(StartApp.visibleTexts(splash).contains(splash.getString(R.string.help_one)));
    }
}

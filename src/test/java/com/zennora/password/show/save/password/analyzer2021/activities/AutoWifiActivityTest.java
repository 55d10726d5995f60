/*
 * Robolectric test of AutoWifiActivity's switch. The switch starts off with no alarm. A click
 * stores the setting and schedules a repeating wake-up alarm aimed at AlarmReceiver. A newly
 * opened screen then shows the stored state, and clicking it again clears the setting and cancels
 * the alarm.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.zennora.password.show.save.password.analyzer2021.broadcast_receivers.AlarmReceiver;
import com.zennora.password.show.save.password.analyzer2021.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AutoWifiActivityTest {

    /**
     * Reads the shadow of the application's alarm manager at each call, so every check sees the
     * current schedule.
     */
    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void theSwitchShowsTheStateAndArmsOrCancelsTheHalfHourlyAlarm() {
        AutoWifiActivity screen = Robolectric.buildActivity(AutoWifiActivity.class).setup().get();
        assertFalse(screen.switch_auto_wifi.isChecked());
        // Opening the screen must leave the schedule empty.
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        screen.switch_auto_wifi.performClick();

        assertTrue(new Preferences(screen).isAutoWifiOn());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // 1800000 ms is 30 minutes: 30 × 60 × 1000.
        assertEquals(1800000, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // A second instance reads the stored preference, so its switch starts checked; its click
        // is the one that cancels the alarm.
        AutoWifiActivity reopened = Robolectric.buildActivity(AutoWifiActivity.class).setup().get();
        assertTrue(reopened.switch_auto_wifi.isChecked());
        reopened.switch_auto_wifi.performClick();

        assertFalse(new Preferences(screen).isAutoWifiOn());
        // Cancelling from the second screen must also remove the alarm armed from the first, so
        // the two screens must build matching PendingIntents.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}

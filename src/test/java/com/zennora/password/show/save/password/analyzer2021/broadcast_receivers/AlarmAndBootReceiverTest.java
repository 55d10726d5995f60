/*
 * Exercises the alarm and boot receivers with Robolectric's Wi-Fi, service and alarm shadows, and
 * with networks written to the real DbHelper database. The alarm tests seed saved networks, set
 * scan results, call onReceive directly and then read which service start that caused. The boot
 * test delivers boot twice, once before and once after the auto-Wi-Fi preference is turned on. The
 * last test reads the app's manifest through the package manager.
 */
package com.zennora.password.show.save.password.analyzer2021.broadcast_receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zennora.password.show.save.password.analyzer2021.Radio;
import com.zennora.password.show.save.password.analyzer2021.WifiStatusServic;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelper;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelperTest;
import com.zennora.password.show.save.password.analyzer2021.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlarmAndBootReceiverTest {

    /**
     * Writes one network through a fresh DbHelper on the test application. DbHelperTest.network
     * fixes the location, so only the name and password vary.
     */
    static void save(String ssid, String password) {
        new DbHelper(RuntimeEnvironment.getApplication()).addWifiNetwork(DbHelperTest.network(ssid, password));
    }

    @Test
    public void theAlarmJoinsTheFirstSavedNetworkInRangeOnly() {
        Application app = RuntimeEnvironment.getApplication();
        save("Home", "secret123");
        save("Cafe", "latte4you");
        // Street is in range but not saved, while Home and Cafe are both saved and both in range.
        // The assertions below expect Home, which was saved first and is scanned before Cafe, and
        // they expect exactly one service start.
        shadowOf(Radio.wifiManager()).setScanResults(Arrays.asList(Radio.scanResult("Street", "aa:aa:aa:aa:aa:00"),
                Radio.scanResult("Home", "aa:aa:aa:aa:aa:02"), Radio.scanResult("Cafe", "aa:aa:aa:aa:aa:01")));

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WifiStatusServic.class.getName(), service.getComponent().getClassName());
        assertEquals("Home", service.getStringExtra("ssid"));
        assertEquals("secret123", service.getStringExtra("pass"));
        // A second started service would mean Cafe was joined as well, so null proves there was
        // only one start.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withNoSavedNetworkInRangeTheAlarmStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        save("Home", "secret123");
        shadowOf(Radio.wifiManager()).setScanResults(Arrays.asList(Radio.scanResult("Street", "aa:aa:aa:aa:aa:00")));

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void afterARebootTheAlarmIsArmedAgainOnlyWithAutoWifiOn() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);

        // With the preference at its default, a boot schedules nothing.
        new BootReceiver().onReceive(app, boot);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());

        new Preferences(app).setAutoWifiOn(true);
        new BootReceiver().onReceive(app, boot);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        // The PendingIntent of the one scheduled alarm must target AlarmReceiver, which leads back
        // to the receiver tested above.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(shadowOf(alarmManager).peekNextScheduledAlarm()
                .operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theManifestDeliversTheAlarmAndTheBoot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getReceiverInfo throws NameNotFoundException if the manifest has no such receiver, which
        // is why the method declares throws Exception and ignores the result.
        app.getPackageManager().getReceiverInfo(new ComponentName(app, AlarmReceiver.class), 0);
        // Only the first receiver that matches BOOT_COMPLETED is checked.
        assertEquals(BootReceiver.class.getName(), app.getPackageManager()
                .queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0).get(0).activityInfo.name);
    }
}

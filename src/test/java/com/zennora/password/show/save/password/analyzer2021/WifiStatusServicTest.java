/*
 * Robolectric test of a whole WifiStatusServic run. It starts the service with a network's extras
 * and checks the foreground notification. It then lets the main looper run so WifiConnection adds
 * and enables a WPA network. Last, it checks that the service stops itself only after more time
 * has passed.
 */
package com.zennora.password.show.save.password.analyzer2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiStatusServicTest {

    @Test
    public void itGoesToTheForegroundJoinsTheNetworkAndStopsOnTheResult() {
        Radio.disconnect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiStatusServic.class)
                .putExtra("ssid", "Home").putExtra("pass", "secret123");

        // create then startCommand follows the system's order, so the result receiver is
        // registered before the join begins.
        WifiStatusServic service = Robolectric.buildService(WifiStatusServic.class, intent).create().startCommand(0, 1).get();

        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Matches the service's NOTIFICATION_ID.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());

        // The test expects the network to be configured within 2000 ms but the result broadcast to
        // arrive only later, by 5000 ms in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        List<WifiConfiguration> configured = Radio.wifiManager().getConfiguredNetworks();
        assertEquals(1, configured.size());
        WifiConfiguration config = configured.get(0);
        // WifiConfiguration keeps the SSID and pre-shared key in double quotes, so Home is stored
        // as "Home" with the quotes.
        assertEquals("\"Home\"", config.SSID);
        assertEquals("\"secret123\"", config.preSharedKey);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        // The enabled network must be the one just added, matched by its id.
        assertEquals(config.networkId, (int) shadowOf(Radio.wifiManager()).getLastEnabledNetwork().first);
        assertFalse(shadowOf(service).isStoppedBySelf());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

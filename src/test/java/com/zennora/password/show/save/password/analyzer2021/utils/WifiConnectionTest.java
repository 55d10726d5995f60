/*
 * Checks that after joining Cafe, disconnecting turns Wi-Fi on and re-enables the network that was
 * connected before. Radio supplies a saved Home configuration and a current connection to it. The
 * main looper is then idled for five seconds so that delayed work from connectToWPAWiFi runs
 * before the disconnect.
 */
package com.zennora.password.show.save.password.analyzer2021.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiConfiguration;
import android.os.Looper;

import com.zennora.password.show.save.password.analyzer2021.Radio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectionTest {

    @Test
    public void disconnectingTurnsWifiBackAndRejoinsTheNetworkFromBefore() {
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration keeps a plain SSID wrapped in double quotes.
        home.SSID = "\"Home\"";
        int homeId = Radio.wifiManager().addNetwork(home);
        // Gives the current Home connection the id of the configuration added above, so that id is
        // the one expected to be re-enabled.
        shadowOf(Radio.connectTo("Home")).setNetworkId(homeId);
        WifiConnection connection = new WifiConnection(RuntimeEnvironment.getApplication());

        connection.connectToWPAWiFi("Cafe", "", "latte4you");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        connection.disconnectFromCurrentNetwork();

        assertTrue(Radio.wifiManager().isWifiEnabled());
        assertEquals(homeId, (int) shadowOf(Radio.wifiManager()).getLastEnabledNetwork().first);
    }
}

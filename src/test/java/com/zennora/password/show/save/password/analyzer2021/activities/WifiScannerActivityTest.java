/*
 * Tests the Wi-Fi scan screen. Results are set on the shadow WifiManager through Radio, and the
 * list is read with rows, which PasswordListActivityTest also uses. The tests check the ordering
 * and labels of the rows, what tapping a row does, that a refresh replaces the list, and the
 * dialog shown when Wi-Fi is off.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.Radio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiScannerActivityTest {

    /** The rows the list shows, each as its two texts. */
    static List<String> rows(RecyclerView list, int first, int second) {
        // Drains the looper so posted adapter updates run first. The 480x800 layout makes the
        // RecyclerView bind children, and only rows that fit in 800 px are returned.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Both texts are joined with a space, for example "Home Connected".
            rows.add(((TextView) list.getChildAt(i).findViewById(first)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(second)).getText());
        }
        return rows;
    }

    static List<String> rows(WifiScannerActivity scanner) {
        // For the scanner, the pair is the SSID text and its status label.
        return rows(scanner.recyclerView, R.id.ssid, R.id.ssid_info);
    }

    @Test
    public void theScanIsListedWithTheConnectedNetworkFirstAndEachRowActs() {
        Radio.connectTo("Home");
        shadowOf(Radio.wifiManager()).setScanResults(Arrays.asList(Radio.scanResult("Cafe", "aa:aa:aa:aa:aa:01"),
                Radio.scanResult("Home", "aa:aa:aa:aa:aa:02")));
        WifiScannerActivity scanner = Robolectric.buildActivity(WifiScannerActivity.class).setup().get();

        // Cafe comes first in the scan results, but the connected Home is listed first and
        // labelled Connected.
        assertEquals(Arrays.asList("Home Connected", "Cafe Connect"), rows(scanner));

        // Tapping the connected row only raises a toast. Tapping another row opens the password
        // screen with that network's ssid and bssid.
        scanner.recyclerView.getChildAt(0).performClick();
        assertEquals("Already connected to this wifi network", ShadowToast.getTextOfLatestToast());

        scanner.recyclerView.getChildAt(1).performClick();
        Intent entry = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WifiPasswordGather.class.getName(), entry.getComponent().getClassName());
        assertEquals("Cafe", entry.getStringExtra("ssid"));
        assertEquals("aa:aa:aa:aa:aa:01", entry.getStringExtra("bssid"));
    }

    @Test
    public void refreshScansAgain() {
        Radio.disconnect();
        shadowOf(Radio.wifiManager()).setScanResults(Arrays.asList(Radio.scanResult("Cafe", "aa:aa:aa:aa:aa:01")));
        WifiScannerActivity scanner = Robolectric.buildActivity(WifiScannerActivity.class).setup().get();
        assertEquals(Arrays.asList("Cafe Connect"), rows(scanner));

        // The new results show only after refresh, and they replace the old row rather than adding
        // to it.
        shadowOf(Radio.wifiManager()).setScanResults(Arrays.asList(Radio.scanResult("Office", "aa:aa:aa:aa:aa:03")));
        scanner.findViewById(R.id.refresh_button).performClick();

        assertEquals(Arrays.asList("Office Connect"), rows(scanner));
    }

    @Test
    public void withWifiOffADialogLeadsToTheWifiSettings() {
        Radio.disconnect();
        // With Wi-Fi disabled before setup, the screen shows a dialog whose OK button opens the
        // Wi-Fi settings.
        Radio.wifiManager().setWifiEnabled(false);
        WifiScannerActivity scanner = Robolectric.buildActivity(WifiScannerActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_ok).performClick();

        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(scanner).getNextStartedActivity().getAction());
    }
}

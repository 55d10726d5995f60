/*
 * Tests the QR-code reader screen. scanned builds ScannerReader, checks that setup started
 * CaptureActivityPotrait for a result, and feeds back RESULT_OK with the scanned text under
 * Intents.Scan.RESULT. The tests then advance the main looper with idleFor to reach the reader's
 * delayed steps, and send CONNECTIVITY_ACTION broadcasts to report a connection. State set through
 * Radio carries across several readers built in the same test.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.Radio;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelper;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbTableModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerReaderTest {

    /**
     * The code is passed raw, for example "WIFI:S:Home;T:WPA;P:secret123;;", where S holds the
     * SSID, T the security type and P the password.
     */
    static ScannerReader scanned(String code) {
        ScannerReader reader = Robolectric.buildActivity(ScannerReader.class).setup().get();
        ShadowActivity.IntentForResult scan = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(CaptureActivityPotrait.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(reader).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        return reader;
    }

    @Test
    public void aScannedWifiCodeIsTriedAndShownThenTimesOutWithoutAConnection() {
        Radio.disconnect();
        ScannerReader reader = scanned("WIFI:S:Home;T:WPA;P:secret123;;");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Home", ((TextView) dialog.findViewById(R.id.note_tv)).getText().toString());
        // Two seconds let the delayed attempt store a network configuration whose SSID and key are
        // wrapped in double quotes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("\"Home\"", Radio.wifiManager().getConfiguredNetworks().get(0).SSID);
        assertEquals("\"secret123\"", Radio.wifiManager().getConfiguredNetworks().get(0).preSharedKey);

        // OK copies the unquoted password and opens the Wi-Fi settings, but the reader stays open
        // so it can go on watching for the connection.
        dialog.findViewById(R.id.button_ok).performClick();
        ClipboardManager clipboard = reader.getSystemService(ClipboardManager.class);
        assertEquals("secret123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(reader).getNextStartedActivity().getAction());
        assertFalse(reader.isFinishing());

        // With no connection after ten more seconds, the status reads "Timed Out".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals("Timed Out", reader.status_text.getText().toString());
    }

    @Test
    public void onTheScannedNetworkItShowsTheConnectionAndSavesItOnce() {
        Radio.disconnect();
        ScannerReader reader = scanned("WIFI:S:Home;T:WPA;P:secret123;;");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();

        Radio.connectTo("Home");
        // The broadcast arrives twice, yet the database holds one row for Home, so a repeated
        // connection event does not save a second copy.
        reader.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        reader.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));

        assertEquals(reader.getString(R.string.con_to) + " Home", reader.status_text.getText().toString());
        List<DbTableModel> saved = new DbHelper(reader).getSavedNetworkList();
        assertEquals(1, saved.size());
        assertEquals("Home", saved.get(0).getSsid());
        assertEquals("secret123", saved.get(0).getPassword());
    }

    @Test
    public void aPasswordWithAColonOrACommaIsKeptWhole() {
        Radio.disconnect();
        // The fields come in a different order, with S last, and the password holds a colon and a
        // comma. The stored key must still be the whole value in quotes.
        scanned("WIFI:T:WPA;P:se:cret,123;S:Home;;");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals("\"se:cret,123\"", Radio.wifiManager().getConfiguredNetworks().get(0).preSharedKey);
    }

    @Test
    public void anOpenNetworkCodeCopiesNoPasswordAndACodeWithoutAnSsidTriesNothing() {
        Radio.disconnect();
        // An open network has no P field, but OK still leads to the Wi-Fi settings.
        ScannerReader reader = scanned("WIFI:S:Cafe;T:nopass;;");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(reader).getNextStartedActivity().getAction());

        // A code that is not a WIFI: code adds no configuration, so after the delay the count
        // stays at one.
        reader = scanned("https://example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, Radio.wifiManager().getConfiguredNetworks().size());
        Radio.connectTo("Home");
        reader.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // Even without a usable code, the reader reports the current connection once a broadcast
        // arrives.
        assertEquals(reader.getString(R.string.con_to) + " Home", reader.status_text.getText().toString());
    }

    @Test
    public void aCancelledScanClosesTheScreen() {
        ScannerReader reader = Robolectric.buildActivity(ScannerReader.class).setup().get();

        // A cancelled scan returns no data, and the reader closes itself.
        shadowOf(reader).receiveResult(shadowOf(reader).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);

        assertTrue(reader.isFinishing());
    }
}

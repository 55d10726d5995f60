/*
 * Tests the screen that collects a Wi-Fi password. entry builds WifiPasswordGather with the ssid
 * and bssid extras, and enter types a password and presses connect. A valid password starts
 * WifiStatusServic with the network's details. After a CONNECTIVITY_ACTION broadcast, the network
 * is saved only when the device has joined that same network after the attempt.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.Radio;
import com.zennora.password.show.save.password.analyzer2021.WifiStatusServic;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelper;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbTableModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiPasswordGatherTest {

    /**
     * Builds the screen with the same extras that WifiScannerActivity passes when a row is tapped:
     * "ssid" and "bssid".
     */
    static WifiPasswordGather entry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiPasswordGather.class)
                .putExtra("ssid", "Cafe").putExtra("bssid", "aa:aa:aa:aa:aa:01");
        return Robolectric.buildActivity(WifiPasswordGather.class, intent).setup().get();
    }

    /**
     * No looper drain happens here, so tests that need posted work to run call idle themselves.
     */
    static void enter(WifiPasswordGather entry, String password) {
        entry.password_et.setText(password);
        entry.findViewById(R.id.connect_button).performClick();
    }

    @Test
    public void aValidPasswordStartsTheServiceAndTheJoinedNetworkIsSavedUnquoted() {
        Radio.disconnect();
        WifiPasswordGather entry = entry();
        assertEquals("Cafe", entry.ssid_text.getText().toString());

        enter(entry, "secret123");

        // The status text, the service's ssid, bssid and pass extras, and the dialog title all
        // come from this one press.
        assertEquals("Connection Request sent", entry.status.getText().toString());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WifiStatusServic.class.getName(), service.getComponent().getClassName());
        assertEquals("Cafe", service.getStringExtra("ssid"));
        assertEquals("aa:aa:aa:aa:aa:01", service.getStringExtra("bssid"));
        assertEquals("secret123", service.getStringExtra("pass"));
        assertEquals("Cafe", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.note_tv)).getText().toString());

        // Joining Cafe and sending the broadcast saves one row with the plain password, without
        // quotes, and closes the screen.
        Radio.connectTo("Cafe");
        entry.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        List<DbTableModel> saved = new DbHelper(entry).getSavedNetworkList();
        assertEquals(1, saved.size());
        assertEquals("Cafe", saved.get(0).getSsid());
        assertEquals("secret123", saved.get(0).getPassword());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aShortPasswordOrOneWithASpaceIsRefusedAndNothingStarts() {
        Application app = RuntimeEnvironment.getApplication();
        WifiPasswordGather entry = entry();

        // "short12" has 7 characters and gets the length error. "with space" is 10 characters long
        // but is refused for its space.
        enter(entry, "short12");
        assertEquals("Password length should be more than 8", entry.password_et.getError().toString());

        enter(entry, "with space");
        assertEquals("Incorrect password", entry.password_et.getError().toString());

        // Neither refused entry starts the service or changes the status, which stays empty.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("", entry.status.getText().toString());
    }

    @Test
    public void alreadyOnTheNetworkTheStateFromBeforeTheAttemptSavesNothing() {
        Radio.connectTo("Cafe");
        // A sticky broadcast sent before the screen exists is handed to any receiver registered
        // later. The test shows that this earlier state does not count as joining, so nothing is
        // saved even though Cafe is current.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        WifiPasswordGather entry = entry();

        enter(entry, "wrongpass");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new DbHelper(entry).getSavedNetworkList().isEmpty());
        assertEquals("Connection Request sent", entry.status.getText().toString());
    }

    @Test
    public void onAnotherNetworkNothingIsSaved() {
        Radio.disconnect();
        WifiPasswordGather entry = entry();
        enter(entry, "secret123");

        // The device joins Home instead of Cafe, so nothing is saved and the screen stays open.
        Radio.connectTo("Home");
        entry.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new DbHelper(entry).getSavedNetworkList().isEmpty());
        assertFalse(entry.isFinishing());
    }
}

/*
 * Robolectric tests for the saved-password list screen. savedList writes networks through DbHelper
 * before building PasswordListActivity, so the screen finds them at setup. rows reads each row's
 * SSID and password texts through the shared helper in WifiScannerActivityTest. pick taps a row,
 * clicks an entry in the popup menu that opens, and drains the main looper. Each test sets the
 * connection state through Radio before it builds the screen.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.Radio;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelper;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordListActivityTest {

    /**
     * Arguments alternate SSID then password, so the count must be even. For example ("Home",
     * "secret123", "Cafe", "latte4you") stores two networks, Home first. The rows are written
     * before the activity is built so that setup lists them.
     */
    static PasswordListActivity savedList(String... ssidsAndPasswords) {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        for (int i = 0; i < ssidsAndPasswords.length; i += 2) {
            db.addWifiNetwork(DbHelperTest.network(ssidsAndPasswords[i], ssidsAndPasswords[i + 1]));
        }
        return Robolectric.buildActivity(PasswordListActivity.class).setup().get();
    }

    /**
     * The SSID text and the password text of each visible row, joined by a space, for example
     * "Cafe ********".
     */
    static List<String> rows(PasswordListActivity list) {
        return WifiScannerActivityTest.rows(list.recView, R.id.rec_ssid, R.id.rec_pswrd);
    }

    /**
     * The row number is a child index in the current layout, so the list must already be laid out,
     * for instance by a call to rows. The menu is the ListView inside the latest popup window.
     * Every entry whose text equals the item is clicked, and a text that matches nothing clicks
     * nothing.
     */
    static void pick(PasswordListActivity list, int row, String item) {
        list.recView.getChildAt(row).performClick();
        ListView menu = MainActivityTest.findList(
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(item)) {
                menu.performItemClick(null, i, 0);
            }
        }
        // Runs the work that the menu click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedNetworksAreListedNewestFirstMaskedAndTheEyeTogglesAPassword() {
        Radio.disconnect();
        PasswordListActivity list = savedList("Home", "secret123", "Cafe", "latte4you");
        // Cafe was stored after Home yet comes first, so the list shows the newest network first.
        // Both passwords start masked.
        assertEquals(Arrays.asList("Cafe ********", "Home ********"), rows(list));

        // Row 1 is Home. Its eye reveals only that row's password and switches the icon to
        // ic_hide. A second tap masks it again with ic_unhide.
        ImageView eye = list.recView.getChildAt(1).findViewById(R.id.pass_show_icon);
        eye.performClick();
        assertEquals(Arrays.asList("Cafe ********", "Home secret123"), rows(list));
        assertEquals(R.drawable.ic_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertEquals(Arrays.asList("Cafe ********", "Home ********"), rows(list));
        assertEquals(R.drawable.ic_unhide, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteRemovesTheNetworkFromTheListAndTheDatabase() {
        Radio.disconnect();
        PasswordListActivity list = savedList("Home", "secret123", "Cafe", "latte4you");

        // Row 0 is Cafe, the newest. Deleting it leaves Home both on screen and as the only
        // database row.
        pick(list, 0, "Delete");

        assertEquals(Arrays.asList("Home ********"), rows(list));
        assertEquals(1, list.db.getSavedNetworkList().size());
    }

    @Test
    public void connectTellsWhetherTheNetworkIsTheCurrentOneInRangeOrNot() {
        Radio.connectTo("Home");
        // The list shows three networks in the order Office, Cafe, Home. Calling rows lays them
        // out so that pick can reach each child.
        PasswordListActivity list = savedList("Home", "secret123", "Cafe", "latte4you", "Office", "0ffice!!");
        rows(list);

        // Row 2 is Home, the current network, so the screen answers with a toast and offers no
        // connection.
        pick(list, 2, "Connect");
        assertEquals("Already Connected to this network", ShadowToast.getTextOfLatestToast());

        // Only Cafe is in the scan results, so Office in row 0 is reported out of range and Cafe
        // in row 1 opens the dialog.
        shadowOf(Radio.wifiManager()).setScanResults(Arrays.asList(Radio.scanResult("Cafe", "aa:aa:aa:aa:aa:01")));
        pick(list, 0, "Connect");
        assertEquals("Network not in range", ShadowToast.getTextOfLatestToast());

        pick(list, 1, "Connect");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cafe", ((TextView) dialog.findViewById(R.id.note_tv)).getText().toString());
        // OK copies the saved password to the clipboard and opens the system Wi-Fi settings.
        dialog.findViewById(R.id.button_ok).performClick();
        ClipboardManager clipboard = list.getSystemService(ClipboardManager.class);
        assertEquals("latte4you", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());

        // A new scan and a drained looper must not open a second dialog; the latest dialog stays
        // the same object.
        Radio.wifiManager().startScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // After the disconnect and the connectivity broadcast, Home is no longer current. It is
        // also absent from the scan results, so it is now reported out of range.
        Radio.disconnect();
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        pick(list, 2, "Connect");
        assertEquals("Network not in range", ShadowToast.getTextOfLatestToast());
    }
}

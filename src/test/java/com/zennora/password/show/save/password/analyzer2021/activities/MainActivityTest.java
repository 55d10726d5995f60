/*
 * Robolectric tests of MainActivity. They cover the Wi-Fi tab's rows for a connected and a
 * disconnected radio, and check that tab switches replace rows instead of adding them. They also
 * cover back press, and the language popup storing a choice and restarting into translated text.
 * The last ones check the screen each button opens and the settings shortcuts, including the
 * logging when a settings screen is missing. Radio sets the connection each test sees.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.Radio;
import com.zennora.password.show.save.password.analyzer2021.preferences.LanguagePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh activity taken through create, start and resume.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads each Wi-Fi row as "heading: detail" so that whole rows compare as strings. It is used
     * only for the connected case, because the disconnected list holds a bare TextView with
     * neither id.
     */
    static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < main.ll_wifi_info_items.getChildCount(); i++) {
            View row = main.ll_wifi_info_items.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_heading)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tx_detail)).getText());
        }
        return rows;
    }

    @Test
    public void theWifiTabListsTheCurrentConnectionAndTabSwitchesNeverStackRows() throws Exception {
        // Connection details that the seven rows below must echo.
        WifiInfo info = Radio.connectTo("Home");
        shadowOf(info).setBSSID("01:02:03:04:05:06");
        shadowOf(info).setMacAddress("0a:0b:0c:0d:0e:0f");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setFrequency(2437);
        MainActivity main = main();

        // The tab is opened, left and opened again, so it is filled twice. The exact seven-row
        // list below then shows that the second fill replaced the first instead of adding to it.
        main.findViewById(R.id.ll_wifi_layout_main).performClick();
        main.findViewById(R.id.ll_home_layout_main).performClick();
        assertEquals(View.VISIBLE, main.cl_content_main.getVisibility());
        assertEquals(View.GONE, main.cl_wifi_info.getVisibility());
        main.findViewById(R.id.ll_wifi_layout_main).performClick();

        assertEquals(View.GONE, main.cl_content_main.getVisibility());
        assertEquals(View.VISIBLE, main.cl_wifi_info.getVisibility());
        // The SSID appears in quotes around the name set by Radio, and the rows follow the order
        // the activity adds them.
        assertEquals(Arrays.asList("SSID: \"Home\"", "Status: Connected", "BSSID: 01:02:03:04:05:06",
                "IP address: 192.168.1.20", "MAC address: 0a:0b:0c:0d:0e:0f",
                "Link speed (Mbps): 72", "Frequency (MHz): 2437"), rows(main));
    }

    @Test
    public void withoutWifiTheTabShowsOneCentredLine() {
        // With no Wi-Fi, the tab must show a single message instead of rows.
        Radio.disconnect();
        MainActivity main = main();

        main.findViewById(R.id.ll_wifi_layout_main).performClick();

        assertEquals(1, main.ll_wifi_info_items.getChildCount());
        TextView line = (TextView) main.ll_wifi_info_items.getChildAt(0);
        assertEquals(main.getString(R.string.nowifi), line.getText().toString());
        // The message is centred through its LinearLayout params, not through the TextView's own
        // gravity.
        assertEquals(Gravity.CENTER, ((LinearLayout.LayoutParams) line.getLayoutParams()).gravity);
    }

    @Test
    public void backClosesTheTask() {
        MainActivity main = main();

        main.onBackPressed();

        assertTrue(main.isFinishing());
    }

    @Test
    public void aLanguagePickedInThePopupIsStoredAndTheRestartedScreenUsesIt() {
        MainActivity main = main();
        // Idling lets the popup show before the test looks it up.
        main.findViewById(R.id.change_language_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The popup is found through the application shadow as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(list.getAdapter().getItem(i).toString());
        }
        // The nine titles in this order; index 3 is German.
        assertEquals(Arrays.asList("English", "Russian", "Danish", "German", "Greek", "French", "Irish",
                "Dutch", "Chinese"), titles);

        // Picks German by position. The view argument is null and the id is 0, so the handler has
        // only the position to go on.
        list.performItemClick(null, 3, 0);

        // The language code "de" is stored, not the title.
        assertEquals("de", new LanguagePreferences(main).getLanguage());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Replaying the restart intent builds a new instance under the stored language. The German
        // button and title strings show that the locale took effect.
        MainActivity german = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("WLAN-QR-Code scannen", ((Button) german.findViewById(R.id.button_qr)).getText().toString());
        assertEquals("WLAN-Passwörter", german.getSupportActionBar().getTitle().toString());
    }

    /**
     * Depth-first search for the first ListView under a view; it returns null if the tree has
     * none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof check in the loop condition stops the search at leaf views before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // LinkedHashMap keeps insertion order, so the buttons are clicked in a fixed order and a
        // failure is easy to place.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.button_qr, ScannerReader.class);
        screens.put(R.id.button_speed_test, SpeedTestActivity.class);
        screens.put(R.id.button_show_password, PasswordListActivity.class);
        screens.put(R.id.button_router_passwords, RouterPasswordsActivity.class);
        screens.put(R.id.button_generate_passwords, RandomPasswordActivity.class);
        screens.put(R.id.button_scan_wifi, WifiScannerActivity.class);
        screens.put(R.id.button_auto_wifi, AutoWifiActivity.class);
        MainActivity main = main();

        // getNextStartedActivity takes the started intent off the queue, so each step checks only
        // the screen its own click started.
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            main.findViewById(screen.getKey()).performClick();
            assertEquals(screen.getValue().getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hotspotAndDataUsageStartTheSettingsScreensAndAMissingOneIsOnlyLogged() {
        MainActivity main = main();

        main.findViewById(R.id.button_hotspot).performClick();
        Intent hotspot = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.settings.TetherSettings", hotspot.getComponent().getClassName());
        // The settings screen belongs to another package and is started with the new-task flag.
        assertTrue((hotspot.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        main.findViewById(R.id.button_data_info).performClick();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With activity checking on, starting an intent that no installed activity handles throws,
        // as on a device without that screen. The clicks must catch the exception.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.button_hotspot).performClick();
        main.findViewById(R.id.button_data_info).performClick();
        // The data-usage failure must be logged under tag "TAG" with this message; the hotspot
        // failure is only required not to crash.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("Data settings usage Activity is not present")));
        // Neither failure may close the main screen.
        assertTrue(!main.isFinishing());
    }
}

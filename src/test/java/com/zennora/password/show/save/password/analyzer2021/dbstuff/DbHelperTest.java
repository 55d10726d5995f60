/*
 * Runs DbHelper against its SQLite database in the Robolectric application, checking insert,
 * listing and delete together in one test. network() builds the rows and is also used by
 * AlarmAndBootReceiverTest to seed saved networks.
 */
package com.zennora.password.show.save.password.analyzer2021.dbstuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /**
     * The location is always hall, so callers vary only the SSID and the password.
     */
    public static DbTableModel network(String ssid, String password) {
        DbTableModel model = new DbTableModel();
        model.setSsid(ssid);
        model.setPassword(password);
        model.setLocation("hall");
        return model;
    }

    static List<String> ssids(DbHelper db) {
        List<String> ssids = new ArrayList<>();
        for (DbTableModel model : db.getSavedNetworkList()) {
            ssids.add(model.getSsid());
        }
        return ssids;
    }

    @Test
    public void aNetworkIsAddedOnceListedNewestFirstAndDeletedBySsid() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

        assertTrue(db.addWifiNetwork(network("Home", "secret123")) > 0);
        assertTrue(db.addWifiNetwork(network("Cafe", "latte4you")) > 0);
        // A second Home is refused with 0 and keeps the first password. Lowercase home counts as a
        // different SSID and is added.
        assertEquals(0, db.addWifiNetwork(network("Home", "another1")));
        assertTrue(db.addWifiNetwork(network("home", "lowercase")) > 0);

        // Newest first: the rows went in as Home, Cafe, home, so index 2 is the original Home with
        // secret123.
        assertEquals(Arrays.asList("home", "Cafe", "Home"), ssids(db));
        DbTableModel home = db.getSavedNetworkList().get(2);
        assertEquals("secret123", home.getPassword());
        assertEquals("hall", home.location);

        // The result is the number of rows removed, 1 for Home and 0 for an unknown SSID.
        // Lowercase home survives, so deletion matches case exactly.
        assertEquals(1, db.deleteFromDb("Home"));
        assertEquals(0, db.deleteFromDb("Nowhere"));
        assertEquals(Arrays.asList("home", "Cafe"), ssids(db));
    }
}

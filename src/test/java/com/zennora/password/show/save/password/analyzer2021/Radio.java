/*
 * Test helper that drives Robolectric's shadows of the application's WifiManager and
 * ConnectivityManager, so code under test sees a connected or disconnected Wi-Fi. connectTo and
 * disconnect each set both managers, which keeps the connectivity state and the Wi-Fi connection
 * info consistent. scanResult builds bare scan results for tests to feed in.
 */
package com.zennora.password.show.save.password.analyzer2021;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Sets Robolectric's Wi-Fi and connectivity shadows as a device's radio reports them.
 */
public class Radio {

    public static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    static ConnectivityManager connectivityManager() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The device is on this Wi-Fi network; the returned info can be filled in further. */
    public static WifiInfo connectTo(String ssid) {
        // The connected Wi-Fi info is set both as the Wi-Fi entry and as the active network, so
        // active-network checks and per-type lookups agree.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivityManager()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivityManager()).setActiveNetworkInfo(wifi);
        // A fresh info with only the SSID set. Callers fill in BSSID, addresses and rates through
        // shadowOf on the returned object, which is the one installed as the connection info.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifiManager()).setConnectionInfo(info);
        return info;
    }

    /** The device is on no Wi-Fi network. */
    public static void disconnect() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // With a null active network, code sees no connection at all; the Wi-Fi entry still
        // reports the disconnected state.
        shadowOf(connectivityManager()).setActiveNetworkInfo(null);
        shadowOf(connectivityManager()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // A blank info replaces any SSID left by an earlier connectTo.
        shadowOf(wifiManager()).setConnectionInfo(ShadowWifiInfo.newInstance());
    }

    /**
     * Only SSID and BSSID are set; every other field keeps its default.
     */
    public static ScanResult scanResult(String ssid, String bssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        return result;
    }
}

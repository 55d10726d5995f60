/*
 * Stand-in for the WifiUtils library, which no registry serves at a fitting version: only the
 * calls the app makes, done through WifiManager.
 */
package com.thanosfisherman.wifiutils;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiUtils {
    private final WifiManager wifiManager;

    private WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    /** Turns Wi-Fi off. */
    public void disableWifi() {
        wifiManager.setWifiEnabled(false);
    }
}

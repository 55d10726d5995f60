package com.zennora.password.show.save.password.analyzer2021.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.thanosfisherman.wifiutils.WifiUtils;

import java.util.List;

/**
 * Connects to WPA networks by SSID and passphrase, and reports the outcome through a local
 * broadcast that carries a boolean "success" extra.
 */
public class WifiConnection{

    WifiManager wm;
    private static WifiConnection instance;
    boolean wifiStatePreConnected;
    Context context;

    ConnectivityManager cm;


    WifiConfiguration wifiConfig;
    NetworkRequest networkRequest;

    String prevSSid;
    WifiManager.WifiLock mWifiLock = null;
    ConnectivityManager connectivityManager;

    public WifiConnection(Context context) {
        this.context = context;
        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        connectivityManager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Lazily created with the first caller's context. Later contexts are ignored until
     * disconnectFromCurrentNetwork clears the instance.
     */
    public static WifiConnection getInstance(Context context){

        if(instance == null){
            instance = new WifiConnection(context);
        }

        return instance;
    }

    /**
     * The action is the enum constant's name, so receivers must register for that exact string.
     */
    void invokeWifiConnListener(boolean success){
        Intent intent = new Intent(BroadcastActions.Connection_request_result.name());
        intent.putExtra("success",success);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    void sleepForSec(long time){
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {

            e.printStackTrace();
            Log.d("sleepforsec","Thread is paused");
        }


    }

    public void connectToWPAWiFi(ScanResult scanResult, String pass){
        final String ssid = scanResult.SSID;
        if (isConnectedTo(ssid)) {
            Toast.makeText(context, "Already connected to this network", Toast.LENGTH_LONG).show();
            return;
        }
        // Kept for disconnectFromCurrentNetwork, which restores them.
        wifiStatePreConnected = wm.isWifiEnabled();
        prevSSid = isConnected() ? getPrevSSID().substring(1, getPrevSSID().length() - 1) : null;
        if (!wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        }
        // Runs 2000 ms later on the main thread, after the enable request above. On the pre-Q path
        // the result arrives about 5.5 s after the call (2000 + 500 + 3000 ms).
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // From Q on, the system handles the connection request. Only onAvailable is
                // overridden, so this path broadcasts success only and sends nothing if the
                // network never appears.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
                    builder.setSsid(ssid);
                    builder.setWpa2Passphrase(pass);
                    WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();

                    NetworkRequest.Builder builder1 = new NetworkRequest.Builder();
                    builder1.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
                    builder1.setNetworkSpecifier(wifiNetworkSpecifier);
                    NetworkRequest networkRequest = builder1.build();
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityManager.requestNetwork(networkRequest, new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            invokeWifiConnListener(true);
                            super.onAvailable(network);
                        }
                    });
                } else {
                    // Stays 0 if no profile is created here and no saved configuration is found.
                    int newNetworkID = 0;

                    // Adds a profile only when none is saved for this SSID. createWPAProfile also
                    // overwrites the field.
                    wifiConfig = getWiFiConfig(ssid);
                    if (wifiConfig == null) {
                        newNetworkID = createWPAProfile(ssid, pass);
                    }
                    // The id read back from the saved list replaces the value returned by
                    // addNetwork whenever a match exists.
                    wifiConfig = getWiFiConfig(ssid);
                    if (wifiConfig != null) {
                        newNetworkID = wifiConfig.networkId;
                    }

                    wm.enableNetwork(newNetworkID, true);
                    try {
                        // This runs on the main looper, so it blocks the UI thread for 500 ms
                        // before reconnecting.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final boolean success = wm.reconnect();

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("R_Activity", "initiated connection to SSID" + ssid);
                            invokeWifiConnListener(success);
                        }
                    }, 3000);
                }

            }
        }, 2000);
    }

    public void connectToWPAWiFi(final String ssid, String caps, final String pass) {


        if (isConnectedTo(ssid)) {
            Toast.makeText(context, "Already connected to this network",Toast.LENGTH_LONG).show();
            return;
        }

        // Kept for disconnectFromCurrentNetwork, which restores them.
        wifiStatePreConnected = wm.isWifiEnabled();
        prevSSid = isConnected() ? getPrevSSID().substring(1, getPrevSSID().length() - 1) : null;
        if (!wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                int newNetworkID = 0;


                // Adds a profile only when none is saved for this SSID, then reads the list again
                // to get the stored id.
                wifiConfig = getWiFiConfig(ssid);
                if (wifiConfig == null)
                    newNetworkID = createWPAProfile(ssid, pass);
                wifiConfig = getWiFiConfig(ssid);

                if (wifiConfig != null)
                    newNetworkID = wifiConfig.networkId;

                wm.enableNetwork(newNetworkID, true);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final boolean success = wm.reconnect();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("R_Activity", "initiated connection to SSID" + ssid);
                        invokeWifiConnListener(success);
                    }
                }, 3000);
            }
        }, 2000);
    }

    void connectWiFi(String sSID) {

        int wiFiNetworkId = getNetworkId(sSID);

        // Drops the current link before selecting the saved network, so reconnect targets it.
        wm.disconnect();
        wm.enableNetwork(wiFiNetworkId, true);
        wm.reconnect();
    }

    int getNetworkId(String sSID) {

        List<WifiConfiguration> savedWifiConfigurations = wm.getConfiguredNetworks();
        // Stays -1 when no saved configuration matches, and callers pass that value straight to
        // enableNetwork.
        int myNetID = -1;

        for (WifiConfiguration configuration : savedWifiConfigurations) {

            if (configuration.SSID != null && configuration.SSID.equals("\"" + sSID + "\"")) {

                myNetID = configuration.networkId;
                break;
            }
        }

        return myNetID;
    }

    public Boolean isConnectedTo(String ssid) {
        // WifiManager reports SSIDs wrapped in double quotes, so Home is compared as "Home". A
        // hidden or unknown SSID never matches.
        ssid = "\"" + ssid + "\"";
        String wifiConnectedSSID = wm.getConnectionInfo().getSSID();
        if (wifiConnectedSSID.equals(ssid))
            return true;
        else
            return false;
    }

    public String getPrevSSID() {
        String ssid = wm.getConnectionInfo().getSSID();
        return ssid;
    }

    public Boolean isConnected(){
        // -1 means no network is currently associated.
        int id = wm.getConnectionInfo().getNetworkId();
        if (id == -1)
            return false;
        else
            return true;
    }

    public WifiConfiguration getWiFiConfig(String _ssid) {
        final List<WifiConfiguration> wifiConfiguredNetworksList = wm.getConfiguredNetworks();
        if (wifiConfiguredNetworksList != null) {
            for (WifiConfiguration wifiConfiguration : wifiConfiguredNetworksList) {
                if (wifiConfiguration.SSID != null && wifiConfiguration.SSID.equals("\"" + _ssid + "\"")) {
                    return wifiConfiguration;
                }
            }
        }
        return null;
    }




    public int createWPAProfile(String _ssid, String _passPhrase) {

        wifiConfig = new WifiConfiguration();
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

        // The quotes mark the SSID and key as plain text rather than hex. For example, ssid MyNet
        // is stored as "MyNet".
        wifiConfig.SSID = "\"" + _ssid + "\"";
        wifiConfig.preSharedKey = "\"" + _passPhrase + "\"";
        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int networkId = wm.addNetwork(wifiConfig);
        Log.d("R_Activity", "saved SSID to WiFiManger");
        return networkId;

    }

    public void disconnectFromCurrentNetwork() {

        wm.disconnect();

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Puts Wi-Fi back into the recorded enabled state before any reconnection to the previous
        // SSID.
        wm.setWifiEnabled(wifiStatePreConnected);

        if (prevSSid == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WifiUtils.withContext(context).disableWifi();
            } else {
                wm.disconnect();
            }
        } else {
            connectWiFi(prevSSid);
        }
        // Clears the singleton so the next getInstance call builds a new object.
        instance = null;

    }

    public void close(){
        if(mWifiLock!=null) {
            // Releasing a WifiLock that isn't held throws, hence the isHeld check.
            if (mWifiLock.isHeld()) {
                mWifiLock.release();
            }
        }
    }




}

/*
 * Runs when the auto Wi-Fi alarm fires. It requests a Wi-Fi scan and, if the request is accepted,
 * matches the system's scan results against the networks saved in DbHelper. It then starts
 * WifiStatusServic with the first match's SSID and password. onReceive fills the instance fields
 * that scanSuccess reads, so they must be set before the branch.
 */
package com.zennora.password.show.save.password.analyzer2021.broadcast_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zennora.password.show.save.password.analyzer2021.WifiStatusServic;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelper;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbTableModel;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

  

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // startScan only reports whether the request was accepted; getScanResults in scanSuccess
        // returns the latest results the system already holds.
        boolean success = wifiManager.startScan();
        // Created before the branch because scanSuccess reads saved networks through it.
        db = new DbHelper(context);

        if (!success) {
            scanFailure();
        } else {
            scanSuccess();
        }
    }

    DbHelper db;
    Context context;
    WifiManager wifiManager;
    List<ScanResult> scannedList;

    private void scanSuccess() {
        scannedList = wifiManager.getScanResults();
        List<DbTableModel> networkSavedList = db.getSavedNetworkList();

        // Starts the service for the first scanned network that is saved, then stops looking
        outer:
        for (ScanResult result : scannedList) {
            for (DbTableModel model : networkSavedList) {
                if (result.SSID.equals(model.getSsid())) {
                    Intent intent=new Intent(context,WifiStatusServic.class);
                    intent.putExtra("ssid",model.getSsid());
                    intent.putExtra("pass",model.getPassword());
                    // Android O (API 26) and later require startForegroundService to start this
                    // service from a broadcast receiver.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){context.startForegroundService(intent);}
                    else {context.startService(intent);}
                        break outer;
                }
            }
        }
    }
    private void scanFailure() {

    }

}

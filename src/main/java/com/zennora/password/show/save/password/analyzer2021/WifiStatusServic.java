/*
 * Runs one Wi-Fi join as a foreground service. onCreate registers a local receiver for the
 * connection result, and onStartCommand puts up the notification and hands the "ssid" and "pass"
 * extras to WifiConnection. The receiver's callback then stops the service. The receiver stays
 * registered from onCreate to onDestroy, so a result broadcast can only reach a live service.
 */
package com.zennora.password.show.save.password.analyzer2021;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennora.password.show.save.password.analyzer2021.utils.BroadcastActions;
import com.zennora.password.show.save.password.analyzer2021.utils.WifiConnection;

/**
 * Connects to the network in the "ssid" and "pass" extras through WifiConnection, and stops itself
 * when WifiConnection broadcasts the result. From API 26 it is started with startForegroundService,
 * so it shows a notification at once.
 */
public class WifiStatusServic extends Service {

    /**
     * The channel is created only on API 26 and later, but the builder is given this id on every
     * version.
     */
    static final String CHANNEL_ID = "wifi_connection";
    static final int NOTIFICATION_ID = 1;

    /**
     * Any broadcast with the result action stops the service, whatever the result carries.
     */
    BroadcastReceiver connectionRequestResult = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionRequestResult,
                new IntentFilter(BroadcastActions.Connection_request_result.name()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is read without a null check, which relies on START_NOT_STICKY: with that
        // mode the system does not restart a killed service with a null intent.
        String ssid = intent.getStringExtra("ssid");
        String pass = intent.getStringExtra("pass");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name_short), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Runs before the connection attempt because a service started with startForegroundService
        // must call startForeground soon after starting. The notification's text is the SSID being
        // joined.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.app_name_short))
                .setContentText(ssid)
                .build());

        WifiConnection.getInstance(this).connectToWPAWiFi(ssid, "", pass);
        // If the process is killed mid-join, the service is not restarted and the request is
        // dropped.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionRequestResult);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

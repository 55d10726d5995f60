package com.zennora.password.show.save.password.analyzer2021.broadcast_receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zennora.password.show.save.password.analyzer2021.preferences.Preferences;

/**
 * Re-arms the repeating scan alarm when auto Wi-Fi is on, since AlarmManager alarms are cleared on
 * reboot.
 */
public class BootReceiver extends BroadcastReceiver {


    Preferences prefs;
    @Override
    public void onReceive(Context context, Intent intent) {
        prefs=new Preferences(context);
        if (prefs.isAutoWifiOn()){
            setAlarm(context);
        }
    }

    /**
     * Arms the auto Wi-Fi alarm; AutoWifiActivity arms it too when the switch is turned on.
     */
    public static void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getAlarmIntent(context);
        // First run 30 minutes from now, then about every 30 minutes; inexact, so the system may
        // shift it.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR, AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
    }

    /**
     * The alarm's intent, which AlarmManager.cancel also takes.
     */
    public static PendingIntent getAlarmIntent(Context context) {
        Intent mIntent = new Intent(context, AlarmReceiver.class);
        // Same request code and intent each time, so a new alarm replaces the old one instead
        // of adding another.
        return PendingIntent.getBroadcast(context, 0, mIntent, 0);
    }
}

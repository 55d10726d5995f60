package com.zennora.password.show.save.password.analyzer2021.activities;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.broadcast_receivers.BootReceiver;
import com.zennora.password.show.save.password.analyzer2021.preferences.Preferences;

/**
 * Turns auto Wi-Fi on and off. On, the repeating alarm lets AlarmReceiver join saved networks in
 * range; BootReceiver arms it again after a reboot.
 */
public class AutoWifiActivity extends AppCompatActivity {

    Preferences prefs;
    SwitchCompat switch_auto_wifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_wifi);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));

        prefs = new Preferences(this);
        switch_auto_wifi = findViewById(R.id.switch_auto_wifi);
        // Set before the listener, so showing the stored state arms nothing.
        switch_auto_wifi.setChecked(prefs.isAutoWifiOn());
        switch_auto_wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                prefs.setAutoWifiOn(isChecked);
                if (isChecked) {
                    BootReceiver.setAlarm(AutoWifiActivity.this);
                } else {
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(BootReceiver.getAlarmIntent(AutoWifiActivity.this));
                }
            }
        });
    }
}

/*
 * Plain screen that shows the activity_hotspot layout and sets the action bar title to the short
 * app name. It has no logic of its own.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.password.show.save.password.analyzer2021.R;

public class HotspotActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspot);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));
    }
}

/*
 * Shows its layout, then immediately opens the system app-details settings screen for the package
 * named in the URI.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.password.show.save.password.analyzer2021.R;

public class NetAccessRestrictionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_access_restriction);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));

        // The intent is started from onCreate, so it fires each time this activity is created,
        // including recreation after a configuration change.
        Intent intent=new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri=Uri.parse("package:com.zennora.password.show.save.password.analyzer2021");
        intent.setData(uri);
        startActivity(intent);
    }
}

/*
 * Screen with the network-info layout that binds its banner to the inherited adView, so BannerAD
 * can load into it. It also fetches the WifiManager from the application context.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.zennora.password.show.save.password.analyzer2021.R;

public class NetworkInfoActivity extends BaseActivity{

    WifiManager wifiManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_info);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));
        adView=findViewById(R.id.banner);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    }
}

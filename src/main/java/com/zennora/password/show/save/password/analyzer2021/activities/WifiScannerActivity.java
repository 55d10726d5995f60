/*
 * Scans for nearby Wi-Fi networks and lists the results in a RecyclerView, moving the currently
 * connected network to the top and marking it "Connected". Scanning starts in onResume with the
 * result receiver registered, and the Refresh button repeats it; the receiver is unregistered in
 * onPause. Tapping a network that is not connected opens WifiPasswordGather with its SSID and
 * BSSID. adView, prefs, mInterstitialAd, BannerAD and reqNewInterstitial are inherited and drive
 * the banner and back-press interstitial ads.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zennora.password.show.save.password.analyzer2021.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiScannerActivity extends BaseActivity {

    Button refreshButton;
    /**
     * Replaced by each getScanResults call; the adapter reads whatever list is current when it
     * binds or handles a click.
     */
    List<ScanResult> scannedList;
    WifiManager wifiManager;
    RecyclerAdapter recyclerAdapter;
    IntentFilter intentFilter;
    LottieAnimationView search_gif;
    Dialog dialog;
    RecyclerView recyclerView;
    /**
     * Holds the unquoted SSID of the connected Wi-Fi, or null when not on Wi-Fi; an empty string
     * only until the first update.
     */
    String connectedWifi="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_scanner);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));

        //banner adds loading
       adView=findViewById(R.id.banner);
        BannerAD();
        //refresh button
        refreshButton=findViewById(R.id.refresh_button);
        search_gif=findViewById(R.id.search_gif);
        scannedList=new ArrayList<>();
        recyclerAdapter=new RecyclerAdapter();
        wifiManager=(WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        intentFilter=new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        // Prompts the user to turn Wi-Fi on, since scanning needs it enabled.
        if(!wifiManager.isWifiEnabled()){
            open_dialog();
        }
        updateConnectednetwork();
        recyclerView=findViewById(R.id.scanner_recycler);
        recyclerView.setAdapter(recyclerAdapter);
    }

    public void open_dialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(WifiScannerActivity.this);
        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.wifi_enable_dialog, null);
        builder.setView(dialogView);

        Button ok = dialogView.findViewById(R.id.button_ok);

        dialog = builder.create();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    BroadcastReceiver wifiScanReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A false EXTRA_RESULTS_UPDATED means the scan did not finish, so the failure path
            // shows the previous results instead.
            boolean success=intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED,false);
            if(success)scanSuccess();

            else{

                scanFailure();

            }

        }
    };

    /**
     * Clears connectedWifi when Wi-Fi is not connected, so no row stays marked as connected.
     */
    void updateConnectednetwork(){

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (mWifi.isConnected()) {

            connectedWifi= wifiManager.getConnectionInfo().getSSID();

            // getSSID returns the name in quotes, and ScanResult.SSID does not; stripping them
            // makes the equals checks against scan rows work.
            connectedWifi = connectedWifi.substring(1, connectedWifi.length() - 1);
        } else {
            connectedWifi = null;
        }


    }


    private void scanSuccess() {
        updateConnectednetwork();
        scannedList=wifiManager.getScanResults();
        // Each match after index 0 swaps with the head, so with several entries of the same SSID
        // the last one ends on top. Example with connected Home and [A, Home1, B, Home2]: i=1
        // gives [Home1, A, B, Home2], then i=3 gives [Home2, A, B, Home1].
        for(int i=0;i<scannedList.size();i++)
        {
            String ssidName=scannedList.get(i).SSID;

            if(connectedWifi!=null&&connectedWifi.equals(ssidName)&&i!=0)
            {
                swapeItem(i,0);
            }

        }

        recyclerAdapter.notifyDataSetChanged();

    }

    /**
     * Identical to scanSuccess, but the results it lists are whatever the system last cached,
     * since no fresh scan completed.
     */
    private void scanFailure() {
        updateConnectednetwork();
        scannedList=wifiManager.getScanResults();
        for(int i=0;i<scannedList.size();i++)
        {
            String ssidName=scannedList.get(i).SSID;
            if(connectedWifi!=null&&connectedWifi.equals(ssidName)&&i!=0)
            {
                swapeItem(i,0);
            }

        }

        recyclerAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onPause() {
        try
        {
            // Wrapped because unregistering a receiver that is not registered throws.
            unregisterReceiver(wifiScanReceiver);}
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        updateConnectednetwork();

        // Registered before startScan so the results broadcast of this scan is received.
        registerReceiver(wifiScanReceiver,intentFilter);
        boolean success=wifiManager.startScan();
         search_gif.playAnimation();
        // When the scan request is refused, the cached results are listed at once instead of
        // waiting for a broadcast.
        if(!success)
        {
            scanFailure();
        }

        recyclerAdapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Results arrive later through wifiScanReceiver; only a refused scan updates the list directly
     * here.
     */
    public void refresh(View view) {
        try {
            search_gif.playAnimation();
        }
        catch (Exception e )
        {
            e.printStackTrace();
        }
        boolean success = wifiManager.startScan();
        if (!success) {

            // scan failure handling
            scanFailure();
        }
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder>{


        @NonNull
        @Override
        public RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.scanned_result_layout,parent,false);
            RecyclerAdapter.ViewHolder holder= new RecyclerAdapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerAdapter.ViewHolder holder, int position) {

            // Recycled holders keep the previous row's state, so the listener and "Connect" text
            // are reset before this row's values are applied.
            int level=scannedList.get(position).level;


            holder.itemView.setOnClickListener(null);
            holder.ssidName.setText(scannedList.get(position).SSID);
            holder.ssid_info.setText("Connect");

            String ssidName=scannedList.get(position).SSID;
            if(connectedWifi!=null&& connectedWifi.equals(ssidName))
            {
                holder.ssid_info.setText("Connected");
            }

            // The SSID and BSSID are read from scannedList when the row is tapped, not when it is
            // bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(connectedWifi!=null&& connectedWifi.equals(scannedList.get(position).SSID))
                    {

                        Toast.makeText(WifiScannerActivity.this,"Already connected to this wifi network",Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(WifiScannerActivity.this, WifiPasswordGather.class);
                        intent.putExtra("ssid", scannedList.get(position).SSID);
                        intent.putExtra("bssid", scannedList.get(position).BSSID);
                        startActivity(intent);

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return scannedList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            ImageView icon;
            TextView ssidName;
            TextView ssid_info;


            public ViewHolder(View view){
                super(view);

                icon=view.findViewById(R.id.icon);
                ssidName=view.findViewById(R.id.ssid);
                ssid_info=view.findViewById(R.id.ssid_info);
            }


        }
    }

    /**
     * Swaps in place in the list returned by getScanResults.
     */
    public void swapeItem(int a1,int a2)
    {
        Collections.swap(scannedList,a1,a2);
    }

    /**
     * Lets the ad callbacks run the default back behaviour once the interstitial is gone.
     */
    void callSuperBackPress(){
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With ads enabled and an interstitial loaded, back navigation waits for the ad: both
        // dismissal and a failure to show finish it, and showing clears the ad and requests a new
        // one. Otherwise back runs at once.
        if (prefs.getShowAds() && mInterstitialAd != null) {

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    callSuperBackPress();
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    callSuperBackPress();
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    mInterstitialAd = null;
                    reqNewInterstitial();
                    Log.d("TAG", "The ad was shown.");
                }
            });
            mInterstitialAd.show(WifiScannerActivity.this);
        }
        else{
            callSuperBackPress();
        }
    }
}

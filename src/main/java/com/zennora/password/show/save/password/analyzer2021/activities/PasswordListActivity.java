/*
 * Shows the Wi-Fi networks stored in the local database as a list, where each password can be
 * revealed, deleted or used to connect. onCreate loads the rows into li, which the inner adapter
 * reads by position. The Connect menu action stores the chosen SSID and password in ssidRequested
 * and passwordRequested, registers wifiScanReceiver and starts a scan. When scan results show that
 * SSID in range, the credentials go to WifiStatusServic below Android 10; on Android 10 and up
 * they go to a dialog that copies the password and opens the system Wi-Fi settings.
 * connectionRequestResult keeps connectedWifi current so that Connect can skip the network already
 * joined, and a back press may show an interstitial ad first.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.WifiStatusServic;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelper;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbTableModel;

import java.util.List;

public class PasswordListActivity extends BaseActivity {
    DbHelper db;
    Dialog dialog;
    List<DbTableModel> li;
    RecyclerView recView;
    String dialogPass = "";
    /**
     * connectedWifi holds the SSID of the current Wi-Fi connection without quotes, or null when
     * Wi-Fi is not connected. ssidRequested and passwordRequested hold the credentials of the last
     * Connect choice and are read by the scan receiver and the dialog.
     */
    String connectedWifi, ssidRequested, passwordRequested;
    WifiManager wm, wifiManager;


    /**
     * Registered only from the Connect menu action. Each scan-results broadcast refreshes
     * connectedWifi and then searches the results for ssidRequested. If nothing matches, it shows
     * a toast and stays registered, so a later scan-results broadcast repeats the search.
     */
    BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            updateConnectednetwork();
            List<ScanResult> result = wifiManager.getScanResults();
            boolean connected = false;


            // Stops at the first result whose SSID equals ssidRequested. With a null ssidRequested
            // nothing matches, and the toast below is shown.
            for (ScanResult scanResult : result) {
                if (ssidRequested != null) {
                    if (ssidRequested.equals(scanResult.SSID)) {
                        connected = true;

                        // Below Android 10 (API 29) the credentials are handed to WifiStatusServic
                        // through the "ssid" and "pass" extras. From Android 10 on, the user is
                        // sent to connect by hand through the dialog.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            Intent serviceIntent = new Intent(PasswordListActivity.this, WifiStatusServic.class);
                            serviceIntent.putExtra("ssid", ssidRequested);
                            serviceIntent.putExtra("pass", passwordRequested);

                            // From Android 8 (API 26) the platform restricts starting background
                            // services, so startForegroundService is used there and plain
                            // startService before that.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(serviceIntent);
                            } else {
                                startService(serviceIntent);
                            }

                            // Unregistering keeps later scan results from starting the service
                            // again. The catch absorbs the exception unregisterReceiver throws
                            // when the receiver is no longer registered.
                            try {
                                unregisterReceiver(wifiScanReceiver);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                        } else {
                            open_version_dialog();
                            // As above, one dialog per request: later scans are not handled.
                            try {
                                unregisterReceiver(wifiScanReceiver);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                    }
                }


            }

            // connected is set only by a matching result, so any scan without the requested SSID
            // ends in this toast.
            if (!connected) {
                Toast.makeText(PasswordListActivity.this, "Network not in range", Toast.LENGTH_LONG).show();
            }


        }
    };

    /**
     * Registered for the activity's whole life by registerMyReceiver. Every Wi-Fi state or
     * connectivity change only recomputes connectedWifi.
     */
    BroadcastReceiver connectionRequestResult = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            updateConnectednetwork();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_list);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));


        adView = findViewById(R.id.banner);
        BannerAD();


        // Kept in a field because the Delete menu action reloads the list through it.
        db = new DbHelper(PasswordListActivity.this);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);


        recView = findViewById(R.id.pass_list_recycler);
        recView.setLayoutManager(new LinearLayoutManager(this));

        // li must be filled before the adapter is attached, since getItemCount reads li.size().
        li = db.getSavedNetworkList();
        final RecyclerAdapter a = new RecyclerAdapter();

        recView.setAdapter(a);
        // Sets connectedWifi before any Connect tap can compare against it; the receiver
        // registered next keeps it current afterwards.
        updateConnectednetwork();
        registerMyReceiver();
    }


    /**
     * Sets connectedWifi while Wi-Fi is connected, and clears it when Wi-Fi is not.
     */
    void updateConnectednetwork() {
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // The SSID is read only while Wi-Fi is connected. For example, a reported value "HomeNet"
        // with its quote marks becomes HomeNet after the substring.
        if (netInfo.isConnected()) {
            wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            connectedWifi = info.getSSID();
            // strip the surrounding quotes of the SSID
            connectedWifi = connectedWifi.substring(1, connectedWifi.length() - 1);
        } else {
            connectedWifi = null;
        }
    }


    /**
     * Listens for Wi-Fi enable/disable and general connectivity changes so that
     * connectionRequestResult can refresh connectedWifi. It is unregistered in onDestroy.
     */
    public void registerMyReceiver() {
        IntentFilter connectivityChangeFilter = new IntentFilter();
        connectivityChangeFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        connectivityChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionRequestResult, connectivityChangeFilter);
    }


    /**
     * Puts the password on the system clipboard as plain text under the label shown. The version
     * dialog uses this before it opens the Wi-Fi settings.
     */
    public void copyToClipboard(String password) {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Random Password", password);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, "password copied to clipboard", Toast.LENGTH_LONG).show();
    }


    /**
     * Builds a dialog that shows ssidRequested. Its OK button copies passwordRequested and opens
     * the system Wi-Fi settings screen, where the user can pick the network and paste the
     * password. The dialog is kept in a field so the click listener can dismiss it.
     */
    public void open_version_dialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(PasswordListActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.version_q_dialog, null);
        mBuilder.setView(mView);

        final Button ok_button = mView.findViewById(R.id.button_ok);
        final TextView note = mView.findViewById(R.id.note_tv);
        note.setText(ssidRequested);


        dialog = mBuilder.create();


        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(passwordRequested);
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                dialog.dismiss();

            }
        });


        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each receiver is unregistered in its own try block because unregisterReceiver throws
        // when a receiver is not registered. That is routine for wifiScanReceiver when no Connect
        // was made or it already unregistered itself, and one failure must not skip the other.
        try {
            unregisterReceiver(wifiScanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(connectionRequestResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // back press listener things
    void callSuperBackPress() {
        // Runs the default back handling, either directly or from the ad callbacks once the ad is
        // finished.
        PasswordListActivity.super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When ads are enabled and an interstitial is loaded, back navigation waits until the ad
        // is dismissed or fails to show; otherwise it happens at once. prefs, mInterstitialAd and
        // reqNewInterstitial are inherited from BaseActivity.
        if (prefs.getShowAds()) {
            if (mInterstitialAd != null) {
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        callSuperBackPress();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        callSuperBackPress();
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;

                        // Starts loading the next interstitial so that a later back press can show
                        // one.
                        reqNewInterstitial();
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                // We wait for ad dismissed CallBack
                mInterstitialAd.show(this);
            } else {
                callSuperBackPress();
            }
        } else {
            callSuperBackPress();

        }

    }

    // ========= recyclerView adapter =========================== //


    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        /**
         * showingPassword tracks whether this row currently shows the plain password. It lives on
         * the holder, and holders are reused for other rows, so onBindViewHolder resets it.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView ssid, pass;
            ImageView pass_show_icon;
            boolean showingPassword;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ssid = itemView.findViewById(R.id.rec_ssid);
                pass = itemView.findViewById(R.id.rec_pswrd);
                pass_show_icon = itemView.findViewById(R.id.pass_show_icon);
            }
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_password, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            String ssidd = li.get(position).getSsid();
            holder.ssid.setText(ssidd);


            // Every bind starts masked, so a recycled holder never carries a revealed password
            // over to another row.
            holder.showingPassword = false;
            holder.pass_show_icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_unhide, null));
            holder.pass.setText("********");


            holder.pass_show_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switches between the stored password with the hide icon and the mask with
                    // the unhide icon, flipping showingPassword each time.
                    if (!holder.showingPassword) {
                        holder.pass_show_icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hide, null));
                        holder.pass.setText(li.get(position).getPassword());
                        holder.showingPassword = true;

                    } else {
                        holder.pass_show_icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_unhide, null));
                        holder.pass.setText("********");
                        holder.showingPassword = false;
                    }
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Tapping a row offers Connect and Delete. The switch below matches on the
                    // item titles, so those strings must stay identical to the ones added here.
                    PopupMenu popupMenu = new PopupMenu(PasswordListActivity.this, holder.itemView);
                    popupMenu.getMenu().add("Connect");
                    popupMenu.getMenu().add("Delete");
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem i) {
                            String name = (String) i.getTitle();

                            switch (name) {
                                case "Delete":
                                    // Deletes by SSID, reloads li from the database and redraws
                                    // the whole list, because the positions of later rows shift.
                                    db.deleteFromDb(ssidd);
                                    li = db.getSavedNetworkList();
                                    notifyDataSetChanged();

                                    break;

                                case "Connect":
                                    // connectedWifi is null when Wi-Fi is not connected, so in
                                    // that case the check falls through to a scan.
                                    if (connectedWifi != null && connectedWifi.equals(li.get(position).getSsid())) {
                                        Toast.makeText(PasswordListActivity.this, "Already Connected to this network", Toast.LENGTH_LONG).show();
                                    } else {
                                        IntentFilter scanIntentFilter = new IntentFilter();
                                        scanIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

                                        // The receiver is registered before the scan starts so the
                                        // results broadcast is not missed. The two credential
                                        // fields are set in this same handler, before any
                                        // broadcast can be delivered on the main thread.
                                        registerReceiver(wifiScanReceiver, scanIntentFilter);
                                        ssidRequested = li.get(position).getSsid();
                                        passwordRequested = li.get(position).getPassword();

                                        wifiManager.startScan();
                                    }

                                    break;
                            }

                            // Returning true marks every menu click as handled, including titles
                            // the switch does not match.
                            return true;
                        }
                    });
                    popupMenu.show();


                }
            });

        }

        @Override
        public int getItemCount() {
            return li.size();
        }


    }
}

/*
 * Scans a Wi-Fi QR code, tries to join the network it names, and stores the SSID and password once
 * the device reports being connected to it. onCreate starts the scan, and the result comes back
 * through onActivityResult, which parses the code and records the target in requestedSsid and
 * pass. Below Android Q a service does the connecting; on Q and above WifiConnection is asked to
 * connect and a dialog sends the user to system settings. The broadcast receiver built in init,
 * registered in onResume and unregistered in onDestroy, updates the status text and saves the
 * network when the requested SSID connects.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.WifiStatusServic;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelper;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbTableModel;
import com.zennora.password.show.save.password.analyzer2021.utils.NetworkUtil;
import com.zennora.password.show.save.password.analyzer2021.utils.WifiConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ScannerReader extends BaseActivity {

    public final int CUSTOMIZED_REQUEST_CODE = 0x0000ffff;
    String ssid = null;
    /**
     * Password from the most recent scan, or null if the code had no P field. The receiver saves
     * it with the SSID and the dialog button copies it.
     */
    String pass = null;
    Button Barcode_scanner;
    Button enter_manually;
    Button btn_wifi_direct;
    View view;
    public static TextView scanner_result_name;
    public static TextView scanner_result_password;
    TextView status_text;
    LinearLayout progress_bar;
    LinearLayout ll_mainLayout;
    RelativeLayout wifi_connecting_progress;
    EditText sside;
    DbHelper db;
    WifiConnection wifiConnection;
    BroadcastReceiver mWifiStateChangedReceiver;
    Intent serviceIntent = null;
    private List<ScanResult> results_final = new ArrayList<ScanResult>();
    /**
     * SSID from the latest scan. The receiver compares each connected network's name against it to
     * decide whether to save.
     */
    String requestedSsid = "";
    /**
     * Cleared on each scan and set by the receiver. The 10-second timeout runnables read it to
     * decide whether to show "Timed Out".
     */
    boolean isConnectedToRequestedNetwork = false;
    IntentIntegrator intentIntegrator;
    /**
     * Keeps onResume from registering the same receiver twice when the activity is resumed again.
     */
    boolean isRegistered = false;
    /**
     * Held in a field so the OK button's listener can remove the dismiss listener from this same
     * dialog before dismissing it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));

        Log.d("Activityy  " + ScannerReader.this.getClass().getSimpleName(),
                new Exception().getStackTrace()[0].getMethodName());
        setContentView(R.layout.activity_scanner_reader);
        adView = findViewById(R.id.banner);
        BannerAD();
        // The application context is passed so the helper does not hold on to this activity.
        wifiConnection = new WifiConnection(this.getApplicationContext());
         db = new DbHelper(this);
        status_text = findViewById(R.id.tv_status_text);
        progress_bar = findViewById(R.id.progress_bar);

        // Keeps the screen awake while the scan runs and while the connection attempt is pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before onResume, which registers mWifiStateChangedReceiver. Otherwise a null
        // receiver would be registered.
        init();

        // Launches the portrait capture activity. Its result returns to onActivityResult, which
        // IntentIntegrator.parseActivityResult decodes.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(true);
        integrator.setBeepEnabled(false);
        integrator.setCaptureActivity(CaptureActivityPotrait.class);
        integrator.initiateScan();

    }

    /**
     * Ignores null so that a null message leaves the current status text unchanged.
     */
    public void updateText(String s) {
        if (s != null) {
            status_text.setText(s);
        }
    }

    public void init() {
        // Handles both actions registered in onResume. Connectivity changes drive the "connected
        // to" text and the save, and Wi-Fi on/off changes only update the status text.
        mWifiStateChangedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                final String action = intent.getAction();

                NetworkUtil.getConnectivityStatusString(context);


                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no active network.
                    // isConnected is then false and the else branch reports failure.
                    NetworkInfo mWifi = connManager.getActiveNetworkInfo();
                    boolean isConnected = mWifi != null && mWifi.isConnectedOrConnecting();
                    if (isConnected && mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        String ssid = connectionInfo.getSSID();
                        // strip the surrounding quotes
                        String ssidName = ssid.substring(1, ssid.length() - 1);
                        updateText(getString(R.string.con_to) + " " + ssidName);

                        // Only the scanned network triggers a save. For example, after scanning
                        // "Home", a connection to "Office" only updates the status text.
                        if (ssidName.equals(requestedSsid)) {

                            status_text.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);

                            DbTableModel dbTableModel = new DbTableModel();
                            dbTableModel.setSsid(ssidName);
                            dbTableModel.setPassword(pass);

                            db.addWifiNetwork(dbTableModel);
                            // Marks success so that a pending timeout runnable leaves the status
                            // as it is.
                            isConnectedToRequestedNetwork = true;
                        }
                        Log.d("connectivity", "" + isConnected);
                    } else {

                        // The failure and Wi-Fi state messages are shown only on Android O and
                        // above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            updateText(getString(R.string.coud_not_be_connected));
                        }
                        Log.d("connectivity", "" + isConnected);
                    }
                }

                // CONNECTIVITY_ACTION broadcasts carry no EXTRA_WIFI_STATE, so they fall back to
                // WIFI_STATE_UNKNOWN and match no case below.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            updateText(getString(R.string.wifi_on));
                        }
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            updateText(getString(R.string.en_wifi));
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            updateText(getString(R.string.wifi_off));
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            updateText(getString(R.string.dis_wifi));
                        }
                        break;
                }
            }

        };
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null)
            finish();

        Log.d("Activityy  " + ScannerReader.this.getClass().getSimpleName(),
                new Exception().getStackTrace()[0].getMethodName());
        //Getting the passed result
        try {
            // Decodes the capture activity's result. getContents is null when the scan was
            // cancelled, so nothing below runs in that case.
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            String qrCodeData = result.getContents();
            if (qrCodeData != null) {

                String ssid = null;
                String password = null;
                String tempString;

                // WIFI QR format: WIFI:S:<ssid>;T:<type>;P:<password>;;
                // A field's value runs to the next ';', so it may hold ':' or ','.
                StringTokenizer tempStringTokenizer = new StringTokenizer(
                        qrCodeData, ":,;");
                // Trace for "WIFI:S:Home;T:WPA;P:pa:ss;;": the tokens are "WIFI" and then "S".
                // nextToken(";") returns ":Home", which becomes "Home". The tokens "T", "WPA" and
                // "P" follow, and ":pa:ss" becomes "pa:ss".
                while (tempStringTokenizer.hasMoreTokens()) {
                    // Passing the delimiters again restores ":,;" after a value read has narrowed
                    // them to ";".
                    tempString = tempStringTokenizer.nextToken(":,;");

                    if (tempString.equals("S")) {
                        // Switching the delimiters to ";" leaves the ':' after "S" as part of the
                        // token, so substring(1) drops it.
                        ssid = tempStringTokenizer.nextToken(";").substring(1);
                    }

                    if (tempString.equals("P")) {
                        password = tempStringTokenizer.nextToken(";").substring(1);
                    }
                }

                // Records the new target and resets the success flag before any connection
                // broadcast arrives, then switches the UI to the progress view.
                requestedSsid = ssid;
                isConnectedToRequestedNetwork = false;
                pass = password;
                status_text.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);

                // Below Android Q the background service is asked to join the network; on Q and
                // above the user finishes the connection in system settings.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                    if (ssid != null) {
                        // The service receives the SSID and password as the "ssid" and "pass"
                        // extras.
                        serviceIntent = new Intent(this, WifiStatusServic.class);
                        serviceIntent.putExtra("ssid", ssid);
                        serviceIntent.putExtra("pass", password);
                        // From Android O, a service started from the background must be started as
                        // a foreground service.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent);
                        } else {
                            startService(serviceIntent);
                        }

                        // After 10000 ms (10 s), if the receiver has not seen the requested SSID,
                        // the progress view is replaced by "Timed Out".
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isConnectedToRequestedNetwork) {
                                    status_text.setVisibility(View.VISIBLE);
                                    progress_bar.setVisibility(View.GONE);
                                    status_text.setText("Timed Out");
                                }
                            }
                        }, 10000);
                    }
                } else {
                    // As above, without an SSID nothing is tried.
                    if (ssid != null) {
                        wifiConnection.connectToWPAWiFi(ssid, "", password);
                        // On Android Q and above the dialog gives the user the next step: copy the
                        // password and open Wi-Fi settings.
                        open_version_dialog();
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the settings hand-off dialog, which shows the requested SSID. Tapping OK keeps the
     * activity open to wait for the connection; any other dismissal finishes it.
     */
    public void open_version_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.version_q_dialog, null);
        builder.setView(dialogView);
        Button button_ok = dialogView.findViewById(R.id.button_ok);
        TextView title_tv = dialogView.findViewById(R.id.info_tv);
        TextView note_tv = dialogView.findViewById(R.id.note_tv);
        note_tv.setText(requestedSsid);
        title_tv.setText(R.string.connection_message);

         dialog = builder.create();


        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the password first, so the user can paste it into the system Wi-Fi
                // settings opened next.
                copyToClipboard(pass);
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                // Removing the listener before dismiss keeps the activity alive. That way the
                // receiver can still save the network and the timeout can update the text.
                dialog.setOnDismissListener(null);
                dialog.dismiss();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isConnectedToRequestedNetwork) {
                            status_text.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);
                            status_text.setText("Timed Out");
                        }
                    }
                }, 10000);

            }
        });

        // Dismissing the dialog any other way, such as with Back, ends the activity with no
        // connection wait.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }


        });


        dialog.show();


    }

    /**
     * Puts the password on the clipboard so the user can paste it in system settings. An open
     * network's code has no password, and passwordText is then null.
     */
    public void copyToClipboard(String passwordText) {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Password", passwordText);
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(
                ScannerReader.this, "Password copied to clipboard", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when the activity is destroyed before onResume ran. The
            // catch absorbs that.
            unregisterReceiver(mWifiStateChangedReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("Activityy  " + ScannerReader.this.getClass().getSimpleName(),
                new Exception().getStackTrace()[0].getMethodName());
        super.onDestroy();
    }

    @Override
    public void onResume() {

        // The receiver stays registered from the first onResume until onDestroy and is not removed
        // in onPause.
        if (!isRegistered) {
            final IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mWifiStateChangedReceiver, mIntentFilter);
            isRegistered = true;
            Log.d("Activityy  " + ScannerReader.this.getClass().getSimpleName(),
                    new Exception().getStackTrace()[0].getMethodName());
        }

        super.onResume();
    }

    void callSuperBackPress() {
        super.onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // When ads are enabled and an interstitial is loaded, the real back navigation waits until
        // the ad is dismissed or fails to show. Otherwise it happens immediately.
        if (prefs.getShowAds() && mInterstitialAd != null) {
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
                    reqNewInterstitial();
                    Log.d("TAG", "The ad was shown.");
                }
            });

            mInterstitialAd.show(this);
        }else{
            callSuperBackPress();
        }
    }
}

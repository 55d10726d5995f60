/*
 * Takes a Wi-Fi password for the network passed in by the "ssid" and "bssid" extras and checks its
 * format. It then starts WifiStatusServic with the SSID, BSSID and password, and listens for Wi-Fi
 * state and connectivity broadcasts. When the device ends up on Wi-Fi with the requested SSID, the
 * network and password are stored through DbHelper and the activity closes. On Android Q and
 * later, it also shows a dialog that copies the password and opens the system Wi-Fi settings. The
 * receiver is registered only after a valid submit and is unregistered in onDestroy, which also
 * stops the service.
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
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.WifiStatusServic;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbHelper;
import com.zennora.password.show.save.password.analyzer2021.dbstuff.DbTableModel;
import com.zennora.password.show.save.password.analyzer2021.utils.WifiConnection;

public class WifiPasswordGather extends AppCompatActivity {

    WifiConnection wifiConnection;
    EditText password_et;
    TextView ssid_text;
    /**
     * Passed on to the service unchanged; this activity never reads it otherwise.
     */
    String bssid;
    String mSsid;
    DbHelper db;
    Intent serviceIntent = null;
    TextView status;
    /**
     * Holds the last password that passed validation; the dialog copy and the database save both
     * read this field later.
     */
    String pass = null;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_password_gather);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));

        wifiConnection = new WifiConnection(getApplicationContext());
        db=new DbHelper(WifiPasswordGather.this);
        // Both extras are filled by the scanner list when a row is tapped; the SSID there is
        // already unquoted, so it can be compared with the unquoted current SSID later.
        mSsid=getIntent().getStringExtra("ssid");
        bssid=getIntent().getStringExtra("bssid");

        password_et=findViewById(R.id.wifi_pswrd_et);
        status=findViewById(R.id.status_text);
        ssid_text=findViewById(R.id.ssid_text);
        // Concatenating with an empty string shows the text "null" instead of throwing when the
        // extra is absent.
        ssid_text.setText(""+mSsid);
    }
    /**
     * Rejects passwords shorter than 8 characters or containing a space; exactly 8 characters is
     * accepted. A valid password registers the receiver before the service starts, so no broadcast
     * from the attempt is missed.
     */
    public void buttonClickListener(View view){
         pass=password_et.getText().toString();

        if (pass == null) {
            password_et.setError("No pass entered");
            return;
        }

        if (pass.length() < 8) {
            password_et.setError("Password length should be more than 8");
            return;
        }
        if(pass.contains(" "))
        {
            password_et.setError("Incorrect password");
            return;
        }
        registerMyReceiver();
        status.setText("Connection Request sent");


        // Both branches build the same service intent; the only difference is that Q and later
        // also open the settings dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            serviceIntent = new Intent(this, WifiStatusServic.class);
            serviceIntent.putExtra("ssid", mSsid);
            serviceIntent.putExtra("bssid", bssid);
            serviceIntent.putExtra("pass", pass);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            }
            else {
                startService(serviceIntent);
            }

        }
        else {
            serviceIntent = new Intent(this, WifiStatusServic.class);
            serviceIntent.putExtra("ssid", mSsid);
            serviceIntent.putExtra("bssid", bssid);
            serviceIntent.putExtra("pass", pass);
            // Inside the Q-and-later branch this check is always true, so startForegroundService
            // is the call that runs there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            }
            else {
                startService(serviceIntent);
            }
            open_version_dialog();
        }
    }

    public void copyToClipboard(String string) {
        ClipboardManager copyMyPass= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Every copy is labelled "Random Password", whatever string is passed.
        ClipData copyData=ClipData.newPlainText("Random Password",string.toString());
        copyMyPass.setPrimaryClip(copyData);
        Toast.makeText(WifiPasswordGather.this, "password copied to clipboard", Toast.LENGTH_LONG).show();

    }

    /**
     * Shows the requested SSID in the dialog. OK copies the password to the clipboard and opens
     * Wi-Fi settings, where the user can join the network by hand.
     */
    public void open_version_dialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(WifiPasswordGather.this);
        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.version_q_dialog, null);
        builder.setView(dialogView);

        Button ok = dialogView.findViewById(R.id.button_ok);
        TextView note = dialogView.findViewById(R.id.note_tv);
        note.setText(mSsid);

        dialog = builder.create();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(pass);
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Handles every intent the filter lets through, except the sticky one delivered at
     * registration, which tells the state from before this attempt. The status line is first set
     * from the "success" extra, which counts as false when absent. It may then be overwritten by
     * the connectivity check below.
     */
    BroadcastReceiver connectionRequestResult = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isInitialStickyBroadcast()) {
                return;
            }
            Boolean wasSuccessful = intent.getBooleanExtra("success", false);
            if (wasSuccessful) {

                Toast.makeText(WifiPasswordGather.this, "Connected to " + mSsid, Toast.LENGTH_LONG).show();
                status.setText("Connected");
            } else {
                status.setText("Connection Failed");
            }
            boolean isConnected = false;

            // Only connectivity broadcasts reach this check; a WIFI_STATE_CHANGED_ACTION intent
            // leaves the status set from the "success" extra above.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMan.getActiveNetworkInfo();
                isConnected = netInfo != null && netInfo.isConnectedOrConnecting();

                if (isConnected && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    WifiManager wifiManager = (WifiManager)  context.getApplicationContext().getSystemService (Context.WIFI_SERVICE);
                    String connectedSSID = wifiManager.getConnectionInfo ().getSSID ();


                    status.setText("Connected to:"+connectedSSID);
                    password_et.setError(null);

                    // Stays null when the Wi-Fi NetworkInfo is not connected, which skips the save
                    // below.
                    String currentSSID = null;

                    ConnectivityManager connectManager = (ConnectivityManager) WifiPasswordGather.this.getSystemService (Context.CONNECTIVITY_SERVICE);

                    NetworkInfo mWifi = connectManager.getNetworkInfo (ConnectivityManager.TYPE_WIFI);

                    if (mWifi.isConnected ()) {

                        WifiInfo wifiInfo = wifiManager.getConnectionInfo ();

                        currentSSID = wifiInfo.getSSID();

                        // getSSID wraps the name in double quotes, so dropping the first and last
                        // character turns "\"Home\"" into Home for comparison with the unquoted
                        // requested SSID.
                        currentSSID = currentSSID.substring(1, currentSSID.length() - 1);}

                    // Saves only when the unquoted current SSID equals the requested one, and
                    // stores that unquoted name, as every reader of the saved list compares it.
                    if(currentSSID != null && currentSSID.equals(mSsid))
                    {Toast.makeText(WifiPasswordGather.this,"Connected",Toast.LENGTH_LONG).show();
                        DbTableModel dbTableModel= new DbTableModel();
                        dbTableModel.setSsid(currentSSID);
                        dbTableModel.setPassword(pass);
                        db.addWifiNetwork(dbTableModel);
                        WifiPasswordGather.this.finish();
                    }

                    Log.d("connectivity", isConnected+"");
                } else {
                    // Active network missing, not connected, or not Wi-Fi: on O and later this
                    // counts as a wrong password.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                        status.setText("Connection Failed");
                        password_et.setError("Password Entered is incorrect");

                    }

                    Log.d("connectivity", isConnected+"");
                }
            }
        }
    };

    /**
     * Listens for both Wi-Fi on/off changes and connectivity changes with the same receiver. It is
     * called on every valid submit.
     */
    public void registerMyReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionRequestResult, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {

        // The receiver is registered only after a valid submit, so unregistering can throw when
        // none happened; the catch keeps onDestroy running.
        try {

            unregisterReceiver(connectionRequestResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // serviceIntent stays null unless a submit started the service, so the service is
            // stopped only if one was started.
            new Thread(new Runnable() {
                public void run() {
                    if (serviceIntent != null) {
                        stopService(serviceIntent);
                    }
                }
            }).start();


        } catch (Exception e) {

        }
        super.onDestroy();
    }
}

/*
 * Home screen with two tabs: a tool grid and a live Wi-Fi details pane. buttonClickListener takes
 * a clicked view and switches on its id. Depending on the id, it starts a tool activity, opens a
 * system settings screen, swaps the visible pane, or shows the language menu. Choosing a language
 * stores its code and restarts this activity; attachBaseContext applies the stored locale before
 * any view is built. Opening the Wi-Fi tab loads the inherited banner and rebuilds the details
 * list from WifiManager and ConnectivityManager.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.preferences.LanguagePreferences;
import com.zennora.password.show.save.password.analyzer2021.utils.ContextUtils;

import java.util.Locale;

public class MainActivity extends BaseActivity{

    /**
     * cl_content_main and cl_wifi_info are the two panes; each tab tap leaves one of them visible
     * and the other gone.
     */
    ConstraintLayout cl_wifi_info,cl_content_main;
    /**
     * The first two are the tab headers, which also serve as click targets; ll_wifi_info_items is
     * the container that addWifiInfo refills.
     */
    LinearLayout ll_wifi_layout_main,ll_home_layout_main,ll_wifi_info_items;
    LanguagePreferences languagePreferences;
    /**
     * Fetched from the application context in onCreate; addWifiInfo reads the current connection
     * from it.
     */
    WifiManager wifiManager;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's setup runs first, so prefs exists and ad initialization has started
        // before any views are bound.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));
        setContentView(R.layout.activity_main);

        languagePreferences=new LanguagePreferences(this);
        // initViews must follow setContentView, since its lookups search the inflated layout. It
        // also binds adView, which BannerAD needs.
        initViews();
        clickListners();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);




    }


    private void initViews() {
        ll_wifi_layout_main= findViewById(R.id.ll_wifi_layout_main);
        ll_home_layout_main=findViewById(R.id.ll_home_layout_main);
        ll_wifi_info_items=findViewById(R.id.ll_wifi_info_items);
        cl_content_main=findViewById(R.id.cl_content_main);
        cl_wifi_info=findViewById(R.id.cl_wifi_info);
        // The banner is looked up inside the Wi-Fi pane, so it can only appear while that pane is
        // shown.
        adView=cl_wifi_info.findViewById(R.id.banner);

    }

    private void clickListners()
    {

    }

    @Override
    public void onBackPressed() {

        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so Back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }


    /**
     * Shared click handler that identifies the source by view id. Any id not listed falls to the
     * default branch and does nothing.
     */
    public void buttonClickListener(View v) {
        switch (v.getId()) {
            case R.id.button_qr:
                startActivity(new Intent(this, ScannerReader.class));
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                break;

            case R.id.button_speed_test:
                startActivity(new Intent(this, SpeedTestActivity.class));
                break;

            case R.id.button_show_password:
                startActivity(new Intent(this, PasswordListActivity.class));
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                break;
            case R.id.button_router_passwords:
                startActivity(new Intent(this, RouterPasswordsActivity.class));
                break;

            case R.id.button_generate_passwords:
                startActivity(new Intent(this, RandomPasswordActivity.class));
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                break;

            case R.id.button_scan_wifi:
                startActivity(new Intent(this, WifiScannerActivity.class));
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                break;

            case R.id.button_hotspot:
                // Opens the Settings app's tethering screen by class name. NEW_TASK starts it in
                // its own task. As below, a device without that screen only logs it.
                try {
                    Intent i=new Intent(Intent.ACTION_MAIN, null);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn=new ComponentName("com.android.settings","com.android.settings.TetherSettings");
                    i.setComponent(cn);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }catch (ActivityNotFoundException ane){
                    Log.v("TAG","Tethering settings Activity is not present");
                }
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                break;

            case R.id.button_data_info:
                // Targets the Settings data-usage screen by its nested class name, where the $
                // marks an inner class. Unlike the hotspot intent, it adds no launcher category
                // and no new-task flag.
                try {
                    Intent intent=new Intent(Intent.ACTION_MAIN, null);
                    ComponentName cn1=new ComponentName("com.android.settings","com.android.settings.Settings$DataUsageSummaryActivity");
                    intent.setComponent(cn1);

                    startActivity(intent);
                }catch (ActivityNotFoundException ane){
                    Log.v("TAG","Data settings usage Activity is not present");
                }
                break;

            case R.id.button_auto_wifi:
                startActivity(new Intent(this, AutoWifiActivity.class));
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                break;

            case R.id.ll_home_layout_main:
                // Home tab: show the tool grid and hide the Wi-Fi pane.
                cl_content_main.setVisibility(View.VISIBLE);
                cl_wifi_info.setVisibility(View.GONE);
                // View.setForeground exists only from API 23 (M), so older devices swap panes
                // without the tab highlight. The inactive tab gets a translucent primary-color
                // overlay and the active tab has its overlay removed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ll_home_layout_main.setForeground(null);
                    ll_wifi_layout_main.setForeground(new ColorDrawable(ContextCompat.getColor(this,R.color.colorPrimaryTransparent)));
                }
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                break;

            case R.id.ll_wifi_layout_main:
                // Wi-Fi tab: request the banner, swap the panes, then rebuild the details so they
                // reflect the connection at the moment of the tap.
                BannerAD();
                cl_content_main.setVisibility(View.GONE);
                cl_wifi_info.setVisibility(View.VISIBLE);
                addWifiInfo();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    ll_home_layout_main.setForeground(new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimaryTransparent)));
                    ll_wifi_layout_main.setForeground(null);
                }
                break;
            case R.id.change_language_button:
                // The popup is anchored to the language button. Its items are plain English
                // titles, which the listener below matches by exact text.
                PopupMenu popup = new PopupMenu(this,findViewById(R.id.change_language_button));
                final Menu menu=popup.getMenu();
                menu.add("English");
                menu.add("Russian");
                menu.add("Danish");
                menu.add("German");
                menu.add("Greek");
                menu.add("French");
                menu.add("Irish");
                menu.add("Dutch");
                menu.add("Chinese");

                //set item click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        String language = (String) item.getTitle();
                        // Each title maps to a code stored through LanguagePreferences; for
                        // example, "German" stores "de". The activity then starts a fresh copy of
                        // itself and finishes, so attachBaseContext runs again and reads the new
                        // code.
                        switch (language) {
                            case "English":
                                languagePreferences.setLanguage("en");
                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                            case "Russian":
                                languagePreferences.setLanguage("ru");
                                intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;

                            case "Danish":
                                languagePreferences.setLanguage("da");
                                intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                            case "German":
                                languagePreferences.setLanguage("de");
                                intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                            case "Greek":
                                languagePreferences.setLanguage("el");
                                intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                            case "French":
                                languagePreferences.setLanguage("fr");
                                intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                            case "Irish":
                                languagePreferences.setLanguage("ga");
                                intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                            case "Dutch":
                                languagePreferences.setLanguage("nl");
                                intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                            case "Chinese":
                                languagePreferences.setLanguage("zh");
                                intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                return true;
                            // A title with no case here changes nothing but still reports the
                            // click as handled.
                            default:
                                break;
                        }
                        return true;
                    }
                });

                //displaying the popup
                popup.show();


                break;


            default:
                break;

        }
    }


    /**
     * Asks ConnectivityManager for the Wi-Fi network's state and returns whether it is connected;
     * mobile data and other network types do not count.
     */
    boolean isConnectedToWifi() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo.isConnected()) {
            return true;
        }
        return false;

    }

    void addWifiInfo() {

        // Old rows are cleared first, so repeated taps on the Wi-Fi tab replace the list instead
        // of appending to it.
        ll_wifi_info_items.removeAllViews();
        if (isConnectedToWifi()) {

            // Every value is read from this single WifiInfo snapshot, so all rows describe the
            // same connection state.
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            // Current Wi-Fi basic information
            String ssid = wifiinfo.getSSID();
            String macAddress = wifiinfo.getMacAddress();
            int ip = wifiinfo.getIpAddress();
            int freq = wifiinfo.getFrequency();
            int speed = wifiinfo.getLinkSpeed();
            String bss=wifiinfo.getBSSID();
            int networkId=wifiinfo.getNetworkId();
            int txSpeed=0;
            int rxSpeed=0;
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                txSpeed = wifiinfo.getTxLinkSpeedMbps();
                rxSpeed = wifiinfo.getRxLinkSpeedMbps();
            }

            LayoutInflater inflater=getLayoutInflater();
            // Each row is a fresh inflation of wifi_detail_item holding a heading and a value. The
            // same block repeats for each field, and rows appear in the order they are added.
            View detailView=inflater.inflate(R.layout.wifi_detail_item,null);

            TextView txt_heading=detailView.findViewById(R.id.tv_heading);
            TextView txt_detail=detailView.findViewById(R.id.tx_detail);

            // The SSID and BSSID headings are literal text, while the other headings come from
            // string resources.
            txt_heading.setText("SSID");
            txt_detail.setText(ssid);
            ll_wifi_info_items.addView(detailView);

            detailView=inflater.inflate(R.layout.wifi_detail_item,null);
            txt_heading=detailView.findViewById(R.id.tv_heading);
            txt_detail=detailView.findViewById(R.id.tx_detail);
            txt_heading.setText(getString(R.string.stat));
            // The status row is built only inside the connected branch, so it always shows the
            // connected string.
            txt_detail.setText(R.string.conn);
            ll_wifi_info_items.addView(detailView);

            detailView=inflater.inflate(R.layout.wifi_detail_item,null);
            txt_heading=detailView.findViewById(R.id.tv_heading);
            txt_detail=detailView.findViewById(R.id.tx_detail);
            txt_heading.setText("BSSID");
            txt_detail.setText(bss);
            ll_wifi_info_items.addView(detailView);


            detailView=inflater.inflate(R.layout.wifi_detail_item,null);
            txt_heading=detailView.findViewById(R.id.tv_heading);
            txt_detail=detailView.findViewById(R.id.tx_detail);
            txt_heading.setText(getString(R.string.ipp));
            // getIpAddress packs the four octets into an int with the first octet in the low byte,
            // and formatIpAddress reads them low byte first. For example, 0x0101A8C0 becomes
            // 192.168.1.1.
            txt_detail.setText(Formatter.formatIpAddress(ip));
            ll_wifi_info_items.addView(detailView);

            detailView=inflater.inflate(R.layout.wifi_detail_item,null);
            txt_heading=detailView.findViewById(R.id.tv_heading);
            txt_detail=detailView.findViewById(R.id.tx_detail);
            txt_heading.setText(getString(R.string.macc));
            // Appending "" turns the value into text; a null address shows as the word null.
            txt_detail.setText(macAddress+"");
            ll_wifi_info_items.addView(detailView);

            detailView=inflater.inflate(R.layout.wifi_detail_item,null);
            txt_heading=detailView.findViewById(R.id.tv_heading);
            txt_detail=detailView.findViewById(R.id.tx_detail);
            txt_heading.setText(getString(R.string.link));
            // The ints are concatenated with "" because setText(int) would treat the number as a
            // string resource id and look it up. Link speed is in Mbps and frequency is in MHz.
            txt_detail.setText(speed+"");
            ll_wifi_info_items.addView(detailView);

            detailView=inflater.inflate(R.layout.wifi_detail_item,null);
            txt_heading=detailView.findViewById(R.id.tv_heading);
            txt_detail=detailView.findViewById(R.id.tx_detail);
            txt_heading.setText(getString(R.string.freq));
            txt_detail.setText(freq+"");
            ll_wifi_info_items.addView(detailView);
        }
        else
        {
            // Not connected: a single message replaces the rows. Both gravity and text alignment
            // are set so the text centers within the full-width view.
            final TextView textView=new TextView(this);
            textView.setText(R.string.nowifi);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.CENTER;
            textView.setLayoutParams(params);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ll_wifi_info_items.addView(textView);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the field is still unset here. A new
        // LanguagePreferences is built on the incoming context, and its stored code wraps that
        // context in the chosen Locale, which this activity's resource lookups then use.
        LanguagePreferences languagePreferences=new LanguagePreferences(newBase);
        super.attachBaseContext(ContextUtils.updateLocale(newBase,new Locale(languagePreferences.getLanguage())));
    }
}

/*
 * Wraps the same package-named preference file. The constructor reads the ad, rating and auto-wifi
 * flags once into fields, and their getters return those fields. Each typed setter writes with a
 * blocking commit and updates its field. setBoolean and getBoolean use the file directly, so a
 * flag written through setBoolean is not seen by the cached getters until a new instance is built.
 */
package com.zennora.password.show.save.password.analyzer2021.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    static boolean firstRun;
    SharedPreferences preffs;
    boolean isRatingGiven;
    boolean isAutoWifiOn;
    Context context;
    private boolean showAds;

    public Preferences(Context context) {
        this.context = context;
        preffs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

       // When no value is stored, ads default to shown, and the rating and auto-wifi flags default
       // to off.
       if(preffs.getBoolean("showAds", true))
            showAds=true;
        else
            showAds=false;

        if(preffs.getBoolean("isRatedDone", false))
            isRatingGiven= true;
        else
            isRatingGiven=false;

       if(preffs.getBoolean("autowifi", false))
           isAutoWifiOn= true;
       else
           isAutoWifiOn=false;
    }

    public boolean isAutoWifiOn() {
        return isAutoWifiOn;
    }

    public void setAutoWifiOn(boolean autoWifiOn) {
        isAutoWifiOn = autoWifiOn;
        preffs.edit().putBoolean("autowifi", autoWifiOn).commit();
    }

    public void setBoolean(String key, boolean value)
    {
        preffs.edit().putBoolean(key, value).commit();
    }

    public boolean isRatingGiven() {
        return isRatingGiven;
    }

    public void setRatingGiven(boolean ratingGiven) {
        isRatingGiven = ratingGiven;
        preffs.edit().putBoolean("isRatedDone", ratingGiven).commit();
    }

    public void setShowAds(boolean  showAds) {
        preffs.edit().putBoolean("showAds", showAds).commit();
        this.showAds = showAds;
    }

    public boolean getShowAds() {
        return showAds;
    }

    public boolean getBoolean(String key, boolean def)
    {
      return preffs.getBoolean(key, def);
    }
}

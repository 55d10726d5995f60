package com.zennora.password.show.save.password.analyzer2021.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePreferences {
    SharedPreferences preffs;

    String setLanguage;


    public LanguagePreferences(Context context) {
        preffs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        setLanguage = preffs.getString("language", "en");
    }

    public String getLanguage() {
        return setLanguage;
    }

    public void setLanguage(String language) {
        preffs.edit().putString("language", language).commit();
        this.setLanguage = language;
    }
}

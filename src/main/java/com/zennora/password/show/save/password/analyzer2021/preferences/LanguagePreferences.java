/*
 * Caches the app's language code from the private preference file named after the package, using
 * "en" when none is stored; setLanguage writes the new code with a blocking commit before updating
 * the cache.
 */
package com.zennora.password.show.save.password.analyzer2021.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePreferences {
    SharedPreferences preffs;

    String language;


    public LanguagePreferences(Context context) {
        preffs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        language = preffs.getString("language", "en");
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        preffs.edit().putString("language", language).commit();
        this.language = language;
    }
}

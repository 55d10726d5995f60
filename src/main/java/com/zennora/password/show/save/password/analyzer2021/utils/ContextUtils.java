package com.zennora.password.show.save.password.analyzer2021.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class ContextUtils {

    /**
     * Returns a context whose resources are those of the given locale, for attachBaseContext.
     */
    public static Context updateLocale(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

package com.zennora.password.show.save.password.analyzer2021.activities;

import android.app.Application;

import com.zennora.password.show.save.password.analyzer2021.utils.AppOpenManager;

/**
 * The application: creates the AppOpenManager, which registers itself for the app's lifecycle.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}

package com.zennora.password.show.save.password.analyzer2021.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions the app needs: location for Wi-Fi scan results and SSIDs, camera for the
 * QR scanner.
 */
public class Permissions {
    static final int REQUEST_CODE = 101;
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
    private static Permissions instance;
    Activity activity;

    private Permissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * One instance, pointed at the caller's activity so that no finished activity is kept.
     */
    public static Permissions getInstance(Activity activity) {
        if (instance == null) {
            instance = new Permissions(activity);
        }
        instance.setActivity(activity);
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isAllPermissionAvailable() {
        return getDeniedPermissions().isEmpty();
    }

    /**
     * Asks only for the permissions not granted yet; the answer goes to the activity.
     */
    public void requestPermissionsIfDenied() {
        List<String> denied = getDeniedPermissions();
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    List<String> getDeniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}

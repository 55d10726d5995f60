/*
 * Shows the terms screen until the user accepts, then goes to MainActivity. Acceptance is stored
 * as "accept" in the private "policy" preferences, so later launches skip the terms. On Android M
 * and above, acceptance is recorded only when every permission checked by Permissions is already
 * granted; otherwise the permissions are requested instead.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.utils.Permissions;

public class TermsAndConditionsActivity extends AppCompatActivity {

    Permissions runtimePermissionHelper;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("policy", MODE_PRIVATE);

        final boolean isAccepted = preferences.getBoolean("accept", false);
        // When terms were accepted earlier, no layout is set and the activity redirects at once.
        if (!isAccepted) {

            setContentView(R.layout.activity_terms_and_conditions);

        }else{
            Intent intent = new Intent(TermsAndConditionsActivity.this, MainActivity.class);
            startActivity(intent);
            finish();

        }

    }

    public void onDeclineClick(View view) {
        finish();
    }

    public void onAcceptClick(View view) {
        // Runtime permissions exist only from Android M. Below that, accepting always proceeds
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            runtimePermissionHelper = Permissions.getInstance(this);
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                preferences.edit().putBoolean("accept", true).apply();
                Intent intent = new Intent(TermsAndConditionsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Here "accept" is not stored, so the user must tap accept again once the
                // permissions are granted.
                runtimePermissionHelper.setActivity(this);
                runtimePermissionHelper.requestPermissionsIfDenied();

            }

        } else {
            preferences.edit().putBoolean("accept", true).apply();
            Intent intent = new Intent(TermsAndConditionsActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


}

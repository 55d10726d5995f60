/*
 * Shows the speed test layout and maps a rate to a position value in the range 0 to 240 through a
 * piecewise-linear scale.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.os.Bundle;

import com.zennora.password.show.save.password.analyzer2021.R;

import java.util.HashSet;

public class SpeedTestActivity extends BaseActivity {
    
    static int position, lastPosition;
    HashSet<String> tempBlackList;
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        getSupportActionBar().setTitle(getString(R.string.app_name_short));
    }
    
    /**
     * The segments meet at the boundaries: 1→30, 10→90, 30→150, 50→180, 100→240. For example, 20
     * maps to (20−10)·3+90 = 120. A rate above 100 returns 0.
     */
    public int getPositionByRate(double rate) {
        if (rate <= 1) {
            return (int) (rate * 30);
        } else if (rate <= 10) {
            return (int) (rate * 6) + 30;
        } else if (rate <= 30) {
            return (int) ((rate - 10) * 3) + 90;
        } else if (rate <= 50) {
            return (int) ((rate - 30) * 1.5) + 150;
        } else if (rate <= 100) {
            return (int) ((rate - 50) * 1.2) + 180;
        }
        return 0;
    }
}

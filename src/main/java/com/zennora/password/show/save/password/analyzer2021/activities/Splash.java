/*
 * Splash screen that, after a 1.5 s delay, either shows a three-page help pager on the first
 * launch or goes to the terms screen. The "firstrun" preference chooses between the two. The
 * screen field tracks the current help page; the page-change listener and nextButton both update
 * it, so swipes and button presses stay in step. Each onResume schedules a new delayed run.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.adapters.FragPagerAdapter;
import com.zennora.password.show.save.password.analyzer2021.preferences.Preferences;

public class Splash extends AppCompatActivity {


    ViewPager viewPager;
    Preferences preferences;
    ConstraintLayout cl_splash;
    /**
     * Index of the help page being shown: 0, 1 or 2.
     */
    int screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        cl_splash = findViewById(R.id.cl_splash);

        preferences =  new Preferences(this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every branch schedules the same 1500 ms delay.
        if(preferences.getShowAds()){
            if (isNetworkAvailable()) {
                 initiateHandlerWithDelay(1500, true);
            } else {
                initiateHandlerWithDelay(1500, true);
            }
        }else{
            initiateHandlerWithDelay(1500, false);
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager conectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The runnable runs on this activity's main-thread looper after the given number of
     * milliseconds.
     */
    public void initiateHandlerWithDelay(int delay, boolean showAds) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                View view_main = findViewById(R.id.help_main_view);

                // "firstrun" is false until the help pager has been shown once. Later runs skip
                // straight to the terms screen.
                if (!preferences.getBoolean("firstrun", false)) {
                    view_main.setVisibility(View.VISIBLE);
                    cl_splash.setVisibility(View.GONE);
                    helpScreen1();

                    // Stored as soon as the help appears, so the help is shown only once even if
                    // the user leaves before reaching the last page.
                    preferences.setBoolean("firstrun", true);

                } else {
                    view_main.setVisibility(View.GONE);
                    cl_splash.setVisibility(View.VISIBLE);

                    Intent intent = new Intent(Splash.this, TermsAndConditionsActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from the terms
                    // screen does not return here.
                    finish();

                }
            }
        }, delay);
    }

    /**
     * Pages 0 and 1 advance to the next page. On page 2 the terms screen opens and the splash is
     * not finished.
     */
    public void nextButton() {
        if (screen == 0) {
            viewPager.setCurrentItem(1);
            screen = 1;
        } else if (screen == 1) {
            viewPager.setCurrentItem(2);
            screen = 2;
        } else {
            preferences.setBoolean("HELP_FIRST_TIME", false);
            startActivity(new Intent(Splash.this, TermsAndConditionsActivity.class));
        }
    }


    public void helpScreen1() {
        viewPager = findViewById(R.id.helpViewPager);
        // The pager's pages come from FragPagerAdapter. The three TextViews below act as page
        // indicators.
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), this));

        TextView help_one_tv = findViewById(R.id.help_one_tv);
        TextView help_two_tv = findViewById(R.id.help_two_tv);
        TextView help_three_tv = findViewById(R.id.help_three_tv);

        // Page 0 shows first, so its indicator starts filled.
        help_one_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.black_circle_bg, null));


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int selectedPage) {
                if (selectedPage == 0) {
                    help_one_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.black_circle_bg, null));
                    help_two_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.trans_black_circle_bg, null));
                    help_three_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.trans_black_circle_bg, null));
                    screen = 0;

                } else if (selectedPage == 1) {
                    screen = 1;
                    help_one_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.trans_black_circle_bg, null));
                    help_two_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.black_circle_bg, null));
                    help_three_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.trans_black_circle_bg, null));
                } else {
                    screen = 2;
                    help_one_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.trans_black_circle_bg, null));
                    help_two_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.trans_black_circle_bg, null));
                    help_three_tv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.black_circle_bg, null));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
}

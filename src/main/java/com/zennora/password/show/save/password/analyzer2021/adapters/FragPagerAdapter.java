/*
 * Supplies the three intro pages of the Splash screen: the ViewPager asks for a page by index and
 * gets the fragment from Fragment1, Fragment2 or Fragment3.newInstance. Each fragment is built
 * from that page's index string, a page title and the Splash activity.
 */
package com.zennora.password.show.save.password.analyzer2021.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennora.password.show.save.password.analyzer2021.activities.Splash;
import com.zennora.password.show.save.password.analyzer2021.introfrags.Fragment1;
import com.zennora.password.show.save.password.analyzer2021.introfrags.Fragment2;
import com.zennora.password.show.save.password.analyzer2021.introfrags.Fragment3;

public class FragPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fm;
    Splash acttivity;

    public FragPagerAdapter(@NonNull FragmentManager fm,Splash activity) {
        super(fm);
        this.fm = fm;
        this.acttivity=activity;
    }

    @Override
    public Fragment getItem(int pos) {

        // Positions outside 0..2 fall through to null; getCount returning 3 keeps the pager from
        // asking for them.
        switch (pos) {

            case 0:
                return Fragment1.newInstance("0", "Page # 1",acttivity);
            case 1:
                return Fragment2.newInstance("1", "Page # 2",acttivity);
            case 2:
                return Fragment3.newInstance("2", "Page # 3",acttivity);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}

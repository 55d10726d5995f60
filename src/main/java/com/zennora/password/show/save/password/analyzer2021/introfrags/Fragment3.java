/*
 * Third intro page: Fragment1's view and button code, with help_three_layout chosen by overriding
 * getLayout().
 */
package com.zennora.password.show.save.password.analyzer2021.introfrags;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.activities.Splash;

/**
 * Help page 3 of Splash's pager, with Fragment1's button.
 */
public class Fragment3 extends Fragment1 {

    /**
     * Has its own factory because Fragment1.newInstance would build a first page.
     */
    public static Fragment3 newInstance(String position, String title, Splash splash) {
        Fragment3 fragment = new Fragment3();
        fragment.splash = splash;
        return fragment;
    }

    @Override
    int getLayout() {
        return R.layout.help_three_layout;
    }
}

/*
 * One page of Splash's intro pager: onCreateView inflates the layout named by getLayout() and
 * wires its next_button to Splash.nextButton(). Subclasses change only getLayout() and their
 * factory, so the view code lives here once.
 */
package com.zennora.password.show.save.password.analyzer2021.introfrags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.activities.Splash;

/**
 * First help page of Splash's pager. Fragment2 and Fragment3 differ only in their layout; the
 * button on each page calls Splash.nextButton().
 */
public class Fragment1 extends Fragment {

    /**
     * Activity that receives the next-button click; it is set by the newInstance factories.
     */
    Splash splash;

    /**
     * Builds the first page with the activity that its button reports to.
     */
    public static Fragment1 newInstance(String position, String title, Splash splash) {
        Fragment1 fragment = new Fragment1();
        fragment.splash = splash;
        return fragment;
    }

    /**
     * Layout for onCreateView; it is package-private so that the subclasses in this package can
     * override it.
     */
    int getLayout() {
        return R.layout.help_one_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        view.findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splash.nextButton();
            }
        });
        return view;
    }
}

/*
 * Pages through three help layouts without using fragments. Each page is inflated from a layout
 * resource and added to the pager's container, and the view itself serves as the page's key
 * object. isViewFromObject compares that key by identity, and destroyItem removes the same view.
 */
package com.zennora.password.show.save.password.analyzer2021.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zennora.password.show.save.password.analyzer2021.R;

import java.util.ArrayList;

public class HelpPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<Integer> layoutList;

    public HelpPagerAdapter(Context context) {
        this.context = context;
        // List order is page order, so position 0 shows help_one_layout and getCount is 3.
        layoutList = new ArrayList<>();
        layoutList.add(R.layout.help_one_layout);
        layoutList.add(R.layout.help_two_layout);
        layoutList.add(R.layout.help_three_layout);
    }

    @Override
    public int getCount() {
        return layoutList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot false so the container only supplies layout params, then adds
        // the view explicitly.
        ViewGroup layout = (ViewGroup) inflater.inflate(layoutList.get(position), collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

/*
 * Checks under Robolectric that the help pager adapter reports three pages, and that each position
 * builds a page inside the container whose first child is a TextView showing the matching help
 * string. A plain FrameLayout is the container, so each built page must be its only child, and
 * destroyItem must empty it again.
 */
package com.zennora.password.show.save.password.analyzer2021.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennora.password.show.save.password.analyzer2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpPagerAdapterTest {

    @Test
    public void itGivesTheThreeHelpPagesInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        HelpPagerAdapter adapter = new HelpPagerAdapter(app);
        FrameLayout pager = new FrameLayout(app);
        int[] texts = {R.string.help_one, R.string.help_two, R.string.help_three};

        assertEquals(3, adapter.getCount());
        for (int i = 0; i < texts.length; i++) {
            View page = (View) adapter.instantiateItem(pager, i);
            assertTrue(adapter.isViewFromObject(page, page));
            assertEquals(page, pager.getChildAt(0));
            assertEquals(app.getString(texts[i]), ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString());
            // Removing the page before the next index keeps getChildAt(0) pointing at the new page
            // rather than an older one.
            adapter.destroyItem(pager, i, page);
            assertEquals(0, pager.getChildCount());
        }
    }
}

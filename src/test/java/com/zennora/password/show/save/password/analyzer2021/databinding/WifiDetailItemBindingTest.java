/*
 * Checks the generated binding class for wifi_detail_item by both of its routes: inflate builds
 * the layout itself, while bind wraps a view that is already inflated. Each field must be the very
 * view object that findViewById returns.
 */
package com.zennora.password.show.save.password.analyzer2021.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.zennora.password.show.save.password.analyzer2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiDetailItemBindingTest {

    @Test
    public void inflateAndBindGiveTheViewsOfWifiDetailItem() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        WifiDetailItemBinding inflated = WifiDetailItemBinding.inflate(inflater);
        View root = inflated.getRoot();
        assertSame(root.findViewById(R.id.icon), inflated.icon);
        assertSame(root.findViewById(R.id.info_icon), inflated.infoIcon);
        assertSame(root.findViewById(R.id.tv_heading), inflated.tvHeading);
        assertSame(root.findViewById(R.id.tx_detail), inflated.txDetail);
        // A new binding has pending bindings until executePendingBindings runs them.
        assertTrue(inflated.hasPendingBindings());
        inflated.executePendingBindings();
        assertFalse(inflated.hasPendingBindings());

        View view = inflater.inflate(R.layout.wifi_detail_item, null);
        WifiDetailItemBinding bound = WifiDetailItemBinding.bind(view);
        assertSame(view.findViewById(R.id.tv_heading), bound.tvHeading);
        // setVariable returns whether the binding knows the variable id: 2 is accepted and becomes
        // getTitle, 3 is refused.
        assertTrue(bound.setVariable(2, "SSID"));
        assertEquals("SSID", bound.getTitle());
        assertFalse(bound.setVariable(3, "x"));
    }
}

/*
 * Tests screens that only display data or hand off to the system. The router list is checked row
 * by row against HelperClass.getRouteraList. Several simple screens are checked for their short
 * action-bar title. The speed gauge's rate-to-position rule is checked at fixed points, and the
 * net-access screen is checked for the app-details intent it fires at setup.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennora.password.show.save.password.analyzer2021.R;
import com.zennora.password.show.save.password.analyzer2021.models.Router;
import com.zennora.password.show.save.password.analyzer2021.utils.HelperClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadOnlyScreensTest {

    /**
     * The view at id must be a TextView, or the cast throws ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRouterListShowsEveryEntryOfHelperClass() {
        RouterPasswordsActivity screen = Robolectric.buildActivity(RouterPasswordsActivity.class).setup().get();
        // A 10000 px tall layout makes the RecyclerView bind a child for every entry. With a short
        // height, later entries would get no child and the count check would fail.
        screen.router_recycler.measure(0, 0);
        screen.router_recycler.layout(0, 0, 480, 10000);

        List<Router> routers = HelperClass.getRouteraList();
        assertEquals(routers.size(), screen.router_recycler.getChildCount());
        // The order matters: child i must show the make, model, user name, password and IP of
        // entry i.
        for (int i = 0; i < routers.size(); i++) {
            View row = screen.router_recycler.getChildAt(i);
            Router router = routers.get(i);
            assertEquals(Arrays.asList(router.getRouterMake(), router.getRouterModel(), router.getUserName(),
                    router.getPassword(), router.getRouterIp()), Arrays.asList(text(row, R.id.company_name),
                    text(row, R.id.model_name), text(row, R.id.user_name), text(row, R.id.password),
                    text(row, R.id.ip_address)));
        }
    }

    @Test
    public void thePlainScreensOpenWithTheShortName() {
        // Each screen is built fresh, and its action bar title must equal the app_name_short
        // string.
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(SpeedTestActivity.class,
                DataUsageActivity.class, HotspotActivity.class, MotionActivity.class, NetworkInfoActivity.class)) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(activity.getString(R.string.app_name_short), activity.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void theSpeedGaugeKeepsItsPiecewiseRule() {
        SpeedTestActivity speedTest = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // Rates and expected positions pair up by index. For example 0.5 gives 15, 1 gives 30, 10
        // gives 90 and 100 gives 240, while -1 gives -30 and 101 gives 0.
        double[] rates = {-1, 0.5, 1, 5, 10, 20, 30, 40, 50, 75, 100, 101};
        int[] positions = {-30, 15, 30, 60, 90, 120, 150, 165, 180, 210, 240, 0};
        for (int i = 0; i < rates.length; i++) {
            assertEquals("rate " + rates[i], positions[i], speedTest.getPositionByRate(rates[i]));
        }
    }

    @Test
    public void theNetAccessScreenOpensTheAppInfoOfThisApp() {
        NetAccessRestrictionActivity screen = Robolectric.buildActivity(NetAccessRestrictionActivity.class).setup().get();

        // No click is made: setup alone fires the intent, and its data is a package: URI naming
        // this app's own package.
        Intent appInfo = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appInfo.getAction());
        assertEquals("package:" + screen.getPackageName(), appInfo.getDataString());
    }
}

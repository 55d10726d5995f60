/*
 * Tests the terms screen. accepted reads the stored choice from the "policy" preferences. The
 * tests cover three paths: accept with both permissions granted stores the choice and opens the
 * main screen; accept with the camera permission missing only asks for it; decline closes the
 * screen. They also check that a stored acceptance makes the next start skip straight to the main
 * screen.
 */
package com.zennora.password.show.save.password.analyzer2021.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.zennora.password.show.save.password.analyzer2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {

    /**
     * Gives false when "accept" was never written, which is how the tests see that nothing was
     * stored.
     */
    static boolean accepted() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("policy", Context.MODE_PRIVATE)
                .getBoolean("accept", false);
    }

    @Test
    public void acceptWithThePermissionsOpensTheMainScreenAndTheNextStartSkipsTheTerms() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so pressing accept goes straight through without
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();

        terms.findViewById(R.id.accept_button).performClick();

        assertTrue(accepted());
        assertTrue(terms.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());

        // With the acceptance already stored, a fresh screen finishes during setup and starts
        // MainActivity without any click.
        TermsAndConditionsActivity again = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptWithAPermissionDeniedAsksForItAndStoresNothing() {
        // Only location is granted, so accept must request CAMERA alone, keep the screen open and
        // store nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();

        terms.findViewById(R.id.accept_button).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(terms).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        assertFalse(accepted());
        assertFalse(terms.isFinishing());
    }

    @Test
    public void declineClosesTheScreenAndStoresNothing() {
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();

        // Decline stores nothing, starts no activity and only finishes the screen.
        terms.findViewById(R.id.decline_button).performClick();

        assertTrue(terms.isFinishing());
        assertFalse(accepted());
        assertNull(shadowOf(terms).getNextStartedActivity());
    }
}

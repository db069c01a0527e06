/*
 * Runs the app's main activity under Robolectric and checks that it opens on the live destination,
 * and that choosing the dashboard item and then the settings item in the bottom bar moves
 * navigation to each of them.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Host host = new Host("2502A");

    @Test
    public void opensOnLiveAndBottomBarSwitchesTabs() {
        MainActivity activity = host.start();
        // The destination is read from the NavHostFragment's NavController, so each assertion
        // checks where navigation went, not just which bar item shows as selected.
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
        BottomNavigationView bar = activity.findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_live, nav.getCurrentDestination().getId());

        // setSelectedItemId behaves like a tap on the item; each destination is checked only after
        // Host.settle(100) has run.
        bar.setSelectedItemId(R.id.navigation_dashboard);
        Host.settle(100);
        assertEquals(R.id.navigation_dashboard, nav.getCurrentDestination().getId());

        bar.setSelectedItemId(R.id.navigation_settings);
        Host.settle(100);
        assertEquals(R.id.navigation_settings, nav.getCurrentDestination().getId());
    }
}

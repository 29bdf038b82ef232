/*
 * Checks the main screen after a worker logs in. It covers the four drawer items and the screens
 * they open, the dashboard counts loaded from the backend, and the dashboard's tracing block that
 * leads to the patient list.
 */
package com.zalrilia.cerf;

import static com.zalrilia.cerf.Screens.freshBackend;
import static com.zalrilia.cerf.Screens.idle;
import static com.zalrilia.cerf.Screens.logIn;
import static com.zalrilia.cerf.Screens.shown;
import static com.zalrilia.cerf.Screens.text;
import static com.zalrilia.cerf.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.zalrilia.cerf.fragment.ComplienceCheckFragment;
import com.zalrilia.cerf.fragment.DashboardFragment;
import com.zalrilia.cerf.fragment.ViewDataCollectionPatientFragment;
import com.zalrilia.cerf.fragment.ViewPatientFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackend();
    }

    @Test
    public void drawerOpensEachScreen() {
        MainActivity main = logIn("worker1", "pass1");
        NavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        // The drawer holds four items, and the main screen opens on the dashboard.
        assertEquals(4, menu.size());
        assertEquals("Dashboard", menu.getItem(0).getTitle().toString());
        assertTrue(shown(main) instanceof DashboardFragment);

        Class<?>[] screens = {DashboardFragment.class, ViewPatientFragment.class, ViewDataCollectionPatientFragment.class, ComplienceCheckFragment.class};
        String[] titles = {"Dashboard", "Patients", "Smart Sampling", "Compliance Check"};
        // Walks from the last item back to the first, so the loop ends on Dashboard.
        // AppController.Screen must then name the dashboard.
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            main.onNavigationItemSelected(menu.getItem(i));
            idle();
            // Waits until the fragment manager holds at least one fragment before checking which
            // one is shown.
            waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 0);
            assertEquals(screens[i], shown(main).getClass());
        }
        assertEquals("DashboardFragment", AppController.Screen);
    }

    @Test
    public void dashboardShowsTheServersCounts() {
        MainActivity main = logIn("worker1", "pass1");
        View dash = shown(main).getView();
        // Counts are read only after the loading view is gone. The six status counts (1, 3, 2, 1,
        // 1 and 4) add up to the Positive and Total of 12, and Tracked 4 plus Remaining 8 also
        // gives 12.
        waitFor(() -> dash.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("12", text(dash, R.id.Positive));
        assertEquals("1", text(dash, R.id.Recovered));
        assertEquals("3", text(dash, R.id.HomeIsolated));
        assertEquals("2", text(dash, R.id.InHospital));
        assertEquals("1", text(dash, R.id.QuarantineFacility));
        assertEquals("1", text(dash, R.id.Death));
        assertEquals("4", text(dash, R.id.Others));
        assertEquals("1", text(dash, R.id.cc));
        assertEquals("1", text(dash, R.id.cs));
        assertEquals("4", text(dash, R.id.Tracked));
        assertEquals("8", text(dash, R.id.Remaining));
        assertEquals("12", text(dash, R.id.Total));
        // The footer text includes a version in brackets.
        assertEquals("Powered By Sample Labs (1.0)", text(dash, R.id.footer));
    }

    @Test
    public void tracingBlockOpensThePatientList() {
        MainActivity main = logIn("worker1", "pass1");
        View dash = shown(main).getView();
        // Tapping conLayout opens the patient list and also checks nav_2 in the drawer, so the
        // drawer highlight matches the screen shown.
        dash.findViewById(R.id.conLayout).performClick();
        idle();
        assertTrue(shown(main) instanceof ViewPatientFragment);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_2).isChecked());
    }
}

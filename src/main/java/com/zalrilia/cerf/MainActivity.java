/*
 * Hosts the navigation drawer and puts exactly one fragment into content_frame for each drawer
 * pick, recording that fragment's class name in AppController.Screen. onCreate first publishes the
 * activity in the static main field and as AppController's popupContext, then stores the app
 * version. It starts following connectivity, and it starts GPS updates into AppController.location
 * once fine-location permission is held or granted. Only a fresh start opens the dashboard; after
 * recreation the restored fragment stays.
 */
package com.zalrilia.cerf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.zalrilia.cerf.fragment.ComplienceCheckFragment;
import com.zalrilia.cerf.fragment.DashboardFragment;
import com.zalrilia.cerf.fragment.SmartSampling;
import com.zalrilia.cerf.fragment.ViewPatientFragment;

/**
 * The main screen after login: a drawer with the four screens, shown one at a time in
 * content_frame. It is the Context that the screens reach through MainActivity.main, and it keeps
 * AppController's version, connectivity and location up to date.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    /**
     * Set at the top of onCreate. ServerCalls builds its SharedPref from it to read the token, so
     * no server call may run before this activity is created.
     */
    public static MainActivity main;

    private DrawerLayout drawer;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so fragments restored inside super.onCreate can already
        // reach main.
        main = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppController.getInstance().popupContext = this;
        try {
            // If the package lookup throws, Appversion keeps whatever value it held before.
            AppController.getInstance().Appversion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's navigation icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        watchInternet();
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else {
            // Request code 1. onRequestPermissionsResult does not check the code; it only looks at
            // the first grant result.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

        // A non-null bundle means the FragmentManager is restoring the previous screen. Opening
        // the dashboard again would put a second fragment over it.
        if (savedInstanceState == null) {
            onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_1));
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        int id = item.getItemId();
        // Any id not matched below, nav_1 included, opens the dashboard.
        if (id == R.id.nav_2) {
            fragment = new ViewPatientFragment();
        } else if (id == R.id.nav_3) {
            fragment = new SmartSampling();
        } else if (id == R.id.nav_4) {
            fragment = new ComplienceCheckFragment();
        } else {
            fragment = new DashboardFragment();
        }
        AppController.Screen = fragment.getClass().getSimpleName();
        setSelection(id);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment);
        // A back-stack entry is added only when a fragment is already shown. Otherwise, Back from
        // the first dashboard would pop it and leave the frame empty. Example: dashboard, then
        // nav_2, then Back returns to the dashboard.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Only checks the drawer item; the caller opens the screen itself.
     */
    public void setSelection(int id) {
        navigationView.setCheckedItem(id);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it pop a screen or
        // leave the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void watchInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Sets the flag from the network active right now; the callback below then flips it on
        // later gains and losses of the default network.
        AppController.getInstance().hasinternetAccess = info != null && info.isConnected();
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                AppController.getInstance().hasinternetAccess = true;
            }

            @Override
            public void onLost(@NonNull Network network) {
                AppController.getInstance().hasinternetAccess = false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result (request cancelled) or a denial leaves location updates off, so
        // AppController.location keeps its earlier value.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Seeds AppController.location with the last GPS fix, if any, so it need not wait for the
        // first update. A null fix leaves the old value.
        Location last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            AppController.getInstance().location = last;
        }
        // Asks for GPS fixes about every 5000 ms with a minimum distance of 0, so a fix arrives
        // even when the device has not moved.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        AppController.getInstance().location = location;
    }
}

package com.zalrilia.cerf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalrilia.cerf.Models.SaveReports;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * What the tests share: the stand-in backend (fresh for each test, always on the same port, since
 * the app keeps the address it was first given), logging in as a user does, and waiting for the
 * server's answers on the main looper.
 */
public class Screens {

    static StubServer backend;
    private static int port;

    /** A new stand-in with the data file's contents, and the app's shared state as at start. */
    static StubServer freshBackend() throws IOException {
        if (backend == null) {
            backend = new StubServer(0, "stubs/backend/data.json");
            port = backend.port();
            System.setProperty("cerf.server.url", "http://127.0.0.1:" + port + "/");
        } else {
            backend.stop();
            backend = new StubServer(port, "stubs/backend/data.json");
        }
        AppController.Screen = "DashboardFragment";
        AppController.PatientInspection = new SaveReports();
        AppController.getInstance().location = null;
        return backend;
    }

    static LoginActivity loginScreen(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in and opens the main screen that LoginActivity starts, at a known place. */
    static MainActivity logIn(String user, String password) {
        LoginActivity login = loginScreen(user, password);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.52);
        here.setLongitude(74.35);
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(here);
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for five seconds at the most. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the screen to change", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The title and text of the popup that AppController.PopupDialog shows last, or null. */
    static String popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || d.findViewById(R.id.detail) == null) {
            return null;
        }
        return ((TextView) d.findViewById(R.id.title)).getText() + ": " + ((TextView) d.findViewById(R.id.detail)).getText();
    }

    /** Taps the visible button of the popup (its Negative one, "Ok"). */
    static void closePopup() {
        ShadowDialog.getLatestDialog().findViewById(R.id.Negative).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into a field the way a user does: focus in, text, focus left for the next field. */
    static void type(View root, int id, String value) {
        EditText field = root.findViewById(id);
        field.requestFocus();
        field.setText(value);
    }
}

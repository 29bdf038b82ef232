package com.zalrilia.cerf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.zalrilia.cerf.Models.SaveReports;
import com.zalrilia.cerf.fragment.PatientContactFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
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
    /** The main screen's controller, for a test that has it recreated. */
    static ActivityController<MainActivity> mainScreen;

    /** A new stand-in with the data file's contents, and the app's shared state as at start. */
    static StubServer freshBackend() throws IOException {
        // Port 0 lets the system choose a free port. The URL is set only once, so every later
        // server must bind that same port.
        if (backend == null) {
            backend = new StubServer(0, "stubs/backend/data.json");
            port = backend.port();
            System.setProperty("cerf.server.url", "http://127.0.0.1:" + port + "/");
        } else {
            // The old server must free the port first. The new one reloads the data file, so
            // nothing saved carries over between tests.
            backend.stop();
            backend = new StubServer(port, "stubs/backend/data.json");
        }
        // These statics outlive a test, so each is put back to its start value.
        AppController.Screen = "DashboardFragment";
        AppController.PatientInspection = new SaveReports();
        AppController.getInstance().location = null;
        PatientContactFragment.patientContactFragment = null;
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
        // LoginActivity starts the next screen only after the login answer, so this waits for the
        // server. Peeking leaves the intent for the next line to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Granted before the main screen is built, so the screen already holds the permission when
        // it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // As on a device, the public Pictures folder lies in external storage, where the
        // FileProvider's external-path points.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Built from LoginActivity's intent, so it gets whatever extras the login passed on.
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainScreen.get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.52);
        here.setLongitude(74.35);
        // A fixed GPS fix at latitude 31.52 and longitude 74.35, for screens that read the
        // location.
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(here);
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for five seconds at the most. */
    static void waitFor(BooleanSupplier condition) {
        // The five seconds are wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 5000;
        // Queued tasks run before the first check, so waitFor(() -> true) just runs what is
        // queued.
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the screen to change", System.currentTimeMillis() < end);
            try {
                // The real sleep gives the server thread time to answer. idleFor then moves the
                // looper clock 20 ms so delayed posts run too.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The title and text of the popup that AppController.PopupDialog shows last, or null. */
    static String popup() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Also null for a closed dialog or for one without a detail view.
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
        // Focus stays here until the next type or pick takes it. The field's focus-lost handling
        // runs only then, or on clearFocus.
        field.requestFocus();
        field.setText(value);
    }

    /** The fragment of that class that the activity shows now, itself or as a page of another. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        T found = find(main.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            // Fragments not added are skipped. The search goes into each added fragment's
            // children, and the first match wins.
            T found = !f.isAdded() ? null : type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a photo button, picks "Take Photo" and answers as a camera app does; see openCamera. */
    static void takePhoto(MainActivity main, View root, int button, int preview) throws Exception {
        answerCamera(main, openCamera(main, root, button));
        waitFor(() -> ((ImageView) root.findViewById(preview)).getDrawable() != null);
    }

    /** Taps a photo button and picks "Take Photo"; returns the request to the camera app. */
    static ShadowActivity.IntentForResult openCamera(MainActivity main, View root, int button) throws Exception {
        // FileProvider keeps the storage roots it first saw; each test has a storage folder of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it is reached by reflection. Clearing it makes the next URI build
        // read the storage roots anew.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Robolectric's package manager resolves ACTION_IMAGE_CAPTURE to nothing unless an
        // activity is registered for it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        root.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Null if the app started no activity for a result.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Answers as a camera app does: a 1600 x 1200 JPEG written where the app asked for it. */
    static void answerCamera(MainActivity main, ShadowActivity.IntentForResult request) throws IOException {
        Uri target = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The file is named by the URI's last path segment inside the public Pictures folder. The
        // app's file must therefore lie directly in that folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), target.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent carries no data, so the preview can only come from the file written
        // above.
        shadowOf(main).callOnActivityResult(request.requestCode, Activity.RESULT_OK, new Intent());
    }

    /** Opens a screen from the drawer. */
    static void openScreen(MainActivity main, int item) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        idle();
    }

    /** Picks a name in a picker as a user does: once the list has come, types it and leaves the field. */
    static void pick(View root, int id, String name) {
        AutoCompleteTextView field = root.findViewById(id);
        // The picker stays disabled until its list has loaded.
        waitFor(field::isEnabled);
        field.requestFocus();
        field.setText(name);
        field.clearFocus();
        idle();
    }

    /** Long-presses a contact's card and enters the barcode in the popup; returns the popup. */
    static Dialog linkBarcode(View row, String barcode) {
        row.findViewById(R.id.card).performLongClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        type(popup.getWindow().getDecorView(), R.id.SearchEditText, barcode);
        popup.findViewById(R.id.Save).performClick();
        return popup;
    }

    /** Opens Patients from the drawer and waits for its first page. */
    static RecyclerView openPatients(MainActivity main) {
        openScreen(main, R.id.nav_2);
        RecyclerView list = shown(main).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Searches the patient list through its popup, as a user does. */
    static void search(MainActivity main, String by, String value) {
        shadowOf(main).clickMenuItem(R.id.search);
        Dialog popup = ShadowDialog.getLatestDialog();
        Spinner searchBy = popup.findViewById(R.id.SearchBy);
        // There is no break, so the last item with that label is selected. A label not in the
        // spinner leaves the selection as it was.
        for (int i = 0; i < searchBy.getCount(); i++) {
            if (searchBy.getItemAtPosition(i).equals(by)) {
                searchBy.setSelection(i);
            }
        }
        // The spinner reports a new selection from a posted task, so that task runs before the
        // text is typed.
        idle();
        ((EditText) popup.findViewById(R.id.SearchEditText)).setText(value);
        popup.findViewById(R.id.Search).performClick();
        idle();
    }

    /** Finds one patient by id in the list and taps a button of its row. */
    static void tapPatient(MainActivity main, String id, int button) {
        RecyclerView list = openPatients(main);
        search(main, "Id", id);
        // Row 0 must also show this id, so the old first row is not tapped before the search
        // answer replaces it. "/9" does not match a row ending in "/19".
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && text(list.findViewHolderForAdapterPosition(0).itemView, R.id.lvl).endsWith("/" + id));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        idle();
    }
}

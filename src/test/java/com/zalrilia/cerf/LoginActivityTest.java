/*
 * Checks the login screen. Empty fields show errors and send nothing; a good login starts
 * MainActivity and stores the location code and role; refusals appear as popups; an unreachable
 * server gives an error; and back asks before exiting. Tests either build the activity directly or
 * use loginScreen with credentials, and the backend is reset before each test.
 */
package com.zalrilia.cerf;

import static com.zalrilia.cerf.Screens.closePopup;
import static com.zalrilia.cerf.Screens.freshBackend;
import static com.zalrilia.cerf.Screens.loginScreen;
import static com.zalrilia.cerf.Screens.popup;
import static com.zalrilia.cerf.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        freshBackend();
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndSendNothing() {
        // Built directly instead of through loginScreen, so no credentials are entered before the
        // click.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = activity.findViewById(R.id.input_email);
        EditText password = activity.findViewById(R.id.input_password);
        Button login = activity.findViewById(R.id.btn_login);

        login.performClick();

        assertEquals("Enter a username", user.getError().toString());
        assertEquals("Please enter password", password.getError().toString());
        // One click sets both field errors, and the button stays enabled. No dialog appears, which
        // shows nothing was sent.
        assertTrue(login.isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void goodUserOpensTheMainScreen() {
        LoginActivity login = loginScreen("worker1", "pass1");
        // The next activity starts only after the server answers, so the test polls for it. peek
        // leaves the intent queued for the get below.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A good login leaves location code HF1 and role AppValid in SharedPref.
        SharedPref saved = new SharedPref(login);
        assertEquals("HF1", saved.GetLocationCode());
        assertEquals("AppValid", saved.GetRole());
    }

    @Test
    public void refusedLoginsShowTheirPopup() {
        LoginActivity login = loginScreen("worker1", "wrong");
        waitFor(() -> popup() != null);
        assertEquals("Error: Username or password is incorrect.", popup());
        closePopup();

        // The clerk login is refused with a different message, saying the credentials are not
        // valid for the app, and no activity is started.
        login = loginScreen("clerk", "pass4");
        waitFor(() -> popup() != null);
        assertEquals("Error: These Credentials are not valid for app.", popup());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsTheFailure() {
        Screens.backend.stop();
        LoginActivity login = loginScreen("worker1", "pass1");
        waitFor(() -> popup() != null);
        assertTrue(popup(), popup().startsWith("Error: Unable to reach the server: "));
        // After the failure the login button is enabled, so the user can try again.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void backAsksBeforeExiting() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        // Back shows a confirmation popup, and closing it finishes the activity.
        assertEquals("Exit?: Press yes to proceed.", popup());
        closePopup();
        assertTrue(login.isFinishing());
    }
}

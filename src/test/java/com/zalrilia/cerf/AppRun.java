/*
 * A single Robolectric test drives the real app and prints what each screen shows. It builds
 * LoginActivity and prints its views, then stops there unless cerf.user is set. With a user, the
 * Screens helpers log in, and it waits for either a started activity or a popup. If a popup shows,
 * it prints the popup and stops. Otherwise it waits for the loading view to hide, then prints
 * MainActivity.
 */
package com.zalrilia.cerf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app at LoginActivity under Robolectric against the server that -Dcerf.server.url
 * names, logs in with -Dcerf.user and -Dcerf.password when given, and prints what each screen shows.
 * Not part of the test suite: run it with -Dtest=AppRun (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print("LoginActivity", login.getWindow().getDecorView());
        String user = System.getProperty("cerf.user");
        if (user == null) {
            return;
        }
        login = Screens.loginScreen(user, System.getProperty("cerf.password", ""));
        // The lambda needs an effectively final variable, and login is reassigned above, so it
        // captures this copy.
        LoginActivity shown = login;
        Screens.waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null || Screens.popup() != null);
        if (Screens.popup() != null) {
            Dialog popup = ShadowDialog.getLatestDialog();
            print("Popup", popup.getWindow().getDecorView());
            return;
        }
        Activity main = Screens.logIn(user, System.getProperty("cerf.password", ""));
        Screens.waitFor(() -> main.findViewById(R.id.loading).getVisibility() == View.GONE);
        print("MainActivity", main.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("=== " + title);
        print(root);
    }

    private static void print(View v) {
        // Hidden and gone views are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a TextView too. It prints its hint and
        // text in brackets, even when the text is empty.
        if (v instanceof EditText) {
            System.out.println("[" + ((EditText) v).getHint() + ": " + ((EditText) v).getText() + "]");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}

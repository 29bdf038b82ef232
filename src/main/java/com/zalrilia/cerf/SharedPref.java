package com.zalrilia.cerf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's data, kept in the app's SharedPreferences: what LoginActivity saves and what
 * the screens and ServerCalls read back.
 */
public class SharedPref {

    private final SharedPreferences prefs;

    public SharedPref(Context context) {
        // The "user" file is private to the app, and every SharedPref instance reads the same
        // file.
        prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void saveUserData(String token, String user, String password, String name, String designation,
                             String hfCode, String userId, String role) {
        // apply() writes to disk in the background, but the new values can be read from prefs at
        // once within this process.
        prefs.edit()
                .putString("token", token)
                .putString("user", user)
                .putString("password", password)
                .putString("name", name)
                .putString("designation", designation)
                .putString("hfCode", hfCode)
                .putString("userId", userId)
                .putString("role", role)
                .apply();
    }

    /**
     * Kept as a string under "loggedIn", not as a boolean.
     */
    public void Saveloggedin(String loggedIn) {
        prefs.edit().putString("loggedIn", loggedIn).apply();
    }

    public String GetToken() {
        // Empty rather than null when no login has been saved, so token() still builds a string.
        return prefs.getString("token", "");
    }

    /**
     * The health facility code given at login; the dashboard counts are asked for it.
     */
    public String GetLocationCode() {
        return prefs.getString("hfCode", "");
    }

    public String GetRole() {
        return prefs.getString("role", "");
    }
}

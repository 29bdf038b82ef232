package com.zalrilia.cerf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyFieldsShowTheirErrorsAndSendNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = activity.findViewById(R.id.input_email);
        EditText password = activity.findViewById(R.id.input_password);
        Button login = activity.findViewById(R.id.btn_login);

        login.performClick();

        assertEquals("Enter a username", user.getError().toString());
        assertEquals("Please enter password", password.getError().toString());
        assertTrue(login.isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

package com.zalrilia.cerf;

import static com.zalrilia.cerf.Screens.backend;
import static com.zalrilia.cerf.Screens.closePopup;
import static com.zalrilia.cerf.Screens.freshBackend;
import static com.zalrilia.cerf.Screens.logIn;
import static com.zalrilia.cerf.Screens.openScreen;
import static com.zalrilia.cerf.Screens.popup;
import static com.zalrilia.cerf.Screens.shown;
import static com.zalrilia.cerf.Screens.takePhoto;
import static com.zalrilia.cerf.Screens.type;
import static com.zalrilia.cerf.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.zalrilia.cerf.fragment.ComplienceCheckFragment;
import com.zalrilia.cerf.fragment.DashboardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplianceCheckTest {

    private MainActivity main;
    private View form;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        main = logIn("worker1", "pass1");
        openScreen(main, R.id.nav_4);
        assertTrue(shown(main) instanceof ComplienceCheckFragment);
        form = shown(main).getView();
    }

    @Test
    public void checkWithTwoViolationsIsSaved() throws Exception {
        form.findViewById(R.id.LockedYes).performClick();
        form.findViewById(R.id.MovementYes).performClick();
        form.findViewById(R.id.EducationYes).performClick();
        form.findViewById(R.id.ShopNo).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ShopDetailsLayout).getVisibility());
        takePhoto(main, form, R.id.ImageButton3, R.id.ImagePreview3);
        type(form, R.id.ShopDetailsText, "Two shops open");
        form.findViewById(R.id.TransportNo).performClick();
        takePhoto(main, form, R.id.ImageButton5, R.id.ImagePreview5);
        type(form, R.id.TransportDetailsText, "Rickshaws running");

        form.findViewById(R.id.Save).performClick();
        waitFor(() -> popup() != null);
        assertEquals("Success: Data saved successfully.", popup());
        closePopup();
        assertTrue(shown(main) instanceof DashboardFragment);

        JsonObject check = backend.saved.get("SaveComplianceCheck").get(0).getAsJsonObject();
        assertEquals("Yes", check.get("EnteryLocked").getAsString());
        assertEquals("No", check.get("ShopsClosed").getAsString());
        assertEquals("Two shops open", check.get("NotShopesClosedInfo").getAsString());
        assertEquals("Rickshaws running", check.get("TransportNotClosedInfo").getAsString());
        assertFalse(check.get("NotClosedDetail").getAsString().isEmpty());
        assertFalse(check.get("TransportNotClosedDetail").getAsString().isEmpty());
    }

    @Test
    public void missingAnswersPhotosOrInfoAreRefused() throws Exception {
        form.findViewById(R.id.Save).performClick();
        assertTrue(ShadowToast.showedToast("Please select Entry/Exit Locked"));
        assertTrue(ShadowToast.showedToast("Please select Transport Closed"));

        form.findViewById(R.id.LockedYes).performClick();
        form.findViewById(R.id.MovementYes).performClick();
        form.findViewById(R.id.ShopYes).performClick();
        form.findViewById(R.id.EducationYes).performClick();
        form.findViewById(R.id.TransportNo).performClick();
        form.findViewById(R.id.Save).performClick();
        assertTrue(ShadowToast.showedToast("Please attach Transport Closed image"));
        assertTrue(ShadowToast.showedToast("Please enter Transport Closed info"));
        assertNull(backend.saved.get("SaveComplianceCheck"));

        takePhoto(main, form, R.id.ImageButton5, R.id.ImagePreview5);
        type(form, R.id.TransportDetailsText, "Buses running");
        backend.stop();
        form.findViewById(R.id.Save).performClick();
        waitFor(() -> popup() != null);
        assertTrue(popup(), popup().startsWith("Error: Unable to reach the server"));
    }
}

/*
 * Drives the compliance check form as a logged-in worker under Robolectric, then checks both what
 * reaches the backend and what the user sees. Before each test, setUp calls freshBackend, logs in,
 * opens the screen from drawer item nav_4 and keeps its root view in form. Every test starts from
 * that one form instance. The tests cover a full save with two questions answered No, a camera
 * result delivered after the activity is recreated, and a chain of refusals that runs from
 * validation toasts to a failed network save.
 */
package com.zalrilia.cerf;

import static com.zalrilia.cerf.Screens.answerCamera;
import static com.zalrilia.cerf.Screens.backend;
import static com.zalrilia.cerf.Screens.closePopup;
import static com.zalrilia.cerf.Screens.freshBackend;
import static com.zalrilia.cerf.Screens.idle;
import static com.zalrilia.cerf.Screens.logIn;
import static com.zalrilia.cerf.Screens.openCamera;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zalrilia.cerf.fragment.ComplienceCheckFragment;
import com.zalrilia.cerf.fragment.DashboardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ComplianceCheckTest {

    /**
     * Activity returned by logIn. The photo helpers and the shadowOf calls need it, because camera
     * and gallery results are delivered through its onActivityResult.
     */
    private MainActivity main;
    /**
     * Root view of the compliance fragment, captured once in setUp. It belongs to the first
     * activity instance, so the recreate test looks up a new view instead of using this one.
     */
    private View form;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        main = logIn("worker1", "pass1");
        openScreen(main, R.id.nav_4);
        // Fails here if nav_4 does not lead to the compliance screen, instead of failing later on
        // a null view lookup.
        assertTrue(shown(main) instanceof ComplienceCheckFragment);
        form = shown(main).getView();
    }

    @Test
    public void checkWithTwoViolationsIsSaved() throws Exception {
        form.findViewById(R.id.LockedYes).performClick();
        form.findViewById(R.id.MovementYes).performClick();
        form.findViewById(R.id.EducationYes).performClick();
        form.findViewById(R.id.ShopNo).performClick();
        // A No answer for Shop must reveal the details layout. Otherwise the photo and the
        // ShopDetailsText input below would go into a hidden section.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ShopDetailsLayout).getVisibility());
        // Each No answer is paired with a photo and a detail text. The refusal test below shows
        // that Transport needs both before a save is accepted.
        takePhoto(main, form, R.id.ImageButton3, R.id.ImagePreview3);
        type(form, R.id.ShopDetailsText, "Two shops open");
        form.findViewById(R.id.TransportNo).performClick();
        takePhoto(main, form, R.id.ImageButton5, R.id.ImagePreview5);
        type(form, R.id.TransportDetailsText, "Rickshaws running");

        form.findViewById(R.id.Save).performClick();
        // The save completes asynchronously, so the test polls for the popup instead of reading it
        // right after the click.
        waitFor(() -> popup() != null);
        assertEquals("Success: Data saved successfully.", popup());
        closePopup();
        // Closing the success popup returns the user to the dashboard.
        assertTrue(shown(main) instanceof DashboardFragment);

        // Takes the first payload posted under SaveComplianceCheck. The keys checked below are the
        // field names exactly as the form sends them.
        JsonObject check = backend.saved.get("SaveComplianceCheck").get(0).getAsJsonObject();
        assertEquals("Yes", check.get("EnteryLocked").getAsString());
        assertEquals("No", check.get("ShopsClosed").getAsString());
        assertEquals("Two shops open", check.get("NotShopesClosedInfo").getAsString());
        assertEquals("Rickshaws running", check.get("TransportNotClosedInfo").getAsString());
        // The two detail fields are only checked to be non-empty. This shows that something was
        // sent for each of the two photos taken above.
        assertFalse(check.get("NotClosedDetail").getAsString().isEmpty());
        assertFalse(check.get("TransportNotClosedDetail").getAsString().isEmpty());
    }

    @Test
    public void photoTakenWhileTheScreenIsRecreatedStillLands() throws Exception {
        form.findViewById(R.id.LockedNo).performClick();
        // The camera request is captured before recreation. Its request code can then be answered
        // on the new activity instance.
        ShadowActivity.IntentForResult camera = openCamera(main, form, R.id.ImageButton1);
        // Recreates the activity while the camera is still pending. After this the old main and
        // form are no longer used.
        MainActivity again = Screens.mainScreen.recreate().get();
        answerCamera(again, camera);
        View recreated = shown(again).getView();
        // LockedNo is clicked again on the new view. The preview for image 1 must then gain a
        // drawable, which proves the photo answered on the recreated activity reached the new
        // fragment.
        recreated.findViewById(R.id.LockedNo).performClick();
        waitFor(() -> ((ImageView) recreated.findViewById(R.id.ImagePreview1)).getDrawable() != null);
    }

    @Test
    public void missingAnswersPhotosOrInfoAreRefused() throws Exception {
        // Saving an untouched form shows a toast for the missing answers. The Entry/Exit Locked
        // and Transport Closed toasts are both checked.
        form.findViewById(R.id.Save).performClick();
        assertTrue(ShadowToast.showedToast("Please select Entry/Exit Locked"));
        assertTrue(ShadowToast.showedToast("Please select Transport Closed"));

        form.findViewById(R.id.LockedYes).performClick();
        form.findViewById(R.id.MovementYes).performClick();
        form.findViewById(R.id.ShopYes).performClick();
        form.findViewById(R.id.EducationYes).performClick();
        // Transport is answered No without a photo or info. The save must be refused for both, and
        // nothing is posted, so the saved map has no SaveComplianceCheck entry at all.
        form.findViewById(R.id.TransportNo).performClick();
        form.findViewById(R.id.Save).performClick();
        assertTrue(ShadowToast.showedToast("Please attach Transport Closed image"));
        assertTrue(ShadowToast.showedToast("Please enter Transport Closed info"));
        assertNull(backend.saved.get("SaveComplianceCheck"));

        // Opens the image source list for Transport and taps the entry at position 1. The activity
        // that tap starts is kept as gallery.
        form.findViewById(R.id.ImageButton5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // For the picked URI the content resolver returns a cursor with only the DATA column and
        // no rows, so no file path can be found for it.
        RoboCursor nothing = new RoboCursor();
        nothing.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        nothing.setResults(new Object[0][]);
        shadowOf(main.getContentResolver()).setCursor(picked, nothing);
        shadowOf(main).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // With no path resolved, the preview stays empty instead of showing an image.
        assertNull(((ImageView) form.findViewById(R.id.ImagePreview5)).getDrawable());

        takePhoto(main, form, R.id.ImageButton5, R.id.ImagePreview5);
        type(form, R.id.TransportDetailsText, "Buses running");
        // Every input is valid now, so stopping the backend makes the save reach the network and
        // fail. The failure shows as an error popup, not a toast.
        backend.stop();
        form.findViewById(R.id.Save).performClick();
        waitFor(() -> popup() != null);
        assertTrue(popup(), popup().startsWith("Error: Unable to reach the server"));
    }
}

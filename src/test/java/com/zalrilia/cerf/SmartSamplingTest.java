/*
 * Robolectric tests of the sampling survey form that drawer item nav_3 opens. Each test fills
 * fields as a user would through the Screens helpers and presses the addFamily button, which
 * saves. The test then reads the body that the stub backend kept under SaveCERPSURVEY, or checks
 * the toast or popup the app showed. choose, tick and fillIdentity wrap spinner, multi-select and
 * picker input. saveAndReturnToDashboard expects the success popup and a return to the dashboard.
 */
package com.zalrilia.cerf;

import static com.zalrilia.cerf.Screens.backend;
import static com.zalrilia.cerf.Screens.closePopup;
import static com.zalrilia.cerf.Screens.freshBackend;
import static com.zalrilia.cerf.Screens.idle;
import static com.zalrilia.cerf.Screens.logIn;
import static com.zalrilia.cerf.Screens.openScreen;
import static com.zalrilia.cerf.Screens.page;
import static com.zalrilia.cerf.Screens.pick;
import static com.zalrilia.cerf.Screens.popup;
import static com.zalrilia.cerf.Screens.shown;
import static com.zalrilia.cerf.Screens.text;
import static com.zalrilia.cerf.Screens.type;
import static com.zalrilia.cerf.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zalrilia.cerf.fragment.DashboardFragment;
import com.zalrilia.cerf.fragment.ViewDataCollectionPatientFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartSamplingTest {

    private MainActivity main;
    private View form;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        main = logIn("worker1", "pass1");
        openScreen(main, R.id.nav_3);
        waitFor(() -> shown(main) instanceof ViewDataCollectionPatientFragment);
        // page searches nested fragments as well, and form is the root view of the survey
        // fragment.
        form = page(main, ViewDataCollectionPatientFragment.class).getView();
    }

    /**
     * Spinner items come from the server, so this waits until the spinner holds more than position
     * items; position 1, for example, needs at least two.
     */
    private void choose(int spinner, int position) {
        Spinner s = form.findViewById(spinner);
        waitFor(() -> s.getCount() > position);
        s.setSelection(position);
        idle();
    }

    /** Ticks items of a multi-select spinner in its dialog and confirms with OK. */
    private void tick(int spinner, int... positions) {
        Spinner s = form.findViewById(spinner);
        // The click is retried inside the condition until an adapter is set and performClick
        // reports that the click was handled, which opens the list dialog that is read next.
        waitFor(() -> s.getAdapter() != null && s.performClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int p : positions) {
            // Clicks list position p, with id p and no row view, which toggles that item.
            dialog.getListView().performItemClick(null, p, p);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The place and the person, which both consent paths ask for. */
    private void fillIdentity() {
        // The pickers go in order, Division, then District, then Area: pick waits for each field
        // to be enabled, and refusedSaveSendsNothing shows that a new division empties the
        // district.
        choose(R.id.MediaType, 1);
        type(form, R.id.MediaName, "Shifa Pharmacy");
        pick(form, R.id.Division, "Lahore Division");
        pick(form, R.id.District, "Lahore");
        pick(form, R.id.Area, "Lahore City");
        type(form, R.id.Name, "Rizwan Ahmed");
        type(form, R.id.age, "41");
        form.findViewById(R.id.male).performClick();
        choose(R.id.selfRelation, 1);
        type(form, R.id.cnic, "3520211112223");
        type(form, R.id.MediaAddress, "Main Boulevard");
    }

    /**
     * Stays here only if the popup reads "Success: Data saved successfully.", because
     * Screens.popup joins the popup's title and text with ": ".
     */
    private JsonObject saveAndReturnToDashboard() {
        form.findViewById(R.id.addFamily).performClick();
        waitFor(() -> popup() != null);
        assertEquals("Success: Data saved successfully.", popup());
        closePopup();
        idle();
        assertTrue(shown(main) instanceof DashboardFragment);
        // The backend is fresh for each test, so entry 0 is this test's save. The stub adds the
        // user's HFCode to it before keeping it.
        return backend.saved.get("SaveCERPSURVEY").get(0).getAsJsonObject();
    }

    @Test
    public void consentGivenSavesTheWholeSurveyWithItsPhoto() throws Exception {
        form.findViewById(R.id.cyes).performClick();
        fillIdentity();
        type(form, R.id.fName, "Ahmed Din");
        type(form, R.id.contact, "03001112223");
        type(form, R.id.HouseNo, "7");
        type(form, R.id.StreetNo, "2");
        type(form, R.id.Muhalah, "Ichhra");
        choose(R.id.labs, 2);
        choose(R.id.sample_specimen, 1);
        tick(R.id.symptoms_spinner, 0, 1);
        tick(R.id.pre_exisiting_spinner, 4);
        choose(R.id.covid_information, 1);
        choose(R.id.complete_vaccinated, 1);
        choose(R.id.aware_vaccination_center, 1);
        // Once the three answers above are given, vaccination_recover holds more than one item.
        assertTrue(((Spinner) form.findViewById(R.id.vaccination_recover)).getCount() > 1);
        // answerCamera writes a 1600 x 1200 JPEG to the path the app asked for, and the preview
        // must show it before the test goes on.
        Screens.takePhoto(main, form, R.id.personImage, R.id.ImagePreview);
        type(form, R.id.Barcode, "BC-5001");

        JsonObject survey = saveAndReturnToDashboard();
        assertEquals("Rizwan Ahmed", survey.get("Name").getAsString());
        assertEquals("BC-5001", survey.get("BarCode").getAsString());
        // Lab position 2 is sent as LabId "2"; symptom positions 0 and 1 are joined as
        // "Fever,Cough", and pre-existing position 4 is sent as "None".
        assertEquals("2", survey.get("LabId").getAsString());
        assertEquals("HF1", survey.get("Tehsil").getAsString());
        assertEquals("Pharmacy", survey.get("MediaType").getAsString());
        JsonObject answers = survey.getAsJsonObject("survey");
        assertEquals("true", answers.get("Consent").getAsString());
        assertEquals("Fever,Cough", answers.get("Symptoms").getAsString());
        assertEquals("None", answers.get("PreExisitingConditions").getAsString());
        // The photo is sent Base64-encoded and decodes to a JPEG 816 pixels wide, narrower than
        // the 1600 pixels that answerCamera wrote.
        byte[] jpeg = Base64.decode(survey.get("Picture").getAsString(), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(816, sent.getWidth());
    }

    @Test
    public void consentRefusedSavesTheReasons() {
        form.findViewById(R.id.cno).performClick();
        // Positions 2 and 9 are sent as "No time,Other". Ticking "Other" shows otherLayout, and
        // its text is sent as OtherConsentRemarks.
        tick(R.id.Reason, 2, 9);
        assertEquals(View.VISIBLE, form.findViewById(R.id.otherLayout).getVisibility());
        fillIdentity();
        type(form, R.id.otherReason, "Going abroad");
        // With no location fix, the save still succeeds.
        AppController.getInstance().location = null;

        JsonObject answers = saveAndReturnToDashboard().getAsJsonObject("survey");
        assertEquals("false", answers.get("Consent").getAsString());
        assertEquals("No time,Other", answers.get("ConsentRemarks").getAsString());
        assertEquals("Going abroad", answers.get("OtherConsentRemarks").getAsString());
    }

    @Test
    public void usedBarcodeIsClearedWithItsMessage() {
        form.findViewById(R.id.cyes).performClick();
        choose(R.id.labs, 1);
        // Leaving the field checks whether the barcode is in use. The stub reports it as used when
        // a stored person or a saved survey has the same barcode and lab. The app then shows the
        // message, empties the field and resets the lab spinner to its first item.
        type(form, R.id.Barcode, "BC-1001");
        form.findViewById(R.id.Barcode).clearFocus();
        waitFor(() -> "Barcode already exists for this lab.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(form, R.id.Barcode));
        assertEquals(0, ((Spinner) form.findViewById(R.id.labs)).getSelectedItemPosition());
    }

    @Test
    public void backFromTheListLeavesTheScreen() {
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof DashboardFragment);
    }

    @Test
    public void refusedSaveSendsNothing() {
        form.findViewById(R.id.cyes).performClick();
        // Checks run on the spot and in order, so each toast is read without waiting: media type
        // first, then the contact, which fillIdentity leaves empty on the consent path.
        form.findViewById(R.id.addFamily).performClick();
        assertEquals("Please select media type", ShadowToast.getTextOfLatestToast());
        fillIdentity();
        form.findViewById(R.id.addFamily).performClick();
        assertEquals("Please enter valid contact", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.Division, "Rawalpindi Division");
        // Picking another division empties District, and saving then asks for it.
        waitFor(() -> text(form, R.id.District).isEmpty());
        form.findViewById(R.id.addFamily).performClick();
        assertEquals("Please enter district", ShadowToast.getTextOfLatestToast());
        // No refused save reached the server, since the stub keeps a SaveCERPSURVEY body only when
        // one arrives.
        assertNull(backend.saved.get("SaveCERPSURVEY"));
        pick(form, R.id.District, "Rawalpindi");
        waitFor(() -> text(form, R.id.Area).isEmpty());
        pick(form, R.id.Area, "Rawalpindi");

        // The refusal path asks for a reason and not for a contact, so with the backend stopped
        // only the network stands in the way of this save.
        form.findViewById(R.id.cno).performClick();
        tick(R.id.Reason, 0);
        backend.stop();
        form.findViewById(R.id.addFamily).performClick();
        waitFor(() -> popup() != null);
        // The popup text is also the message shown if the assertion fails.
        assertTrue(popup(), popup().startsWith("Error: Unable to reach the server"));
    }
}

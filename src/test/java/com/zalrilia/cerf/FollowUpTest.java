/*
 * Walks a logged-in worker through the four-step follow-up pager that a patient's Info button
 * opens. Step one uses NotExistFragment, step two ChangeStatusFragment, step three
 * NewRecordFragment and step four QurentineCheckFragment. The patient id decides the starting
 * page: patient 1 opens at index 0, 2 and 10 at index 1, 3 at 2, and 4 at 3. The step method reads
 * the pager's index, so tests can check both where the pager starts and that a successful save
 * moves it on. Saves go through saveAndConfirm, and each record is then read back from
 * backend.person.
 */
package com.zalrilia.cerf;

import static com.zalrilia.cerf.Screens.backend;
import static com.zalrilia.cerf.Screens.closePopup;
import static com.zalrilia.cerf.Screens.freshBackend;
import static com.zalrilia.cerf.Screens.idle;
import static com.zalrilia.cerf.Screens.logIn;
import static com.zalrilia.cerf.Screens.page;
import static com.zalrilia.cerf.Screens.pick;
import static com.zalrilia.cerf.Screens.popup;
import static com.zalrilia.cerf.Screens.shown;
import static com.zalrilia.cerf.Screens.tapPatient;
import static com.zalrilia.cerf.Screens.type;
import static com.zalrilia.cerf.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalrilia.cerf.fragment.ChangeStatusFragment;
import com.zalrilia.cerf.fragment.LinkFragment;
import com.zalrilia.cerf.fragment.NewRecordFragment;
import com.zalrilia.cerf.fragment.NotExistFragment;
import com.zalrilia.cerf.fragment.QurentineCheckFragment;
import com.zalrilia.cerf.fragment.ViewDataCollectionPatientFragment;
import com.zalrilia.cerf.fragment.ViewPatientFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {

    /**
     * Logged in once per test, after the backend reset. Every test opens its patient from this
     * activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        freshBackend();
        main = logIn("worker1", "pass1");
    }

    /**
     * Returns the zero-based page index, from 0 for step one to 3 for step four. The pager is
     * looked up on each call, so it always follows the LinkFragment currently shown.
     */
    private int step() {
        return ((ViewPager) page(main, LinkFragment.class).getView().findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** Saves, checks the success popup and taps its Ok. */
    private void saveAndConfirm(View save) {
        save.performClick();
        waitFor(() -> popup() != null);
        // When the popup is not a success, assertTrue reports the actual popup text as its failure
        // message.
        assertTrue(popup(), popup().startsWith("Success: "));
        closePopup();
    }

    @Test
    public void stepOneTraceableMovesToStepTwo() {
        tapPatient(main, "1", R.id.Info);
        assertEquals(0, step());
        View page = page(main, NotExistFragment.class).getView();
        page.findViewById(R.id.Traceable).performClick();
        saveAndConfirm(page.findViewById(R.id.Save));
        // Traceable moves the pager to index 1 and sets the record's MonitoringStep to "1".
        assertEquals(1, step());
        assertEquals("1", backend.person("1").get("MonitoringStep").getAsString());
    }

    @Test
    public void anotherPatientGetsFreshPages() {
        // Checks unReach on patient 1's first page and then leaves. The next patient's pages then
        // show whether that choice carried over.
        tapPatient(main, "1", R.id.Info);
        View first = page(main, NotExistFragment.class).getView();
        first.findViewById(R.id.unReach).performClick();
        main.onBackPressed();
        idle();
        // Patient 10 opens at step two. Its pager holds four child views, and none may have an
        // unReach button left checked.
        tapPatient(main, "10", R.id.Info);
        assertEquals(1, step());
        ViewPager pager = page(main, LinkFragment.class).getView().findViewById(R.id.view_pager);
        assertEquals(4, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertTrue(pager.getChildAt(i).findViewById(R.id.unReach) == null
                    || !((android.widget.RadioButton) pager.getChildAt(i).findViewById(R.id.unReach)).isChecked());
        }
    }

    @Test
    public void stepOneUntraceableTakesTheNewAddress() {
        tapPatient(main, "1", R.id.Info);
        View page = page(main, NotExistFragment.class).getView();
        // Untraceable needs a new address. Changing Division after District and Area were chosen
        // must empty the District text, and the save is then refused until a district in the new
        // division is picked.
        page.findViewById(R.id.UnTraceable).performClick();
        pick(page, R.id.Division, "Rawalpindi Division");
        pick(page, R.id.District, "Rawalpindi");
        pick(page, R.id.Area, "Rawalpindi");
        pick(page, R.id.Division, "Lahore Division");
        waitFor(() -> Screens.text(page, R.id.District).isEmpty());
        type(page, R.id.HouseNo, "12");
        type(page, R.id.StreetNo, "4");
        type(page, R.id.Muhalah, "Garden Town");
        page.findViewById(R.id.Save).performClick();
        assertEquals("Please enter district", ShadowToast.getTextOfLatestToast());
        pick(page, R.id.District, "Lahore");
        // Lahore's area list must load two entries before Model Town can be picked.
        waitFor(() -> ((AutoCompleteTextView) page.findViewById(R.id.Area)).getAdapter().getCount() == 2);
        pick(page, R.id.Area, "Model Town");
        saveAndConfirm(page.findViewById(R.id.Save));

        JsonObject patient = backend.person("1");
        // The chosen area gives health facility code HF2. Address joins house, street and muhalah
        // with spaces, so "12", "4" and "Garden Town" become "12 4 Garden Town". After this save
        // the app returns to the patient list instead of moving to step two.
        assertEquals("HF2", patient.get("HFCode").getAsString());
        assertEquals("12 4 Garden Town", patient.get("Address").getAsString());
        assertTrue(shown(main) instanceof ViewPatientFragment);
    }

    @Test
    public void stepOneUnreachableTakesTheReason() {
        tapPatient(main, "1", R.id.Info);
        View page = page(main, NotExistFragment.class).getView();
        // Unreachable needs a reason text, which is sent as Reason. This choice also ends on the
        // patient list.
        page.findViewById(R.id.unReach).performClick();
        type(page, R.id.Reason, "Phone switched off");
        saveAndConfirm(page.findViewById(R.id.Save));
        assertEquals("Phone switched off", backend.person("1").get("Reason").getAsString());
        assertTrue(shown(main) instanceof ViewPatientFragment);
    }

    @Test
    public void stepTwoStillPositiveSendsClinicalAnswersAndMedicines() {
        tapPatient(main, "2", R.id.Info);
        assertEquals(1, step());
        View page = page(main, ChangeStatusFragment.class).getView();
        page.findViewById(R.id.StillPositive).performClick();
        AutoCompleteTextView medicine = page.findViewById(R.id.medicine);
        medicine.setText("Paracetamol");
        // Add still empties the medicine field even before the field has an adapter.
        page.findViewById(R.id.AddMedicine).performClick();
        assertEquals("", medicine.getText().toString());
        page.findViewById(R.id.HomeIsolation).performClick();
        page.findViewById(R.id.syes).performClick();
        page.findViewById(R.id.Stable).performClick();
        // Location is tapped before saving. The step-three test shows that a submit is refused
        // while AppController's location is null.
        page.findViewById(R.id.location).performClick();
        page.findViewById(R.id.OnSetDate).performClick();
        // OnSetDate opens a date dialog, and a button in it found by position is clicked.
        // DateOfOnSetFever is then present in Clinical.
        Dialog date = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) date.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();

        waitFor(() -> medicine.getAdapter() != null);
        medicine.setText("Paracetamol");
        type(page, R.id.Dosage, "500mg");
        page.findViewById(R.id.AddMedicine).performClick();
        medicine.setText("Unlisted pill");
        page.findViewById(R.id.AddMedicine).performClick();
        // Three Add taps leave a single list entry, which is the Paracetamol with dosage 500mg
        // sent as the first item of MedList.
        assertEquals(1, ((ListView) page.findViewById(R.id.ListView)).getAdapter().getCount());
        type(page, R.id.fever, "101");
        saveAndConfirm(page.findViewById(R.id.Save));

        // After the save the pager moves to index 2. HomeIsolation is sent as AdmissionStatus
        // "Home Isolation", syes as ShortnessofBreath "Yes", and the fever text as
        // Clinical.CurrentFever.
        assertEquals(2, step());
        JsonObject patient = backend.person("2");
        assertEquals("Home Isolation", patient.get("AdmissionStatus").getAsString());
        JsonObject clinical = patient.getAsJsonObject("Clinical");
        assertEquals("101", clinical.get("CurrentFever").getAsString());
        assertNotNull(clinical.get("DateOfOnSetFever"));
        assertEquals("Yes", clinical.get("ShortnessofBreath").getAsString());
        assertEquals("Paracetamol", patient.getAsJsonArray("MedList").get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals("500mg", patient.getAsJsonArray("MedList").get(0).getAsJsonObject().get("Dosage").getAsString());
    }

    @Test
    public void stepTwoRecoveredSendsTheTestPhoto() throws Exception {
        tapPatient(main, "2", R.id.Info);
        View page = page(main, ChangeStatusFragment.class).getView();
        // Recovered with a negative test needs a test photo. The photo is sent as Base64 under
        // Status.NagitiveTestPic.
        page.findViewById(R.id.Recovered).performClick();
        page.findViewById(R.id.NegativeTest).performClick();
        page.findViewById(R.id.location).performClick();
        Screens.takePhoto(main, page, R.id.TestImage, R.id.ImagePreview);
        saveAndConfirm(page.findViewById(R.id.Save));

        JsonObject patient = backend.person("2");
        assertEquals("Recovered", patient.get("AdmissionStatus").getAsString());
        String photo = patient.getAsJsonObject("Status").get("NagitiveTestPic").getAsString();
        // The sent string must decode as Base64 and then as a bitmap of 816 by 612 pixels.
        byte[] jpeg = android.util.Base64.decode(photo, android.util.Base64.DEFAULT);
        android.graphics.Bitmap sent = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(816, sent.getWidth());
        assertEquals(612, sent.getHeight());
    }

    @Test
    public void stepThreeStoresTheAddedPersonsAsContacts() {
        // Patient 3 opens at step three.
        tapPatient(main, "3", R.id.Info);
        assertEquals(2, step());
        NewRecordFragment record = page(main, NewRecordFragment.class);
        View page = record.getView();
        ((Spinner) page.findViewById(R.id.tracing)).setSelection(3);
        // Running idle lets the selection of tracing position 3 take effect before addPerson
        // clicks on the page.
        idle();
        addPerson(page);
        RecyclerView added = page.findViewById(R.id.family_ListView);
        // The person added through the form appears as one row in family_ListView.
        assertEquals(1, added.getAdapter().getItemCount());

        saveAndConfirm(page.findViewById(R.id.submitButton));
        assertEquals(3, step());
        // The new contact is stored as record 1000, linked to patient 3 through ParentId and given
        // TierLevel "2". The patient's MonitoringStep becomes "3", and the pager moves to index 3.
        JsonObject contact = backend.person("1000");
        assertEquals("Kamran Javed", contact.get("Name").getAsString());
        assertEquals("3", contact.get("ParentId").getAsString());
        assertEquals("2", contact.get("TierLevel").getAsString());
        assertEquals("3", backend.person("3").get("MonitoringStep").getAsString());
    }

    /** Adds Kamran Javed through the form that the step's Add Person button opens. */
    private void addPerson(View page) {
        // familyPopup opens the same ViewDataCollectionPatientFragment used for screening
        // contacts. Consent is given first, then both spinners are set by position once each has
        // loaded more than one entry.
        page.findViewById(R.id.familyPopup).performClick();
        idle();
        View form = page(main, ViewDataCollectionPatientFragment.class).getView();
        form.findViewById(R.id.cyes).performClick();
        Spinner type = form.findViewById(R.id.RelationType);
        waitFor(() -> type.getCount() > 1);
        type.setSelection(1);
        idle();
        Spinner relation = form.findViewById(R.id.Relation);
        waitFor(() -> relation.getCount() > 1);
        relation.setSelection(2);
        idle();
        type(form, R.id.Name, "Kamran Javed");
        type(form, R.id.contact, "03009876543");
        // The tests read record 1000 only after the step itself is submitted, not right after
        // addFamily.
        form.findViewById(R.id.addFamily).performClick();
        idle();
    }

    @Test
    public void stepThreeNeedsALocationAndSendsPersonsAddedBeforeTheChoiceIsUndone() {
        // Patient 4 opens at step four, so the pager is moved back to index 2 to reach step three.
        tapPatient(main, "4", R.id.Info);
        ((ViewPager) page(main, LinkFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        View page = page(main, NewRecordFragment.class).getView();
        Spinner tracing = page.findViewById(R.id.tracing);
        tracing.setSelection(1);
        idle();
        // The location is kept, cleared to trigger the refusal toast, and then restored so the
        // rest of the test has a location again.
        Location here = AppController.getInstance().location;
        AppController.getInstance().location = null;
        page.findViewById(R.id.submitButton).performClick();
        assertEquals("Location is unavailable", ShadowToast.getTextOfLatestToast());
        AppController.getInstance().location = here;

        // A person added while tracing is at position 3 is still sent after tracing is set back to
        // position 0, as ParentId "4" on record 1000 shows.
        tracing.setSelection(3);
        idle();
        addPerson(page);
        tracing.setSelection(0);
        idle();
        saveAndConfirm(page.findViewById(R.id.submitButton));
        assertEquals("4", backend.person("1000").get("ParentId").getAsString());
    }

    @Test
    public void stepThreeLinksABarcodeToAnExistingContact() {
        tapPatient(main, "4", R.id.Info);
        ((ViewPager) page(main, LinkFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        View page = page(main, NewRecordFragment.class).getView();
        RecyclerView contacts = page.findViewById(R.id.recyclerView);
        // The step-three page lists patient 4's two contacts. The row at position 1 is record 102,
        // and it gets the barcode.
        waitFor(() -> contacts.getAdapter().getItemCount() == 2);
        contacts.scrollToPosition(1);
        waitFor(() -> contacts.findViewHolderForAdapterPosition(1) != null);
        Screens.linkBarcode(contacts.findViewHolderForAdapterPosition(1).itemView, "BC-2001");
        waitFor(() -> "Record Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("BC-2001", backend.person("102").get("BarCode").getAsString());
    }

    @Test
    public void stepFourSavesTheQuarantineCheck() {
        tapPatient(main, "4", R.id.Info);
        // Patient 4 opens at step four, which is index 3.
        assertEquals(3, step());
        View page = page(main, QurentineCheckFragment.class).getView();
        page.findViewById(R.id.SeprateYes).performClick();
        page.findViewById(R.id.Stable).performClick();
        type(page, R.id.Area, "5 marla");
        type(page, R.id.Members, "6");
        saveAndConfirm(page.findViewById(R.id.Save));
        // The save sets MonitoringStep to "4" and sends Members under QuarantineCheck. The app
        // then returns to the patient list.
        JsonObject patient = backend.person("4");
        assertEquals("4", patient.get("MonitoringStep").getAsString());
        assertEquals("6", patient.getAsJsonObject("QuarantineCheck").get("Members").getAsString());
        assertTrue(shown(main) instanceof ViewPatientFragment);
    }

    @Test
    public void refusedInputShowsItsToastAndAFailedSaveItsPopup() {
        tapPatient(main, "1", R.id.Info);
        View page = page(main, NotExistFragment.class).getView();
        page.findViewById(R.id.Save).performClick();
        // Each check reads only the latest toast, so each one must come right after its own Save
        // click.
        assertEquals("Please select status", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.unReach).performClick();
        page.findViewById(R.id.Save).performClick();
        assertEquals("Please enter reason", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.Traceable).performClick();
        // With a valid Traceable choice but the backend stopped, the save fails with an error
        // popup and the pager stays on index 0.
        backend.stop();
        page.findViewById(R.id.Save).performClick();
        waitFor(() -> popup() != null);
        assertTrue(popup(), popup().startsWith("Error: Unable to reach the server"));
        assertEquals(0, step());
    }
}

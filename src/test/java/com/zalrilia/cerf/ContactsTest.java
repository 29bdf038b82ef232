/*
 * Covers the contact lists reached from a patient row. These are the single-contact list on the
 * step-three page, the patient's contacts screen with search and barcode linking, and the refusal
 * given to a read-only user. The helpers row and screen are shared: row returns a bound list item,
 * and screen expects a screening form already open and prefilled for the named contact. Results
 * are read back from backend.person by record id. Once a contact is screened, tapping its card
 * again must give an "Already Submitted" toast instead of reopening the form.
 */
package com.zalrilia.cerf;

import static com.zalrilia.cerf.Screens.backend;
import static com.zalrilia.cerf.Screens.closePopup;
import static com.zalrilia.cerf.Screens.freshBackend;
import static com.zalrilia.cerf.Screens.idle;
import static com.zalrilia.cerf.Screens.logIn;
import static com.zalrilia.cerf.Screens.page;
import static com.zalrilia.cerf.Screens.popup;
import static com.zalrilia.cerf.Screens.shown;
import static com.zalrilia.cerf.Screens.tapPatient;
import static com.zalrilia.cerf.Screens.text;
import static com.zalrilia.cerf.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.cerf.fragment.NewRecordFragment;
import com.zalrilia.cerf.fragment.PatientContactFragment;
import com.zalrilia.cerf.fragment.ViewDataCollectionPatientFragment;
import com.zalrilia.cerf.fragment.ViewPatientFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Only the backend is reset here. Each test logs in on its own because the read-only test
     * needs a different user.
     */
    @Before
    public void setUp() throws Exception {
        freshBackend();
    }

    /**
     * Scrolls first because a RecyclerView binds holders only for laid-out positions.
     * findViewHolderForAdapterPosition stays null until layout has run for that position, hence
     * the wait.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Saves the screening form, opened prefilled for a contact, with consent given. */
    private static void screen(MainActivity main, String contactName) {
        // The Name field must already hold the contact's name, which shows the form was opened
        // prefilled for that contact.
        View form = page(main, ViewDataCollectionPatientFragment.class).getView();
        assertEquals(contactName, text(form, R.id.Name));
        Spinner relation = form.findViewById(R.id.Relation);
        // Saving waits until the Relation spinner has loaded more than one entry and sits on
        // position 1.
        waitFor(() -> relation.getCount() > 1 && relation.getSelectedItemPosition() == 1);
        form.findViewById(R.id.cyes).performClick();
        form.findViewById(R.id.addFamily).performClick();
        waitFor(() -> popup() != null);
        assertEquals("Success: Data saved successfully.", popup());
        closePopup();
    }

    @Test
    public void screeningAContactReloadsTheListItCameFrom() {
        MainActivity main = logIn("worker1", "pass1");
        // Patient 6 with Track opens the step-three page, whose list holds exactly one contact.
        tapPatient(main, "6", R.id.Track);
        RecyclerView contacts = page(main, NewRecordFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        row(contacts, 0).findViewById(R.id.card).performClick();
        idle();
        screen(main, "Saad Hamza");

        // Record 103 is the contact behind that single row. Screening it sets IsScreened to Yes on
        // the backend.
        assertEquals("Yes", backend.person("103").get("IsScreened").getAsString());
        // The list is tapped again only after the app is back on this fragment and no dialog is
        // still showing, so the tap reaches the reloaded row.
        waitFor(() -> shown(main) instanceof NewRecordFragment && !ShadowDialog.getLatestDialog().isShowing());
        row(contacts, 0).findViewById(R.id.card).performClick();
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patientsContactsScreenSearchesLinksAndScreens() {
        MainActivity main = logIn("worker1", "pass1");
        // A form left open at its step 3 must not hide the search of the next screen.
        tapPatient(main, "3", R.id.Info);
        // Leaves patient 3's step pages before opening patient 4's contacts.
        main.onBackPressed();
        idle();
        tapPatient(main, "4", R.id.Contacts);
        Fragment screen = shown(main);
        assertTrue(screen instanceof PatientContactFragment);
        RecyclerView contacts = screen.getView().findViewById(R.id.recyclerView);
        // Patient 4 has two contacts, and the first one shows a Negative status.
        waitFor(() -> contacts.getAdapter().getItemCount() == 2);
        assertEquals("Negative", text(row(contacts, 0), R.id.status));

        // The search action lives in the activity toolbar, not in the fragment, and it must be
        // visible on this screen.
        MenuItem searchItem = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        assertTrue(searchItem.isVisible());
        SearchView search = (SearchView) searchItem.getActionView();
        // The query "omar" narrows the list to one row, Omar Usman. That row's status is blank, so
        // the match is not the Negative first row.
        search.setQuery("omar", false);
        waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        assertEquals("Omar Usman", text(row(contacts, 0), R.id.ClinicName));
        assertEquals("", text(row(contacts, 0), R.id.status));

        // linkBarcode returns the dialog it used. A successful link closes that dialog and writes
        // BarCode on record 102.
        Dialog popup = Screens.linkBarcode(row(contacts, 0), "BC-3001");
        waitFor(() -> "Record Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!popup.isShowing());
        assertEquals("BC-3001", backend.person("102").get("BarCode").getAsString());

        // Linking the same barcode again is refused with a toast, and the dialog stays open, so
        // the test closes it itself.
        Dialog again = Screens.linkBarcode(row(contacts, 0), "BC-3001");
        waitFor(() -> "Barcode BC-3001 is already linked.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        again.findViewById(R.id.close).performClick();

        row(contacts, 0).findViewById(R.id.card).performClick();
        idle();
        screen(main, "Omar Usman");
        // Waits for the return to this same fragment instance and for record 102 to carry
        // IsScreened before clearing the search.
        waitFor(() -> shown(main) == screen && backend.person("102").has("IsScreened"));
        // Clearing the query brings back both rows. In the full list the screened contact is at
        // position 1, and tapping it gives Already Submitted.
        search.setQuery("", false);
        waitFor(() -> contacts.getAdapter().getItemCount() == 2);
        row(contacts, 1).findViewById(R.id.card).performClick();
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readOnlyUserGetsNoScreen() {
        // The viewer account is read-only. Tapping Contacts gives the read-only toast and stays on
        // the patient list, and tapping Info on the first row does not leave the list either.
        MainActivity main = logIn("viewer", "pass3");
        tapPatient(main, "4", R.id.Contacts);
        assertEquals("You Have Read Only Access!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ViewPatientFragment);
        RecyclerView list = shown(main).getView().findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.Info).performClick();
        idle();
        assertTrue(shown(main) instanceof ViewPatientFragment);
    }
}

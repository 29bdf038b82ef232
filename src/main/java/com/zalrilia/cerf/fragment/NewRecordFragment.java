/*
 * Collects the contact-tracing choice and the contact persons for the patient held in
 * AppController.PatientInspection, and registers them on the server. onCreateView wires three
 * things: a spinner whose position becomes ContactValue, a grid of persons appended through
 * FamilyUpdateLogList, and, when the patient's contact count is "1", a list of existing contacts
 * fetched by LoadPatients. The submit button runs validate() and then submit(), which sends a
 * SaveMaster and navigates away on success. Tapping an existing contact stores it as
 * PatientInspection's contact model, then opens either the barcode popup or a data-collection
 * screen.
 */
package com.zalrilia.cerf.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;

import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.FamilyLogAdapter;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.BarcodeModel;
import com.zalrilia.cerf.Models.GenericResponseForm;
import com.zalrilia.cerf.Models.GetPatientModel;
import com.zalrilia.cerf.Models.SaveMaster;
import com.zalrilia.cerf.Models.SaveReports;
import com.zalrilia.cerf.MyDividerItemDecoration;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.ViewPatientContactAdapter;
import com.zalrilia.cerf.utils.ServerCalls;

import java.util.ArrayList;
import java.util.List;

public class NewRecordFragment extends Fragment implements ViewPatientContactAdapter.ViewComplainsAdapterListener {

    /**
     * Public static reference to this class's most recently created view owner, assigned in
     * onCreateView; it is null until the first onCreateView and points at the newest instance
     * after that.
     */
    public static NewRecordFragment newRecordFragment;
    LinearLayout ContactLayout;
    Spinner tracing;
    Button familyPopup, submitButton;
    /**
     * Null while nothing is chosen, otherwise the spinner position as text, "1" to "4"; validate()
     * and submit() branch on it.
     */
    String ContactValue = null;

    RelativeLayout contactid;

    FragmentManager fragmentManager;
    AlertDialog alertDialog;

    private RecyclerView family_ListView;
    private RecyclerView recyclerView;
    LinearLayout newLayout, oldContact;
    /**
     * Shared by reference with mAdapter, so LoadPatients changes this list in place and only needs
     * notifyDataSetChanged to refresh the view.
     */
    List<SaveReports> cList = new ArrayList<> ();
    private ViewPatientContactAdapter mAdapter;
    Button savee;
    /**
     * Set when ViewPopup shows its dialog and cleared on close or on a successful barcode save; it
     * keeps a second dialog from being created over the first.
     */
    Boolean isShowing = false;
    /**
     * Mirrors the barcode field's text when it loses focus, or null when the field is empty.
     */
    String BarcodeValue=null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.master_info_fragment, container, false);
        // Needed for onPrepareOptionsMenu to be called, which hides the search action.
        setHasOptionsMenu (true);

        familyPopup = view.findViewById(R.id.familyPopup);
        family_ListView = view.findViewById(R.id.family_ListView);
        submitButton = view.findViewById(R.id.submitButton);
        contactid = view.findViewById(R.id.contactid);
        ContactLayout = view.findViewById (R.id.ContactLayout);
        tracing = view.findViewById(R.id.tracing);


        newLayout = view.findViewById (R.id.newLayout);
        oldContact = view.findViewById (R.id.oldContact);
        recyclerView = view.findViewById (R.id.recyclerView);

        // The array order fixes the codes sent to the server: picking "He/She has no contact"
        // gives position 1 and ContactValue "1", and "Contact Tracing to be done" gives "3". Entry
        // 0 is a prompt that clears the choice.
        String[] fArray = {"Select One", "He/She has no contact", "He/She is him/her self is a contact", "Contact Tracing to be done", "Contacts already added"};
        ArrayAdapter<String> fAdapter = new ArrayAdapter<String> (MainActivity.main, android.R.layout.simple_spinner_dropdown_item, fArray);
        tracing.setAdapter (fAdapter);

        newRecordFragment = this;


        family_ListView.setHasFixedSize(true);

        // use a grid layout manager with three columns
        family_ListView.setLayoutManager(new GridLayoutManager(MainActivity.main,3));

        // The activity's manager, since as a step page this fragment's own one is LinkFragment's.
        fragmentManager = getActivity().getSupportFragmentManager();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.main);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(MainActivity.main, LinearLayoutManager.VERTICAL, 36));

        mAdapter = new ViewPatientContactAdapter(MainActivity.main, cList,this);
        recyclerView.setAdapter(mAdapter);



        // These lists are recreated with every new view, so persons added before the view is
        // recreated are dropped. FamilyUpdateLogList needs them to exist, because calling it
        // earlier throws a NullPointerException on clear().
        familydataSet = new ArrayList<SaveReports>();
        FamilylistItems = new ArrayList<SaveReports>();

        // A count of "1" loads the existing contacts into recyclerView. A count of "0" makes
        // validate() demand a spinner choice.
        if (AppController.PatientInspection.getContactCount ().equals ("1")) {
            LoadPatients ();
        }


        tracing.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener () {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing position 3 shows ContactLayout, and any other nonzero position hides
                // it. Going back to position 0 only clears ContactValue and leaves ContactLayout's
                // visibility as it was.
                if (tracing.getSelectedItemPosition () != 0) {
                    ContactValue = String.valueOf (position);
                    if (ContactValue.equals ("3")) {
                        ContactLayout.setVisibility (View.VISIBLE);
                    } else {
                        ContactLayout.setVisibility (View.GONE);
                    }
                } else {
                    ContactValue = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        familyPopup.setOnClickListener (v -> {

            // The contact model is reset to null before opening the screen, whereas
            // onTrackSelected sets it to the tapped item. The screen is opened with isList true.
            AppController.PatientInspection.setContactModel (null);
            Fragment patientFragment = new ViewDataCollectionPatientFragment ();
            Bundle bundle = new Bundle ();
            bundle.putBoolean ("isList", true);
            patientFragment.setArguments (bundle);
            fragmentManager.beginTransaction ()
                    .add (R.id.content_frame, patientFragment)
                    .addToBackStack ("ViewDataCollectionPatientFragment")
                    .commit ();


        });


        submitButton.setOnClickListener (v -> {

            // The button is disabled before validation so repeated taps cannot start a second
            // request. Each path re-enables it: the failed checks here, and submit()'s server
            // callbacks.
            submitButton.setEnabled(false);

            if (validate ()) {
                if (AppController.getInstance ().hasinternetAccess) {
                    submit ();
                } else {
                    submitButton.setEnabled(true);
                    Toast.makeText(MainActivity.main, "No internet access", Toast.LENGTH_SHORT).show();
                }
            }else{
                submitButton.setEnabled(true);
            }
        });


        return view;
    }



    private RecyclerView.Adapter Radapter;
    /**
     * Display copy rebuilt by FamilyUpdateLogList and given to FamilyLogAdapter.
     */
    private ArrayList<SaveReports> familydataSet;
    /**
     * The persons that submit() attaches to the SaveMaster; they are only appended, never removed,
     * so adding the same person twice sends them twice.
     */
    private List<SaveReports> FamilylistItems;


    public  void FamilyUpdateLogList () {

        //clear the displayed list
        familydataSet.clear();
        //append the newly added person
        FamilylistItems.add(AppController.getInstance ().FamilylistItems);

        // The append just before this check always leaves at least one entry, so contactid ends up
        // hidden here.
        if (FamilylistItems.size()>0) {
            contactid.setVisibility(View.GONE);
        } else {
            contactid.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < FamilylistItems.size(); i++) {
            String name = null;
            String contact = null;

            if (FamilylistItems.get(i).getName() != null)
                name = FamilylistItems.get(i).getName();

            if (FamilylistItems.get(i).getContact() != null)
                contact = FamilylistItems.get(i).getContact();


            //add that into the new array
            familydataSet.add(new SaveReports(name,contact));
        }


        // Adapter for recycler view named as Radapter listing the added persons
        Radapter = new FamilyLogAdapter(familydataSet, MainActivity.main);
        // A new adapter is created on each call instead of notifying the old one, which is why the
        // display list is cleared and refilled in full.
        family_ListView.setAdapter(Radapter);
    }


    /**
     * Builds the SaveMaster from the current selection. The family list is attached for choice
     * "3" and for no choice, which sends no contact value at all. Tier level and patient id are
     * parsed with Integer.parseInt, so a non-numeric value throws before the request is made.
     */
    void submit () {
        ProgressDialog PD = new ProgressDialog (MainActivity.main);
        PD.setMessage ("Registering Record, Please Wait...");
        PD.setCancelable (false);
        PD.show ();
        SaveMaster sfr = new SaveMaster ();
        // When ContactValue is null, validate() has already required a nonzero contact count and
        // an added person, so setContact is skipped and the added persons are sent.
        if (ContactValue != null) {
            sfr.setContact (ContactValue);
            if (ContactValue.equals ("3"))
                sfr.setList (FamilylistItems);
        } else
            sfr.setList (FamilylistItems);
        // The location is non-null at this point because every branch of validate() that returns
        // true has checked it.
        sfr.setLat (AppController.getInstance ().location.getLatitude ());
        sfr.setLong (AppController.getInstance ().location.getLongitude ());
        sfr.setTierLevel (Integer.parseInt (AppController.PatientInspection.getTierLvl ()));
        sfr.setIsEdit (false);
        sfr.setPatientId (Integer.parseInt (AppController.PatientInspection.getId ()));

        ServerCalls.getInstance ().SaveM (sfr, new ServerCalls.OnCrResult () {
            @Override
            public void onSuccess (GenericResponseForm response) {
                PD.dismiss ();
                submitButton.setEnabled(true);
                // An err of "N" marks success. Any other err is shown as the error popup's
                // message; the messages field is used only on success.
                if (response.getErr ().equals ("N")) {
                    AppController.getInstance ().PopupDialog (MainActivity.main.getLayoutInflater (), "Success", response.getMessages (), "-", "Ok", "success.json", MainActivity.main.getResources ().getColor (R.color.green_900), LottieDrawable.INFINITE, true, new AppController.OnPopupResult () {
                        @Override
                        public void onPositive () {

                        }

                        @Override
                        public void onNegative () {
                            // Navigation after success: when a step is set and the admission
                            // status, lowercased, is "home isolation", LinkFragment switches to
                            // tab 3. Every other case selects nav_2 and replaces content_frame
                            // with ViewPatientFragment.
                            if (AppController.PatientInspection.getStep () != null) {
                                if (AppController.PatientInspection.getAdmissionStatus ().toLowerCase ().equals ("home isolation"))
                                    LinkFragment.LF.changeTab (3);
                                else {
                                    MainActivity.main.setSelection (R.id.nav_2);
                                    fragmentManager.beginTransaction ()
                                                   .replace (R.id.content_frame, new ViewPatientFragment ())
                                                   .addToBackStack ("ViewPatientFragment")
                                                   .commit ();
                                }
                            } else {
                                MainActivity.main.setSelection (R.id.nav_2);
                                fragmentManager.beginTransaction ()
                                               .replace (R.id.content_frame, new ViewPatientFragment ())
                                               .addToBackStack ("ViewPatientFragment")
                                               .commit ();
                            }
                        }
                    });
                } else
                    AppController.getInstance ().PopupDialog (MainActivity.main.getLayoutInflater (), "Error", response.getErr (), "-", "Ok", "error.json", MainActivity.main.getResources ().getColor (R.color.red_900), 0, true, new AppController.OnPopupResult () {
                        @Override
                        public void onPositive () {

                        }

                        @Override
                        public void onNegative () {

                        }
                    });
            }

            @Override
            public void onFailed (int errorCode, String errorMessage) {
                // Network or server failure dismisses the progress dialog and re-enables the
                // button, so the user can submit again without leaving the screen.
                PD.dismiss ();
                submitButton.setEnabled(true);
                AppController.getInstance ().PopupDialog (MainActivity.main.getLayoutInflater (), "Error", errorMessage, "-", "Ok", "error.json", MainActivity.main.getResources ().getColor (R.color.red_900), 0, true, new AppController.OnPopupResult () {
                    @Override
                    public void onPositive () {

                    }

                    @Override
                    public void onNegative () {

                    }
                });
            }
        });
    }


    /**
     * The rules depend on ContactValue and the patient's contact count. With no choice and a count
     * of "0", a selection is required. With no choice and any other count, or with choice "3", at
     * least one added person and a known location are required. Choices "1", "2" and "4" need
     * only a known location.
     */
    public boolean validate () {
        // Every check runs instead of returning at the first failure. With no person added and no
        // location, both toasts appear and false is returned.
        boolean valid = true;

        if (ContactValue == null) {
            if (AppController.PatientInspection.getContactCount ().equals ("0")) {
                Toast.makeText (MainActivity.main, "Please select contact Value", Toast.LENGTH_SHORT).show ();
                valid = false;
            } else {
                if (FamilylistItems.size ()==0){
                    Toast.makeText (MainActivity.main, "Please enter at-least a person", Toast.LENGTH_SHORT).show ();
                    valid = false;
                }
                 if (AppController.getInstance ().location == null) {
                    Toast.makeText (MainActivity.main, "Location is unavailable", Toast.LENGTH_SHORT).show ();
                    valid = false;
                }
            }
        } else if (ContactValue.equals ("3")){
            if (FamilylistItems.size ()==0){
                Toast.makeText (MainActivity.main, "Please enter at-least a person", Toast.LENGTH_SHORT).show ();
                valid = false;
            }
             if (AppController.getInstance ().location == null) {
                Toast.makeText (MainActivity.main, "Location is unavailable", Toast.LENGTH_SHORT).show ();
                valid = false;
            }
        } else if (AppController.getInstance ().location == null) {
            Toast.makeText (MainActivity.main, "Location is unavailable", Toast.LENGTH_SHORT).show ();
            valid = false;
        }

        return valid;
    }


    @Override
    public void onPrepareOptionsMenu (@NonNull Menu menu) {
        // The search item is looked up first because the menu may not contain it.
        if (menu.findItem (R.id.action_search) != null) {
            menu.findItem (R.id.action_search).setVisible (false);
        }

        super.onPrepareOptionsMenu (menu);
    }


    public void LoadPatients () {

        ProgressDialog PD = new ProgressDialog (MainActivity.main);
        PD.setMessage ("Fetching Patient Contacts, Please Wait...");
        PD.setCancelable (false);
        PD.show ();

        // The patient id is sent as text and the response list fills cList. The progress dialog
        // cannot be cancelled, so the screen stays blocked until either callback dismisses it.
        ServerCalls.getInstance ().GetConfirmLvl (String.valueOf (AppController.PatientInspection.getId ()), new ServerCalls.OnGetComplainResult () {
            @Override
            public void onSuccess (GetPatientModel eventList) {
                PD.dismiss ();
                if (eventList.getErr ().equals ("N")) {
                    // An empty result counts as an error: the user is sent back rather than left
                    // on a blank list.
                    if (eventList.getRes ().size () != 0) {
                        cList.clear ();
                        cList.addAll (eventList.getRes ());
                        mAdapter.notifyDataSetChanged ();
                        oldContact.setVisibility (View.VISIBLE);
                    } else {
                        Toast.makeText (MainActivity.main, "No Patient Contact Found!", Toast.LENGTH_LONG).show ();
                        MainActivity.main.onBackPressed ();
                    }
                } else {
                    // For a server-reported error the err field itself is the toast text, and the
                    // screen is left through onBackPressed.
                    Toast.makeText (MainActivity.main, eventList.getErr (), Toast.LENGTH_LONG).show ();
                    MainActivity.main.onBackPressed ();
                }
            }

            @Override
            public void onFailed (int errorCode, String errorMessage) {
                PD.dismiss ();
                Toast.makeText (MainActivity.main, errorMessage, Toast.LENGTH_LONG).show ();
                MainActivity.main.onBackPressed ();
            }
        });
    }



    @Override
    public void onBarcodeSelected(SaveReports listItem, int pos) {
        // The tapped contact is stored as the contact model, and ViewPopup's save reads its id
        // from there as the patient id for the barcode.
        AppController.PatientInspection.setContactModel (listItem);
        ViewPopup ();
    }

    @Override
    public void onTrackSelected(SaveReports listItem, int pos) {
        AppController.PatientInspection.setContactModel (listItem);
        Fragment patientFragment = new ViewDataCollectionPatientFragment ();
        Bundle bundle = new Bundle ();
        bundle.putBoolean ("isList", false);
        // The id and tier level travel in the arguments, and isList false sets this apart from the
        // familyPopup path.
        bundle.putString ("id", listItem.getId ().toString ());
        bundle.putString ("Tierlvl", listItem.getTierLvl ());
        patientFragment.setArguments (bundle);
        AppController.Screen = "PatientContactFragment";
        // add, not replace, keeps this fragment under the new screen in content_frame, so back
        // returns here with its state intact.
        fragmentManager.beginTransaction ()
                .add (R.id.content_frame, patientFragment)
                .addToBackStack ("ViewDataCollectionPatientFragment")
                .commit ();
    }


    void ViewPopup() {

        // A new view and new listeners are built on each call, but the dialog is only created when
        // none is showing.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.barcode_popup, null);

        EditText SearchEditText = dialogView.findViewById(R.id.SearchEditText);
        Button close = dialogView.findViewById(R.id.close);
        savee=  dialogView.findViewById(R.id.Save);


        // The field is only read when it loses focus while enabled, and an empty field resets
        // BarcodeValue to null.
        SearchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && SearchEditText.isEnabled()) {

                if (SearchEditText.length() != 0) {
                    BarcodeValue = SearchEditText.getText().toString();
                } else {
                    BarcodeValue = null;
                }
            }
        });

        savee.setOnClickListener(v -> {
            // The save button stays disabled until the request finishes or a check fails;
            // clearFocus then fires the focus listener so BarcodeValue matches the field.
            savee.setEnabled(false);
            SearchEditText.clearFocus();
            if (SearchEditText.getText().toString().length() != 0) {
                if(AppController.getInstance().hasinternetAccess){
                    BarcodeModel bm = new BarcodeModel();
                    // The contact model's id must parse as an integer, or parseInt throws before
                    // the request is sent.
                    bm.setPatientId(Integer.parseInt(AppController.PatientInspection.getContactModel().getId()));
                    bm.setBarcode(SearchEditText.getText().toString());

                    ServerCalls.getInstance().SaveBarcode(bm, new ServerCalls.OnCrResult() {
                        @Override
                        public void onSuccess(GenericResponseForm response) {
                            savee.setEnabled(true);

                            // A false exception flag counts as success and closes the dialog.
                            // Otherwise the server's messages are shown and the dialog stays open
                            // so the barcode can be corrected and saved again.
                            if(!response.getException()) {
                                alertDialog.dismiss();
                                isShowing = false;
                                Toast.makeText(MainActivity.main, "Record Updated" , Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(MainActivity.main, response.getMessages() , Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMessage) {
                            savee.setEnabled(true);
                            Toast.makeText(MainActivity.main, errorMessage , Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    savee.setEnabled(true);
                    Toast.makeText(MainActivity.main, "No internet access", Toast.LENGTH_SHORT).show();
                }

            } else {
                savee.setEnabled(true);
                Toast.makeText(MainActivity.main, "Please enter barcode", Toast.LENGTH_SHORT).show();
            }

        });

        dialogBuilder.setView(dialogView);
        // With cancelling turned off, back and outside taps do nothing; only the close button or a
        // successful save dismisses it.
        dialogBuilder.setCancelable(false);
        if (!isShowing) {
            alertDialog = dialogBuilder.create();
            // The window background is made transparent so that only the inflated layout's own
            // background shows around the popup.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            isShowing = true;
        }
        // close acts on the alertDialog field, which holds the dialog created by the call that
        // showed it.
        close.setOnClickListener(v -> {
            alertDialog.dismiss();
            isShowing = false;
        });
    }


}

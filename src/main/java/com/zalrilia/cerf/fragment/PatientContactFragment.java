/*
 * Shows a searchable list of contact records fetched for the patient held in
 * AppController.PatientInspection, and lets the user attach a barcode to a record or open its data
 * collection screen. onCreateView hands cList to the adapter and calls LoadPatients, whose
 * callback refills that same list and notifies the adapter. The search view in the options menu
 * filters through the adapter's filter. Both row callbacks first store the chosen record as the
 * inspection's contact model, and ViewPopup's save later reads that record's id from it.
 */
package com.zalrilia.cerf.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.BarcodeModel;
import com.zalrilia.cerf.Models.GenericResponseForm;
import com.zalrilia.cerf.Models.GetPatientModel;
import com.zalrilia.cerf.Models.SaveReports;
import com.zalrilia.cerf.MyDividerItemDecoration;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.ViewPatientContactAdapter;
import com.zalrilia.cerf.utils.ServerCalls;

import java.util.ArrayList;
import java.util.List;

public class PatientContactFragment extends Fragment implements ViewPatientContactAdapter.ViewComplainsAdapterListener {

    /**
     * Set to this in every onCreateView, so it refers to the most recently created instance.
     */
    public static PatientContactFragment patientContactFragment;
    private RecyclerView recyclerView;
    /**
     * The instance handed to the adapter is never replaced, only cleared and refilled by
     * LoadPatients.
     */
    List <SaveReports> cList = new ArrayList <SaveReports>();
    private ViewPatientContactAdapter mAdapter;
    private SearchView searchView;

    TextView title;
    FragmentManager fragmentManager;

    /**
     * Dialog from the last ViewPopup call that actually showed one; close and a successful save
     * dismiss it.
     */
    private AlertDialog alertDialog;
    Button savee;
    /**
     * Keeps ViewPopup from showing a second dialog. It is set true when a dialog is shown and
     * false on close or on a successful save.
     */
    private Boolean isShowing = false;
    /**
     * Holds the barcode text when the field loses focus, or null if the field was empty. Save
     * reads the field directly, not this value.
     */
    String BarcodeValue = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_patient, container, false);
        // Without this, onCreateOptionsMenu is not called and the search view is never set up.
        setHasOptionsMenu(true);
        recyclerView = view.findViewById(R.id.recyclerView);
        title = view.findViewById(R.id.title);

        title.setVisibility(View.VISIBLE);
        patientContactFragment = this;

        fragmentManager = getFragmentManager();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.main);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(MainActivity.main, DividerItemDecoration.VERTICAL, 36));

        // Passing this as the listener routes row actions back to onBarcodeSelected and
        // onTrackSelected.
        mAdapter = new ViewPatientContactAdapter(MainActivity.main, cList, this);
        recyclerView.setAdapter(mAdapter);

        // Runs on every view creation, including a return from the back stack, so the list is
        // fetched again each time.
        LoadPatients();

        return view;
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, @NonNull MenuInflater inflater) {

        // Clearing first drops any items already in the menu, so only main_menu's items remain.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager) MainActivity.main.getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Lets the expanded search field use the whole toolbar width instead of the default
        // maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);

                // Returning false leaves the SearchView's default submit handling in place after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                mAdapter.getFilter().filter(query);
                return false;
            }
        });

        super.onCreateOptionsMenu( menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is consumed here, because its action view does the work; other
        // items go to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBarcodeSelected(SaveReports listItem, int pos) {
        // Must come before ViewPopup, because save reads the patient id from this contact model.
        AppController.PatientInspection.setContactModel(listItem);
        ViewPopup();
    }

    @Override
    public void onTrackSelected(SaveReports listItem, int pos) {
        AppController.PatientInspection.setContactModel(listItem);
        Fragment fragment = new ViewDataCollectionPatientFragment();
        Bundle bundle = new Bundle();
        // The next screen receives isList false, the record id as a string, and its tier level.
        bundle.putBoolean("isList", false);
        bundle.putString("id", listItem.getId().toString());
        bundle.putString("Tierlvl", listItem.getTierLvl());
        fragment.setArguments(bundle);
        AppController.Screen = "PatientContactFragment";
        // add rather than replace keeps this fragment's view underneath, and the back stack entry
        // returns here on back.
        fragmentManager.beginTransaction().add(R.id.content_frame, fragment).addToBackStack("ViewDataCollectionPatientFragment").commit();
    }

    /**
     * Shows a non-cancelable progress dialog, then requests records for the inspection id. A
     * success with err "N" and at least one row replaces cList. An empty result, any other err
     * value, or a failure each shows a toast and calls onBackPressed to leave the screen.
     */
    public void LoadPatients() {


        ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Fetching Patient Records, Please Wait...");
        PD.setCancelable(false);
        PD.show();


        ServerCalls.getInstance().GetConfirmLvl(String.valueOf(AppController.PatientInspection.getId()),
                new ServerCalls.OnGetComplainResult() {
                    @Override
                    public void onSuccess(GetPatientModel eventList) {
                        PD.dismiss();



                        // "N" means no error. Any other value is shown as the toast text itself.
                        if (eventList.getErr().equals("N")) {
                            if (eventList.getRes().size() != 0) {

                                cList.clear();
                                cList.addAll(eventList.getRes());
                                mAdapter.notifyDataSetChanged();

                            } else {
                                Toast.makeText(MainActivity.main, "No Patient Contact Found!", Toast.LENGTH_LONG).show();
                                MainActivity.main.onBackPressed();
                            }

                        } else {
                            Toast.makeText(MainActivity.main, eventList.getErr(), Toast.LENGTH_LONG).show();
                            MainActivity.main.onBackPressed();
                        }

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        PD.dismiss();
                        Toast.makeText(MainActivity.main, errorMessage, Toast.LENGTH_LONG).show();
                        MainActivity.main.onBackPressed();
                    }
                });


    }


    /**
     * Builds a fresh barcode dialog view and listeners on every call. If a dialog is already
     * showing, the new view is never shown and close on it dismisses the existing alertDialog.
     */
    void ViewPopup() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null root is needed because the dialog supplies the parent. The annotation silences
        // the lint warning about it.
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.barcode_popup, null);


        EditText SearchEditText = dialogView.findViewById(R.id.SearchEditText);

        Button close = dialogView.findViewById(R.id.close);

        savee = dialogView.findViewById(R.id.Save);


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
            // Disabled so repeat taps cannot send duplicate saves. Every branch below, including
            // both server callbacks, enables it again.
            savee.setEnabled(false);
            // Clearing focus fires the focus listener, which updates BarcodeValue before the save
            // runs.
            SearchEditText.clearFocus();

            // An empty field just re-enables the button, with no message.
            if (SearchEditText.getText().toString().length() != 0) {

                if (AppController.getInstance().hasinternetAccess) {
                    BarcodeModel bm = new BarcodeModel();
                    // The contact id string must parse as a decimal int; otherwise parseInt throws
                    // NumberFormatException.
                    bm.setPatientId(Integer.parseInt(AppController.PatientInspection.getContactModel().getId()));
                    bm.setBarcode(SearchEditText.getText().toString());
                    ServerCalls.getInstance().SaveBarcode(bm, new ServerCalls.OnCrResult() {
                        @Override
                        public void onSuccess(GenericResponseForm response) {
                            savee.setEnabled(true);
                            // A false exception flag means success and closes the dialog.
                            // Otherwise the dialog stays open with the server's message so the
                            // user can retry.
                            if (!response.getException()) {
                                alertDialog.dismiss();
                                isShowing = false;
                                Toast.makeText(MainActivity.main, "Record Updated", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivity.main, response.getMessages(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMessage) {
                            savee.setEnabled(true);
                            Toast.makeText(MainActivity.main, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    savee.setEnabled(true);
                    Toast.makeText(MainActivity.main, "No internet access", Toast.LENGTH_SHORT).show();

                }

            }else{

                savee.setEnabled(true);

            }

        });


        dialogBuilder.setView(dialogView);
        // Because the dialog is not cancelable, only the close button or a successful save
        // dismisses it.
        dialogBuilder.setCancelable(false);

        if (!isShowing) {
            alertDialog = dialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            isShowing = true;
        }


        // Dismisses whatever alertDialog holds at click time and allows the next ViewPopup to
        // show.
        close.setOnClickListener( v -> {
            alertDialog.dismiss();
            isShowing = false;
        });


    }


}

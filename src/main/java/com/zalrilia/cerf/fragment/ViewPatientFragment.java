/*
 * Shows a paged, searchable list of patient records and opens other screens for the record the
 * user picks. onCreateView sets up the RecyclerView and a SearchModel that starts at page 0.
 * LoadPatients posts that model to the server and appends each returned batch to cList, which the
 * adapter displays. Scrolling to the bottom advances the page and loads again. The search menu
 * item opens a dialog: validate checks the input, which becomes one Filter and replaces the list
 * with a fresh first load, and the adapter callbacks pass the chosen record on through
 * AppController.PatientInspection.
 */
package com.zalrilia.cerf.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.Filter;
import com.zalrilia.cerf.Models.GetPagePatientModel;
import com.zalrilia.cerf.Models.SaveReports;
import com.zalrilia.cerf.Models.SearchModel;
import com.zalrilia.cerf.MyDividerItemDecoration;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.ViewPatientAdapter;
import com.zalrilia.cerf.utils.ServerCalls;

import java.util.ArrayList;
import java.util.List;

public class ViewPatientFragment extends Fragment implements ViewPatientAdapter.ViewComplainsAdapterListener {
    private SearchView searchView;
    private ViewPatientAdapter mAdapter;
    LinearLayoutManager linearLayoutManager = null;

    private AlertDialog alertDialog;
    /**
     * The adapter gets this list by reference, so the adapter sees each load's additions and each
     * search's clear once notifyDataSetChanged is called.
     */
    List<SaveReports> cList = new ArrayList<>();
    FragmentManager fragmentManager;
    /**
     * Every load sends this model. Its page value works as an offset that the scroll listener
     * raises by the page size, and a search replaces the whole model.
     */
    SearchModel sfr;
    TextView title;
    private RecyclerView recyclerView;
    /**
     * These hold the dialog's chosen field label and entered text, with null meaning not given.
     * validate reads them, and a finished search sets both back to null.
     */
    String SearchEditTextValue = null, SearchByValue = null;
    /**
     * A search rebuilds this list with exactly one filter.
     */
    List<Filter> filters = new ArrayList<>();
    /**
     * Stays true while the search dialog is up, so another tap on the menu item does not show a
     * second dialog.
     */
    private Boolean isShowing = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_patient, container, false);
        setHasOptionsMenu(true);
        recyclerView = view.findViewById(R.id.recyclerView);
        title = view.findViewById(R.id.title);
        fragmentManager = getFragmentManager();
        sfr = new SearchModel();
        // The first load starts at offset 0 and asks for 20 records. A search later switches to
        // 10.
        sfr.setPage(0);
        sfr.setPageSize(20);
        linearLayoutManager = new LinearLayoutManager(MainActivity.main);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(MainActivity.main, LinearLayoutManager.VERTICAL, 36));
        mAdapter = new ViewPatientAdapter(MainActivity.main, cList, this);
        recyclerView.setAdapter(mAdapter);

        // Load the next page once the list is scrolled to the bottom
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the stop at the bottom counts, so one drag or fling loads one page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // An empty list fetches nothing, so a search that found no records does not
                    // keep asking for more.
                    if(cList.size() != 0){
                        // The offset grows by the page size. With size 20, loads ask for 0, then
                        // 20, then 40.
                        sfr.setPage(sfr.getPage()+sfr.getPageSize());
                        LoadPatients();
                    }

                }
            }
        });

        // The first page loads as soon as the view is built.
        LoadPatients();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first keeps the host's items from appearing twice. The search item from
        // main_menu is then made visible.
        menu.clear();
        inflater.inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.search).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {


        if (item.getItemId() == R.id.search) {
            Popup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onTrackSelected(SaveReports listItem, int pos) {

        // The chosen record is handed over through this shared static field, so the opened screen
        // must read it from AppController.
        AppController.PatientInspection = listItem;

        // Only this path also records the screen name.
        AppController.Screen = "NewRecordFragment";
        // add keeps this list fragment underneath, and the back stack entry lets Back return to
        // it.
        fragmentManager.beginTransaction().add(R.id.content_frame, new NewRecordFragment())
                .addToBackStack("NewRecordFragment")
                .commit();

    }

    @Override
    public void onContactSelected(SaveReports listItem, int pos) {

        AppController.PatientInspection = listItem;

        fragmentManager.beginTransaction().add(R.id.content_frame, new PatientContactFragment())
                .addToBackStack("PatientContactFragment")
                .commit();
    }

    @Override
    public void onInfoSelected(SaveReports listItem, int pos) {
        AppController.PatientInspection = listItem;
        fragmentManager.beginTransaction().add(R.id.content_frame, new LinkFragment())
                .addToBackStack("LinkFragment")
                .commit();
    }

    private void LoadPatients() {
        // The dialog cannot be cancelled and blocks input until the callback dismisses it on
        // success or on failure.
        final ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Fetching Patient Records, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        Gson gson = new Gson();
        // The JSON is built only for the log. The call itself is given the model.
        String json = gson.toJson(sfr);
        Log.d("RequestLog", json);
        ServerCalls.getInstance().GetComfirmListsPagging(sfr, new ServerCalls.OnGetPageResult() {
            @Override
            public void onSuccess(GetPagePatientModel eventList) {
                PD.dismiss();
                if (!eventList.getIsException()) {
                    // A non-empty batch is added after the records already shown. An empty batch
                    // only shows a toast and leaves the list as it is.
                    if(eventList.getData().getData().size() != 0) {
                        // The cache size follows the page value, for example 20 after the first
                        // scroll load and 40 after the next.
                        recyclerView.setItemViewCacheSize(sfr.getPage());
                        cList.addAll(eventList.getData().getData());
                        mAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(MainActivity.main, "No Record Found!", Toast.LENGTH_LONG).show();
                    }
                }else{
                    // The server flags its own errors with isException and sends the text in
                    // messages.
                    Toast.makeText(MainActivity.main, eventList.getMessages(), Toast.LENGTH_LONG).show();
                }
            }



            @Override
            public void onFailed(int errorCode, String errorMessage) {
                PD.dismiss();
                Toast.makeText(MainActivity.main, errorMessage, Toast.LENGTH_LONG).show();
            }
        });

    }

    void Popup() {
        // Each call builds a new dialog view and new listeners.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.popup_shif, null);
        Spinner SearchBy = dialogView.findViewById(R.id.SearchBy);
        EditText SearchEditText = dialogView.findViewById(R.id.SearchEditText);
        Button close = dialogView.findViewById(R.id.close);
        Button Save = dialogView.findViewById(R.id.Search);

        // Position 0 is a prompt. The labels are compared as strings here, in validate and in the
        // click handler, so renaming one means changing all three.
        String[] fArray = { "Select Search By", "CNIC", "Contact No.", "Contact Not Traced", "Id", "Name", "Status" };
        ArrayAdapter<String> fAdapter = new ArrayAdapter<>(MainActivity.main, android.R.layout.simple_spinner_dropdown_item, fArray);
        SearchBy.setAdapter(fAdapter);

        SearchBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the prompt sets the field to null, which validate rejects.
                if (SearchBy.getSelectedItemPosition() != 0) {
                    SearchByValue = SearchBy.getSelectedItem().toString();
                    // "Contact Not Traced" needs no text, so the input box is hidden.
                    if(SearchByValue.equals("Contact Not Traced")){
                        SearchEditText.setVisibility(View.GONE);
                    }else{
                        SearchEditText.setVisibility(View.VISIBLE);
                    }
                } else {
                    SearchByValue = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Save.setOnClickListener(v -> {

            // The button is disabled against repeated taps and turned back on at each path that
            // rejects the search.
            Save.setEnabled(false);
            // An empty box is no value, except for "Contact Not Traced", which hides the box.
            SearchEditTextValue = SearchEditText.length() != 0 || "Contact Not Traced".equals(SearchByValue) ? SearchEditText.getText().toString() : null;

            if (validate()) {
                if (AppController.getInstance().hasinternetAccess) {

                    // The dialog closes only after validation and the connectivity check both
                    // pass.
                    alertDialog.dismiss();
                    isShowing = false;
                    // A new model and filter list restart the search at offset 0 with page size
                    // 10, dropping any earlier filter.
                    sfr = new SearchModel();
                    filters = new ArrayList<>();
                    sfr.setPage(0);
                    sfr.setPageSize(10);
                        // Each option maps to one server field and one match function. For
                        // example, Name becomes a contains match on PatientName, and Id becomes a
                        // number equals match on Id.
                        if(SearchByValue.equals("CNIC")){
                            Filter f = new Filter();
                            f.setFunction("equals");
                            f.setType("string");
                            f.setName("CNIC");
                            f.setValue(SearchEditTextValue);
                            filters.add(f);
                        }else if(SearchByValue.equals("Contact No.")){
                            Filter f = new Filter();
                            f.setFunction("equals");
                            f.setType("string");
                            f.setName("PhoneNo");
                            f.setValue(SearchEditTextValue);
                            filters.add(f);
                        }else if(SearchByValue.equals("Contact Not Traced")){
                            // The value is fixed to Y and the typed text is ignored, so this
                            // selects records whose ContactTraced is not Y.
                            Filter f = new Filter();
                            f.setFunction("notEqual");
                            f.setType("string");
                            f.setName("ContactTraced");
                            f.setValue("Y");
                            filters.add(f);
                        }else if(SearchByValue.equals("Id")){
                            Filter f = new Filter();
                            f.setFunction("equals");
                            f.setType("number");
                            f.setName("Id");
                            f.setValue(SearchEditTextValue);
                            filters.add(f);
                        }else if(SearchByValue.equals("Name")){
                            Filter f = new Filter();
                            f.setFunction("contains");
                            f.setType("string");
                            f.setName("PatientName");
                            f.setValue(SearchEditTextValue);
                            filters.add(f);
                        }else if(SearchByValue.equals("Status")){
                            Filter f = new Filter();
                            f.setFunction("contains");
                            f.setType("string");
                            f.setName("AdmissionStatus");
                            f.setValue(SearchEditTextValue);
                            filters.add(f);
                        }




                    sfr.setFilters(filters);
                    // Clearing before the load makes the results replace the old list instead of
                    // adding to it.
                    cList.clear();
                    mAdapter.notifyDataSetChanged();

                    // Resetting both fields means the next dialog starts with nothing chosen.
                    SearchEditTextValue = null;
                    SearchByValue = null;

                    LoadPatients();

                } else {
                    Save.setEnabled(true);
                    Toast.makeText(MainActivity.main, "No internet access", Toast.LENGTH_SHORT).show();
                }

            } else {

                Save.setEnabled(true);
            }

        });

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        // If a dialog is already showing, the newly built one is never shown, and alertDialog
        // still points at the visible one.
        if (!isShowing) {
            alertDialog = dialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            isShowing = true;
        }
        // Closing dismisses whatever dialog alertDialog holds and allows a new one to open.
        close.setOnClickListener(v -> {

            alertDialog.dismiss();
            isShowing = false;

        });
    }

    /**
     * Checks the dialog input, shows a toast for the first problem found and returns false. Status
     * and "Contact Not Traced" only need a non-null value, so an empty string passes for "Contact
     * Not Traced".
     */
    Boolean validate() {

        Boolean valid = true;
        if (SearchByValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please select search by value", Toast.LENGTH_SHORT).show();
        } else if (SearchEditTextValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter search value", Toast.LENGTH_SHORT).show();
        } else {
                if(SearchByValue.equals("CNIC")){
                    // A CNIC must be exactly 15 characters, with no letters and no leading space.
                    // For example, 13 digits typed without dashes fails the length test.
                    if(SearchEditTextValue.length() != 15 || SearchEditTextValue.matches(".*[a-zA-Z].*") || SearchEditTextValue.startsWith(" ")){
                        valid = false;
                        Toast.makeText(MainActivity.main, "Please enter valid cnic value", Toast.LENGTH_SHORT).show();
                    }
                }else if(SearchByValue.equals("Contact No.")){

                    // A phone number must be exactly 11 characters, under the same letter and
                    // leading-space rules.
                    if(SearchEditTextValue.length() != 11 || SearchEditTextValue.matches(".*[a-zA-Z].*") || SearchEditTextValue.startsWith(" ")){
                        valid = false;
                        Toast.makeText(MainActivity.main, "Please enter valid phone no value", Toast.LENGTH_SHORT).show();
                    }

                }else if(SearchByValue.equals("Id")){
                    // An Id has no length limit; it only must contain no letters and not start
                    // with a space.
                    if(SearchEditTextValue.matches(".*[a-zA-Z].*") || SearchEditTextValue.startsWith(" ")){
                        valid = false;
                        Toast.makeText(MainActivity.main, "Please enter valid Id value", Toast.LENGTH_SHORT).show();
                    }

                }else if(SearchByValue.equals("Name")){
                    // A name fails if it contains any digit or starts with a space.
                    if(SearchEditTextValue.matches(".*[0-9].*") || SearchEditTextValue.startsWith(" ")){
                        valid = false;
                        Toast.makeText(MainActivity.main, "Please enter valid name value", Toast.LENGTH_SHORT).show();
                    }
                }





        }



        return valid;
    }

}

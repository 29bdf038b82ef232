/*
 * Shows a dashboard of case and contact-tracing counts pulled from the server through ServerCalls.
 * onCreateView binds every counter view, fills the footer and starts the first request. The stats
 * request always chains into the tracing request, on success or failure, so the two run one after
 * the other. Only the tracing request hides the loading panel. Tapping the confirmed-contacts
 * block opens the patient list.
 */
package com.zalrilia.cerf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.DashboardCount;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.SharedPref;
import com.zalrilia.cerf.utils.ServerCalls;

/**
 * Counters without a matching setText call keep whatever the layout gives them.
 */
public class DashboardFragment extends Fragment {

    /**
     * Filled from the location code stored in SharedPref each time the view is created.
     */
    String role = null;

    TextView footer = null;

    TextView Positive, Recovered, HomeIsolated, InHospital, QuarantineFacility, Stable, Critical
            , cc, cn, cs, Total, Remaining, Death, EntryExit, Movement, Shops, Institute, Transport, TotalViolation, Tracked, Others,
            NotRequired;

    FragmentManager fragmentManager;
    LinearLayout loading, conLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        Positive = view.findViewById(R.id.Positive);
        Recovered = view.findViewById(R.id.Recovered);
        HomeIsolated = view.findViewById(R.id.HomeIsolated);
        InHospital = view.findViewById(R.id.InHospital);
        QuarantineFacility = view.findViewById(R.id.QuarantineFacility);
        Stable = view.findViewById(R.id.Stable);
        Critical = view.findViewById(R.id.Critical);
        cc = view.findViewById(R.id.cc);
        cn = view.findViewById(R.id.cn);
        cs = view.findViewById(R.id.cs);
        conLayout = view.findViewById(R.id.conLayout);

        Total = view.findViewById(R.id.Total);
        Remaining = view.findViewById(R.id.Remaining);

        Death = view.findViewById(R.id.Death);
        EntryExit = view.findViewById(R.id.EntryExit);
        Movement = view.findViewById(R.id.Movement);
        Shops = view.findViewById(R.id.Shops);
        Institute = view.findViewById(R.id.Institute);
        Transport = view.findViewById(R.id.Transport);
        TotalViolation = view.findViewById(R.id.TotalViolation);
        Tracked = view.findViewById(R.id.Tracked);
        Others = view.findViewById(R.id.Others);
        footer = view.findViewById(R.id.footer);
        loading = view.findViewById(R.id.loading);
        NotRequired = view.findViewById(R.id.NotRequired);


        // The listener below uses this field, so it must be set before any tap can arrive.
        fragmentManager = getFragmentManager();
        // Without this call onCreateOptionsMenu is never invoked and the activity's menu items
        // would stay visible.
        setHasOptionsMenu(true);


        footer.setText("Powered By Sample Labs (" + AppController.getInstance().Appversion + ")");

        // SharedPref is built on MainActivity.main, so that static must already hold the running
        // activity.
        role = new SharedPref(MainActivity.main).GetLocationCode();

        // Adds ViewPatientFragment over this one instead of replacing it, and puts it on the back
        // stack so Back returns here; the drawer selection moves to the second item to match.
        conLayout.setOnClickListener(v -> {
            MainActivity.main.setSelection(R.id.nav_2);
            fragmentManager.beginTransaction().add(R.id.content_frame, new ViewPatientFragment()).addToBackStack("ViewPatientFragment").commit();
        });

        // Runs last so every view field is bound before either callback can write to it.
        DisplayStatCount();
        return view;
    }


    /**
     * Its two callbacks differ only in whether counts are written; both then call
     * DisplayTracingCount.
     */
    void DisplayStatCount() {
        ServerCalls.getInstance().GetStatCounts(new ServerCalls.OnCountsResult() {
            @Override
            public void onSuccess(DashboardCount dashboardCount) {
                // Called first, so the tracing counts are fetched even when this response carries
                // an error flag.
                DisplayTracingCount();
                // Only "N" fills the counters; any other flag leaves them as they are and shows no
                // message.
                if (dashboardCount.getErr().equals("N")) {

                    // Adding "" turns a numeric count into text, so setText does not take the
                    // number as a string resource id.
                    Positive.setText(dashboardCount.getCofirmedPatients() + "");
                    Recovered.setText(dashboardCount.getRecovered() + "");
                    HomeIsolated.setText(dashboardCount.getHomeIsolation() + "");
                    InHospital.setText(dashboardCount.getInHospitals() + "");
                    QuarantineFacility.setText(dashboardCount.getQuarantineFacility() + "");
                    Death.setText(dashboardCount.getDeath() + "");
                    Others.setText(dashboardCount.getOther() + "");

                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                DisplayTracingCount();
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second of the chained requests; it ends the loading state whatever the outcome.
     */
    void DisplayTracingCount() {
        ServerCalls.getInstance().GetTracingCounts(new ServerCalls.OnCountsResult() {
            @Override
            public void onSuccess(DashboardCount dashboardCount) {
                // Hidden before the error check, so the spinner goes away even when the flag is
                // not "N".
                loading.setVisibility(View.GONE);

                if (dashboardCount.getErr().equals("N")) {

                    cc.setText(dashboardCount.getTrackingConfirmed() + "");
                    cs.setText(dashboardCount.getTrackingSuspected() + "");
                    cn.setText(dashboardCount.getTrackingNegative() + "");

                    NotRequired.setText(dashboardCount.getNotRequired() + "");


                    // Both are checked because the sum below unboxes them, and a null would throw
                    // there; if either is missing, Tracked, Remaining and Total are left
                    // unchanged.
                    if (dashboardCount.getToBeTracedCount() != null && dashboardCount.getTracedCount() != null) {

                        Tracked.setText(dashboardCount.getTracedCount() + "");
                        Remaining.setText(dashboardCount.getToBeTracedCount() + "");

                        // For example 12 still to trace and 30 traced give a Total of 42.
                        int total = dashboardCount.getToBeTracedCount() + dashboardCount.getTracedCount();

                        Total.setText(total + "");

                    }

                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                loading.setVisibility(View.GONE);
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Emptying the menu here leaves no options-menu items while this fragment is shown.
        menu.clear();
    }

}

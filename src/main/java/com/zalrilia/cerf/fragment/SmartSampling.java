package com.zalrilia.cerf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.R;

/**
 * This screen displays nothing of its own. Creating its view the first time at once replaces the
 * content frame with the data collection list.
 */
public class SmartSampling  extends Fragment {
    FragmentManager fragmentManager;
    boolean listShown = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_sampling, container, false);
        fragmentManager = getFragmentManager();
        Fragment fragment = new ViewDataCollectionPatientFragment();

        // The screen is recorded as SmartSampling, which tells the next screen where it was opened
        // from.
        AppController.Screen="SmartSampling";
        // Back from the list recreates this view; it then goes back on past this empty screen.
        if (listShown) {
            fragmentManager.popBackStack();
        } else {
            listShown = true;
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("ViewDataCollectionPatientFragment").commit();
        }

        return view;
    }
}

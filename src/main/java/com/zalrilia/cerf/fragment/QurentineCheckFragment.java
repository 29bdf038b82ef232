/*
 * Collects a quarantine check for the current patient, covering area of house, member count,
 * separate room and condition, and posts it to the server. Text fields are copied into string
 * fields only when they lose focus, and radio clicks copy the button's label. Save clears focus
 * first so those copies are current, then validates that all four are non-null before submit
 * builds a QuarantineModel and sends it. The outcome is shown in a popup, and on success its
 * negative callback moves to the patient list.
 */
package com.zalrilia.cerf.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieDrawable;

import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.GenericResponseForm;
import com.zalrilia.cerf.Models.QuarantineModel;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.utils.ServerCalls;

public class QurentineCheckFragment extends Fragment {
    private RadioButton SeprateYes;
    private RadioGroup Seprate ;
    private RadioButton SeprateNo;
    private RadioButton Stable;
    private RadioGroup Condition;
    private RadioButton Critical;
    EditText Area;
    EditText Members;
    private Button save;

    private FragmentManager fragmentManager;


    /**
     * Each value stays null until set, and validate treats null as missing.
     */
    private String ConditionValue = null;
    private String SeprateValue = null;
    /**
     * Text values are updated only on focus loss. A field emptied before losing focus goes back to
     * null.
     */
    private String AreaValue = null;
    private String MembersValue = null;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quarentine_heck, container, false);
        // The activity's manager, since as a step page this fragment's own one is LinkFragment's.
        fragmentManager = getActivity().getSupportFragmentManager();

        SeprateYes = view.findViewById(R.id.SeprateYes);
        SeprateNo = view.findViewById(R.id.SeprateNo);
        Stable = view.findViewById(R.id.Stable);
        Critical = view.findViewById(R.id.Critical);
        Area = view.findViewById(R.id.Area);
        Members = view.findViewById(R.id.Members);
        save = view.findViewById(R.id.Save);


        Area.setOnFocusChangeListener( ( v, hasFocus ) -> {
            if( !hasFocus && Area.isEnabled() )
            {
                if(Area.length()!= 0){

                    AreaValue = Area.getText().toString();
                }else {

                    AreaValue = null;
                }

            }

        } );

        Members.setOnFocusChangeListener( ( v, hasFocus ) -> {
            if( !hasFocus && Members.isEnabled() )
            {
                if(Members.length()!= 0){

                    MembersValue = Members.getText().toString();
                }else {

                    MembersValue = null;
                }

            }

        } );


        // Stores the button's displayed text, so the value sent depends on the layout's label.
        SeprateYes.setOnClickListener(v -> {
            SeprateValue =  SeprateYes.getText().toString();

        });



        SeprateNo.setOnClickListener(v -> {
            SeprateValue =  SeprateNo.getText().toString();



        });


        Stable.setOnClickListener(v -> {
            ConditionValue =  Stable.getText().toString();

        });

        Critical.setOnClickListener(v -> {
            ConditionValue =  Critical.getText().toString();

        });



        // Without focusClear, text typed into the focused field would not be copied yet, and
        // validate would report it as missing. The button is re-enabled at once on invalid input;
        // otherwise the submit callbacks re-enable it.
        save.setOnClickListener(v -> {
            focusClear();
            save.setEnabled(false);
            if (validate()) {
                submit();
            }else{
                save.setEnabled(true);
            }

        });

        return view;
    }


    /**
     * Shows a non-cancelable progress dialog, fills the model from the stored values, and sends
     * it. Both callbacks dismiss the dialog and re-enable save before any popup.
     */
    void submit() {


        ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Saving Record, Please Wait...");
        PD.setCancelable(false);
        PD.show();


        QuarantineModel sr = new QuarantineModel();
        sr.setPatientId(Integer.parseInt(AppController.PatientInspection.getId()));
        sr.setAreaofHouse(AreaValue);
        sr.setIsPatientRoomSaparate(SeprateValue);
        // MembersValue must parse as an int, for example "4" becomes 4. validate only checks that
        // it is non-null.
        sr.setMembers(Integer.parseInt(MembersValue));
        sr.setPatientCOndition(ConditionValue);



        ServerCalls.getInstance().SaveQuarantineCheck(sr, new ServerCalls.OnCrResult() {


            @Override
            public void onSuccess(GenericResponseForm response) {

                PD.dismiss();
                save.setEnabled(true);
                if (!response.getException()) {
                    // Navigation happens only in onNegative; onPositive does nothing.
                    AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Success", "Data saved successfully.", "-", "Ok", "success.json", MainActivity.main.getResources().getColor(R.color.green_900), LottieDrawable.INFINITE, true, new AppController.OnPopupResult() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                            // Selects the nav_2 drawer item and replaces the content frame with
                            // the patient list, recording it on the back stack.
                            MainActivity.main.setSelection(R.id.nav_2);
                            fragmentManager.beginTransaction().replace(R.id.content_frame, new ViewPatientFragment()).addToBackStack("ViewPatientFragment").commit();

                        }
                    });

                } else {
                    // On a server-side error the form keeps its values, so the user can correct
                    // them and save again.
                    AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error", response.getMessages(), "-", "Ok", "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0, true, new AppController.OnPopupResult() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }


            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                PD.dismiss();
                save.setEnabled(true);
                AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error", errorMessage, "-", "Ok", "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0, true, new AppController.OnPopupResult() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        });



    }

    /**
     * Clearing focus fires both text listeners, so AreaValue and MembersValue reflect the current
     * text.
     */
    void focusClear() {

        Area.clearFocus();
        Members.clearFocus();

    }

    /**
     * Checks all four fields without stopping at the first gap, so each missing one gets its own
     * toast. For example, with nothing entered, four toasts queue and the method returns false.
     */
    public boolean validate() {
        boolean valid = true;



        if (AreaValue == null) {

            Toast.makeText(MainActivity.main, "Please enter area of house", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (MembersValue == null) {

            Toast.makeText(MainActivity.main, "Please enter members", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (SeprateValue == null) {

            Toast.makeText(MainActivity.main, "Please select separate room value", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (ConditionValue == null) {

            Toast.makeText(MainActivity.main, "Please select patient condition", Toast.LENGTH_SHORT).show();
            valid = false;
        }



        return valid;
    }
}

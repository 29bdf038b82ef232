/*
 * Records a status for the patient held in AppController.PatientInspection: Traceable, Untraceable
 * or Unreachable. The status is sent through ServerCalls.UpdatePatientExistances. Untraceable
 * opens a chained picker: divisions load when the view is built, a matched division loads its
 * districts, and a matched district loads its tehsils. Focus listeners turn the typed names into
 * the codes kept in divisionValue, districtValue and AreaValue, and the text fields copy their
 * text into the other *Value fields the same way. Save clears all focus so those copies happen,
 * then validate checks them for the chosen status and submit builds the request. The status click
 * listeners reset that shared state, and the server reply ends in a popup whose onNegative leaves
 * this page.
 */
package com.zalrilia.cerf.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.GeolvlAdapter;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.GenericResponseForm;
import com.zalrilia.cerf.Models.TehsilDistrictResponse;
import com.zalrilia.cerf.Models.UpdatePatientModel;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.utils.ServerCalls;

import java.util.ArrayList;
import java.util.List;

public class NotExistFragment extends Fragment {


    private FragmentManager fragmentManager;
    private Button save;
    /**
     * Name and code lists from the server. DivisionList is set to an empty list as soon as
     * initDivision runs, while DistrictList and TehsilsList stay null until initDistrict and
     * initTehsil run.
     */
    List<TehsilDistrictResponse> DistrictList;
    List<TehsilDistrictResponse> DivisionList;
    List<TehsilDistrictResponse> TehsilsList;
    AutoCompleteTextView Area;
    AutoCompleteTextView Division;
    AutoCompleteTextView District;
    private RadioGroup Status;
    private RadioButton Traceable;
    private RadioButton UnTraceable;
    private RadioButton unReach;
    private LinearLayout TraceableLayout;
    /**
     * Code of the matched tehsil, sent as HFCode. Null means no valid pick; divisionValue and
     * districtValue below follow the same rule.
     */
    private String AreaValue=null;
    private String provinceValue=null;
    private String divisionValue=null;
    private String districtValue=null;
    /**
     * Status as text: null until a status is clicked, then "true" only for Traceable. unReachValue
     * is set in the same click, "true" only for Unreachable, so validate can call equals on it
     * once this is non-null.
     */
    private String TraceableValue=null;
    /**
     * Copies of the text fields taken on focus loss, with null standing for blank.
     */
    private String HouseNoValue=null;
    private String StreetNoValue=null;
    private String ReasonValue=null;
    private String MuhalahValue=null;
    private String unReachValue=null;


    EditText HouseNo,StreetNo,Muhalah,Reason;

    String[] tArray = new String[]{};
    /**
     * Reassigned by each loader, while each picker keeps the adapter it was given.
     */
    GeolvlAdapter adapter=null;
    String[] dArray = new String[]{};
    String[] disArray = new String[]{};








    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.not_exist_fragment, container, false);
        // The activity's manager, since as a step page this fragment's own one is LinkFragment's.
        fragmentManager = getActivity().getSupportFragmentManager();
        TraceableLayout = view.findViewById(R.id.TraceableLayout);
        Traceable = view.findViewById(R.id.Traceable);
        UnTraceable = view.findViewById(R.id.UnTraceable);
        save = view.findViewById(R.id.Save);
        Division = view.findViewById(R.id.Division);
        District = view.findViewById(R.id.District);
        Area = view.findViewById(R.id.Area);
        HouseNo = view.findViewById(R.id.HouseNo);
        StreetNo = view.findViewById(R.id.StreetNo);
        Muhalah = view.findViewById(R.id.Muhalah);
        Reason = view.findViewById(R.id.Reason);
        unReach = view.findViewById(R.id.unReach);

        // Each picker is enabled only after its list loads with at least one entry.
        Division.setEnabled(false);
        District.setEnabled(false);
        Area.setEnabled(false);

        // Starts the chain; districts and tehsils are fetched later, from the focus listeners.
        initDivision();


        // Traceable clears the whole address and its codes, and the reason. Otherwise values from
        // an earlier Untraceable or Unreachable pick would still be submitted.
        Traceable.setOnClickListener(view1 -> {

            // Both status strings are set in every status click, so validate never meets a null
            // unReachValue after a click.
            TraceableValue="true";
            unReachValue="false";
            TraceableLayout.setVisibility(View.GONE);
            Division.setText(null);
            District.setText(null);
            Area.setText(null);
            AreaValue=null;
            divisionValue=null;
            districtValue=null;

            HouseNo.setText(null);
            StreetNo.setText(null);
            Muhalah.setText(null);
            HouseNoValue=null;
            StreetNoValue=null;
            MuhalahValue=null;
            Reason.setVisibility(View.GONE);
            Reason.setText(null);
            ReasonValue=null;

        });

        // Only this status keeps the address section visible. Address values entered earlier are
        // kept, not cleared; a reason is dropped.
        UnTraceable.setOnClickListener(view1 -> {

            TraceableValue="false";
            unReachValue="false";
            TraceableLayout.setVisibility(View.VISIBLE);
            Reason.setVisibility(View.GONE);
            Reason.setText(null);
            ReasonValue=null;

        });

        // Clears the address like Traceable but shows Reason. A reason typed earlier is kept,
        // since only the other two statuses clear it.
        unReach.setOnClickListener(view1 -> {
            TraceableValue="false";
            unReachValue="true";
            TraceableLayout.setVisibility(View.GONE);
            Division.setText(null);
            District.setText(null);
            Area.setText(null);
            AreaValue=null;
            divisionValue=null;
            districtValue=null;

            HouseNo.setText(null);
            StreetNo.setText(null);
            Muhalah.setText(null);
            HouseNoValue=null;
            StreetNoValue=null;
            MuhalahValue=null;

            Reason.setVisibility(View.VISIBLE);
        });


        save.setOnClickListener(v -> {
            // Must run before validate: the focus-loss listeners copy typed text and matched codes
            // into the *Value fields, so a field still focused would read as missing.
            focusClear();

            // Disabled before validating to block a second tap. It is re-enabled here when
            // validation fails, or in submit's callbacks once the server replies.
            save.setEnabled(false);
            if (!validate()){
                save.setEnabled(true);
            }
            else{
                submit();
            }
        });



        // Blank text gives null, which validate reports as missing. Text of spaces only has
        // nonzero length and is kept. Text is copied only while the field is enabled.
        HouseNo.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && HouseNo.isEnabled()) {
                if (HouseNo.length() != 0) {
                    HouseNoValue= HouseNo.getText().toString();
                } else {
                    HouseNoValue= null;
                }

            }
        });
        StreetNo.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && StreetNo.isEnabled()) {
                if (StreetNo.length() != 0) {
                    StreetNoValue= StreetNo.getText().toString();
                } else {
                    StreetNoValue= null;
                }

            }
        });
        Muhalah.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && Muhalah.isEnabled()) {
                if (Muhalah.length() != 0) {
                    MuhalahValue= Muhalah.getText().toString();
                } else {
                    MuhalahValue= null;
                }

            }
        });
        // Reason is copied even while hidden; a later click on Traceable or Untraceable clears it
        // again.
        Reason.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && Reason.isEnabled()) {
                if (Reason.length() != 0) {
                    ReasonValue= Reason.getText().toString();
                } else {
                    ReasonValue= null;
                }

            }
        });




        // On losing focus, map the typed name to its code; unknown names are cleared
        Division.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {

                // TempCode ends up holding the last name compared. After a break it equals
                // TempText. If nothing matched, it is the last list name, or null for an empty
                // list, and either way the text below is cleared. Blank text clears the code, as
                // when a new division's list does not hold the old district.
                String TempText = Division.getText().toString();
                String TempCode = null;

                // Example: with list names A, B, C and text "B", the loop stops at index 1 with
                // divisionValue set to B's code. Text "b" matches nothing because equals is
                // case-sensitive, so TempCode ends as "C" and the field is emptied.
                if (!TempText.equals("")) {
                    for (int i = 0; i < DivisionList.size(); i++) {

                        TempCode = DivisionList.get(i).getName();
                        if (TempText.equals(TempCode)) {
                            divisionValue = DivisionList.get(i).getCode();
                            Division.clearFocus();
                            // Picking a division loads its districts. A district code already
                            // chosen is kept only if the new list holds it.
                            initDistrict();
                            break;
                        }
                    }
                    if (!TempText.equals(TempCode)) {
                        divisionValue = null;
                        Division.setText("");
                        Division.clearFocus();
                    }
                } else {
                    divisionValue = null;
                }

            } else {
                // Gaining focus opens the suggestions at once, before anything is typed.
                Division.showDropDown();
            }

        });

        // Same matching as Division, over DistrictList; a matched district loads its tehsils
        // instead.
        District.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {

                String TempText = District.getText().toString();
                String TempCode = null;

                if (!TempText.equals("")) {
                    for (int i = 0; i < DistrictList.size(); i++) {

                        TempCode = DistrictList.get(i).getName();
                        if (TempText.equals(TempCode)) {
                            districtValue = DistrictList.get(i).getCode();
                            District.clearFocus();
                            // The tehsil list is replaced; an AreaValue already held is restored
                            // only if the new list holds its code.
                            initTehsil();
                            break;
                        }
                    }
                    if (!TempText.equals(TempCode)) {
                        districtValue = null;
                        District.setText("");
                        District.clearFocus();
                    }
                } else {
                    districtValue = null;
                }

            } else {
                District.showDropDown();
            }

        });

        // Last level: a match only sets AreaValue and loads nothing more.
        Area.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {

                String TempText = Area.getText().toString();
                String TempCode = null;

                if (!TempText.equals("")) {
                    for (int i = 0; i < TehsilsList.size(); i++) {

                        TempCode = TehsilsList.get(i).getName();
                        if (TempText.equals(TempCode)) {
                            AreaValue = TehsilsList.get(i).getCode();
                            Area.clearFocus();
                            break;
                        }
                    }
                    if (!TempText.equals(TempCode)) {
                        AreaValue = null;
                        Area.setText("");
                        Area.clearFocus();
                    }
                } else {
                    AreaValue = null;
                }

            } else {
                Area.showDropDown();
            }

        });



        return view;
    }




   void submit(){

       // Not cancelable, so it stays up until one of the callbacks below dismisses it.
       ProgressDialog PD = new ProgressDialog(MainActivity.main);
       PD.setMessage("Saving Record, Please Wait...");
       PD.setCancelable(false);
       PD.show();
       UpdatePatientModel sr = new UpdatePatientModel();
       // parseInt throws NumberFormatException if getId returns anything but a decimal integer,
       // before the request starts.
       sr.setPatientId(Integer.parseInt(AppController.PatientInspection.getId()));
       sr.setUnreachable(unReachValue);
       sr.setNotTraceable(Boolean.parseBoolean(TraceableValue));
       // Only Untraceable keeps an address, and validate has required all three parts for it.
       // Traceable and Unreachable clear them, so no address is sent.
       if (HouseNoValue!=null){
           // Example: house 12, street 5 and muhalah "Block A" give "12 5 Block A".
           sr.setAddress(HouseNoValue+" "+StreetNoValue+" "+MuhalahValue);
       }
       // Sent even when null, which is the case for Traceable and Unreachable.
       sr.setHFCode(AreaValue);
       if (ReasonValue!=null){
           sr.setReason(ReasonValue);
       }
       // Each callback dismisses the dialog and re-enables Save before showing its popup.
       ServerCalls.getInstance().UpdatePatientExistances(sr, new ServerCalls.OnCrResult() {
           @Override
           public void onSuccess(GenericResponseForm response) {
               PD.dismiss();

               save.setEnabled(true);
               // getException false is taken as the record being accepted; otherwise the server's
               // messages are shown.
               if (!response.getException()) {
                   AppController.getInstance().PopupDialog(
                           MainActivity.main.getLayoutInflater(), "Success", "Data saved successfully.", "-", "Ok",
                           "success.json", MainActivity.main.getResources().getColor(R.color.green_900), -1,
                           true, new AppController.OnPopupResult() {

                               @Override
                               public void onPositive() {
                               }

                               @Override
                               public void onNegative() {
                                   // TraceableValue is "false" for both Untraceable and
                                   // Unreachable, so both push ViewPatientFragment onto the back
                                   // stack. Traceable instead calls changeTab(1) on
                                   // LinkFragment.LF.
                                   if (TraceableValue.equals("false")) {
                                       MainActivity.main.setSelection(R.id.nav_2);
                                       fragmentManager.beginTransaction()
                                               .replace(R.id.content_frame, new ViewPatientFragment())
                                               .addToBackStack("ViewPatientFragment")
                                               .commit();
                                   } else {
                                       LinkFragment.LF.changeTab(1);
                                   }
                               }

                           });
               }
               else {
                   AppController.getInstance().PopupDialog(
                           MainActivity.main.getLayoutInflater(), "Error", response.getMessages(), "-", "Ok",
                           "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0,
                           true, new AppController.OnPopupResult() {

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
           public void onFailed(int ErrorCode, String ErrorMessage) {
               PD.dismiss();
               save.setEnabled(true);
               // The transport failure is shown with ErrorMessage, in the same red error popup as
               // a server exception.
               AppController.getInstance().PopupDialog(
                       MainActivity.main.getLayoutInflater(), "Error", ErrorMessage, "-", "Ok",
                       "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0,
                       true, new AppController.OnPopupResult() {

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
    * Clears focus from the pickers and the text fields, so an edit still in focus is copied into
    * its *Value field.
    */
   void focusClear(){
       Area.clearFocus();
       Division.clearFocus();
       District.clearFocus();
       HouseNo.clearFocus();
       StreetNo.clearFocus();
       Muhalah.clearFocus();
       Reason.clearFocus();
   }


    // Untraceable needs a full address, unreachable needs a reason
    public boolean validate() {
        boolean valid = true;


        // Every save fails until a status button has been clicked.
        if (TraceableValue==null){
            Toast.makeText(MainActivity.main, "Please select status", Toast.LENGTH_SHORT).show();
            valid=false;
        }

        else if (TraceableValue.equals("false") && unReachValue.equals("false")){
            // For Untraceable, every part is checked rather than stopping at the first gap, so
            // several toasts can queue at once.
            if (divisionValue == null) {
                Toast.makeText(MainActivity.main, "Please enter division", Toast.LENGTH_SHORT).show();
                valid = false;
            }


            if (districtValue == null) {
                Toast.makeText(MainActivity.main, "Please enter district", Toast.LENGTH_SHORT).show();
                valid = false;
            }


            if (AreaValue == null) {
                Toast.makeText(MainActivity.main, "Please enter tehsil", Toast.LENGTH_SHORT).show();
                valid = false;
            }

            if (HouseNoValue == null) {
                Toast.makeText(MainActivity.main, "Please enter house number", Toast.LENGTH_SHORT).show();
                valid = false;
            }


            if (StreetNoValue == null) {
                Toast.makeText(MainActivity.main, "Please enter street number", Toast.LENGTH_SHORT).show();
                valid = false;
            }

            if (MuhalahValue == null) {
                Toast.makeText(MainActivity.main, "Please enter muhalah", Toast.LENGTH_SHORT).show();
                valid = false;
            }
        }
        else if (unReachValue.equals("true") && ReasonValue == null){
            // Unreachable without a reason. Traceable matches neither branch and passes with
            // nothing else required.
            Toast.makeText(MainActivity.main, "Please enter reason", Toast.LENGTH_SHORT).show();
            valid=false;
        }
        return valid;
    }





    void initDivision(){
        // An empty list lets the Division focus listener run before the reply arrives; it finds no
        // match and clears the text.
        DivisionList = new ArrayList<>();
        ServerCalls.getInstance().GetDivision("1", new ServerCalls.OnGeoLvlResult() {
            @Override
            public void onSuccess(List<TehsilDistrictResponse> eventList) {

                DivisionList = eventList;
                // An empty reply only shows a toast, so the picker stays disabled as it started.
                if (eventList.size()!=0){
                    dArray = new String[DivisionList.size()];
                    for (int x = 0; x < DivisionList.size();x++){
                        // A null name becomes "UNDEFINED" in dArray, while the adapter is built
                        // from the list itself.
                        if (DivisionList.get(x).getName() != null){
                            dArray[x] =  DivisionList.get(x).getName();
                        }
                        else{
                            dArray[x] = "UNDEFINED";
                        }

                    }

                    adapter=new GeolvlAdapter(MainActivity.main,DivisionList);
                    Division.setAdapter(adapter);
                    Division.setEnabled(true);
                    // A code held from before this call is written back as its name. The
                    // requestFocus and clearFocus pair then fires the focus listener, which maps
                    // the name back to the code and calls initDistrict, and the chain reloads. A
                    // code missing from the list gives "", and the listener's blank branch clears
                    // it.
                    if (divisionValue!=null){
                        Division.setText(returnName(divisionValue,DivisionList));
                        Division.requestFocus();
                        Division.clearFocus();
                    }

                }
                else{
                    Toast.makeText(MainActivity.main, "No Division Found!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(int ErrorCode, String ErrorMessage) {
                Toast.makeText(MainActivity.main, ErrorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
    void initDistrict(){
        // Emptied before the request, so a district typed while it is pending matches nothing and
        // is cleared on focus loss.
        DistrictList = new ArrayList<>();
        ServerCalls.getInstance().Getdistrict(divisionValue, new ServerCalls.OnGeoLvlResult() {
            @Override
            public void onSuccess(List<TehsilDistrictResponse> eventList) {

                DistrictList = eventList;
                // On an empty reply the District picker keeps any earlier adapter and enabled
                // state, but DistrictList is now empty, so every name typed there is cleared on
                // focus loss.
                if (eventList.size()!=0){
                    disArray = new String[DistrictList.size()];
                    for (int x = 0; x < DistrictList.size();x++){
                        if (DistrictList.get(x).getName() != null){
                            disArray[x] =  DistrictList.get(x).getName();
                        }
                        else{
                            disArray[x] = "UNDEFINED";
                        }

                    }
                    adapter=new GeolvlAdapter(MainActivity.main,DistrictList);
                    District.setAdapter(adapter);
                    District.setEnabled(true);
                    // Same restore step as for divisions; a matched district goes on to call
                    // initTehsil.
                    if (districtValue!=null){
                        District.setText(returnName(districtValue,DistrictList));
                        District.requestFocus();
                        District.clearFocus();
                    }

                }
                else{
                    Toast.makeText(MainActivity.main, "No District Found!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(int ErrorCode, String ErrorMessage) {
                Toast.makeText(MainActivity.main, ErrorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
    void initTehsil(){
        TehsilsList = new ArrayList<>();
        // Uses the districtValue just set by the District focus listener.
        ServerCalls.getInstance().GetTehsil(districtValue, new ServerCalls.OnGeoLvlResult() {
            @Override
            public void onSuccess(List<TehsilDistrictResponse> eventList) {

                TehsilsList = eventList;
                if (eventList.size()!=0){
                    tArray = new String[TehsilsList.size()];
                    for (int x = 0; x < TehsilsList.size();x++){
                        if (TehsilsList.get(x).getName() != null){
                            tArray[x] =  TehsilsList.get(x).getName();
                        }
                        else{
                            tArray[x] = "UNDEFINED";
                        }

                    }
                    adapter=new GeolvlAdapter(MainActivity.main,TehsilsList);
                    Area.setAdapter(adapter);
                    Area.setEnabled(true);
                    // Restores the tehsil name for a held AreaValue; the focus round trip runs the
                    // Area listener, which checks it against the new list.
                    if (AreaValue!=null){
                        Area.setText(returnName(AreaValue,TehsilsList));
                        Area.requestFocus();
                        Area.clearFocus();
                    }
                }
                else{
                    Toast.makeText(MainActivity.main, "No Tehsil Found!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(int ErrorCode, String ErrorMessage) {
                Toast.makeText(MainActivity.main, ErrorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Linear search by code that returns the first matching name. It returns "" for a null list or
     * no match, and callers turn that into a cleared code. Code must not be null; each caller
     * checks this before calling.
     */
    String returnName(String Code,List<TehsilDistrictResponse> mList){
        String Name="";
        if (mList!=null){
            for (int i=0;i<mList.size();i++){
                if (Code.equals(mList.get(i).getCode())){
                    Name=mList.get(i).getName();
                    break;
                }
            }
        }

        return Name;
    }




}

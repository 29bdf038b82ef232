/*
 * Shows and collects one person's screening and survey record as an Android fragment, then either
 * hands it back to a calling list or posts it to the server. Listeners set up in onCreateView copy
 * input out of the widgets into String fields, on focus loss, click or selection; validate checks
 * those fields and submit copies them into a SaveReports with a nested SurveyModel. The location
 * pickers cascade through ServerCalls: a province position loads divisions, a matched division
 * loads districts and a matched district loads tehsils. The global AppController.Screen value
 * switches between the smart-sampling form and the patient-record form, which changes the visible
 * sections, the checks that run and the save call used. Photos come from the camera or the
 * gallery, are compressed in the background, encoded as Base64 and stored per slot.
 */
package com.zalrilia.cerf.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.GeolvlAdapter;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.BarcodeCheckModel;
import com.zalrilia.cerf.Models.GenericResponseForm;
import com.zalrilia.cerf.Models.MediaResponse;
import com.zalrilia.cerf.Models.RelationModel;
import com.zalrilia.cerf.Models.SaveMaster;
import com.zalrilia.cerf.Models.SaveReports;
import com.zalrilia.cerf.Models.SurveyModel;
import com.zalrilia.cerf.Models.TehsilDistrictResponse;
import com.zalrilia.cerf.MultiSelectionSpinner;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.utils.HttpClient;
import com.zalrilia.cerf.utils.ServerCalls;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Every widget and every answer is an instance field. Answer fields start null, and the code
 * everywhere reads null as "not answered", so any code that clears a widget must also reset the
 * matching field.
 */
public class ViewDataCollectionPatientFragment extends Fragment {
    private FragmentManager fragmentManager;
    private static final int CAMERA_REQUEST_1 = 1;
    private static final int CAMERA_REQUEST_2 = 2;
    private static final int CAMERA_REQUEST_3 = 3;

    private LinearLayout Body;

    private EditText Name, cnic, contact;
    private LinearLayout relationlayout;
    private LinearLayout ReportDateLayout;
    private LinearLayout testDateLayout;
    private LinearLayout mediadetail, MediaTypeLayout;

    private RadioButton male, female;
    private EditText Age, otherReason;
    private EditText Barcode, MediaName, MediaAddress;
    private LinearLayout BarcodeLayout;
    private Spinner Relation, RelationType, sample_specimen,selfRelation, MediaType;
    private EditText fName,
            HouseNo, otherLab, StreetNo, Muhalah;

    private MultiSelectionSpinner Reason;
    private LinearLayout ReasonLayout, otherLayout;

    private Spinner province;
    AutoCompleteTextView Division, District, Area;

    private LinearLayout reportLayout;
    private LinearLayout symptoms_layout,vaccination_conditions,otherLabLayout,
            islistLayout;

    private ImageView ImagePreview, iImagePreview, LabImagePreview,ReportDate;

    TextView ReportdateText;

    private ImageButton personImage, isolationImage, reportImage, testDate;

    private RadioGroup Labgroup, resultgroup, isolationgroup;

    private LinearLayout lbLayout, isolationLayout, spcimen_layout;
    private Spinner labs;

    private EditText covid_information_otherReason, vaccinated_harmful_otherReason,
            reason_not_vaccinated_otherReason;

    private RadioButton  HomeIsolation,Hospital;

    private RadioButton lYes, lNo, positive, negative, Awaited, iYes, iNo, cyes, cno,
    vaccineno, vaccineyes, covidno, covidyes;

    private RadioGroup where;

    private LinearLayout vaccinated_harmful_otherLayout, vaccination_travel_allowance_layout,
            reason_not_vaccinated_otherLayout, covid_information_otherLayout,
            mobile_van_layout, vaccination_recover_layout,like_polio_layout,
    aware_vaccination_center_layout, vaccinated_harmful_layout,pre_existing_layout,
    reason_not_vaccinated_layout, covid_information_layout,test_result_layout,
    complete_vaccination_layout, mobile_card_layout, daaL_packet_layout,
    vaccination_agree_layout, free_health_checkup_layout;

    private MultiSelectionSpinner pre_exisiting_spinner,symptoms_spinner;

    private Spinner test_result, covid_information, reason_not_vaccinated,
            vaccinated_harmful, like_polio, aware_vaccination_center,
            vaccination_travel_allowance, mobile_van, vaccination_recover, vaccination_free_checkup,
            vaccination_agree, daaL_packet, mobile_card, complete_vaccinated;

    private LinearLayout refeusal_reason_layout;

    private Spinner refusal_reason;

    private Button save;

    /**
     * Path of the file the camera writes into. createMediaFile sets it before the camera starts,
     * and onActivityResult reads it for request code 0, so it must still hold that path when the
     * result comes back.
     */
    private String mCurrentPhotoPath;
    /**
     * Local file URIs of the compressed person, isolation and report photos.
     * ImageCompressionAsyncTask sets them and loadPhoto shows them full size; each stays null
     * until a photo is picked for that slot in this fragment.
     */
    private Uri ImageUri_p, ImageUri_i, ImageUri_r;
    /**
     * Base64 JPEG payloads plus the lab-test, lab-result and isolation radio answers. The image
     * strings are what submit uploads, and they stay null for prefilled records whose pictures
     * were only loaded into the previews by URL.
     */
    private String person_image_64 = null,
                   isolation_image_64 = null,
                   report_image_64 = null,
                    Labtest_value = null,
                    LabResult_value = null,
                    Isolation_value = null;

    /**
     * Committed answers that validate and submit read. Text fields fill these only when they lose
     * focus, which is why the save button clears focus first. Location fields hold server codes,
     * the relation fields hold a code and an id, and the lab field holds an id, never display
     * names.
     */
    private String LabValue      = null,
                   OtherLabValue = null,
                   AreaValue     = null,
                   MediaTypeValue= null,
                   provinceValue = null,
                   divisionValue = null,
                   districtValue = null,
                   RelationValue = null,
                   NameValue = null,
                   cnicValue = null,
                   contactValue = null,
                   HouseNoValue = null,
                   StreetNoValue = null,
                   MuhalahValue = null,
                   BarcodeValue = null,
                   AgeValue = null,
                   ReportDateValue = null,
                   GenderValue = null,
                   fNameValue = null,
                   RelationTypeValue = null,
                   SelfRelationValue = null,
                   SampleSpecimanValue = null,
                   WhereValue =null,
                   ConsentValue =null,
                   ConsentReasonValue =null,
                   OtherConsentReasonValue =null,
                   otherReasonValue =null,
                   testDateValue =null,
                   VaccineValue =null,
                   CovidValue =null,
                   MediaNameValue =null,
                   MediaAddressValue =null,
                   PreExistingValue =null,
                   SymptomValue =null,
                   vaccinated_harmful_other_value = null,
                   covid_information_other_value = null,
                   reason_not_vaccinated_other_value = null;
     /**
      * Photo slot for the next picked image: 1 person, 2 isolation, 3 report. The image buttons
      * set it before opening the picker, because the camera and gallery results do not carry it,
      * and ImageCompressionAsyncTask reads it when compression finishes.
      */
     private Integer currentImage = null;
     /**
      * Content URI given to the camera as its output target; the camera writes the photo into the
      * file from createMediaFile through it.
      */
     private Uri capturedUri = null;

    /**
     * Survey answers from the fixed-list spinners. Each holds the text of the chosen row, not its
     * index, so editing a label string changes the value sent to the server. Null means the prompt
     * row is selected.
     */
    String testResultValue;
    TextView testDateValueText;

    String covidInfo;

    String completeVaccination;
    String reason_not_vac;
    String reason_vac_harmful;
    String aware_Vac_center;
    String likePolio;
    String travelAllowace;
    String vaccinationRecover;
    String mobileVan;
    String freeCheckup;
    String vacciantionAgree;
    String DallPacket;
    String MobileCard;

    /**
     * Bundle arguments. id becomes the record id on submit, Tierlvl is parsed as an integer for
     * the master model, and isList decides between handing the record back locally and posting it
     * to the server.
     */
    private String id = null;
    private String Tierlvl = null;
    private boolean isList = false;
    private AlertDialog alertDialog;

    /**
     * Adapter behind the consent-reason multi-select. ReasonSpinnerListener reads item names from
     * it by index, so its order must match the selection flags the spinner reports.
     */
    ArrayAdapter<String> co;
    ArrayAdapter<String> coids;
    ArrayAdapter<String> PreExistAdapter;
    ArrayAdapter<String> SymptomsAdapter;

    /**
     * Server lists behind the pickers. Spinner positions map into these with an offset of one,
     * because row 0 of each spinner is a prompt. The location lists are matched against typed text
     * by exact name.
     */
    List<TehsilDistrictResponse> ConsentList;
    List<TehsilDistrictResponse> DivisionList;
    List<TehsilDistrictResponse> DistrictList;
    List<TehsilDistrictResponse> TehsilsList;
    List<TehsilDistrictResponse> RelationList;
    List<TehsilDistrictResponse> RelationTypeList;
    List<TehsilDistrictResponse> MediaTypeList;
    List<TehsilDistrictResponse> PreExistingList;
    List<TehsilDistrictResponse> SymtomsList;
    /**
     * Starts empty rather than null, so a lookup made before getLabs answers, such as the one in
     * FillAlready, finds nothing and returns position 0.
     */
    List<TehsilDistrictResponse> LabList = new ArrayList<>();

    private String[] rArray;
    String[] tArray = new String[0];
    String[] dArray = new String[0];
    String[] disArray = new String[0];
    GeolvlAdapter adapter = null;

    /**
     * Records collected for the master model. submit appends the one it builds on every run.
     */
    private List<SaveReports> FamilylistItems = new ArrayList<>();
    /**
     * Set by ReasonSpinnerListener when the reason at index 5 is among the selections; it decides
     * whether the test-result question shows.
     */
    private boolean isCovidPositive = false;

    private Boolean isShowing = false;
    private static final int TYPE_IMAGE = 1;

    /**
     * Handed to MultiSelectionSpinner.setAdapter. Each listener turns the spinner's boolean
     * selection array into a comma-joined string of the chosen names.
     */
    MultiSelectionSpinner.MultiSpinnerListener ReasonSelected = new ReasonSpinnerListener();
    MultiSelectionSpinner.MultiSpinnerListener PreExistSelected = new PreExistTouchListener();
    MultiSelectionSpinner.MultiSpinnerListener SymptomsSelected = new SymptomsTouchListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. The widgets are bound first, then the fixed spinners are filled and
        // the screen-specific setup runs, then FillAlready restores stored values. Only after that
        // are the listeners attached and the server requests for the survey multi-selects started.
        View root = inflater.inflate(R.layout.detail_popup, container, false);
        // Without this flag onPrepareOptionsMenu is not called, and the search action would stay
        // visible.
        setHasOptionsMenu(true);


        // Kept for navigateAfterSave, which replaces the content frame after a successful save.
        fragmentManager = getFragmentManager();

        // All three arguments are optional. Without a bundle the record has no id and no tier
        // level, and isList stays false, so submit posts the record to the server.
        Bundle b = getArguments();
        if (b != null) {
            id = b.getString("id", null);
            Tierlvl = b.getString("Tierlvl", null);
            isList = b.getBoolean("isList", false);
        }



        vaccinated_harmful_otherLayout = root.findViewById(R.id.vaccinated_harmful_otherLayout);
        vaccinated_harmful_otherReason = root.findViewById(R.id.vaccinated_harmful_otherReason);
        reason_not_vaccinated_otherLayout = root.findViewById(R.id.reason_not_vaccinated_otherLayout);
        reason_not_vaccinated_otherReason = root.findViewById(R.id.reason_not_vaccinated_otherReason);
        covid_information_otherLayout = root.findViewById(R.id.covid_information_otherLayout);
        covid_information_otherReason = root.findViewById(R.id.covid_information_otherReason);
        pre_existing_layout = root.findViewById(R.id.pre_existing_layout);
        symptoms_layout = root.findViewById(R.id.symptoms_layout);
        vaccination_conditions = root.findViewById(R.id.vaccination_conditions);
        MediaName = root.findViewById(R.id.MediaName );
        Reason = root.findViewById(R.id.Reason);
        otherReason = root.findViewById(R.id.otherReason );
        Body = root.findViewById(R.id.Body);

        otherLayout = root.findViewById(R.id.otherLayout);
        ReasonLayout = root.findViewById(R.id.ReasonLayout);

        Name = root.findViewById(R.id.name);
        ImagePreview =root.findViewById(R.id.ImagePreview);
        personImage =root.findViewById(R.id.personImage);

        Labgroup = root.findViewById(R.id.Labgroup);
        lYes =root.findViewById(R.id.lYes);
        lNo =root.findViewById(R.id.lNo);

        resultgroup = root.findViewById(R.id.resultgroup);
        positive =root.findViewById(R.id.positive);
        negative =root.findViewById(R.id.negative);
        Awaited =root.findViewById(R.id.Awaited);

        isolationgroup = root.findViewById(R.id.isolationgroup);
        iYes =root.findViewById(R.id.iYes);
        iNo =root.findViewById(R.id.iNo);

        lbLayout =root.findViewById(R.id.lbLayout);
        labs =root.findViewById(R.id.labs);
        otherLabLayout =root.findViewById(R.id.otherLabLayout);
        otherLab =root.findViewById(R.id.otherLab);
        isolationLayout =root.findViewById(R.id.isolationLayout);

        iImagePreview =root.findViewById(R.id.iImagePreview);
        isolationImage =root.findViewById(R.id.isolationImage);

        LabImagePreview =root.findViewById(R.id.LabImagePreview);
        save =root.findViewById(R.id.addFamily);

        // Name is looked up a second time under another id. This later reference is the one the
        // focus listener, focusClear and FillAlready use.
        Name= root.findViewById(R.id.Name);
        cnic= root.findViewById(R.id.cnic);
        contact= root.findViewById(R.id.contact);

        HouseNo= root.findViewById(R.id.HouseNo);
        StreetNo= root.findViewById(R.id.StreetNo);
        Muhalah= root.findViewById(R.id.Muhalah);
        BarcodeLayout= root.findViewById(R.id.BarcodeLayout);
        spcimen_layout= root.findViewById(R.id.spcimen_layout);


        Barcode= root.findViewById(R.id.Barcode);
        reportLayout= root.findViewById(R.id.reportLayout);
        reportImage= root.findViewById(R.id.LabImage);

        male= root.findViewById(R.id.male);
        female= root.findViewById(R.id.female);
        Age= root.findViewById(R.id.age);
        fName= root.findViewById(R.id.fName);


        province = root.findViewById(R.id.province);
        Relation =root.findViewById(R.id.Relation);
        Division = root.findViewById(R.id.Division);
        District = root.findViewById(R.id.District);
        RelationType = root.findViewById(R.id.RelationType);
        Area = root.findViewById(R.id.Area);

        ReportDateLayout = root.findViewById(R.id.ReportDateLayout);
        ReportDate = root.findViewById(R.id.ReportDate);
        ReportdateText = root.findViewById(R.id.ReportdateText);

        relationlayout = root.findViewById(R.id.relationlayout);
        islistLayout = root.findViewById(R.id.islist);
        MediaType = root.findViewById(R.id.MediaType);
        MediaTypeLayout = root.findViewById(R.id.MediaTypeLayout);

        selfRelation =root.findViewById(R.id.selfRelation);
        sample_specimen =root.findViewById(R.id.sample_specimen);
        HomeIsolation =root.findViewById(R.id.HomeIsolation);
        Hospital =root.findViewById(R.id.Hospital);
        MediaName =root.findViewById(R.id.MediaName);

        testDateLayout =root.findViewById(R.id.testDateLayout);

        vaccineno =root.findViewById(R.id.vaccineno);
        vaccineyes =root.findViewById(R.id.vaccineyes);
        covidno =root.findViewById(R.id.covidno);
        covidyes =root.findViewById(R.id.covidyes);
        testDateValueText =root.findViewById(R.id.testDateValueText);
        testDate =root.findViewById(R.id.testDate);
        cyes =root.findViewById(R.id.cyes);
        cno =root.findViewById(R.id.cno);
        where =root.findViewById(R.id.where);

        MediaAddress =root.findViewById(R.id.MediaAddress);

        mobile_card_layout =root.findViewById(R.id.mobile_card_layout);
        daaL_packet_layout =root.findViewById(R.id.daaL_packet_layout);
        vaccination_agree_layout =root.findViewById(R.id.vaccination_agree_layout);
        free_health_checkup_layout =root.findViewById(R.id.free_health_checkup_layout);
        mobile_van_layout =root.findViewById(R.id.mobile_van_layout);
        vaccination_recover_layout =root.findViewById(R.id.vaccination_recover_layout);
        vaccination_travel_allowance_layout =root.findViewById(R.id.vaccination_travel_allowance_layout);

        like_polio_layout =root.findViewById(R.id.like_polio_layout);
        aware_vaccination_center_layout =root.findViewById(R.id.aware_vaccination_center_layout);
        vaccinated_harmful_layout =root.findViewById(R.id.vaccinated_harmful_layout);
        reason_not_vaccinated_layout =root.findViewById(R.id.reason_not_vaccinated_layout);
        covid_information_layout =root.findViewById(R.id.covid_information_layout);
        test_result_layout =root.findViewById(R.id.test_result_layout);
        complete_vaccination_layout =root.findViewById(R.id.complete_vaccination_layout);

        test_result =root.findViewById(R.id.test_result);
        covid_information =root.findViewById(R.id.covid_information);
        reason_not_vaccinated =root.findViewById(R.id.reason_not_vaccinated);
        vaccinated_harmful =root.findViewById(R.id.vaccinated_harmful);
        aware_vaccination_center =root.findViewById(R.id.aware_vaccination_center);
        like_polio =root.findViewById(R.id.like_polio);
        vaccination_travel_allowance =root.findViewById(R.id.vaccination_travel_allowance);
        vaccination_recover =root.findViewById(R.id.vaccination_recover);
        mobile_van =root.findViewById(R.id.mobile_van);
        vaccination_free_checkup =root.findViewById(R.id.vaccination_free_checkup);
        vaccination_agree =root.findViewById(R.id.vaccination_agree);
        daaL_packet =root.findViewById(R.id.daaL_packet);
        mobile_card =root.findViewById(R.id.mobile_card);
        complete_vaccinated =root.findViewById(R.id.complete_vaccinated);

        mediadetail =root.findViewById(R.id.mediadetail);
        symptoms_spinner = root.findViewById(R.id.symptoms_spinner);
        pre_exisiting_spinner = root.findViewById(R.id.pre_exisiting_spinner);
        // Position 0 of every fixed spinner is a prompt. The selection listeners treat it as no
        // answer and set the value back to null.
        final String[] fArray = {"Select Relation", "Self", "Guardian"};
        // The spinner adapters use the static MainActivity.main as context, so that activity must
        // exist while this view is built.
        final ArrayAdapter<String> fAdapter = new ArrayAdapter<>(MainActivity.main, android.R.layout.simple_spinner_dropdown_item, fArray);
        selfRelation.setAdapter(fAdapter);

        final String[] specArray = {"Select Sample Specimen*", "Nose swab","Throat Swab"};
        final ArrayAdapter<String> specimumAdapter = new ArrayAdapter<>(MainActivity.main, android.R.layout.simple_spinner_dropdown_item, specArray);
        sample_specimen.setAdapter(specimumAdapter);

        // The stored province code is the spinner position as a string, so this array is the code
        // table: Punjab is "1" through FATA at "5". FillAlready parses a stored code back into a
        // position, so reordering the array changes what saved records mean.
        final String[] pArray = {"Select Province", "Punjab", "Khyber Pakhtunkhwa", "Sindh", "Balochistan","FATA"};
        final ArrayAdapter<String> pAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, pArray);
        province.setAdapter(pAdapter);

        // Smart sampling fixes the lab-test answer to No and the province to position 1, shows the
        // media type and media detail fields, and hides the where-isolated group.
        if (AppController.Screen.equals("SmartSampling")){
            getMediaType();
            MediaTypeLayout.setVisibility(View.VISIBLE);
            mediadetail.setVisibility(View.VISIBLE);
            lYes.setEnabled(false);
            lNo.setEnabled(false);
            // Posted, so the click runs after onCreateView returns, once the lNo click listener
            // attached further down exists. That handler hides the result group, shows the barcode
            // field and loads labs with "false".
            lNo.post(() -> lNo.performClick());
            // Spinners report their selection after layout, so the province listener attached
            // below still sees this and loads the divisions for code "1".
            province.setSelection(1);
            province.setEnabled(false);

            where.setVisibility(View.GONE);
        }else {
            MediaTypeLayout.setVisibility(View.GONE);
            mediadetail.setVisibility(View.GONE);
        }

        // The dependent pickers stay disabled until their list arrives; the init and get methods
        // enable them. While they are disabled they cannot take focus, so their focus listeners
        // never walk a list that is still null.
        Division.setEnabled(false);
        District.setEnabled(false);
        Area.setEnabled(false);
        Relation.setEnabled(false);
        RelationType.setEnabled(false);
        labs.setEnabled(false);

        // Empty adapters are made now and filled by the server callbacks. The multi-select
        // listeners read item names from them by the same indexes the spinner reports.
        co = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
        PreExistAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
        SymptomsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);

        // Relation questions apply only to patient records that are neither traveler nor TTQ
        // entries and not on the smart-sampling screen. validate uses the same condition to
        // require them.
        if (AppController.PatientInspection.getTraveler()== null && AppController.PatientInspection.getTTQ()== null && !AppController.Screen.equals("SmartSampling")){
            relationlayout.setVisibility(View.VISIBLE);
            getRelationCartegory();
        }

        // FillAlready runs before any server list has returned, so it can only store codes and
        // ids. Later callbacks turn those back into visible selections.
        FillAlready();

        // Refusal path. It shows the reason multi-select and loads its options, and hides the
        // list, specimen, symptoms, pre-existing and test-result sections. ConsentValue is the
        // string "true" or "false", and validate branches on it.
        cno.setOnClickListener(v -> {
            ConsentValue="false";
            Body.setVisibility(View.VISIBLE);
            ReasonLayout.setVisibility(View.VISIBLE);
            getConsentReson();
            islistLayout.setVisibility(View.GONE);
            where.setVisibility(View.GONE);
            symptoms_layout.setVisibility(View.GONE);
            pre_existing_layout.setVisibility(View.GONE);

            spcimen_layout.setVisibility(View.GONE);

            test_result_layout.setVisibility(View.GONE);
        });

        // Consent path. It hides the reason and other-reason boxes and shows the sections a
        // consenting person fills in. The test-result question stays hidden here; only the reason
        // at index 5 brings it back.
        cyes.setOnClickListener(v -> {
            ConsentValue="true";
            ReasonLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.GONE);
            Body.setVisibility(View.VISIBLE);
            islistLayout.setVisibility(View.VISIBLE);
            spcimen_layout.setVisibility(View.VISIBLE);
            symptoms_layout.setVisibility(View.VISIBLE);
            pre_existing_layout.setVisibility(View.VISIBLE);
            test_result_layout.setVisibility(View.GONE);
        });

        // Tapping a preview opens the stored URI of that slot in a dialog. The slot numbers are
        // the same ones currentImage uses.
        ImagePreview.setOnClickListener(v -> {
            loadPhoto(1);
        });
        
        iImagePreview.setOnClickListener(v -> {
            loadPhoto(2);
        });

        LabImagePreview.setOnClickListener(v -> {
            loadPhoto(3);
        });

        // Both date dialogs build a DatePicker capped at the current moment, so no future date can
        // be chosen.
        testDate.setOnClickListener(view -> {
            final Dialog dlg = new Dialog(MainActivity.main);

            LinearLayout DateOfBirthViewParent = new LinearLayout(MainActivity.main);
            DateOfBirthViewParent.setOrientation(LinearLayout.VERTICAL);

            final DatePicker datePicker = new DatePicker(MainActivity.main);
            datePicker.setMaxDate(new Date().getTime());

            Button setDateButton = new Button(MainActivity.main);
            setDateButton.setText("Set");
            setDateButton.setOnClickListener(view1 -> {
                try {

                    // getMonth is zero-based, hence the +1. The parts are not zero-padded: the
                    // fifth day of the third month is stored as year-3-5 and shown as 5-3-year.
                    int month = datePicker.getMonth()+1;
                    int year = datePicker.getYear();
                    int day = datePicker.getDayOfMonth();
                    // The stored value puts the year first for the server; the text shown to the
                    // user puts the day first.
                    testDateValue = year + "-" + month + "-" + day;
                    testDateValueText.setText(day + "-" + month + "-" + year);


                    dlg.dismiss();

                } catch (Exception e) {
                    Toast.makeText(MainActivity.main, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            DateOfBirthViewParent.addView(datePicker);
            DateOfBirthViewParent.addView(setDateButton);
            dlg.setContentView(DateOfBirthViewParent);
            dlg.show();


        });

        ReportDate.setOnClickListener(view -> {
            final Dialog dlg = new Dialog(MainActivity.main);

            LinearLayout DateOfBirthViewParent = new LinearLayout(MainActivity.main);
            DateOfBirthViewParent.setOrientation(LinearLayout.VERTICAL);

            final DatePicker datePicker = new DatePicker(MainActivity.main);
            datePicker.setMaxDate(new Date().getTime());

            Button setDateButton = new Button(MainActivity.main);
            setDateButton.setText("Set");
            setDateButton.setOnClickListener(view1 -> {
                try {

                    int month = datePicker.getMonth()+1;
                    int year = datePicker.getYear();
                    int day = datePicker.getDayOfMonth();
                    // Same unpadded format as the test date. FillAlready writes a zero-padded
                    // yyyy-MM-dd instead, so this value may arrive in either form.
                    ReportDateValue = year + "-" +  month + "-" + day;
                    ReportdateText.setText(day + "-" + month + "-" + year);



                    dlg.dismiss();

                } catch (Exception e) {
                    Toast.makeText(MainActivity.main, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            DateOfBirthViewParent.addView(datePicker);
            DateOfBirthViewParent.addView(setDateButton);
            dlg.setContentView(DateOfBirthViewParent);
            dlg.show();


        });

        // Every text field follows this pattern. It commits only on focus loss: non-empty text is
        // copied as is, empty text resets the value to null, and a disabled field keeps its
        // earlier value. Text typed while the field still has focus is not seen by validate until
        // focus leaves, which focusClear forces before saving.
        Name.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && Name.isEnabled()){
                if (Name.length()!=0){
                    NameValue = Name.getText().toString();
                } else NameValue = null;
            }
        });

        // A committed barcode is checked on the server together with the chosen lab. CheckBarcode
        // does nothing until both are set, and the lab listener calls it again from the other
        // side, so whichever is entered last triggers the check.
        Barcode.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && Barcode.isEnabled()){
                if (Barcode.length()!=0){
                    BarcodeValue = Barcode.getText().toString();
                    CheckBarcode();
                } else BarcodeValue = null;
            }
        });

        // Gender is the radio label text. FillAlready compares stored values with "Male" and
        // "Female" when it restores the buttons.
        male.setOnClickListener(v -> GenderValue =male.getText().toString());
        female.setOnClickListener(v -> {
            GenderValue =female.getText().toString();
        });

        Age.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && Age.isEnabled()){
                if (Age.length()!=0){
                    AgeValue = Age.getText().toString();
                } else AgeValue = null;
            }
        });


        cnic.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && cnic.isEnabled()){
                if (cnic.length()!=0){
                    cnicValue = cnic.getText().toString();
                } else cnicValue = null;
            }
        });

        contact.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && contact.isEnabled()){
                if (contact.length()!=0){
                    contactValue = contact.getText().toString();
                } else contactValue = null;
            }
        });

        MediaAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && MediaAddress.isEnabled()){
                if (MediaAddress.length()!=0){
                    MediaAddressValue = MediaAddress.getText().toString();
                } else MediaAddressValue = null;
            }
        });

        HouseNo.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && HouseNo.isEnabled()){
                if (HouseNo.length()!=0){
                    HouseNoValue = HouseNo.getText().toString();
                } else HouseNoValue = null;
            }
        });

        StreetNo.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && StreetNo.isEnabled()){
                if (StreetNo.length()!=0){
                    StreetNoValue = StreetNo.getText().toString();
                } else StreetNoValue = null;
            }
        });

        Muhalah.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && Muhalah.isEnabled()){
                if (Muhalah.length()!=0){
                    MuhalahValue = Muhalah.getText().toString();
                } else MuhalahValue = null;
            }
        });

        otherLab.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && otherLab.isEnabled()){
                if (otherLab.length()!=0){
                    OtherLabValue = otherLab.getText().toString();
                } else OtherLabValue = null;
            }
        });


        fName.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && fName.isEnabled()){
                if (fName.length()!=0){
                    fNameValue = fName.getText().toString();
                } else fNameValue = null;
            }
        });

        // Lab test Yes makes the result group and report date relevant, drops any barcode answer
        // and reloads the lab list with "true". The barcode text box keeps its text, but
        // BarcodeValue is null and is sent as such.
        lYes.setOnClickListener(v -> {
            Labtest_value = lYes.getText().toString();
            resultgroup.setVisibility(View.VISIBLE);
            BarcodeLayout.setVisibility(View.GONE);
            BarcodeValue = null;
            ReportDateLayout.setVisibility(View.VISIBLE);
            getLabs("true");
        });

        // Lab test No clears the result, report date and report image so none of them is
        // submitted, shows the barcode field and reloads the lab list with "false".
        lNo.setOnClickListener(v -> {
            Labtest_value = lNo.getText().toString();
            resultgroup.setVisibility(View.GONE);
            resultgroup.clearCheck();
            LabResult_value = null;

            BarcodeLayout.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.GONE);
            ReportDateLayout.setVisibility(View.GONE);
            ReportDateValue = null;
            ReportdateText.setText(null);
            report_image_64 = null;

            getLabs("false");
        });

        iYes.setOnClickListener(view -> {
            Isolation_value = iYes.getText().toString();
        });

        iNo.setOnClickListener(view -> {
            Isolation_value = iNo.getText().toString();
        });

        // Positive and Awaited both show the isolation section, while Negative clears the
        // isolation answer and image. The report-photo section shows for Positive and Negative but
        // hides for Awaited.
        positive.setOnClickListener(view -> {
            LabResult_value = positive.getText().toString();
            isolationgroup.setVisibility(View.VISIBLE);
            isolationLayout.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.VISIBLE);
        });

        negative.setOnClickListener(view -> {
            LabResult_value = negative.getText().toString();

            isolationgroup.setVisibility(View.GONE);
            isolationgroup.clearCheck();
            Isolation_value = null;
            isolation_image_64 = null;
            isolationLayout.setVisibility(View.GONE);

            reportLayout.setVisibility(View.VISIBLE);
        });

        Awaited.setOnClickListener(view -> {
            LabResult_value = Awaited.getText().toString();

            reportLayout.setVisibility(View.GONE);
            isolationgroup.setVisibility(View.VISIBLE);
            isolationLayout.setVisibility(View.VISIBLE);
        });

        // Stores the label "Self" or "Guardian" when a real row is chosen; submit sends it as the
        // CNIC relation.
        selfRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (selfRelation.getSelectedItemPosition() != 0) {
                    SelfRelationValue = selfRelation.getSelectedItem().toString();
                }else SelfRelationValue = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sample_specimen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (sample_specimen.getSelectedItemPosition() != 0) {
                    SampleSpecimanValue = sample_specimen.getSelectedItem().toString();
                }else SampleSpecimanValue = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        MediaName.setHint("Media Name");
        MediaAddress.setHint("Media Address");
        // MediaTypeValue is the label of the chosen server row. The hints switch to pharmacy
        // wording only for the exact label Pharmacy. At the prompt row the value is null,
        // contentEquals throws, and the catch leaves the hints as they were.
        MediaType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (MediaType.getSelectedItemPosition() != 0) {
                    MediaTypeValue = MediaType.getSelectedItem().toString();
                }else MediaTypeValue = null;

                try {
                    if (MediaTypeValue.contentEquals("Pharmacy")){
                        MediaName.setHint("Pharmacy Name");
                        MediaAddress.setHint("Pharmacy Address");
                    }else {
                        MediaName.setHint("Media Name");
                        MediaAddress.setHint("Media Address");
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each image button records its slot in currentImage before opening the picker, since
        // onActivityResult and the compression task rely on it to know where the image goes.
        personImage.setOnClickListener(view -> {
            currentImage = 1;
            selectImage(MainActivity.main);
        });

        isolationImage.setOnClickListener(view -> {
            currentImage = 2;
            selectImage(MainActivity.main);
        });

        reportImage.setOnClickListener(view -> {
            currentImage = 3;
            selectImage(MainActivity.main);
        });

        // Focus is cleared first so every text field commits its value, and the button is disabled
        // so a second tap cannot start another save. It is enabled again when validation fails or
        // when a server callback returns.
        save.setOnClickListener(view -> {
            focusClear();
            save.setEnabled(false);
            if (validate()) { submit(); }else { save.setEnabled(true); }
        });

        // Losing focus commits the typed text only if it equals a loaded division name exactly.
        // Otherwise the code and text are cleared. Empty text clears divisionValue too, as when a
        // new province's list does not hold the old division.
        // Gaining focus opens the suggestion list.
        Division.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String item = Division.getText().toString();
                String it = null;
                if (!item.equals("")) {
                    for (int i = 0; i < DivisionList.size(); i++) {
                        it = DivisionList.get(i).getName();
                        if (item.equals(it)) {
                            divisionValue = DivisionList.get(i).getCode();
                            Division.clearFocus();
                            initDistrict();
                            break;
                        }
                    }
                    if (!item.equals(it)) {
                        divisionValue = null;
                        Division.setText("");
                        Division.clearFocus();
                    }
                } else {
                    divisionValue = null;
                }
            } else {
                Division.showDropDown();
            }
        });

        // Same commit rule as Division, one level down. With names [A, B], text "B" matches at
        // index 1 and the loop breaks with it equal to "B", so nothing is reset and tehsils load.
        // Text "C" ends the loop with it still "B", which differs, so the text and the code are
        // cleared.
        District.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String item = District.getText().toString();
                String it = null;
                if (!item.equals("")) {
                    for (int i = 0; i < DistrictList.size(); i++) {
                        it = DistrictList.get(i).getName();
                        if (item.equals(it)) {
                            districtValue = DistrictList.get(i).getCode();
                            District.clearFocus();
                            initTehsil();
                            break;
                        }
                    }
                    if (!item.equals(it)) {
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

        // Last level of the cascade: an exact name match stores the tehsil code and loads nothing
        // further.
        Area.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String item = Area.getText().toString();

                String it = null;
                if (!item.equals("")) {
                    for (int i = 0; i < TehsilsList.size(); i++) {
                        it = TehsilsList.get(i).getName();
                        if (item.equals(it)) {
                            AreaValue = TehsilsList.get(i).getCode();
                            Area.clearFocus();
                            break;
                        }
                    }
                    if (!item.equals(it)) {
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

        // The spinner position itself is the province code, and choosing a province reloads
        // divisions. Returning to the prompt nulls the province code but leaves the loaded
        // divisions and their committed values in place.
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (province.getSelectedItemPosition() != 0) {
                    provinceValue = String.valueOf(province.getSelectedItemPosition());
                    initDivision();
                }else provinceValue = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Row 0 is the prompt, so position p maps to RelationTypeList[p-1]; position 3 picks list
        // index 2. Choosing a type fetches its relations, while the prompt disables the relation
        // spinner and clears its value.
        RelationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (RelationType.getSelectedItemPosition() != 0 ) {
                    RelationTypeValue = RelationTypeList.get(position - 1).getCode();
                    getRelation();
                }  else {
                    Relation.setEnabled(false);
                    Relation.setSelection(0);
                    RelationValue = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Relations are identified by getId, not getCode; returnCodee matches the same id field
        // when a saved relation is restored.
        Relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (Relation.getSelectedItemPosition() != 0 ) {
                    RelationValue = RelationList.get(position - 1).getId();
                }  else RelationValue = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        HomeIsolation.setOnClickListener(view -> {
            WhereValue = HomeIsolation.getText().toString();
        });

        // Home isolation stores the radio label, while hospital always stores the fixed string
        // Admit, whatever its label says.
        Hospital.setOnClickListener(view -> {
            WhereValue = "Admit";
        });

        // The committed text is sent as OtherConsentRemarks. validate does not read this value; it
        // checks the widget's text directly.
        otherReason.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && otherReason.isEnabled()){
                if (otherReason.length()!=0){
                    OtherConsentReasonValue = otherReason.getText().toString();
                } else OtherConsentReasonValue = null;
            }
        });

        vaccinated_harmful_otherReason.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && vaccinated_harmful_otherReason.isEnabled()){
                if (vaccinated_harmful_otherReason.length()!=0){
                    vaccinated_harmful_other_value = vaccinated_harmful_otherReason.getText().toString();
                } else vaccinated_harmful_other_value = null;
            }
        });

        covid_information_otherReason.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && covid_information_otherReason.isEnabled()){
                if (covid_information_otherReason.length()!=0){
                    covid_information_other_value = covid_information_otherReason.getText().toString();
                } else covid_information_other_value = null;
            }
        });

        reason_not_vaccinated_otherReason.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && reason_not_vaccinated_otherReason.isEnabled()){
                if (reason_not_vaccinated_otherReason.length()!=0){
                    reason_not_vaccinated_other_value = reason_not_vaccinated_otherReason.getText().toString();
                } else reason_not_vaccinated_other_value = null;
            }
        });

        MediaName.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus && MediaName.isEnabled()){
                if (MediaName.length()!=0){
                    MediaNameValue = MediaName.getText().toString();
                } else MediaNameValue = null;
            }
        });

        // The vaccination and previous-positive answers are stored as the strings "true" and
        // "false". A previous positive also reveals the test-date row.
        vaccineyes.setOnClickListener(view -> {
            VaccineValue ="true";
        });

        vaccineno.setOnClickListener(view -> {
            VaccineValue ="false";
        });

        covidyes.setOnClickListener(view -> {
            CovidValue ="true";
            testDateLayout.setVisibility(View.VISIBLE);
        });

        covidno.setOnClickListener(view -> {
            CovidValue ="false";
            testDateLayout.setVisibility(View.GONE);
        });

        // survey question spinners
        refuselDialog();
        // These fill the fixed survey spinners locally and attach their listeners. The two calls
        // after them start server requests whose callbacks fill the multi-selects.
        CovidInfoDialog();
        ReasonNotVaccinatDialog();
        VaccinationHarmulDialog();
        AwareVaccinationDialog();
        LikePolioDialog();
        TravelDialog();
        VaccinationRecoverDialog();
        VaccinationCampDialog();
        VaccinationFreeCheckupDialog();
        VaccinationAgreeDialog();
        DallPacketDialog();
        MobileCardDialog();
        CompleteVaccinationDialog();

        PreExisitingConditions();
        GetSymptoms();

        return root;
    }

    /**
     * Copies the committed fields into a SaveReports with a nested SurveyModel and sends it.
     * Nothing is read from widgets here, so values must already be committed; the save button runs
     * focusClear and validate first. A non-cancelable progress dialog covers the screen until a
     * branch or a callback dismisses it.
     */
    void submit() {

        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.main);
        progressDialog.setMessage("Saving Record, Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        SaveReports r = new SaveReports();

        r.setName(NameValue);
        r.setProvince(provinceValue);
        r.setDivision(divisionValue);
        r.setDistrict(districtValue);
        r.setTehsil(AreaValue);
        r.setCNIC(cnicValue);
        r.setContact(contactValue);
        r.setStreet(StreetNoValue);
        r.setHouse(HouseNoValue);
        r.setMohalla(MuhalahValue);
        r.setReportDate(ReportDateValue);
        r.setRelationId(RelationValue);
        r.setRelationCatId(RelationTypeValue);
        r.setAdmitionStatus(WhereValue);
        // The sample-collected flag is the inverse of the screened answer: "Yes" gives "No", and
        // any other non-null value gives "Yes". With no answer, neither field is set.
        if (Labtest_value != null) {
            r.setIsScreened(Labtest_value);
            if (Labtest_value.equals("Yes")) {
                r.setSampleCollected("No");
            } else {
                r.setSampleCollected("Yes");
            }
        }

        r.setLab(LabValue);
        r.setOtherLab(OtherLabValue);
        r.setReportStatus(LabResult_value);
        r.setIsolate(Isolation_value);

        // Only images picked in this fragment are sent; prefilled pictures loaded by URL leave
        // these null.
        r.setPicture(person_image_64);
        r.setReportImage(report_image_64);

        r.setBarcode(BarcodeValue);
        r.setGender(GenderValue);
        r.setInstituteName(MediaNameValue);
        r.setInstituteAddress(MediaAddressValue);
        r.setPositiveTestDate(testDateValue);
        r.setHavePositiveTest(CovidValue);
        r.setIsVaccinated(VaccineValue);


        // AgeValue is the typed text, and parseInt throws NumberFormatException on anything that
        // is not a whole number, so the age field must hold digits only.
        if (AgeValue !=null) r.setAge(Integer.parseInt(AgeValue));

        r.setFatherName(fNameValue);
        r.setIsolationPic(isolation_image_64);
        if (MediaTypeValue != null) r.setMediaType(MediaTypeValue);

        if (SelfRelationValue != null)r.setCNICRelation(SelfRelationValue);
        if (SampleSpecimanValue != null)r.setSample_Specimen(SampleSpecimanValue);
        // The cluster type is always Smart Sampling here, whichever screen is active.
        r.setClusterType("Smart Sampling");

        // A set id marks an existing record. Without the bundle argument the record is sent with
        // no id.
        if (id !=null) r.setId(id);

        // Without a location fix yet, the record goes without coordinates, as the master model
        // below does.
        if (AppController.getInstance().location != null) {
            r.setLatitude(AppController.getInstance().location.getLatitude());
            r.setLongitude(AppController.getInstance().location.getLongitude());
        }

        // The location id is copied only when the inspection has a location model whose id is not
        // null.
        if (AppController.PatientInspection.getLocationModel() != null) {
            if (AppController.PatientInspection.getLocationModel().getId() != null){
                r.setLocatinID(AppController.PatientInspection.getLocationModel().getId().toString());
            }
        }



        // Survey answers go in as displayed strings, and the multi-select values are comma-joined
        // names. The three other-reason texts are sent even when their box is hidden, as long as
        // they were committed earlier.
        SurveyModel surveyModel = new SurveyModel();
        surveyModel.setConsent(ConsentValue);
        surveyModel.setConsentRemarks(ConsentReasonValue);
        surveyModel.setOtherConsentRemarks(OtherConsentReasonValue);
        surveyModel.setLastTestResult(testResultValue);
        surveyModel.setVaccineInformation(covidInfo);
        surveyModel.setFullVaccinated(completeVaccination);
        surveyModel.setVaccinationHesitantReason(reason_not_vac);
        surveyModel.setVaccinationHarmfullFor(reason_vac_harmful);
        surveyModel.setVaccinationCenterAwareness(aware_Vac_center);
        surveyModel.setOfferedOneLentil(DallPacket);
        surveyModel.setOfferedFare(travelAllowace);
        surveyModel.setOfferedFreeCard(MobileCard);
        surveyModel.setCenterVanToYourArea(mobileVan);
        surveyModel.setHealthcheckup(freeCheckup);
        surveyModel.setReligiousSocialLeaderAdvocay(vacciantionAgree);
        surveyModel.setDoorToDoorCampaign(likePolio);
        surveyModel.setPreExisitingConditions(PreExistingValue);
        surveyModel.setSymptoms(SymptomValue);

        surveyModel.setOtherReasonOfVaccinationHesitant(reason_not_vaccinated_other_value);
        surveyModel.setOtherReasonVaccinationHarmFull(vaccinated_harmful_other_value);
        surveyModel.setOtherVaccinationOption(covid_information_other_value);
        r.setSurveyModel(surveyModel);

        // Appended on every run of submit, so repeated attempts within one fragment add repeated
        // entries.
        FamilylistItems.add(r);

        SaveMaster masterModel = new SaveMaster();
        if (AppController.getInstance().location != null) {
            masterModel.setLat(AppController.getInstance().location.getLatitude());
            masterModel.setLong(AppController.getInstance().location.getLongitude());
        }

        // Tierlvl must be an integer string when present. isEdit is set only when not in list
        // mode.
        if (Tierlvl != null)masterModel.setTierLevel(Integer.parseInt(Tierlvl));
        if (!isList) masterModel.setIsEdit(true);
        if (AppController.PatientInspection.getId() != null)
            masterModel.setPatientId(Integer.parseInt(AppController.PatientInspection.getId()));

        masterModel.setList(FamilylistItems);

        // List mode stores the record on AppController for NewRecordFragment to pick up, refreshes
        // that list and goes back without any server call. The save button stays disabled as the
        // fragment leaves.
        if (isList){
            progressDialog.dismiss();
            AppController.getInstance().FamilylistItems = r;
            NewRecordFragment.newRecordFragment.FamilyUpdateLogList();
            MainActivity.main.onBackPressed();
        }else {
            // The two save endpoints report errors differently: the smart-sampling save reads
            // getException and getMessages, and the screening save compares getErr with "N".
            if (AppController.Screen.equals("SmartSampling")){
                new Gson().toJson(r);
                ServerCalls.getInstance().SaveSmartSampling(r, new ServerCalls.OnCrResult() {
                    @Override
                    public void onSuccess(GenericResponseForm genericResponseForm) {

                        progressDialog.dismiss();
                        save.setEnabled(true);

                        boolean isLog;

                        // The next screen opens only when the success popup is closed through its
                        // negative action; the error popups leave the user on the form to correct
                        // it.
                        if (!genericResponseForm.getException()){
                            isLog = true;
                            AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Success",
                                    "Data saved successfully.", "-",
                                    "Ok", "success.json", MainActivity.main.getResources().getColor(R.color.green_900), LottieDrawable.INFINITE, isLog, new AppController.OnPopupResult() {
                                        @Override
                                        public void onPositive() {
                                        }

                                        @Override
                                        public void onNegative() {
                                            navigateAfterSave();
                                        }
                                    });
                        } else {
                            isLog = true;
                            AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error",
                                    genericResponseForm.getMessages(), "-",
                                    "Ok", "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0, isLog, new AppController.OnPopupResult() {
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
                    public void onFailed(int code, String message) {

                        progressDialog.dismiss();
                        save.setEnabled(true);

                        boolean isLog;

                        isLog = true;
                        AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error",
                                message, "-",
                                "Ok", "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0, isLog, new AppController.OnPopupResult() {
                                    @Override
                                    public void onPositive() {
                                    }

                                    @Override
                                    public void onNegative() {
                                    }
                                });

                    }
                });

            } else {
                ServerCalls.getInstance().SaveScreenInfo(r, new ServerCalls.OnCrResult() {
                    @Override
                    public void onSuccess(GenericResponseForm genericResponseForm) {

                        progressDialog.dismiss();
                        save.setEnabled(true);

                        boolean isLog;
                        // getErr equal to "N" means success; any other value is shown as the error
                        // text itself.
                        if (genericResponseForm.getErr().equals("N")) {
                            isLog = true;
                            AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Success",
                                    "Data saved successfully.", "-",
                                    "Ok", "success.json", MainActivity.main.getResources().getColor(R.color.green_900), LottieDrawable.INFINITE, isLog, new AppController.OnPopupResult() {
                                        @Override
                                        public void onPositive() {
                                        }

                                        @Override
                                        public void onNegative() {
                                            navigateAfterSave();
                                        }
                                    });
                        } else {
                            isLog = true;
                            AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error",
                                    genericResponseForm.getErr(), "-",
                                    "Ok", "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0, isLog, new AppController.OnPopupResult() {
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
                    public void onFailed(int code, String message) {

                        progressDialog.dismiss();
                        save.setEnabled(true);

                        boolean isLog;

                        isLog = true;
                        AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error",
                                message, "-",
                                "Ok", "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0, isLog, new AppController.OnPopupResult() {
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


        }
    }

    /**
     * Request code 0 is the camera, whose output is the file at mCurrentPhotoPath; code 1 is the
     * gallery, whose image path is read from MediaStore's DATA column. Both hand the path and the
     * Pictures/hm/images folder to the compression task, which fills the slot named by
     * currentImage. Cancelled or failed results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    new ImageCompressionAsyncTask(MainActivity.main).execute(mCurrentPhotoPath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ "/hm/images");
                    break;


                case 1:
                    // data is only read on the gallery path; the camera path gets its image from
                    // the file passed in EXTRA_OUTPUT.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    if (null != selectedImage) { // Get the cursor
                        Cursor cursor = MainActivity.main.getContentResolver().query(
                                selectedImage, filePathColumn, null, null, null
                        );
                        if (cursor != null) {
                            cursor.moveToFirst();

                            // The path column is looked up by name, so it works whatever column
                            // order the provider returns.
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String imgDecodableString = cursor.getString(columnIndex);
                            new ImageCompressionAsyncTask(MainActivity.main).execute(imgDecodableString, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ "/hm/images");
                            cursor.close();
                        }

                    }

                    break;
            }
        }
    }

    /**
     * number picks the slot: 1 person, 2 isolation, 3 report. A slot with no photo picked in this
     * fragment has a null URI, and the dialog then shows no image.
     */
    private void loadPhoto(int number) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so that only the image is seen around its
        // wrapped size.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(dialogInterface -> {

        });
        ImageView imageView = new ImageView(getContext());
        if (number==1) imageView.setImageURI(ImageUri_p);
        if (number==2) imageView.setImageURI(ImageUri_i);
        if (number==3) imageView.setImageURI(ImageUri_r);
        dialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 70 and returns Base64 text.
     * Base64.DEFAULT inserts line breaks, so the receiver must accept wrapped Base64. If the file
     * cannot be decoded, decodeFile returns null, the compress call throws, the catch prints the
     * trace and null is returned.
     */
    public static String getFileToByte(String filePath){
        Bitmap bmp =null;
        ByteArrayOutputStream bos = null;
        byte[] bt = null;
        String encodeString = null;
        try{
            bmp = BitmapFactory.decodeFile(filePath);
            bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bt = bos.toByteArray();
            encodeString = Base64.encodeToString(bt, Base64.DEFAULT);
        }catch(Exception e){
            e.printStackTrace();
        }
        return encodeString;
    }

    /**
     * Starts the camera only if some activity can handle the intent and the output file could be
     * created; otherwise only a log line is written. The caller passes 0, the code
     * onActivityResult treats as a camera result.
     */
    public  void dispatchTakePictureIntent(Integer RequestCode) {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The read grant goes with the intent so that the camera app may use the content URI added
        // below.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(MainActivity.main.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // Besides creating the file, this sets mCurrentPhotoPath, which the result handler
                // needs to find the photo.
                photoFile = createMediaFile(TYPE_IMAGE);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.d("abc", "Error occurred while creating the file");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file is shared as a FileProvider content URI. The authority string must
                // match a provider declared for the app, or getUriForFile throws.
                capturedUri = FileProvider.getUriForFile(MainActivity.main,
                        "com.zalrilia.healthmonitor.fileprovider",
                        photoFile);
                Log.d("abc", "Log1: " + capturedUri);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedUri);
                startActivityForResult(takePictureIntent, RequestCode);
            }
        }else {
            Log.d("lol", "Log1: ");
        }

    }

    /**
     * Builds a unique file in the public Pictures folder, or Movies for other types. The name is a
     * prefix, the yyyyMMdd_HHmmss timestamp and an underscore, and createTempFile then adds a
     * random part and the .jpg suffix, so two photos taken in the same second still get distinct
     * names.
     */
    private File createMediaFile(int type) throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String prepend = type == TYPE_IMAGE ? "JPEG_" : "VID_";
        String fileName = prepend + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(type == TYPE_IMAGE ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        // mkdirs creates any missing parent folders, so createTempFile has a directory to write
        // into.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File mediaFile = File.createTempFile(fileName, type == TYPE_IMAGE ? ".jpg" : ".mp4", storageDir);
        mCurrentPhotoPath = mediaFile.getAbsolutePath();

        Log.d("abc", "mCurrentPhotoPath: " + mCurrentPhotoPath);
        return mediaFile;
    }

    /**
     * Decodes the full bitmap from the URI on the calling thread, then lets Glide center-crop it
     * into the preview. A failed decode is only printed, and the preview stays as it was.
     */
    void Lol(Uri uri, ImageView preview){
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(MainActivity.main.getContentResolver(), uri);
            Glide.with(MainActivity.main)
                    .load(bitmap)
                    .centerCrop()
                    .into(preview);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen option is matched by its label, so these strings and the checks below must stay
     * in step. The camera uses request code 0 and the gallery 1, matching onActivityResult.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = { "Take Photo","Choose from Gallery","Cancel" };

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("Choose your profile picture");

        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                dispatchTakePictureIntent(0);
            } else if (options[item].equals("Choose from Gallery")) {
                Intent intent = new   Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent , 1);
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Clearing focus fires each text field's focus-loss listener, which copies its text into the
     * value field; submit reads only those values. Any text field added to the form needs a line
     * here too, or its last edit is lost on save.
     */
    void focusClear (){
        StreetNo.clearFocus();
        HouseNo.clearFocus();
        Muhalah.clearFocus();
        cnic.clearFocus();
        contact.clearFocus();
        Name.clearFocus();
        Age.clearFocus();
        fName.clearFocus();
        Barcode.clearFocus();
        MediaName.clearFocus();
        MediaAddress.clearFocus();
        otherReason.clearFocus();
        covid_information_otherReason.clearFocus();
        reason_not_vaccinated_otherReason.clearFocus();
        vaccinated_harmful_otherReason.clearFocus();
    }

    /**
     * Shows a toast for the first missing answer it meets and returns false. The relation and
     * report-date checks run on every screen, while the consent-specific chains below run only on
     * the smart-sampling screen.
     */
    public boolean validate() {

        boolean valid = true;

        // Without a consent answer, no further check runs.
        if (ConsentValue == null ){
            Toast.makeText(MainActivity.main, "Please select consent", Toast.LENGTH_SHORT).show();
            valid = false;
        }else {

            // Same condition as the one that shows the relation section in onCreateView, so the
            // checks apply only when that section is visible.
            if (AppController.PatientInspection.getTraveler()== null && AppController.PatientInspection.getTTQ()== null && !AppController.Screen.equals("SmartSampling") ){
                if (RelationTypeValue == null){
                    Toast.makeText(MainActivity.main, "Please select relation type", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (RelationValue == null){
                    Toast.makeText(MainActivity.main, "Please select relation", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }

            // Outside smart sampling, a consenting person screened Yes needs a report date. A
            // failure here sets valid to false and does not return, so later checks still run.
            if (Labtest_value != null && !AppController.Screen.equals("SmartSampling") ) {
                if (ConsentValue.equals("true")) {
                    if (Labtest_value.equals("Yes")) {
                        if (ReportDateValue == null) {
                            Toast.makeText(MainActivity.main, "Please select report date", Toast.LENGTH_SHORT).show();
                            valid = false;
                        }
                    }
                }
            }

            // This if has no braces, so its body is the whole if-else on ConsentValue that
            // follows. On other screens the consent chains are skipped.
            if (AppController.Screen.equals("SmartSampling"))

            if (ConsentValue.equals("true")) {
                if (MediaTypeValue == null) {
                    Toast.makeText(MainActivity.main, "Please select media type", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (MediaNameValue == null) {
                    Toast.makeText(MainActivity.main, "Please select media type name", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (MediaAddressValue == null) {
                    Toast.makeText(MainActivity.main, "Please select media type address", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (NameValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter name", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (AgeValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter age", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (GenderValue == null) {
                    Toast.makeText(MainActivity.main, "Please select gender", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (provinceValue == null ){
                    Toast.makeText(MainActivity.main, "Please select province", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (divisionValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter division", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (districtValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter district", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (AreaValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter tehsil", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (contactValue == null || !contactValue.startsWith("03") || contactValue.length() != 11) {
                    Toast.makeText(MainActivity.main, "Please enter valid contact", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (cnicValue == null || cnicValue.length() != 13) {
                    Toast.makeText(MainActivity.main, "Please enter person cnic", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (HouseNoValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter house number", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (StreetNoValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter street number", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (MuhalahValue == null){
                    Toast.makeText(MainActivity.main, "Please enter muhalah", Toast.LENGTH_SHORT).show();
                    valid = false;
                }

                // Second chain of consent checks, covering the CNIC type, father name, the
                // multi-selects, the lab, the specimen and the barcode.
                if (SelfRelationValue == null){
                    Toast.makeText(MainActivity.main, "Please select cnic type", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (fNameValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter father name", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (SymptomValue == null) {
                    Toast.makeText(MainActivity.main, "Please select Symptoms", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (PreExistingValue == null) {
                    Toast.makeText(MainActivity.main, "Please select Pre Existing Value", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (LabValue == null) {
                    Toast.makeText(MainActivity.main, "Please select Lab", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (SampleSpecimanValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter Sample Specimen ", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (BarcodeValue == null){
                    Toast.makeText(MainActivity.main, "Please enter barcode", Toast.LENGTH_SHORT).show();
                    return false;
                }      else if (covidInfo == null || covidInfo.isEmpty()){
                    Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u0622\u067e \u06a9\u0648 \u06a9\u0631\u0648\u0646\u0627 \u06a9\u06cc \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u06a9\u06c1\u0627\u06ba \u0633\u06d2 \u0639\u0644\u0645 \u06c1\u0648\u0627", Toast.LENGTH_SHORT).show();
                    return false;
            } else if (completeVaccination == null || completeVaccination.isEmpty()){
                Toast.makeText(MainActivity.main, " \u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u06a9\u06cc\u0627 \u0622\u067e \u06a9\u06cc \u0645\u06a9\u0645\u0644 \u0637\u0631\u06cc\u0642\u06d2 \u0633\u06d2 \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06c1\u0648 \u0686\u06a9\u06cc \u06c1\u06d2", Toast.LENGTH_SHORT).show();
                return false;
            } else if (aware_Vac_center == null || aware_Vac_center.isEmpty()){
                Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u06a9\u06cc\u0627 \u0622\u067e \u06a9\u0648 \u0627\u067e\u0646\u06d2 \u06a9\u0633\u06cc \u0642\u0631\u06cc\u0628\u06cc \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u0633\u0646\u0679\u0631 \u06a9\u06cc \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u06c1\u06cc\u06ba \u062c\u06c1\u0627\u06ba \u0622\u067e \u0622\u0631\u0627\u0645 \u0633\u06d2 \u062c\u0627 \u0633\u06a9\u06cc\u06ba", Toast.LENGTH_SHORT).show();
                return false;
            } else if (vaccination_conditions.getVisibility() == View.VISIBLE){
                if (likePolio == null || likePolio.isEmpty()){
                    Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u067e\u0648\u0644\u06cc\u0648 \u0645\u06c1\u0645 \u06a9\u06cc \u0637\u0631\u062d \u06af\u06be\u0631 \u06af\u06be\u0631 \u062c\u0627\u06cc\u0627 \u062c\u0627\u0626\u06d2", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (travelAllowace == null || travelAllowace.isEmpty()) {
                    Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2\u0644\u0626\u06d2 \u0622\u0646\u06d2 \u0627\u0648\u0631 \u062c\u0627\u0646\u06d2 \u06a9\u0627 \u06a9\u0631\u0627\u06cc\u06c1 \u062f\u06cc\u0627 \u062c\u0627\u0626\u06d2", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (mobileVan == null || mobileVan.isEmpty()) {
                    Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u0645\u0648\u0628\u0627\u0626\u0644 \u0648\u06cc\u0646 \u06cc\u0627 \u0648\u06cc\u0633\u06a9\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06cc\u0645\u067e \u0622\u067e \u06a9\u06d2 \u0639\u0644\u0627\u0642\u06d2 \u0645\u06cc\u06ba \u0644\u06af\u0627 \u06cc\u0627 \u062c\u0627\u0626\u06d2", Toast.LENGTH_SHORT).show();
                    return false;
                }else if (freeCheckup == null || freeCheckup.isEmpty()) {
                    Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u0648\u06cc\u0633\u06a9\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0633\u0627\u062a\u06be \u0641\u0631\u06cc \u06be\u06cc\u0644\u062a\u06be \u0686\u06cc\u06a9 \u0627\u067e", Toast.LENGTH_SHORT).show();
                    return false;
                }else if (vacciantionAgree == null || vacciantionAgree.isEmpty()) {
                    Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u0627\u06af\u0631 \u0622\u067e \u06a9\u06d2 \u0645\u0630\u06c1\u0628\u06cc \u0631\u06c1\u0646\u0645\u0627/\u0633\u0645\u0627\u062c\u06cc \u0631\u06a9\u0646 \u0622\u067e \u06a9\u0648 \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0644\u0626\u06d2 \u0622\u0645\u0627\u062f\u06c1 \u06a9\u0631\u06cc\u06ba", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (DallPacket == null || DallPacket.isEmpty()) {
                    Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u062f\u0627\u0644 \u06a9\u06d2 \u0627\u06cc\u06a9 \u067e\u06cc\u06a9\u0679 \u06a9\u06cc \u067e\u06cc\u0634 \u06a9\u0634 \u06a9\u06cc \u062c\u0627\u0626\u06d2", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (MobileCard == null || MobileCard.isEmpty()) {
                    Toast.makeText(MainActivity.main, "\u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba, \u0641\u0631\u06cc \u0645\u0648\u0628\u0627\u0626\u0644 \u06a9\u0627\u0631\u0688 \u062f\u06cc\u0627 \u062c\u0627\u0626\u06d2", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            } else if (ConsentValue.equals("false")){

                if (ConsentReasonValue == null){
                    Toast.makeText(MainActivity.main, "Please enter reason", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (ConsentReasonValue.equals("Other") && otherReason.getText().toString().isEmpty()){
                    Toast.makeText(MainActivity.main, "Please enter other reason", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (MediaTypeValue == null){
                    Toast.makeText(MainActivity.main, "Please select media type", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (MediaNameValue == null){
                    Toast.makeText(MainActivity.main, "Please select media type name", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (provinceValue == null ){
                    Toast.makeText(MainActivity.main, "Please select province", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (divisionValue == null){
                    Toast.makeText(MainActivity.main, "Please enter division", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (districtValue == null){
                    Toast.makeText(MainActivity.main, "Please enter district", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (AreaValue == null){
                    Toast.makeText(MainActivity.main, "Please enter tehsil", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (MediaAddressValue == null){
                    Toast.makeText(MainActivity.main, "Please select media type address", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (NameValue == null){
                    Toast.makeText(MainActivity.main, "Please enter name", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (AgeValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter age", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (GenderValue == null) {
                    Toast.makeText(MainActivity.main, "Please select gender", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (SelfRelationValue == null) {
                    Toast.makeText(MainActivity.main, "Please select cnic type", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (cnicValue == null || cnicValue.length() != 13){
                    Toast.makeText(MainActivity.main, "Please enter person cnic", Toast.LENGTH_SHORT).show();
                    return false;
                }

            }

        }
        return valid;
    }

    /**
     * Hides the search action while this form is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if(menu.findItem(R.id.action_search) != null)
            menu.findItem(R.id.action_search).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * value is passed straight to GetLabs as "true" or "false", taken from the lab-test answer. On
     * success the spinner gets a prompt row plus one row per lab and is enabled. An empty list
     * clears LabValue but keeps the old adapter and its rows.
     */
    void getLabs(String value) {
        ServerCalls.getInstance().GetLabs(value, new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel relationModel) {
                LabList.clear();
                // The field is replaced by the response's list, so the clear above only empties
                // the previous list object.
                LabList = relationModel.getData();

                if (LabList.size() != 0) {

                    String[] districtsArray = new String[LabList.size() + 1];
                    districtsArray[0] = "Select Lab";
                    for (int i = 0; i < LabList.size(); i++) {
                        districtsArray[i + 1] = LabList.get(i).getName();
                    }


                    ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                            android.R.layout.simple_spinner_dropdown_item, districtsArray);
                    labs.setAdapter(districtsAdapter);
                    labs.setEnabled(true);

                    labs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            if (labs.getSelectedItemPosition() != 0) {
                                // Position p maps to LabList[p-1]. The lab id is stored, and the
                                // barcode is checked again against the new lab.
                                LabValue = LabList.get(position - 1).getId();
                                CheckBarcode();
                            } else
                                LabValue = null;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    LabValue = null;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads divisions for provinceValue into the autocomplete field. DivisionList is emptied
     * first, so until the response arrives any name typed into Division fails to match and is
     * cleared.
     */
    void initDivision() {
        DivisionList = new ArrayList<>();
        ServerCalls.getInstance().GetDivision(provinceValue, new ServerCalls.OnGeoLvlResult() {
            @Override
            public void onSuccess(List<TehsilDistrictResponse> eventList) {
                DivisionList = eventList;
                if (eventList.size() != 0) {
                    dArray = new String[DivisionList.size()];
                    for (int i = 0; i < DivisionList.size(); i++) {
                        if (DivisionList.get(i).getName() != null) {
                            dArray[i] = DivisionList.get(i).getName();
                        } else dArray[i] = "UNDEFINED";
                    }

                    // GeolvlAdapter gets the response list itself, so the suggestions and the
                    // focus listener's name match use the same entries.
                    adapter = new GeolvlAdapter(MainActivity.main, DivisionList);
                    Division.setAdapter(adapter);
                    Division.setEnabled(true);

                    // A stored code is turned back into a name, then focus is requested and
                    // cleared to run the focus listener's commit path. A match reloads districts;
                    // a code missing from the new list gives "" from returnName, which nulls
                    // divisionValue.
                    if(divisionValue != null){
                        Division.setText(returnName(divisionValue,DivisionList));
                        Division.requestFocus();
                        Division.clearFocus();

                    }
                } else {
                    Toast.makeText(MainActivity.main, "No Division Found!", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same as initDivision one level down, keyed by divisionValue. A restored district name
     * cascades into initTehsil through the District focus listener.
     */
    void initDistrict() {
        DistrictList = new ArrayList<>();
        ServerCalls.getInstance().Getdistrict(divisionValue, new ServerCalls.OnGeoLvlResult() {
            @Override
            public void onSuccess(List<TehsilDistrictResponse> eventList) {
                DistrictList = eventList;
                if (eventList.size() != 0) {
                    disArray = new String[DistrictList.size()];
                    for (int i = 0; i < DistrictList.size(); i++) {
                        if (DistrictList.get(i).getName() != null) {
                            disArray[i] = DistrictList.get(i).getName();
                        } else disArray[i] = "UNDEFINED";
                    }

                    adapter = new GeolvlAdapter(MainActivity.main, DistrictList);
                    District.setAdapter(adapter);
                    District.setEnabled(true);

                    if(districtValue != null){
                        District.setText(returnName(districtValue,DistrictList));
                        District.requestFocus();
                        District.clearFocus();

                    }
                } else {
                    Toast.makeText(MainActivity.main, "No District Found!", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Last level, keyed by districtValue. A restored tehsil name commits AreaValue again through
     * the Area focus listener, without further loading.
     */
    void initTehsil() {
        TehsilsList = new ArrayList<>();
        ServerCalls.getInstance().GetTehsil(districtValue, new ServerCalls.OnGeoLvlResult() {
            @Override
            public void onSuccess(List<TehsilDistrictResponse> eventList) {
                TehsilsList = eventList;
                if (eventList.size() != 0) {
                    tArray = new String[TehsilsList.size()];
                    for (int i = 0; i < TehsilsList.size(); i++) {
                        if (TehsilsList.get(i).getName() != null) {
                            tArray[i] = TehsilsList.get(i).getName();
                        } else tArray[i] = "UNDEFINED";
                    }

                    adapter = new GeolvlAdapter(MainActivity.main, TehsilsList);
                    Area.setAdapter(adapter);
                    Area.setEnabled(true);

                    if(AreaValue != null){
                        Area.setText(returnName(AreaValue,TehsilsList));
                        Area.requestFocus();
                        Area.clearFocus();

                    }

                } else {
                    Toast.makeText(MainActivity.main, "No Tehsil Found!", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads relation types behind a prompt row. If the response arrives after FillAlready stored
     * RelationTypeValue, the selection is restored by code, and the selection listener then
     * fetches the relations for that type.
     */
    void getRelationCartegory() {
        ServerCalls.getInstance().GetRelationType(new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel relationModel) {
                RelationTypeList = relationModel.getData();

                if (RelationTypeList !=null && RelationTypeList.size() != 0) {

                    String[] districtsArray = new String[RelationTypeList.size() + 1];
                    districtsArray[0] = "Select Relation Type";
                    for (int i = 0; i < RelationTypeList.size(); i++) {
                        districtsArray[i + 1] = RelationTypeList.get(i).getName();
                    }


                    ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                            android.R.layout.simple_spinner_dropdown_item, districtsArray);
                    RelationType.setAdapter(districtsAdapter);
                    RelationType.setEnabled(true);

                    if(RelationTypeValue != null){
                        // returnCode gives the list index plus one, or 0 (the prompt) when the
                        // code is not found.
                        RelationType.setSelection(returnCode(RelationTypeValue,RelationTypeList));
                    }

                }else {
                    // A null or empty response clears the chosen type and leaves the spinner with
                    // its earlier rows.
                    RelationTypeValue = null;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches relations for RelationTypeValue and shows them behind a prompt row. An empty
     * response leaves the previous adapter in place, and a saved RelationValue is selected again
     * by id.
     */
    void getRelation() {
        ServerCalls.getInstance().GetRelation(RelationTypeValue, new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel relationModel) {
                RelationList = relationModel.getData();


                if (RelationList.size() != 0) {
                    String[] tehsilArray = new String[RelationList.size() + 1];
                    tehsilArray[0] = "Select Relation";
                    for (int i = 0; i < RelationList.size(); i++) {
                        tehsilArray[i + 1] = RelationList.get(i).getName();
                    }

                    ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                            android.R.layout.simple_spinner_dropdown_item, tehsilArray);
                    Relation.setAdapter(districtsAdapter);
                    Relation.setEnabled(true);

                    if(RelationValue != null){
                        int c = returnCodee(RelationValue,RelationList);
                        Relation.setSelection(c);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Media types fill the smart-sampling spinner behind a prompt row. A null list is reported
     * with a toast, and an empty one leaves the spinner as it was.
     */
    void getMediaType() {
        ServerCalls.getInstance().GetMediaType(new ServerCalls.OnMediaResult() {
            @Override
            public void onSuccess(MediaResponse mediaResponse) {
                MediaTypeList = mediaResponse.getRes();



                if (MediaTypeList != null) {
                    if (MediaTypeList.size() != 0) {
                        String[] tehsilArray = new String[MediaTypeList.size() + 1];
                        tehsilArray[0] = "Select Media Type";
                        for (int i = 0; i < MediaTypeList.size(); i++) {
                            tehsilArray[i + 1] = MediaTypeList.get(i).getName();
                        }

                        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main, android.R.layout.simple_spinner_dropdown_item, tehsilArray);
                        MediaType.setAdapter(districtsAdapter);
                        MediaType.setEnabled(true);

                    }
                }else Toast.makeText(MainActivity.main, "Media type list is empty", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Prefills the form outside smart sampling. The source is the first present of the location
     * model's reports, the traveler, the contact model and the TTQ entry, then the inspection
     * itself unless in list mode; otherwise an empty SaveReports leaves everything blank. Text
     * fields get both the widget text and the committed value, since no focus loss will commit
     * them.
     */
    void FillAlready(){
        if (!AppController.Screen.equals("SmartSampling")){
            SaveReports mR = new SaveReports();

            if (AppController.PatientInspection.getLocationModel() != null) mR = AppController.PatientInspection.getLocationModel().getSaveReports();
            else if (AppController.PatientInspection.getTraveler() != null) mR = AppController.PatientInspection.getTraveler();
            else if (AppController.PatientInspection.getContactModel() != null) mR = AppController.PatientInspection.getContactModel();
            else if (AppController.PatientInspection.getTTQ() != null) mR = AppController.PatientInspection.getTTQ();
            else if (!isList) mR = AppController.PatientInspection;


            // Location codes are only stored here. The province selection below starts the cascade
            // that turns them back into names.
            if (mR.getTehsil() != null){
                AreaValue = mR.getTehsil();
            }

            if (mR.getProvince() != null){
                provinceValue = mR.getProvince();
                // The stored province must be a number from 1 to 5 matching a spinner position.
                // The selection listener then loads divisions and restores the stored division.
                province.setSelection(Integer.parseInt(provinceValue));
            }

            if (mR.getDivision() != null){
                divisionValue = mR.getDivision();
            }

            if (mR.getDistrict() != null){
                districtValue = mR.getDistrict();
            }

            if (mR.getName() != null){
                NameValue = mR.getName();
                Name.setText(NameValue);
            }

            if (mR.getFatherName() != null){
                fNameValue = mR.getFatherName();
                fName.setText(fNameValue);
            }

            if (mR.getCNIC() != null){
                // Stored CNICs may hold dashes. Removing them turns the 15-character dashed form
                // into the 13 digits that validate expects.
                cnicValue = StringUtils.remove(mR.getCNIC(), "-");
                cnic.setText(cnicValue);
            }

            if (mR.getContact() != null){
                contactValue = mR.getContact();
                contact.setText(contactValue);
            }

            if (mR.getAge() != null){
                AgeValue = String.valueOf(mR.getAge());
                Age.setText(AgeValue);
            }

            if (mR.getHouse() != null){
                HouseNoValue = mR.getHouse();
                HouseNo.setText(HouseNoValue);
            }

            if (mR.getStreet() != null){
                StreetNoValue = mR.getStreet();
                StreetNo.setText(StreetNoValue);
            }

            if (mR.getMohalla() != null){
                MuhalahValue = mR.getMohalla();
                Muhalah.setText(MuhalahValue);
            }

            if (mR.getBarcode() != null){
                BarcodeValue = mR.getBarcode();
                Barcode.setText(BarcodeValue);
            }

            if (mR.getGender() != null){
                GenderValue = mR.getGender();
                // Only the exact labels check a button; any other stored value is kept in
                // GenderValue with neither button checked.
                if (GenderValue.equals("Male")) {
                    male.setChecked(true);
                } else if (GenderValue.equals("Female")) {
                    female.setChecked(true);
                }
            }

            // The preview shows the server copy by URL only; person_image_64 stays null unless a
            // new photo is picked.
            if (mR.getPicture() != null){
                Glide.with(MainActivity.main)
                        .load(HttpClient.url + "Uploads/" + mR.getPicture())
                        .centerCrop()
                        .into(ImagePreview);

            }

            if (mR.getIsScreened() != null){
                Labtest_value = mR.getIsScreened();
                if (Labtest_value.equals("Yes")) {
                    lYes.setChecked(true);
                } else if (Labtest_value.equals("No")) {
                    lNo.setChecked(true);
                }
            }

            if (mR.getReportStatus() != null){
                LabResult_value = mR.getReportStatus();
                if (LabResult_value.equals("Positive")) {
                    positive.setChecked(true);
                } else if (LabResult_value.equals("Negative")) {
                    negative.setChecked(true);
                } else if (LabResult_value.equals("Awaited")) {
                    Awaited.setChecked(true);
                }
            }

            if (mR.getIsolate() != null){
                Isolation_value = mR.getIsolate();
                if (Isolation_value.equals("Yes")) {
                    iYes.setChecked(true);
                } else if (Isolation_value.equals("No")) {
                    iNo.setChecked(true);
                }
            }

            if (mR.getIsolationPic() != null){
                Glide.with(MainActivity.main)
                        .load(HttpClient.url + "Uploads/" + mR.getIsolationPic())
                        .centerCrop()
                        .into(iImagePreview);
            }

            if (mR.getLab() != null){
                LabValue = mR.getLab();
                // No lab list has been fetched yet at this point in onCreateView, so the lookup
                // returns 0, the prompt row, while LabValue keeps the stored id.
                labs.setSelection(returnLabCode(LabValue, LabList));
            }

            if (mR.getRelationId() != null){
                RelationValue = mR.getRelationId();
            }

            if (mR.getRelationCatId() != null){
                RelationTypeValue = mR.getRelationCatId();
            }

            // TTQ records keep their CNIC and contact fixed. Disabled fields also skip the focus
            // commit, so the prefilled values stand.
            if (AppController.PatientInspection.getTTQ()!= null){
                cnic.setEnabled(false);
                contact.setEnabled(false);
            }

            if (mR.getReportDate() != null){
                // Joda parses the stored date string. It is shown as dd-MM-yyyy, kept zero-padded
                // as yyyy-MM-dd, and the date row is made visible.
                DateTime date = new DateTime(mR.getReportDate());
                ReportdateText.setText(date.toString("dd-MM-yyyy"));
                ReportDateValue = date.toString("yyyy-MM-dd");
                ReportDateLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns the spinner position of the lab whose id equals key: the list index plus one for the
     * prompt row, or 0 when the list is null or nothing matches.
     */
    int returnLabCode(String key,List<TehsilDistrictResponse> listOfVal) {
        int c = 0;
        if (listOfVal != null) {
            for (int i = 0; i < listOfVal.size(); i++) {
                if (key.equals(listOfVal.get(i).getId())) {
                    c = i + 1;
                    RelationTypeValue = listOfVal.get(i).getCode();
                    break;
                }
            }
        }
        return c;
    }

    /**
     * Matches on getCode. The position is offset by one and is 0 when the code is absent; a code
     * found at index 2 gives position 3.
     */
    int returnCode(String key, List<TehsilDistrictResponse> listOfVal) {
        int c = 0;
        if (listOfVal != null) {
            for (int i = 0; i < listOfVal.size(); i++) {
                if (key.equals(listOfVal.get(i).getCode())) {
                    c = i + 1;
                    break;
                }
            }
        }
        return c;
    }

    /**
     * Same as returnCode but matches getId; it is used for relations, whose value is an id.
     */
    int returnCodee(String key, List<TehsilDistrictResponse> listOfVal) {
        int c = 0;
        if (listOfVal != null) {
            for (int i = 0; i < listOfVal.size(); i++) {
                if (key.equals(listOfVal.get(i).getId())) {
                    c = i + 1;
                    break;
                }
            }
        }
        return c;
    }

    /**
     * Name for a code, or "" when the code is absent. Callers rely on the "" so that the focus
     * listener clears the code.
     */
    String returnName(String key, List<TehsilDistrictResponse> listOfVal) {
        String name = "";
        if (listOfVal != null) {
            for (int i = 0; i < listOfVal.size(); i++) {
                if (key.equals(listOfVal.get(i).getCode())) {
                    name = listOfVal.get(i).getName();
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Chooses where to go after a successful save, using AppController.Screen. The new-record
     * screen opens the patient view on the back stack. The patient-contact screen reloads
     * whichever list fragment is attached, then goes back. Smart sampling replaces the content
     * with the dashboard without a back-stack entry, and any other screen goes back.
     */
    void navigateAfterSave (){
        if (AppController.Screen.equals("NewRecordFragment")){
            fragmentManager.beginTransaction().replace(R.id.content_frame, new ViewPatientFragment())
                    .addToBackStack("ViewPatientFragment").commit();
        }else if (AppController.Screen.equals("PatientContactFragment")){
            // Falls back to NewRecordFragment's list when the contact fragment is missing or not
            // attached.
            if (PatientContactFragment.patientContactFragment != null && PatientContactFragment.patientContactFragment.isAdded())
                PatientContactFragment.patientContactFragment.LoadPatients();
            else NewRecordFragment.newRecordFragment.LoadPatients();
            MainActivity.main.onBackPressed();
        }else if (AppController.Screen.equals("SmartSampling")){
            fragmentManager.beginTransaction().replace(R.id.content_frame, new DashboardFragment()).commit();
        } else MainActivity.main.onBackPressed();
    }

    /**
     * Runs only when both a lab and a barcode are committed. If the server flags an exception,
     * both values, the barcode text and the lab selection are cleared so the pair must be entered
     * again. The server message is shown either way.
     */
    void CheckBarcode (){
        if (LabValue != null && BarcodeValue != null) {
            BarcodeCheckModel post = new BarcodeCheckModel();
            // LabValue holds a lab id from LabList, and parseInt needs it to be numeric.
            post.setLabId(Integer.parseInt(LabValue));
            post.setBarcode(BarcodeValue);

            ServerCalls.getInstance().CheckBarcode(post, new ServerCalls.OnCrResult() {
                @Override
                public void onSuccess(GenericResponseForm genericResponseForm) {
                    if (!genericResponseForm.getException()){
                        Toast.makeText(MainActivity.main, genericResponseForm.getMessages(), Toast.LENGTH_SHORT).show();
                    }else {
                        LabValue = null;
                        BarcodeValue = null;
                        Barcode.setText(null);
                        labs.setSelection(0);
                        Toast.makeText(MainActivity.main, genericResponseForm.getMessages(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Loads consent reasons into the shared adapter co and attaches it to the multi-select. The
     * adapter is cleared first, so repeated taps on No do not duplicate entries. An empty list
     * clears ConsentReasonValue and keeps the old items.
     */
    void getConsentReson() {
        ServerCalls.getInstance().GetReason (new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel reasonModel) {
                ConsentList = reasonModel.getRes();
                if (ConsentList.size() != 0) {
                    co.clear();
                    for (int i = 0; i < ConsentList.size(); i++) {
                        co.add(ConsentList.get(i).getName());
                    }
                    Reason.setAdapter(co, false, ReasonSelected);
                } else {
                    ConsentReasonValue = null;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fixed list with a prompt at index 0 and three answers; the chosen row's text becomes
     * testResultValue. Its section is visible only when ReasonSpinnerListener sees index 5.
     */
    void refuselDialog (){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u067e\u0686\u06be\u0644\u06cc \u062f\u0641\u0639\u06c1 \u0679\u0633\u0679 \u06a9\u0631\u0648\u0627\u0646\u06d2 \u067e\u0631 \u0622\u067e \u06a9\u0627 \u06a9\u06cc\u0627 \u0631\u0632\u0644\u0679 \u0622\u06cc\u0627 \u062a\u06be\u0627");
        list.add("\u0645\u062b\u0628\u062a");
        list.add("\u0645\u0646\u0641\u06cc");
        list.add("\u0645\u0639\u0644\u0648\u0645 \u0646\u06c1\u06cc\u06ba");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        test_result.setAdapter(districtsAdapter);
        test_result.setEnabled(true);

        test_result.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (test_result.getSelectedItemPosition() != 0) {
                    // Reading from the same list that backs the adapter makes position p the text
                    // shown in row p.
                    testResultValue = list.get(position);
                }else testResultValue = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Prompt plus ten answers. Index 10, the last, also reveals the free-text box whose value is
     * sent as OtherVaccinationOption. Picking another row only hides the box; any committed text
     * is kept.
     */
    void CovidInfoDialog (){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0622\u067e \u06a9\u0648 \u06a9\u0631\u0648\u0646\u0627 \u06a9\u06cc \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u06a9\u06c1\u0627\u06ba \u0633\u06d2 \u0639\u0644\u0645 \u06c1\u0648\u0627");
        list.add("\u0679\u06cc\u0644\u06cc \u0648\u0698\u0646");
        list.add(" \u0633\u0648\u0634\u0644 \u0645\u06cc\u0688\u06cc\u0627");
        list.add("\u0627\u062e\u0628\u0627\u0631");
        list.add("\u062f\u0648\u0633\u062a");
        list.add("\u0631\u0634\u062a\u06c1 \u062f\u0627\u0631");
        list.add("\u0688\u0627\u06a9\u0679\u0631");
        list.add("\u0627\u06c1\u0644 \u0645\u062d\u0644\u06c1/ \u0645\u0630\u06c1\u0628\u06cc \u0631\u06c1\u0646\u0645\u0627");
        list.add("\u062d\u06a9\u0648\u0645\u062a\u06cc \u0645\u06c1\u0645 \u0628\u0630\u0631\u06cc\u0639\u06c1 \u0641\u0648\u0646/\u0627\u06cc\u0633 \u0627\u06cc\u0645 \u0627\u06cc\u0633");
        list.add("\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba \u06a9\u0686\u06be \u0646\u06c1\u06cc\u06ba \u0645\u0639\u0644\u0648\u0645");
        list.add("\u062f\u06cc\u06af\u0631  (\u0648\u0636\u0627\u062d\u062a \u06a9\u0631\u06cc\u06ba)");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        covid_information.setAdapter(districtsAdapter);
        covid_information.setEnabled(true);

        covid_information.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (covid_information.getSelectedItemPosition() != 0) {
                    covidInfo = list.get(position);
                }else covidInfo = null;

                if (position == 10){
                    covid_information_otherLayout.setVisibility(View.VISIBLE);
                }else {
                    covid_information_otherLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Prompt plus eight answers, and the last, index 8, shows the free-text box. The section
     * appears only when the complete-vaccination answer is at position 4.
     */
    void ReasonNotVaccinatDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u0646\u06c1 \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u06cc \u06a9\u06cc\u0627 \u0648\u062c\u06c1 \u06c1\u06d2");
        list.add("\u06a9\u0631\u0648\u0646\u0627 \u062c\u06cc\u0633\u06cc \u06a9\u0648\u0626\u06cc \u0628\u06cc\u0645\u0627\u0631\u06cc \u0646\u06c1\u06cc\u06ba");
        list.add(" \u06af\u0648\u0631\u0646\u0645\u0646\u0679 \u06a9\u06cc \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u067e\u0631 \u0628\u06be\u0631\u0648\u0633\u06c1 \u0646\u06c1\u06cc\u06ba");
        list.add("\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u0646\u0642\u0635\u0627\u0646 \u062f\u06c1 \u06c1\u06d2/ \u0645\u0636\u0631 \u0636\u0645\u0646\u06cc \u0627\u062b\u0631\u0627\u062a \u06c1\u06cc\u06ba");
        list.add("\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u062d\u0631\u0627\u0645 \u06c1\u06d2/\u0645\u06a9\u0631\u0648\u06c1 \u06c1\u06d2");
        list.add("\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u062c\u0627\u0646 \u0644\u06cc\u0648\u0627 \u06c1\u06d2");
        list.add(" \u0648\u06cc\u06a9\u06cc\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06cc \u0648\u062c\u06c1 \u0633\u06d2 \u0628\u0686\u06d2 \u067e\u06cc\u062f\u0627 \u0646\u06c1\u06cc\u06ba \u06c1\u0648 \u0633\u06a9\u062a\u06d2");
        list.add("\u06a9\u0631\u0648\u0646\u0627 \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0628\u0639\u062f \u0628\u06be\u06cc \u06c1\u0648 \u0633\u06a9\u062a\u0627 \u06c1\u06d2");
        list.add(" \u062f\u06cc\u06af\u0631  (\u0648\u0636\u0627\u062d\u062a \u06a9\u0631\u06cc\u06ba) ");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        reason_not_vaccinated.setAdapter(districtsAdapter);
        reason_not_vaccinated.setEnabled(true);

        reason_not_vaccinated.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (reason_not_vaccinated.getSelectedItemPosition() != 0) {
                    reason_not_vac = list.get(position);
                }else reason_not_vac = null;

                if (position == 8){
                    reason_not_vaccinated_otherLayout.setVisibility(View.VISIBLE);
                }else {
                    reason_not_vaccinated_otherLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Prompt plus eight answers, and the last, index 8, shows the free-text box. Like the previous
     * question, it is shown with complete-vaccination position 4.
     */
    void VaccinationHarmulDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0622\u067e \u06a9\u06cc \u062e\u06cc\u0627\u0644 \u0645\u06cc\u06ba \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u0633 \u06a9\u06d2 \u0644\u0626\u06d2 \u0646\u0642\u0635\u0627\u0646 \u062f\u06c1 \u06c1\u06d2");
        list.add("\u062d\u0627\u0645\u0644\u06c1 \u062e\u0648\u0627\u062a\u06cc\u0646");
        list.add("\u0628\u0632\u0631\u06af \u0627\u0641\u0631\u0627\u062f");
        list.add("\u0628\u0686\u06d2");
        list.add("\u062c\u0648 \u0644\u0648\u06af \u0628\u0686\u06d2 \u067e\u06cc\u062f\u0627 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba");
        list.add("\u06c1\u0631 \u06a9\u0648\u0626\u06cc");
        list.add("\u06a9\u0648\u0626\u06cc \u0646\u06c1\u06cc\u06ba");
        list.add("\u0628\u06cc\u0645\u0627\u0631 \u0627\u0641\u0631\u0627\u062f");
        list.add(" \u062f\u06cc\u06af\u0631  (\u0648\u0636\u0627\u062d\u062a \u06a9\u0631\u06cc\u06ba) ");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        vaccinated_harmful.setAdapter(districtsAdapter);
        vaccinated_harmful.setEnabled(true);

        vaccinated_harmful.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (vaccinated_harmful.getSelectedItemPosition() != 0) {
                    reason_vac_harmful = list.get(position);
                }else reason_vac_harmful = null;

                if (position == 8){
                    vaccinated_harmful_otherLayout.setVisibility(View.VISIBLE);
                }else {
                    vaccinated_harmful_otherLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Prompt plus two answers. validate requires an answer whenever consent is given.
     */
    void AwareVaccinationDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u06a9\u06cc\u0627 \u0622\u067e \u06a9\u0648 \u0627\u067e\u0646\u06d2 \u06a9\u0633\u06cc \u0642\u0631\u06cc\u0628\u06cc \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u0633\u0646\u0679\u0631 \u06a9\u06cc \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u06c1\u06cc\u06ba \u062c\u06c1\u0627\u06ba \u0622\u067e \u0622\u0631\u0627\u0645 \u0633\u06d2 \u062c\u0627 \u0633\u06a9\u06cc\u06ba");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        aware_vaccination_center.setAdapter(districtsAdapter);
        aware_vaccination_center.setEnabled(true);

        aware_vaccination_center.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (aware_vaccination_center.getSelectedItemPosition() != 0) {
                    aware_Vac_center = list.get(position);
                }else aware_Vac_center = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * This and the following four-row spinners (a prompt and three answers) belong to the
     * vaccination_conditions section, and validate requires them only while that section is
     * visible.
     */
    void LikePolioDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u067e\u0648\u0644\u06cc\u0648 \u0645\u06c1\u0645 \u06a9\u06cc \u0637\u0631\u062d \u06af\u06be\u0631 \u06af\u06be\u0631 \u062c\u0627\u06cc\u0627 \u062c\u0627\u0626\u06d2");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");
        list.add("\u0634\u0627\u06cc\u062f");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        like_polio.setAdapter(districtsAdapter);
        like_polio.setEnabled(true);

        like_polio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (like_polio.getSelectedItemPosition() != 0) {
                    likePolio = list.get(position);
                }else likePolio = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Stored in travelAllowace and sent as OfferedFare.
     */
    void TravelDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2\u0644\u0626\u06d2 \u0622\u0646\u06d2 \u0627\u0648\u0631 \u062c\u0627\u0646\u06d2 \u06a9\u0627 \u06a9\u0631\u0627\u06cc\u06c1 \u062f\u06cc\u0627 \u062c\u0627\u0626\u06d2");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");
        list.add("\u0634\u0627\u06cc\u062f");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        vaccination_travel_allowance.setAdapter(districtsAdapter);
        vaccination_travel_allowance.setEnabled(true);

        vaccination_travel_allowance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (vaccination_travel_allowance.getSelectedItemPosition() != 0) {
                    travelAllowace = list.get(position);
                }else travelAllowace = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    void VaccinationRecoverDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0628\u0639\u062f \u0645\u062f\u0627\u0641\u0639\u062a\u06cc \u0646\u0638\u0627\u0645 \u06a9\u06cc \u0645\u0641\u062a \u0631\u067e\u0648\u0631\u0679\u0646\u06af");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");
        list.add("\u0634\u0627\u06cc\u062f");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        vaccination_recover.setAdapter(districtsAdapter);
        vaccination_recover.setEnabled(true);

        vaccination_recover.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (vaccination_recover.getSelectedItemPosition() != 0) {
                    vaccinationRecover = list.get(position);
                }else vaccinationRecover = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Stored in mobileVan and sent as CenterVanToYourArea.
     */
    void VaccinationCampDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0645\u0648\u0628\u0627\u0626\u0644 \u0648\u06cc\u0646 \u06cc\u0627 \u0648\u06cc\u0633\u06a9\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06cc\u0645\u067e \u0622\u067e \u06a9\u06d2 \u0639\u0644\u0627\u0642\u06d2 \u0645\u06cc\u06ba \u0644\u06af\u0627 \u06cc\u0627 \u062c\u0627\u0626\u06d2");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");
        list.add("\u0634\u0627\u06cc\u062f");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        mobile_van.setAdapter(districtsAdapter);
        mobile_van.setEnabled(true);

        mobile_van.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (mobile_van.getSelectedItemPosition() != 0) {
                    mobileVan = list.get(position);
                }else mobileVan = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Stored in freeCheckup and sent as Healthcheckup.
     */
    void VaccinationFreeCheckupDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0648\u06cc\u0633\u06a9\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0633\u0627\u062a\u06be \u0641\u0631\u06cc \u06be\u06cc\u0644\u062a\u06be \u0686\u06cc\u06a9 \u0627\u067e");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");
        list.add("\u0634\u0627\u06cc\u062f");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        vaccination_free_checkup.setAdapter(districtsAdapter);
        vaccination_free_checkup.setEnabled(true);

        vaccination_free_checkup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (vaccination_free_checkup.getSelectedItemPosition() != 0) {
                    freeCheckup = list.get(position);
                }else freeCheckup = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Stored in vacciantionAgree and sent as ReligiousSocialLeaderAdvocay.
     */
    void VaccinationAgreeDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0627\u06af\u0631 \u0622\u067e \u06a9\u06d2 \u0645\u0630\u06c1\u0628\u06cc \u0631\u06c1\u0646\u0645\u0627/\u0633\u0645\u0627\u062c\u06cc \u0631\u06a9\u0646 \u0622\u067e \u06a9\u0648 \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0644\u0626\u06d2 \u0622\u0645\u0627\u062f\u06c1 \u06a9\u0631\u06cc\u06ba");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");
        list.add("\u0634\u0627\u06cc\u062f");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        vaccination_agree.setAdapter(districtsAdapter);
        vaccination_agree.setEnabled(true);

        vaccination_agree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (vaccination_agree.getSelectedItemPosition() != 0) {
                    vacciantionAgree = list.get(position);
                }else vacciantionAgree = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Stored in DallPacket and sent as OfferedOneLentil.
     */
    void DallPacketDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u062f\u0627\u0644 \u06a9\u06d2 \u0627\u06cc\u06a9 \u067e\u06cc\u06a9\u0679 \u06a9\u06cc \u067e\u06cc\u0634 \u06a9\u0634 \u06a9\u06cc \u062c\u0627\u0626\u06d2");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");
        list.add("\u0634\u0627\u06cc\u062f");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        daaL_packet.setAdapter(districtsAdapter);
        daaL_packet.setEnabled(true);

        daaL_packet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (daaL_packet.getSelectedItemPosition() != 0) {
                    DallPacket = list.get(position);
                }else DallPacket = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Stored in MobileCard and sent as OfferedFreeCard.
     */
    void MobileCardDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u0641\u0631\u06cc \u0645\u0648\u0628\u0627\u0626\u0644 \u06a9\u0627\u0631\u0688 \u062f\u06cc\u0627 \u062c\u0627\u0626\u06d2");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1");
        list.add("\u0634\u0627\u06cc\u062f");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        mobile_card.setAdapter(districtsAdapter);
        mobile_card.setEnabled(true);

        mobile_card.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (mobile_card.getSelectedItemPosition() != 0) {
                    MobileCard = list.get(position);
                }else MobileCard = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Prompt plus five answers. Besides storing the label, this spinner decides which follow-up
     * sections show.
     */
    void CompleteVaccinationDialog(){
        final List<String> list = new ArrayList<>();
        list.add(0, "\u06a9\u06cc\u0627 \u0622\u067e \u06a9\u06cc \u0645\u06a9\u0645\u0644 \u0637\u0631\u06cc\u0642\u06d2 \u0633\u06d2 \u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06c1\u0648 \u0686\u06a9\u06cc \u06c1\u06d2");
        list.add("\u06c1\u0627\u06ba");
        list.add("\u0646\u06c1\u06cc\u06ba\u060c \u0627\u06cc\u06a9 \u0688\u0648\u0632 \u0631\u06c1\u062a\u06cc \u06c1\u06d2");
        list.add("\u0646\u06c1\u06cc\u06ba\u060c \u0645\u06af\u0631 \u06a9\u0631\u0648\u0627\u0646\u06d2 \u06a9\u0627 \u0633\u0648\u0686 \u0631\u06c1\u0627 \u06c1\u0648\u06ba");
        list.add("\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u0646\u06c1\u06cc\u06ba \u06a9\u0631\u0648\u0627\u0646\u06cc");
        list.add("\u0648\u06cc\u06a9\u0633\u06cc\u0646\u06cc\u0634\u0646 \u06a9\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba \u06a9\u0686\u06be \u0645\u0639\u0644\u0648\u0645 \u0646\u06c1\u06cc\u06ba");

        ArrayAdapter<String> districtsAdapter = new ArrayAdapter<>(MainActivity.main,
                android.R.layout.simple_spinner_dropdown_item,list);

        complete_vaccinated.setAdapter(districtsAdapter);
        complete_vaccinated.setEnabled(true);

        complete_vaccinated.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (complete_vaccinated.getSelectedItemPosition() != 0) {
                    completeVaccination = list.get(position);


                    // Position 4 shows the not-vaccinated reasons, the harmful question and the
                    // conditions section. Positions 3 and 5 show only the conditions, hiding the
                    // reasons and leaving the harmful question as it was, while 1 and 2 hide all
                    // three. Choosing the prompt changes no visibility.
                    if (position == 4){
                        reason_not_vaccinated_layout.setVisibility(View.VISIBLE);
                        vaccinated_harmful_layout.setVisibility(View.VISIBLE);
                        vaccination_conditions.setVisibility(View.VISIBLE);
                    } else if (position == 3 || position == 5  ){
                        vaccination_conditions.setVisibility(View.VISIBLE);
                        reason_not_vaccinated_layout.setVisibility(View.GONE);
                    }else {
                        reason_not_vaccinated_layout.setVisibility(View.GONE);
                        vaccinated_harmful_layout.setVisibility(View.GONE);
                        vaccination_conditions.setVisibility(View.GONE);
                    }
                }else completeVaccination = null;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills the pre-existing multi-select from the server. The adapter is cleared first so a
     * reload does not duplicate names, and an empty list changes nothing.
     */
    void PreExisitingConditions(){
        ServerCalls.getInstance().GetPreExisting(new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel reasonModel) {
                PreExistingList = reasonModel.getRes();

                if (PreExistingList.size() != 0) {
                    PreExistAdapter.clear();
                    for (int i = 0; i < PreExistingList.size(); i++) {
                        PreExistAdapter.add(PreExistingList.get(i).getName());
                    }
                    pre_exisiting_spinner.setAdapter(PreExistAdapter, false, PreExistSelected);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same for symptoms, except that an empty list also clears SymptomValue.
     */
    void GetSymptoms(){
        ServerCalls.getInstance().GetSymptoms (new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel reasonModel) {
                SymtomsList = reasonModel.getRes();
                if (SymtomsList.size() != 0) {
                    SymptomsAdapter.clear();
                    for (int i = 0; i < SymtomsList.size(); i++) {
                        SymptomsAdapter.add(SymtomsList.get(i).getName());
                    }
                    symptoms_spinner.setAdapter(SymptomsAdapter, false, SymptomsSelected);
                } else {
                    SymptomValue = null;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns the selection flags into a comma-joined list of reason names read from co by index.
     * With flags set at 1 and 5 the result is "name1,name5" once the trailing comma is removed,
     * and index 5 also sets isCovidPositive.
     */
    class ReasonSpinnerListener implements MultiSelectionSpinner.MultiSpinnerListener {

        public void onItemsSelected(boolean[] selected) {
            if (selected != null) {

                StringBuilder strBuilder = new StringBuilder();
                Boolean isOtherActive = false;
                // Reset on every change, so deselecting index 5 hides the test-result question
                // again.
                isCovidPositive = false;

                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {

                        strBuilder.append(co.getItem(i));
                        strBuilder.append(",");

                        if (i == 5) {
                            isCovidPositive = true;
                        }

                        // Index 9 reveals the free-text reason. When it is not selected, the text
                        // and both stored other values are cleared.
                        if (i == 9 ){
                            isOtherActive = true;
                        }
                    }
                }
                ConsentReasonValue = StringUtils.removeEnd(strBuilder.toString(), ",");


                // With nothing selected the joined string is empty and is stored as null. The
                // other-reason box then keeps its state, because the block below is skipped.
                if (ConsentReasonValue.equals("")) {
                    ConsentReasonValue = null;
                }

                if (ConsentReasonValue != null) {
                    if (isOtherActive) {
                        otherLayout.setVisibility(View.VISIBLE);
                    }else {
                        otherReasonValue = null;
                        OtherConsentReasonValue = null;
                        otherReason.setText(null);
                        otherLayout.setVisibility(View.GONE);
                    }
                }

                // Test-result visibility follows the flag even when nothing is selected, so
                // clearing every reason hides it.
                if (isCovidPositive){
                    test_result_layout.setVisibility(View.VISIBLE);
                }else {
                    test_result_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Joins the chosen pre-existing conditions the same way, with no other effects. No selection
     * gives null, which validate rejects when consent is given.
     */
    class PreExistTouchListener implements MultiSelectionSpinner.MultiSpinnerListener {

        public void onItemsSelected(boolean[] selected) {
            if (selected != null) {

                StringBuilder strBuilder = new StringBuilder();

                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {

                        strBuilder.append(PreExistAdapter.getItem(i));
                        strBuilder.append(",");
                    }
                }
                PreExistingValue = StringUtils.removeEnd(strBuilder.toString(), ",");


                if (PreExistingValue.equals("")) {
                    PreExistingValue = null;
                }
            }
        }
    }

    /**
     * Same joining for symptoms into SymptomValue; no selection gives null.
     */
    class SymptomsTouchListener implements MultiSelectionSpinner.MultiSpinnerListener {

        public void onItemsSelected(boolean[] selected) {
            if (selected != null) {

                StringBuilder strBuilder = new StringBuilder();

                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {

                        strBuilder.append(SymptomsAdapter.getItem(i));
                        strBuilder.append(",");
                    }

                }
                SymptomValue = StringUtils.removeEnd(strBuilder.toString(), ",");

                if (SymptomValue.equals("")) {
                    SymptomValue = null;
                }
            }
        }
    }

    /**
     * Compresses a picked or captured photo off the main thread. Back on the main thread it stores
     * the URI, the Base64 text and the preview in the slot chosen by currentImage. params[0] is
     * the source path and params[1] the output folder.
     */
    @SuppressLint("StaticFieldLeak")
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // SiliCompressor writes the compressed copy into the given folder and returns its
            // path.
            String filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]));
            return filePath;

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            // onPostExecute runs on the main thread, so the previews and fields are updated
            // directly, and the Base64 encoding in getFileToByte runs on that thread too.
            File imageFile = new File(compressedFilePath);

            // The slot is read now, after compression, so a different image button tapped in
            // between redirects the result to that slot.
            if (currentImage == 1) {
                ImageUri_p = Uri.fromFile(imageFile);
                person_image_64 = getFileToByte(imageFile.getPath());
                Lol(ImageUri_p, ImagePreview);
            }else if (currentImage == 2) {
                ImageUri_i = Uri.fromFile(imageFile);
                isolation_image_64 = getFileToByte(imageFile.getPath());
                Lol(ImageUri_i, iImagePreview);
            }else if (currentImage == 3) {
                ImageUri_r = Uri.fromFile(imageFile);
                report_image_64 = getFileToByte(imageFile.getPath());
                Lol(ImageUri_r, LabImagePreview);
            } else {
                Toast.makeText(MainActivity.main, "lol", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

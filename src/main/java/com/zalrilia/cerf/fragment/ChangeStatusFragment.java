/*
 * Collects a patient's status update (still positive or recovered, where they are treated,
 * breathing, condition, fever and its onset date), a prescribed medicine list and an optional
 * test-report photo, then saves them in one server call. Radio-button and focus listeners write
 * each answer into a nullable String field, and validate and submit read those fields later, so
 * the only shared state is these fields. A medicine catalog is fetched when the patient is marked
 * still positive; AddMedicine matches typed names against it and appends to serverList. A photo
 * comes from the camera or gallery, goes through onActivityResult and a background compression
 * task, and ends as a Base64 string.
 */
package com.zalrilia.cerf.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.MediAdapter;
import com.zalrilia.cerf.Models.Clinical;
import com.zalrilia.cerf.Models.GenericResponseForm;
import com.zalrilia.cerf.Models.Med;
import com.zalrilia.cerf.Models.Medicine;
import com.zalrilia.cerf.Models.Status;
import com.zalrilia.cerf.Models.StatusandClinicalModel;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.multi_column_adapter;
import com.zalrilia.cerf.multi_column_list_item;
import com.zalrilia.cerf.utils.ServerCalls;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A step page inside LinkFragment: back returns to tab 0, and a successful save moves to tab 2.
 */
public class ChangeStatusFragment extends Fragment {
    private FragmentManager fragmentManager;
    private EditText fever, Dosage;
    private ImageButton OnSetDate;
    private RadioButton StillPositive, Recovered, NegativeTest, No, HomeIsolation, QuarantineFacility, Hospital, syes, sno, Stable, Critical, location;
    private ImageButton TestImage;
    private Button save, back;
    Button AddMedicine;
    private ImageView ImagePreview;
    private Uri ImageUri_p;
    /**
     * Each answer stays null until its control is used. validate treats null as unanswered, and
     * submit copies the values into the request as they are.
     */
    private String feverValue = null, StatusValue = null, RecoveredValue = null, WhereValue = null, ShortnessValue = null, ConditionValue = null, TestImageValue = null, FeverDateValue = null, locationValue = null, DosageValue = null;
    /**
     * Which image slot is waiting for a picture. TestImage sets it to 1, and onPostExecute
     * compares it with CAMERA_REQUEST_1 to decide where the compressed file goes.
     */
    private Integer currentImage = null;
    private Uri capturedUri = null;
    /**
     * Compared with currentImage, not used as an activity request code; the request codes are 0
     * for the camera and 1 for the gallery.
     */
    private static final int CAMERA_REQUEST_1 = 1;
    TextView OnSetDateText;
    private LinearLayout RecoveredLayout, PositiveLayout, NoLayout;

    /**
     * Medicine catalog from getMed; AddMedicine matches typed names against it.
     */
    List<Medicine> mMedicineList = new ArrayList<>();
    MediAdapter adapter;
    String[] medicineArray = {};
    /**
     * Medicines prescribed on this screen, each with its catalog id, name and dosage; submit sends
     * this list as the med list.
     */
    List<Medicine> serverList = new ArrayList<>();
    ListView ListView;
    AutoCompleteTextView medicine;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_status_fragment, container, false);
        setHasOptionsMenu(true);
        // The activity's manager, since as a step page this fragment's own one is LinkFragment's.
        fragmentManager = getActivity().getSupportFragmentManager();
        StillPositive = view.findViewById(R.id.StillPositive);
        ImagePreview = view.findViewById(R.id.ImagePreview);
        Recovered = view.findViewById(R.id.Recovered);
        NegativeTest = view.findViewById(R.id.NegativeTest);
        No = view.findViewById(R.id.No);
        HomeIsolation = view.findViewById(R.id.HomeIsolation);
        QuarantineFacility = view.findViewById(R.id.QuarantineFacility);
        Hospital = view.findViewById(R.id.Hospital);
        syes = view.findViewById(R.id.syes);
        sno = view.findViewById(R.id.sno);
        Stable = view.findViewById(R.id.Stable);
        Critical = view.findViewById(R.id.Critical);
        TestImage = view.findViewById(R.id.TestImage);
        OnSetDate = view.findViewById(R.id.OnSetDate);
        save = view.findViewById(R.id.Save);
        fever = view.findViewById(R.id.fever);
        Dosage = view.findViewById(R.id.Dosage);
        OnSetDateText = view.findViewById(R.id.onsetdateText);
        RecoveredLayout = view.findViewById(R.id.RecoveredLayout);
        PositiveLayout = view.findViewById(R.id.PositiveLayout);
        NoLayout = view.findViewById(R.id.NoLayout);
        back = view.findViewById(R.id.Back);
        location = view.findViewById(R.id.location);
        medicine = view.findViewById(R.id.medicine);
        AddMedicine = view.findViewById(R.id.AddMedicine);
        ListView = view.findViewById(R.id.ListView);

        back.setOnClickListener(v -> {
            LinkFragment.LF.changeTab(0);
        });
        ListView.setOnCreateContextMenuListener((contextMenu, view1, contextMenuInfo) -> {
            MainActivity.main.getMenuInflater().inflate(R.menu.menu_list_context_menu, contextMenu);
        });
        ImagePreview.setOnClickListener(v -> {
            loadPhoto(1);
        });
        OnSetDate.setOnClickListener(v -> {
            final Dialog dlg = new Dialog(MainActivity.main);
            LinearLayout DateOfBirthViewParent = new LinearLayout(MainActivity.main);
            DateOfBirthViewParent.setOrientation(LinearLayout.VERTICAL);
            final DatePicker datePicker = new DatePicker(MainActivity.main);
            // Future days can't be picked, so the onset date is today or earlier.
            datePicker.setMaxDate(new Date().getTime());

            final Button setDateButton = new Button(MainActivity.main);
            setDateButton.setText("Set");

            setDateButton.setOnClickListener(dateView -> {
                try {
                    // DatePicker months are zero-based, hence the +1. Parts are joined without
                    // zero padding, so one-digit months and days stay one digit. The stored value
                    // is year-month-day, while the label shows day-month-year.
                    int month = datePicker.getMonth() + 1;
                    int year = datePicker.getYear();
                    int day = datePicker.getDayOfMonth();
                    FeverDateValue = year + "-" + month + "-" + day;
                    OnSetDateText.setText(day + "-" + month + "-" + year);
                    dlg.dismiss();
                } catch (Exception ex) {
                    Toast.makeText(MainActivity.main, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            DateOfBirthViewParent.addView(datePicker);
            DateOfBirthViewParent.addView(setDateButton);
            dlg.setContentView(DateOfBirthViewParent);
            dlg.show();
        });
        // Fever is read only when the field loses focus, so save calls focusClear first to push a
        // value still being typed into feverValue. Emptying the field resets the value to null.
        fever.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (fever.isEnabled()) {
                    if (fever.length() != 0) {
                        feverValue = fever.getText().toString();
                    } else {
                        feverValue = null;
                    }
                }
            }
        });
        // Same focus-loss capture as fever, but AddMedicine reads Dosage directly, and
        // UpdatePrescriptionList resets DosageValue after each add.
        Dosage.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (Dosage.isEnabled()) {
                    if (Dosage.length() != 0) {
                        DosageValue = Dosage.getText().toString();
                    } else {
                        DosageValue = null;
                    }
                }
            }
        });
        // Marking still positive shows the positive questions and fetches the catalog again on
        // every click. If the fetch fails or returns nothing, the earlier catalog is kept.
        StillPositive.setOnClickListener(v -> {
            StatusValue = "Confirmed";
            PositiveLayout.setVisibility(View.VISIBLE);
            RecoveredLayout.setVisibility(View.GONE);
            getMed();
        });
        // Only records that the button was pressed; validate needs this and a device location from
        // AppController as well.
        location.setOnClickListener(v -> {
            locationValue = "ok";
        });
        // StatusValue takes the button's label here, so it differs from the literal "Confirmed"
        // that validate and submit test for the positive branch.
        Recovered.setOnClickListener(v -> {
            StatusValue = Recovered.getText().toString();
            PositiveLayout.setVisibility(View.GONE);
            RecoveredLayout.setVisibility(View.VISIBLE);
        });
        NegativeTest.setOnClickListener(v -> {
            // validate asks for a report image only when this label equals "Negative Test"
            // exactly.
            RecoveredValue = NegativeTest.getText().toString();
            NoLayout.setVisibility(View.VISIBLE);
        });
        No.setOnClickListener(v -> {
            RecoveredValue = No.getText().toString();
            NoLayout.setVisibility(View.GONE);
        });
        HomeIsolation.setOnClickListener(v -> {
            WhereValue = HomeIsolation.getText().toString();
        });
        QuarantineFacility.setOnClickListener(v -> {
            WhereValue = QuarantineFacility.getText().toString();
        });
        // A fixed code is stored for hospital, while the other two choices store their button
        // labels.
        Hospital.setOnClickListener(v -> {
            WhereValue = "Admit";
        });
        syes.setOnClickListener(v -> {
            ShortnessValue = syes.getText().toString();
        });
        sno.setOnClickListener(v -> {
            ShortnessValue = sno.getText().toString();
        });
        Stable.setOnClickListener(v -> {
            ConditionValue = Stable.getText().toString();
        });
        Critical.setOnClickListener(v -> {
            ConditionValue = Critical.getText().toString();
        });
        // Marks slot 1 as the target before the picker opens, because the compression callback
        // reads currentImage only after the activity result comes back.
        TestImage.setOnClickListener(v -> {
            currentImage = 1;
            selectImage(MainActivity.main);
        });
        // The button is disabled first so a second tap can't send twice. It is enabled again right
        // away if validation fails, or else by the server callbacks in submit.
        save.setOnClickListener(v -> {
            focusClear();
            save.setEnabled(false);
            if (validate()) {
                submit();
            } else {
                save.setEnabled(true);
            }
        });

        // DosageValue comes from the text box here, because the field may still have focus and its
        // focus listener would not have run yet.
        AddMedicine.setOnClickListener(v -> {
            int selectedMedicinePosition = -1;
            DosageValue = Dosage.getText().toString();
            // mMedicineList is filled only after getMed succeeds, which runs when still positive
            // is chosen. Until then it is empty, so no typed name matches.
            for (int i = 0; i < mMedicineList.size(); i++) {
                // Names must match exactly, case included. The input is cleared as soon as a match
                // is found, so even a duplicate that is rejected below leaves the field empty.
                if (medicine.getText().toString().equals(mMedicineList.get(i).getName())) {
                    medicine.setText("");
                    selectedMedicinePosition = i;
                    break;
                }
            }
            // With an empty input the user is asked for a name. A non-empty name that isn't in the
            // catalog goes to next(-1), which adds nothing but still redraws the list and clears
            // both inputs.
            if (selectedMedicinePosition == -1) {
                if (medicine.getText().toString().equals("")) {
                    new androidx.appcompat.app.AlertDialog.Builder(MainActivity.main)
                            .setTitle("No Medicine name entered, please enter name first!")
                            .setNegativeButton("OK", (dialog, which) -> dialog.cancel())
                            .setCancelable(false).show();
                } else {
                    next(-1);
                }
            } else {
                // Duplicates are found by name against the lines already prescribed. Null entries
                // are skipped, and the first match stops the add with a dialog.
                for (int i = 0; i < serverList.size(); i++) {
                    if (serverList.get(i) != null) {
                        if (serverList.get(i).getName().equals(mMedicineList.get(selectedMedicinePosition).getName())) {
                            new androidx.appcompat.app.AlertDialog.Builder(MainActivity.main)
                                    .setCancelable(false)
                                    .setTitle("Duplicate Entry")
                                    .setMessage("The medicine is already added.")
                                    .setPositiveButton("OK", null)
                                    .show();
                            return;
                        }
                    }
                }
                next(selectedMedicinePosition);
            }
        });
        return view;
    }

    /**
     * Builds a Medicine from the catalog entry at the given index (its id becomes mid) with the
     * current DosageValue, then redraws. -1 means no match, so only the redraw runs.
     */
    void next(int selectedMedicinePosition){
        if (selectedMedicinePosition != -1){
            Medicine med = new Medicine();
            med.setMid(mMedicineList.get(selectedMedicinePosition).getId());
            med.setDosage(DosageValue);
            med.setName(mMedicineList.get(selectedMedicinePosition).getName());
            serverList.add(med);
        }
        UpdatePrescriptionList();
    }

    /**
     * Rebuilds a new two-column adapter from the whole serverList on each call, so the list always
     * shows every prescribed line in the order it was added.
     */
    private void UpdatePrescriptionList() {
        String[] arrayOfStringsOfDiseases = new String[serverList.size()];
        for (int i = 0; i < serverList.size(); i++) {
            arrayOfStringsOfDiseases[i] = serverList.get(i).getName() + "   " + serverList.get(i).getDosage();
        }
        List<multi_column_list_item> familyHistoryList = new ArrayList<>();
        multi_column_adapter updatedMedicine = new multi_column_adapter(MainActivity.main,
                R.layout.item_list_multicolumn, new float[]{2f, 1f, 1.5f, 1f, 0f},
                false);
        for (int i = 0; i < serverList.size(); i++) {
            updatedMedicine.add(new multi_column_list_item(serverList.get(i).getName(), serverList.get(i).getDosage()));
        }
        ListView.setAdapter(updatedMedicine);
        // Clearing the inputs and DosageValue after a redraw means a dosage typed for one medicine
        // is never reused for the next.
        medicine.setText(null);
        DosageValue = null;
        Dosage.setText(null);
    }

    /**
     * A modal, non-cancelable progress dialog blocks input until one of the callbacks dismisses
     * it. The patient id is parsed from AppController.PatientInspection as an int, so a
     * non-numeric id throws here.
     */
    void submit() {
        final ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Saving Record, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        StatusandClinicalModel statusAndClinical = new StatusandClinicalModel();
        Status status = new Status();
        status.setPatientId(Integer.parseInt(AppController.PatientInspection.getId()));
        status.setNagitiveTestPic(TestImageValue);
        status.setCondition(ConditionValue);
        String statusText = StatusValue;
        // For "Confirmed" the chosen place goes into both the request and the shared
        // PatientInspection. Any other status is still sent with current status "Confirmed", and
        // the status label itself goes in the admission field.
        if (statusText != null) {
            if (statusText.equals("Confirmed")) {
                status.setCurrentStatus(StatusValue);
                AppController.PatientInspection.setAdmissionStatus(WhereValue);
                status.setAdmitionStatus(WhereValue);

            } else {
                status.setCurrentStatus("Confirmed");
                status.setAdmitionStatus(StatusValue);
            }
        }
        // Coordinates are copied only when AppController has a location, which validate already
        // requires.
        if (AppController.getInstance().location != null) {
            status.setLatitude(AppController.getInstance().location.getLatitude());
            status.setLongitude(AppController.getInstance().location.getLongitude());
        }
        Clinical clinical = new Clinical();
        clinical.setPatientId(Integer.parseInt(AppController.PatientInspection.getId()));
        clinical.setShortnessofBreath(ShortnessValue);
        clinical.setCurrentFever(feverValue);
        clinical.setDateOfOnSetFever(FeverDateValue);
        statusAndClinical.setStatus(status);
        statusAndClinical.setClinical(clinical);
        statusAndClinical.setMedList(serverList);
        ServerCalls.getInstance().UpdatePatientStatusandClinical(statusAndClinical,
                new ServerCalls.OnCrResult() {
                    @Override
                    public void onSuccess(GenericResponseForm response) {
                        PD.dismiss();
                        save.setEnabled(true);
                        // Only a response not flagged as an exception counts as saved. Otherwise
                        // its messages are shown in a red error popup, and the user stays on this
                        // page.
                        if (!response.getException()) {
                            AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Success",
                                    "Data saved successfully.",
                                    "-", "Ok", "success.json",
                                    MainActivity.main.getResources().getColor(R.color.green_900), LottieDrawable.INFINITE, true,
                                    new AppController.OnPopupResult() {
                                        @Override
                                        public void onPositive() {

                                        }

                                        @Override
                                        public void onNegative() {
                                            // After a save with condition Critical, the phone
                                            // dialer opens with a fixed number before the pager
                                            // moves to tab 2.
                                            if (ConditionValue != null) {
                                                if (ConditionValue.equals("Critical")){
                                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                                    intent.setData(Uri.parse("tel:1122"));
                                                    startActivity(intent);
                                                }
                                            }
                                            LinkFragment.LF.changeTab(2);
                                        }
                                    });
                        } else {
                            AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error",
                                    response.getMessages(),
                                    "-", "Ok", "error.json",
                                    MainActivity.main.getResources().getColor(R.color.red_900), 0, true,
                                    new AppController.OnPopupResult() {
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
                    public void onFailed(int resultCode, String message) {
                        PD.dismiss();
                        save.setEnabled(true);
                        AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error",
                                message,
                                "-", "Ok", "error.json",
                                MainActivity.main.getResources().getColor(R.color.red_900), 0, true,
                                new AppController.OnPopupResult() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    new ImageCompressionAsyncTask(MainActivity.main).execute(mCurrentPhotoPath,
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES) + "/hm/images");
                    break;
                case 1:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    if (selectedImage != null) {
                        // If the resolver returns no cursor, nothing happens and no image is set.
                        Cursor cursor = MainActivity.main.getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = cursor.getString(columnIndex);
                            new ImageCompressionAsyncTask(MainActivity.main).execute(picturePath,
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES) + "/hm/images");
                            cursor.close();
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Shows the picked image full size in a borderless, transparent dialog. Only number 1 loads
     * ImageUri_p; any other number shows an empty image view.
     */
    private void loadPhoto(int number) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setOnDismissListener(dialogInterface -> {
            // empty
        });
        ImageView imageView = new ImageView(getContext());
        if (number == 1) {
            imageView.setImageURI(ImageUri_p);
        }
        dialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 70 and returns Base64 text.
     * Base64.DEFAULT wraps lines. If the file can't be decoded, the exception is caught and null
     * is returned, which validate then reads as no report image.
     */
    public static String getFileToByte(String filePath) {
        Bitmap bmp = null;
        ByteArrayOutputStream bos = null;
        byte[] bt = null;
        String encodeString = null;
        try {
            bmp = BitmapFactory.decodeFile(filePath);
            bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bt = bos.toByteArray();
            encodeString = Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeString;
    }

    /**
     * The camera writes to a file made by createMediaFile and shared through a FileProvider
     * content URI. If no camera app resolves the intent, or the file can't be created, nothing is
     * launched.
     */
    public void dispatchTakePictureIntent(Integer image_number) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (takePictureIntent.resolveActivity(MainActivity.main.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createMediaFile(TYPE_IMAGE);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.d("abc", "Error occurred while creating the file");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                capturedUri = FileProvider.getUriForFile(MainActivity.main,
                        "com.zalrilia.healthmonitor.fileprovider",
                        photoFile);
                Log.d("abc", "Log1: " + capturedUri);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedUri);
                startActivityForResult(takePictureIntent, image_number);
            }
        } else {
            Log.d("lol", "Log1: ");
        }
    }

    private static final int TYPE_IMAGE = 1;

    /**
     * File.createTempFile adds a unique number between the timestamp prefix and the suffix, so two
     * shots in the same second still get separate files. Only TYPE_IMAGE is passed here, giving a
     * .jpg in public Pictures.
     */
    private File createMediaFile(int type) throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName;
        if (type == TYPE_IMAGE) {
            fileName = "JPEG_" + timeStamp + "_";
        } else {
            fileName = "VID_" + timeStamp + "_";
        }
        File fileDirectory = Environment.getExternalStoragePublicDirectory(type == TYPE_IMAGE ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        File imageFile = File.createTempFile(
                fileName,  /* prefix */
                type == TYPE_IMAGE ? ".jpg" : ".mp4",         /* suffix */
                fileDirectory      /* directory */
        );
        // Remember the path so the camera result can be compressed
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        Log.d("abc", "mCurrentPhotoPath: " + mCurrentPhotoPath);
        return imageFile;
    }

    private String mCurrentPhotoPath;

    /**
     * Reads the full bitmap from the URI and hands it to Glide, which center-crops it into the
     * view. Read errors are only printed.
     */
    void Lol(Uri uri, ImageView imageView) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(MainActivity.main.getContentResolver(), uri);
            Glide.with(MainActivity.main).load(bitmap).centerCrop().into(imageView);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The options are matched by their text, so renaming a label without changing its branch stops
     * that option from working. Camera and gallery use request codes 0 and 1, which
     * onActivityResult tells apart.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("Choose your profile picture");

        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                dispatchTakePictureIntent(0);
            } else if (options[item].equals("Choose from Gallery")) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, 1);
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Dropping focus makes the fever and Dosage listeners store their current text before validate
     * reads the fields.
     */
    void focusClear() {
        fever.clearFocus();
        Dosage.clearFocus();
        medicine.clearFocus();
    }

    /**
     * Runs every check instead of stopping at the first, so several toasts can show at once; the
     * result is false if any check fails. The positive branch requires the place, breathing and
     * condition answers, and any other status requires a recovered answer.
     */
    public boolean validate() {
        boolean valid = true;
        if (locationValue == null) {
            Toast.makeText(MainActivity.main, "Please select get location if your are at patient address", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (AppController.getInstance().location == null) {
            Toast.makeText(MainActivity.main, "Unable to get location please wait and try again.", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (StatusValue == null) {
            Toast.makeText(MainActivity.main, "Please select status", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            if (StatusValue.equals("Confirmed")) {
                if (WhereValue == null) {
                    Toast.makeText(MainActivity.main, "Please select patient location", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (ShortnessValue == null) {
                    Toast.makeText(MainActivity.main, "Please select shortness of breath", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (ConditionValue == null) {
                    Toast.makeText(MainActivity.main, "Please select patient condition", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            } else {
                if (RecoveredValue == null) {
                    Toast.makeText(MainActivity.main, "Please select Recovered value", Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (RecoveredValue.equals("Negative Test")) {
                    if (TestImageValue == null) {
                        Toast.makeText(MainActivity.main, "Please attach report Image", Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Replaces the catalog and the autocomplete adapter only when the response has no exception
     * flag and at least one item. Null names show as UNDEFINED in medicineArray.
     */
    void getMed() {
        ServerCalls.getInstance().GetMed(new ServerCalls.OnMedlResult() {
            @Override
            public void onSuccess(Med response) {
                if (!response.getIsException()) {
                    if (response.getData().size() !=0) {
                        mMedicineList = response.getData();
                        medicineArray = new String[mMedicineList.size()];
                        for (int i = 0; i < mMedicineList.size(); i++) {
                            if (mMedicineList.get(i).getName() != null) {
                                medicineArray[i] = mMedicineList.get(i).getName();
                            } else {
                                medicineArray[i] = "UNDEFINED";
                            }
                        }
                        adapter = new MediAdapter(MainActivity.main, mMedicineList);
                        medicine.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailed(int resultCode, String message) {
                Toast.makeText(MainActivity.main, "Error loading medicine list", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Compression runs off the main thread. params[0] is the source image path and params[1] is
     * the output folder; the path returned is the new compressed file.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            String filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]));

            return filePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            File imageFile = new File(imagePath);
            if (currentImage == CAMERA_REQUEST_1) {
                ImageUri_p = Uri.fromFile(imageFile);
                TestImageValue = getFileToByte(imageFile.getPath());
                Lol(ImageUri_p, ImagePreview);
            } else {
                Toast.makeText(MainActivity.main, "lol", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

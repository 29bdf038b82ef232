/*
 * Runs a compliance form with five Yes/No questions, each of which needs a photo and typed info
 * when the answer is "No". Radio clicks store the chosen label and show or hide that question's
 * details, and focus changes copy the typed info into fields. Image buttons record a slot in
 * currentImage and then open the camera or the gallery. onActivityResult passes the photo to a
 * background compression task, which fills that slot's preview, file Uri and Base64 string. Save
 * clears focus, runs validate and then submit, which copies every field into a ComplianceModel,
 * sends it through ServerCalls and shows a popup with the result.
 */
package com.zalrilia.cerf.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.zalrilia.cerf.AppController;
import com.zalrilia.cerf.MainActivity;
import com.zalrilia.cerf.Models.ComplianceModel;
import com.zalrilia.cerf.Models.GenericResponseForm;
import com.zalrilia.cerf.R;
import com.zalrilia.cerf.utils.ServerCalls;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All form state sits in fields that the listeners set and submit reads, so none of it survives
 * recreation except currentImage and mCurrentPhotoPath.
 */
public class ComplienceCheckFragment extends Fragment {

    private RadioGroup Locked;
    /**
     * The click listeners on these buttons store each answer; the answer is the button's own label
     * text.
     */
    private RadioButton LockedYes, LockedNo;
    private RadioGroup Movement;
    private RadioButton MovementYes, MovementNo;
    private RadioGroup Shop;
    private RadioButton ShopYes, ShopNo;
    private RadioGroup Education;
    private RadioButton EducationYes, EducationNo;
    private RadioGroup Transport;
    private RadioButton TransportYes, TransportNo;

    /**
     * Each layout holds one question's image button, preview and info field, and is shown only
     * while that question's answer is "No".
     */
    private LinearLayout LockedDetailsLayout;
    private LinearLayout MovementDetailsLayout;
    private LinearLayout ShopDetailsLayout;
    private LinearLayout EducationDetailsLayout;
    private LinearLayout TransportDetailsLayout;

    /**
     * Preview N and button N belong to slot N, where 1 to 5 map to Locked, Movement, Shop,
     * Education and Transport, the same order used in onPostExecute.
     */
    private ImageView ImagePreview1, ImagePreview2, ImagePreview3, ImagePreview4, ImagePreview5;
    private ImageButton ImageButton1, ImageButton2, ImageButton3, ImageButton4, ImageButton5;

    /**
     * The typed text is read into the matching InfoValue field only when the field loses focus,
     * not on each keystroke.
     */
    EditText LockedDetailsText, MovementDetailsText, ShopDetailsText, EducationDetailsText, TransportDetailsText;

    /**
     * Holds the Base64 JPEG of the slot's compressed photo, or null when no photo is attached.
     * validate requires it to be non-null when the answer is "No".
     */
    private String LockedDetailsValue = null;
    private String MovementDetailsValue = null;
    private String ShopDetailsValue = null;
    private String EducationDetailsValue = null;
    private String TransportDetailsValue = null;

    /**
     * Holds the label of the chosen radio button, or null until one is tapped. validate compares
     * it with "No".
     */
    private String LockedValue = null;
    private String MovementValue = null;
    private String ShopValue = null;
    private String EducationValue = null;
    private String TransportValue = null;

    /**
     * Holds non-empty typed info, or null. A blank field maps to null, so validate counts it as
     * missing.
     */
    private String LockedInfoValue = null;
    private String MovementInfoValue = null;
    private String ShopInfoValue = null;
    private String EducationInfoValue = null;
    private String TransportInfoValue = null;

    /**
     * File Uris of the compressed images, kept so that loadPhoto can show a slot's photo full
     * size.
     */
    private Uri ImageUri_1;
    private Uri ImageUri_2;
    private Uri ImageUri_3;
    private Uri ImageUri_4;
    private Uri ImageUri_5;

    /**
     * Slot 1 to 5 that the next image result belongs to. It is an Integer so it can be stored as
     * null and written to the saved-state Bundle as a Serializable.
     */
    private Integer currentImage = null;

    private static final int CAMERA_REQUEST_1 = 1;
    private static final int CAMERA_REQUEST_2 = 2;
    private static final int CAMERA_REQUEST_3 = 3;
    private static final int CAMERA_REQUEST_4 = 4;
    private static final int CAMERA_REQUEST_5 = 5;
    /**
     * Passed to createMediaFile to pick the JPEG prefix, the .jpg suffix and the Pictures
     * directory; any other value picks the video settings.
     */
    private static final int TYPE_IMAGE = 1;
    /**
     * Content Uri from FileProvider that the camera app writes the full-size photo into.
     */
    private Uri capturedUri = null;
    /**
     * Absolute path of the file the camera writes to, set by createMediaFile and read when request
     * code 0 returns.
     */
    private String mCurrentPhotoPath;

    private FragmentManager fragmentManager;

    private Button save;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.complience_check, container, false);

        fragmentManager = getFragmentManager();

        // The camera or gallery may outlive this screen; its answer still needs the slot and path.
        if (savedInstanceState != null) {
            currentImage = (Integer) savedInstanceState.getSerializable("currentImage");
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        LockedYes = view.findViewById(R.id.LockedYes);
        LockedNo = view.findViewById(R.id.LockedNo);

        MovementYes = view.findViewById(R.id.MovementYes);
        MovementNo = view.findViewById(R.id.MovementNo);

        ShopYes = view.findViewById(R.id.ShopYes);
        ShopNo = view.findViewById(R.id.ShopNo);

        EducationYes = view.findViewById(R.id.EducationYes);
        EducationNo = view.findViewById(R.id.EducationNo);

        TransportYes = view.findViewById(R.id.TransportYes);
        TransportNo = view.findViewById(R.id.TransportNo);

        save = view.findViewById(R.id.Save);

        LockedDetailsLayout = view.findViewById(R.id.LockedDetailsLayout);
        MovementDetailsLayout = view.findViewById(R.id.MovementDetailsLayout);
        ShopDetailsLayout = view.findViewById(R.id.ShopDetailsLayout);
        EducationDetailsLayout = view.findViewById(R.id.EducationDetailsLayout);
        TransportDetailsLayout = view.findViewById(R.id.TransportDetailsLayout);

        ImagePreview1 = view.findViewById(R.id.ImagePreview1);
        ImagePreview2 = view.findViewById(R.id.ImagePreview2);
        ImagePreview3 = view.findViewById(R.id.ImagePreview3);
        ImagePreview4 = view.findViewById(R.id.ImagePreview4);
        ImagePreview5 = view.findViewById(R.id.ImagePreview5);

        ImageButton1 = view.findViewById(R.id.ImageButton1);
        ImageButton2 = view.findViewById(R.id.ImageButton2);
        ImageButton3 = view.findViewById(R.id.ImageButton3);
        ImageButton4 = view.findViewById(R.id.ImageButton4);
        ImageButton5 = view.findViewById(R.id.ImageButton5);

        LockedDetailsText = view.findViewById(R.id.LockedDetailsText);
        MovementDetailsText = view.findViewById(R.id.MovementDetailsText);
        ShopDetailsText = view.findViewById(R.id.ShopDetailsText);
        EducationDetailsText = view.findViewById(R.id.EducationDetailsText);
        TransportDetailsText = view.findViewById(R.id.TransportDetailsText);

        //View Image
        ImagePreview1.setOnClickListener(v -> {
            // With no photo attached yet, the slot's Uri is null and the dialog opens with an
            // empty image view.
            loadPhoto(1);
        });
        ImagePreview2.setOnClickListener(v -> {
            loadPhoto(2);
        });
        ImagePreview3.setOnClickListener(v -> {
            loadPhoto(3);
        });
        ImagePreview4.setOnClickListener(v -> {
            loadPhoto(4);
        });
        ImagePreview5.setOnClickListener(v -> {
            loadPhoto(5);
        });


        // The slot must be recorded before the chooser opens, because the request codes (0 for
        // camera, 1 for gallery) do not say which slot the result belongs to. onPostExecute reads
        // currentImage to decide where the photo goes.
        ImageButton1.setOnClickListener(v -> {
            currentImage = 1;
            selectImage(MainActivity.main);
        });

        ImageButton2.setOnClickListener(v -> {
            currentImage = 2;
            selectImage(MainActivity.main);
        });

        ImageButton3.setOnClickListener(v -> {
            currentImage = 3;
            selectImage(MainActivity.main);
        });

        ImageButton4.setOnClickListener(v -> {
            currentImage = 4;
            selectImage(MainActivity.main);
        });

        ImageButton5.setOnClickListener(v -> {
            currentImage = 5;
            selectImage(MainActivity.main);
        });

        // Picking "Yes" hides the details and drops any stored photo and info text, so a "Yes"
        // answer is sent without them.
        LockedYes.setOnClickListener(v -> {
            // The stored value is the label text, so validate's "No" check only works while the No
            // button's label is exactly "No".
            LockedValue = LockedYes.getText().toString();
            LockedDetailsLayout.setVisibility(View.GONE);
            LockedDetailsValue = null;
            LockedDetailsText.setText(null);
            LockedInfoValue = null;
        });

        // "No" only shows the details again; values cleared by an earlier "Yes" are not restored.
        // For example, No, attach a photo, Yes, then No again leaves LockedDetailsValue null, and
        // validate fails until the photo is attached again.
        LockedNo.setOnClickListener(v -> {
            LockedValue = LockedNo.getText().toString();
            LockedDetailsLayout.setVisibility(View.VISIBLE);
        });

        // The Movement, Shop, Education and Transport listeners below follow the same Yes/No
        // pattern as Locked, each acting on its own fields and layout.
        MovementYes.setOnClickListener(v -> {
            MovementValue = MovementYes.getText().toString();
            MovementDetailsLayout.setVisibility(View.GONE);
            MovementDetailsValue = null;
            MovementDetailsText.setText(null);
            MovementInfoValue = null;
        });

        MovementNo.setOnClickListener(v -> {
            MovementValue = MovementNo.getText().toString();
            MovementDetailsLayout.setVisibility(View.VISIBLE);
        });

        ShopYes.setOnClickListener(v -> {
            ShopValue = ShopYes.getText().toString();
            ShopDetailsLayout.setVisibility(View.GONE);
            ShopDetailsValue = null;
            ShopDetailsText.setText(null);
            ShopInfoValue = null;
        });

        ShopNo.setOnClickListener(v -> {
            ShopValue = ShopNo.getText().toString();
            ShopDetailsLayout.setVisibility(View.VISIBLE);
        });

        EducationYes.setOnClickListener(v -> {
            EducationValue = EducationYes.getText().toString();
            EducationDetailsLayout.setVisibility(View.GONE);
            EducationDetailsValue = null;
            EducationDetailsText.setText(null);
            EducationInfoValue = null;
        });

        EducationNo.setOnClickListener(v -> {
            EducationValue = EducationNo.getText().toString();
            EducationDetailsLayout.setVisibility(View.VISIBLE);
        });

        TransportYes.setOnClickListener(v -> {
            TransportValue = TransportYes.getText().toString();
            TransportDetailsLayout.setVisibility(View.GONE);
            TransportDetailsValue = null;
            TransportDetailsText.setText(null);
            TransportInfoValue = null;
        });

        TransportNo.setOnClickListener(v -> {
            TransportValue = TransportNo.getText().toString();
            TransportDetailsLayout.setVisibility(View.VISIBLE);
        });

        // Disabling first stops a second tap from starting a second upload. The button is enabled
        // again here when validation fails, or in submit's callbacks once the server answers.
        save.setOnClickListener(v -> {
            save.setEnabled(false);
            LockedDetailsText.clearFocus();
            MovementDetailsText.clearFocus();
            ShopDetailsText.clearFocus();
            EducationDetailsText.clearFocus();
            TransportDetailsText.clearFocus();
            if (validate()) {
                submit();
            } else {
                save.setEnabled(true);
            }
        });

        // The info value is captured only when focus leaves the field; Save clears the focus
        // first, so a value still being typed is taken too.
        LockedDetailsText.setOnFocusChangeListener((v, hasFocus) -> {
            // A disabled field is skipped, so its last stored value stays. Zero length stores null
            // instead of an empty string.
            if (!hasFocus && LockedDetailsText.isEnabled()) {
                if (LockedDetailsText.length() != 0) {
                    LockedInfoValue = LockedDetailsText.getText().toString();
                } else {
                    LockedInfoValue = null;
                }
            }
        });

        MovementDetailsText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && MovementDetailsText.isEnabled()) {
                if (MovementDetailsText.length() != 0) {
                    MovementInfoValue = MovementDetailsText.getText().toString();
                } else {
                    MovementInfoValue = null;
                }
            }
        });

        ShopDetailsText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && ShopDetailsText.isEnabled()) {
                if (ShopDetailsText.length() != 0) {
                    ShopInfoValue = ShopDetailsText.getText().toString();
                } else {
                    ShopInfoValue = null;
                }
            }
        });

        EducationDetailsText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && EducationDetailsText.isEnabled()) {
                if (EducationDetailsText.length() != 0) {
                    EducationInfoValue = EducationDetailsText.getText().toString();
                } else {
                    EducationInfoValue = null;
                }
            }
        });

        TransportDetailsText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && TransportDetailsText.isEnabled()) {
                if (TransportDetailsText.length() != 0) {
                    TransportInfoValue = TransportDetailsText.getText().toString();
                } else {
                    TransportInfoValue = null;
                }
            }
        });

        return view;
    }

    /**
     * Blocks the screen with a progress dialog that cannot be cancelled until one of the server
     * callbacks dismisses it.
     */
    void submit() {
        ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Saving Record, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        ComplianceModel sr = new ComplianceModel();

        //set values
        sr.setEduInsClosed(EducationValue);
        // Each detail and info setter is called only for a non-null value. After a "Yes" answer
        // those values are null, so the model keeps whatever its own defaults are for them.
        if (EducationDetailsValue != null) {
            sr.setEduInsNotCLosedDetail(EducationDetailsValue);
        }

        sr.setMovement(MovementValue);
        if (MovementDetailsValue != null) {
            sr.setMovementDetail(MovementDetailsValue);
        }

        sr.setEnteryLocked(LockedValue);
        if (LockedDetailsValue != null) {
            sr.setNotLockDetail(LockedDetailsValue);
        }

        sr.setShopsClosed(ShopValue);
        if (ShopDetailsValue != null) {
            sr.setNotClosedDetail(ShopDetailsValue);
        }

        sr.setTransportCLosed(TransportValue);
        if (TransportDetailsValue != null) {
            sr.setTransportNotClosedDetail(TransportDetailsValue);
        }



        // The info texts are set after all answers and photos, and follow the same rule: only
        // non-null values reach the model.
        if (LockedInfoValue != null) {
            sr.setNoLockInfo(LockedInfoValue);
        }

        if (MovementInfoValue != null) {
            sr.setMovemontInfo(MovementInfoValue);
        }

        if (ShopInfoValue != null) {
            sr.setNotShopesClosedInfo(ShopInfoValue);
        }

        if (EducationInfoValue != null) {
            sr.setEduInsNotCLosedInfo(EducationInfoValue);
        }

        if (TransportInfoValue != null) {
            sr.setTransportNotClosedInfo(TransportInfoValue);
        }

        // Both callbacks dismiss the progress dialog and enable Save again, so the form can be
        // sent again after any outcome.
        ServerCalls.getInstance().SaveComplianceCheck(sr, new ServerCalls.OnCrResult() {
            @Override
            public void onSuccess(GenericResponseForm response) {
                PD.dismiss();
                save.setEnabled(true);
                // A false exception flag counts as success. Only the success popup's negative
                // callback leaves the screen, through onBackPressed, and its positive callback
                // does nothing.
                if (!response.getException()) {
                    AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(),
                            "Success",
                            "Data saved successfully.",
                            "-",
                            "Ok",
                            "success.json",
                            MainActivity.main.getResources().getColor(R.color.green_900),
                            LottieDrawable.INFINITE,
                            true, new AppController.OnPopupResult() {
                                @Override
                                public void onPositive() {
                                }
                                @Override
                                public void onNegative() {
                                    MainActivity.main.onBackPressed();
                                }
                            });
                } else {
                    // An error reported by the server shows its messages, and the screen stays
                    // open with every entered value kept for a retry.
                    AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(),
                            "Error",
                            response.getMessages(),
                            "-",
                            "Ok",
                            "error.json",
                            MainActivity.main.getResources().getColor(R.color.red_900),
                            0,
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
            public void onFailed(int errorCode, String errorMessage) {
                // This path is taken when the request itself fails rather than the server
                // reporting an error, and it shows the error message passed to the callback.
                PD.dismiss();
                save.setEnabled(true);
                AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(),
                        "Error",
                        errorMessage,
                        "-",
                        "Ok",
                        "error.json",
                        MainActivity.main.getResources().getColor(R.color.red_900),
                        0,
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
     * Checks all five questions without stopping at the first problem, so each gap gets its own
     * toast. For example, Locked left unanswered plus Shop set to "No" with no photo and no info
     * gives three toasts and returns false.
     */
    public boolean validate() {
        boolean valid = true;

        if (LockedValue == null) {
            Toast.makeText(MainActivity.main, "Please select Entry/Exit Locked", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            // A "Yes" answer needs nothing more. A "No" answer needs both an attached photo and
            // non-empty info.
            if (LockedValue.equals("No")) {
                if (LockedDetailsValue == null) {
                    Toast.makeText(MainActivity.main, "Please attach Entry/Exit Locked image", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (LockedInfoValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter Entry/Exit Locked info", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        }

        if (MovementValue == null) {
            Toast.makeText(MainActivity.main, "Please select Movement within Block", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            if (MovementValue.equals("No")) {
                if (MovementDetailsValue == null) {
                    Toast.makeText(MainActivity.main, "Please attach Movement within Block image", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (MovementInfoValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter Movement within Block info", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        }
        if (ShopValue == null) {
            Toast.makeText(MainActivity.main, "Please select Shop Closed", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            if (ShopValue.equals("No")) {
                if (ShopDetailsValue == null) {
                    Toast.makeText(MainActivity.main, "Please attach Shop Closed image", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (ShopInfoValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter Shop Closed info", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        }

        if (EducationValue == null) {
            Toast.makeText(MainActivity.main, "Please select Education Institute Closed", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            if (EducationValue.equals("No")) {
                if (EducationDetailsValue == null) {
                    Toast.makeText(MainActivity.main, "Please attach Education Institute image", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (EducationInfoValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter Education Institute info", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        }

        if (TransportValue == null) {
            Toast.makeText(MainActivity.main, "Please select Transport Closed", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            if (TransportValue.equals("No")) {
                if (TransportDetailsValue == null) {
                    Toast.makeText(MainActivity.main, "Please attach Transport Closed image", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (TransportInfoValue == null) {
                    Toast.makeText(MainActivity.main, "Please enter Transport Closed info", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        }

        return valid;
    }

    /**
     * Only the pending slot and the camera file path are saved; answers, photos and info are held
     * in plain fields and are not put in the Bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("currentImage", currentImage);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is ignored, so the slot keeps any photo it had before. Both
        // branches compress into the public Pictures directory under hm/images.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 0 is the camera. The photo is already in the file from createMediaFile, so
                // data is not read and mCurrentPhotoPath gives the source.
                case 0:
                    new ImageCompressionAsyncTask(MainActivity.main).execute(mCurrentPhotoPath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/hm/images");
                    break;
                // Code 1 is the gallery. The returned content Uri is turned into a file path by
                // querying its MediaStore DATA column, because the compressor takes a path.
                case 1:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    if (selectedImage != null) {
                        Cursor cursor = MainActivity.main.getContentResolver().query(
                                selectedImage, filePathColumn, null, null, null);
                        if (cursor != null) {
                            // An empty cursor, or a path column that newer platforms leave null,
                            // gives no file to compress.
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String picturePath = cursor.getString(columnIndex);
                                if (picturePath != null) {
                                    new ImageCompressionAsyncTask(MainActivity.main).execute(picturePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/hm/images");
                                }
                            }
                            // Closed whether or not a path was found.
                            cursor.close();
                        }
                    }
                    break;

            }
        }

    }

    /**
     * Shows the slot's image in a dialog with no title and a transparent background, sized to wrap
     * the image. A number outside 1 to 5 sets no image.
     */
    private void loadPhoto(int number) {
        final Dialog builder = new Dialog(getContext());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //nothing;
            }
        });
        ImageView imageView = new ImageView(getContext());
        if (number == 1) {
            imageView.setImageURI(ImageUri_1);
        }
        if (number == 2) {
            imageView.setImageURI(ImageUri_2);
        }
        if (number == 3) {
            imageView.setImageURI(ImageUri_3);
        }
        if (number == 4) {
            imageView.setImageURI(ImageUri_4);
        }
        if (number == 5) {
            imageView.setImageURI(ImageUri_5);
        }
        builder.addContentView(imageView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        builder.show();
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 40 and returns it Base64-encoded with
     * DEFAULT flags, which insert line breaks. Any exception returns null; for example, decodeFile
     * gives null for an unreadable file, the compress call throws, and the slot's DetailsValue
     * becomes null, so validate then asks for the image.
     */
    public static String getFileToByte(String filePath) {
        Bitmap bmp = null;
        ByteArrayOutputStream bos = null;
        byte[] bt = null;
        String encodeString = null;
        try {
            bmp = BitmapFactory.decodeFile(filePath);
            bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, bos);
            bt = bos.toByteArray();
            encodeString = Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeString;
    }

    /**
     * Starts the camera only if some app can handle the capture intent and the output file was
     * created; otherwise nothing opens and no result arrives. The request code passed in is 0,
     * which onActivityResult treats as a camera result.
     */
    public void dispatchTakePictureIntent(Integer REQUEST_CODE) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Ensure that there's a camera activity to handle the intent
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
                // getUriForFile throws IllegalArgumentException unless this authority matches a
                // FileProvider whose configured paths cover the file's directory.
                capturedUri = FileProvider.getUriForFile(MainActivity.main, "com.zalrilia.healthmonitor.fileprovider", photoFile);
                Log.d("abc", "Log1: " + capturedUri);
                // With EXTRA_OUTPUT set, the camera writes the full-size photo to this Uri instead
                // of returning a thumbnail in the result data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedUri);
                startActivityForResult(takePictureIntent, REQUEST_CODE);
            }
        } else {
            Log.d("lol", "Log1: ");
        }
    }

    /**
     * Creates an empty file named from the current time; createTempFile adds random characters to
     * the name, so two captures in the same second still get separate files. As a side effect it
     * sets mCurrentPhotoPath, which the camera result reads later.
     */
    private File createMediaFile(int type) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = (type == TYPE_IMAGE ? "JPEG_" : "VID_") + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory((type == TYPE_IMAGE ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES));
        // The public Pictures or Movies directory might not exist yet; the mkdirs result is not
        // checked, and createTempFile throws IOException if the directory is still missing.
        if (!storageDir.exists()) storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                (type == TYPE_IMAGE ? ".jpg" : ".mp4"),         /* suffix */
                storageDir      /* directory */
        );
        // Remember the path so the captured photo can be compressed later
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("abc", "mCurrentPhotoPath: " + mCurrentPhotoPath);
        return image;
    }

    /**
     * Loads the full bitmap through the content resolver, then has Glide centre-crop it into the
     * preview. On IOException the trace is printed and the preview keeps its old image.
     */
    void Lol(Uri imageUri, ImageView imageView) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(MainActivity.main.getContentResolver(), imageUri);
            Glide.with(MainActivity.main).load(bitmap).centerCrop().into(imageView);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Options are matched by their label text, so renaming an entry here without changing its
     * check turns that choice into a no-op. "Take Photo" uses request code 0 and "Choose from
     * Gallery" uses 1, which are the two codes onActivityResult handles.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Choose your profile picture");

        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                dispatchTakePictureIntent(0);

            } else if (options[item].equals("Choose from Gallery")) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, 1);
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * An inner class, not static, so onPostExecute can write the fragment's slot fields and
     * previews directly.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            // paths[0] is the source image and paths[1] is the output directory. SiliCompressor
            // returns the path of the compressed copy it writes there.
            String filePath = SiliCompressor.with(mContext).compress(paths[0], new File(paths[1]));
            return filePath;

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            // Runs on the main thread. currentImage, unboxed for each comparison, picks the slot,
            // whose Uri, Base64 string and preview are all replaced, so a new photo overwrites the
            // slot's earlier one.
            File imageFile = new File(compressedFilePath);

            if (currentImage == 1) {
                ImageUri_1 = Uri.fromFile(imageFile);
                LockedDetailsValue = getFileToByte(imageFile.getPath());

                Lol(ImageUri_1, ImagePreview1);
            } else if (currentImage == 2) {
                ImageUri_2 = Uri.fromFile(imageFile);
                MovementDetailsValue = getFileToByte(imageFile.getPath());

                Lol(ImageUri_2, ImagePreview2);
            } else if (currentImage == 3) {
                ImageUri_3 = Uri.fromFile(imageFile);
                ShopDetailsValue = getFileToByte(imageFile.getPath());

                Lol(ImageUri_3, ImagePreview3);
            } else if (currentImage == 4) {
                ImageUri_4 = Uri.fromFile(imageFile);
                EducationDetailsValue = getFileToByte(imageFile.getPath());

                Lol(ImageUri_4, ImagePreview4);
            } else if (currentImage == 5) {
                ImageUri_5 = Uri.fromFile(imageFile);
                TransportDetailsValue = getFileToByte(imageFile.getPath());

                Lol(ImageUri_5, ImagePreview5);
            } else {
                // Reached only when currentImage is a number other than 1 to 5; the compressed
                // file is then not stored in any slot.
                Toast.makeText(MainActivity.main, "lol", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

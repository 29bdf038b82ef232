/*
 * Holds one process-wide AppController that carries shared app state and builds the app's generic
 * confirm popup. Callers set popupContext, usually to the current activity, before calling
 * PopupDialog, because the dialog builder reads the context from the singleton and not from the
 * inflater. PopupDialog reports which button closed the dialog through OnPopupResult.
 */
package com.zalrilia.cerf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrilia.cerf.Models.SaveReports;

public class AppController {
    private static AppController instance;
    public Context popupContext;
    public  String Appversion = null;
    public Boolean isServiceRunning = false;
    public Boolean hasinternetAccess = false;
    public  String date;
    public  static String area = null;
    public  static String AreaCode="0";
    public  static String Screen="DashboardFragment";
    public SaveReports FamilylistItems;
    public Location location;
    public static SaveReports PatientInspection = new SaveReports();

    private AppController() {}

    /**
     * Creates the instance on the first call and returns the same one afterwards, so state written
     * through one reference is seen by every caller.
     */
    public static AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    /**
     * Shows a non-cancelable dialog whose only exits are its two buttons. Each button dismisses
     * the dialog first and then calls the matching callback method. The repeat count goes to the
     * Lottie view, and hidePositive removes the positive button from the layout so only the
     * negative one remains.
     */
    public void PopupDialog(LayoutInflater inflater, String Title, String Message, String Postive, String Negative, String Animation, int color, int repeat, Boolean hidePositive, OnPopupResult callback) {

        final LottieAnimationView ani;
        final TextView detail;
        final TextView title;
        final Button Pos;
        final Button Neg;
        final AlertDialog alertDialog;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AppController.getInstance().popupContext);
        View dialogView = inflater.inflate(R.layout.generic_popup_layout, null);
        ani = dialogView.findViewById(R.id.animation);
        detail =  dialogView.findViewById(R.id.detail);
        title = dialogView.findViewById(R.id.title);
        Pos = dialogView.findViewById(R.id.Positive);
        Neg =  dialogView.findViewById(R.id.Negative);
        if (hidePositive) {
            Pos.setVisibility(View.GONE);
        }
        title.setText(Title);
        ani.setAnimation(Animation);
        ani.setRepeatCount(repeat);
        detail.setText(Message);
        title.setTextColor(color);
        Pos.setText(Postive);
        Neg.setText(Negative);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        alertDialog = dialogBuilder.create();
        // The transparent window background lets only the inflated layout's own background show;
        // the window is read after create so it exists.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        Pos.setOnClickListener(v -> {
            alertDialog.dismiss();
            callback.onPositive();
        });

        Neg.setOnClickListener(v -> {
            alertDialog.dismiss();
            callback.onNegative();
        });

    }

    public interface OnPopupResult{
        void onPositive();
        void onNegative();
    }

    public interface OnDownloadStatusResult{


        void onStart();
        void onProgress();
        void onComplete();
        void onCancel();
    }


}

/*
 * Collects a username and password, checks that both are filled, and sends them through
 * ServerCalls.LogIn while a progress dialog blocks the screen. A response whose role contains
 * "AppValid" saves the returned token and user details with SharedPref, marks the user as logged
 * in and opens MainActivity. Other roles, rejected credentials and request errors each show an
 * error popup. The login button stays disabled from submission until one of the three callbacks
 * runs, which keeps a second request from starting meanwhile.
 */
package com.zalrilia.cerf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieDrawable;

import com.zalrilia.cerf.Models.LoginResponse;
import com.zalrilia.cerf.utils.ServerCalls;

public class LoginActivity extends AppCompatActivity {


    EditText edtuserid;
    EditText edtpass;
    Button btnlogin;
    TextView txt;
    String userid, userPas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        edtuserid = findViewById(R.id.input_email);
        edtpass = findViewById(R.id.input_password);
        btnlogin = findViewById(R.id.btn_login);
        // PopupDialog builds its dialog from this context, so it has to be set before any popup
        // this activity shows, including the back-press prompt.
        AppController.getInstance().popupContext = LoginActivity.this;

        btnlogin.setOnClickListener(view -> {

            // The fields are copied here because CheckLogin and the success callback read userid
            // and userPas, not the views.
            userid =edtuserid.getText().toString();
            userPas = edtpass.getText().toString();

            if(validate()) {


                btnlogin.setEnabled(false);

                CheckLogin();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // The button roles are swapped here: the positive button reads "Cancel" and does nothing,
        // while the negative one reads "Yes" and finishes every activity in the task through
        // finishAffinity.
        AppController.getInstance().PopupDialog(getLayoutInflater(), "Exit?", "Press yes to proceed.", "Cancel", "Yes", "stay.json", getResources().getColor(R.color.red_800), LottieDrawable.INFINITE, false, new AppController.OnPopupResult() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
                finishAffinity();
            }
        });
    }


    /**
     * Checks only for empty text, so whitespace such as " " passes. Both fields are always
     * checked, so each one shows or clears its own error in one pass.
     */
    public boolean validate() {
        boolean valid = true;

        String email = edtuserid.getText().toString();
        String password = edtpass.getText().toString();

        if (email.isEmpty()) {
            edtuserid.setError("Enter a username");
            valid = false;
        } else {
            edtuserid.setError(null);
        }

        if (password.isEmpty()) {
            edtpass.setError("Please enter password");
            valid = false;
        } else {
            edtpass.setError(null);
        }

        return valid;
    }

    public void CheckLogin(){

        ProgressDialog PD = new ProgressDialog(this);
        PD.setMessage("Authenticating User, Please Wait...");
        PD.setCancelable(false);
        PD.show();

        ServerCalls.getInstance().LogIn(userid, userPas, new ServerCalls.OnLoginResult() {
            @Override
            public void onLoggedIn(LoginResponse loginresponse) {
                PD.dismiss();
                btnlogin.setEnabled(true);
                    // This is a substring match, so any role text containing "AppValid" is
                    // accepted.
                    if(loginresponse.getRole().contains("AppValid")) {
                        new SharedPref(getApplicationContext()).saveUserData(loginresponse.getAccessToken(),userid , userPas, "", "", loginresponse.getHFCode(), loginresponse.getUserId(),loginresponse.getRole() );
                        new SharedPref(getApplicationContext()).Saveloggedin("true");
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }
                    else {
                        // hidePositive is true, so only the "Ok" button is shown and closing the
                        // popup does nothing else. The login button has already been re-enabled
                        // for another try.
                        AppController.getInstance().PopupDialog(getLayoutInflater(), "Error", "These Credentials are not valid for app.", "-", "Ok", "error.json", getResources().getColor(R.color.red_800), 0, true, new AppController.OnPopupResult() {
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
            public void onLoginFailed() {
                PD.dismiss();
                btnlogin.setEnabled(true);
                AppController.getInstance().PopupDialog(getLayoutInflater(), "Error", "Username or password is incorrect.", "-", "Ok", "error.json", getResources().getColor(R.color.red_800), 0, true, new AppController.OnPopupResult() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }

            @Override
            public void onRequestFailed(int errorCode, String errorMessage) {

                // The errorMessage from ServerCalls is shown to the user as is.
                btnlogin.setEnabled(true);

                PD.dismiss();

                AppController.getInstance().PopupDialog(getLayoutInflater(), "Error", errorMessage, "-", "Ok", "error.json", getResources().getColor(R.color.red_800), 0, true, new AppController.OnPopupResult() {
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

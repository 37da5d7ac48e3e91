/*
 * Runs the app's launch screen: it asks in turn for contact-writing, SMS, write, read and
 * phone-call permissions, then records the device id and decides where to go. A chain of init_
 * methods each checks one permission and either moves to the next step or requests it;
 * onRequestPermissionsResult resumes the chain at the following step, or shows a toast and closes
 * the activity on denial. With no stored user data the login screen opens after a delay;
 * otherwise, when a connection exists, the server is asked whether the login is still active,
 * leading to MainActivity or to a dialog that clears the stored login.
 */
package com.jalrora.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.sqlite.impl.TBNotificationImpl;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Permission;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseApp {
    /**
     * Milliseconds to wait before opening the login screen, passed to Handler.postDelayed.
     */
    private final int SPLASH_DISPLAY_LENTH = 2000;
    /**
     * Static, so it keeps the preferences from the last init call; DoCheckActiveLogin reads it and
     * relies on init having set it first.
     */
    private static SharedPreferences mediaPrefs;
    private Activity con = this;
    /**
     * Request codes, one per permission step; they must stay distinct because
     * onRequestPermissionsResult routes on them to pick the step that follows.
     */
    private final int PERMISSION_REQUEST_CODE41 = 41;
    private final int PERMISSION_REQUEST_CODE00 = 0;
    private final int PERMISSION_REQUEST_CODE01 = 1;
    private final int PERMISSION_REQUEST_CODE11 = 11;
    private final int PERMISSION_REQUEST_CODE31 = 31;
    private String TAG = SplashActivity.class.getSimpleName();
    private AlertDialog alertOpenReview = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen decor areas; it is
        // applied only on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Starts the permission chain; the screen moves on only once init is reached at the end of
        // it.
        init_write_contact();
    }

    private void init_write_contact() {
        // First step: if already granted it goes straight to the SMS check, otherwise the result
        // comes back with code 41.
        if (Permission.checkPermission_WriteContact(this)) init_sms();
        else Permission.requestPermission_WriteContact(this, PERMISSION_REQUEST_CODE41);
    }

    private void init_sms() {
        if (Permission.checkPermission_sms(this)) init_write();
        else Permission.requestPermission_sms(this, PERMISSION_REQUEST_CODE00);
    }

    private void init_write() {
        if (Permission.checkPermission_write(this)) init_read();
        else Permission.requestPermission_write(this, PERMISSION_REQUEST_CODE01);
    }

    private void init_read() {
        if (Permission.checkPermission_read(this)) init_getphoneCall();
        else Permission.requestPermission_read(this, PERMISSION_REQUEST_CODE11);
    }

    private void init_getphoneCall() {
        // Last permission step; reaching init means every check in the chain passed.
        if (Permission.checkPermission_phoneCall(this)) init();
        else Permission.requestPermission_phoneCall(this, PERMISSION_REQUEST_CODE31);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case continues the chain at the step after the one just requested, e.g. code 00
        // (SMS) goes on to init_write and code 31 (phone call) goes on to init.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE41:
                // Only the first entry of grantResults is checked, and an empty array, as when the
                // request is interrupted, counts as a denial that closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) init_sms();
                else {
                    Utils.showToast(this, getString(R.string.txt_permission_require));
                    finish();
                }
                break;
            case PERMISSION_REQUEST_CODE00:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) init_write();
                else {
                    Utils.showToast(this, getString(R.string.txt_permission_require));
                    finish();
                }
                break;
            case PERMISSION_REQUEST_CODE01:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) init_read();
                else {
                    Utils.showToast(this, getString(R.string.txt_permission_require));
                    finish();
                }
                break;
            case PERMISSION_REQUEST_CODE11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) init_getphoneCall();
                else {
                    Utils.showToast(this, getString(R.string.txt_permission_require));
                    finish();
                }
                break;
            case PERMISSION_REQUEST_CODE31:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) init();
                else {
                    Utils.showToast(this, getString(R.string.txt_permission_require));
                    finish();
                }
                break;
        }
    }

    private void init() {
        // Sets the static mediaPrefs before anything below, including DoCheckActiveLogin, reads
        // it.
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        final String androidId = Settings.Secure.getString(
                getContentResolver(), Settings.Secure.ANDROID_ID);
        // Stores ANDROID_ID under the device id key, overwriting any earlier value on each launch.
        Utils.storeStateOfString(mediaPrefs, Constants.param_device_id, androidId);

        // An empty string, also the default when nothing is stored, sends the user to the login
        // screen; any stored data triggers the active-login check.
        String u_data = getSharedPreferences().getString(Constants.u_data, "");
        if (!u_data.isEmpty()) {
            // Without a connection only a toast is shown, and this path schedules no navigation.
            if (Utils.hasConnection(con)) DoCheckActiveLogin();
            else Utils.showToast_onThread(con, getResources().getString(R.string.no_internet));
        } else {
            // The delay keeps the splash visible for SPLASH_DISPLAY_LENTH before LoginActivity
            // replaces it; finish removes the splash from the back stack.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                    SplashActivity.this.startActivity(mainIntent);
                    SplashActivity.this.finish();
                }
            }, SPLASH_DISPLAY_LENTH);
        }
    }

    /**
     * Sends the customer id from mediaPrefs, or "0" when none is stored, to the active-login call;
     * both callbacks switch to the UI thread with runOnUiThread before showing anything or
     * starting activities.
     */
    private void DoCheckActiveLogin() {
        Map<String, String> strparams = new HashMap<>();
        strparams.put(Constants.param_customer_id, mediaPrefs.getString(Constants.u_id, "0"));
        APIUtils.doActiveLogin(strparams, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(final JSONObject response) {
                // A passing status opens MainActivity and closes the splash; otherwise the
                // response's message is shown in the logout dialog.
                if (Utils.checkStatus(response)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            startActivity(new Intent(con, MainActivity.class));
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                LogoutDialog(response.getString(Constants.param_message));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    /**
     * Shows a one-button alert whose subtitle is the server message; pressing OK clears the stored
     * login fields and cart badge, calls deleteAll on the notification helper, then opens
     * MainActivity.
     */
    public void LogoutDialog(String message) {
        View alert_logout = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder alrt = new AlertDialog.Builder(this);
        alrt.setView(alert_logout);
        alrt.setCancelable(true);
        TextView txtNo = (TextView) alert_logout.findViewById(R.id.txt_no);
        TextView txtYes = (TextView) alert_logout.findViewById(R.id.txt_yes);
        TextView txtTitle = (TextView) alert_logout.findViewById(R.id.txt_title);
        TextView txtSubTitle = (TextView) alert_logout.findViewById(R.id.txt_subtitle);
        txtTitle.setText(getResources().getString(R.string.txt_Deactivate_Account));
        txtSubTitle.setText(message);
        txtYes.setText(getResources().getString(R.string.txt_OK));
        // Hiding the No button leaves OK as the only button; cancelling the dialog, which
        // setCancelable allows, closes it without clearing anything.
        txtNo.setVisibility(View.GONE);
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertOpenReview is set by create below before show, so it refers to this dialog
                // by the time OK can be pressed.
                alertOpenReview.dismiss();
                // Resets the user id to "0" and empties login type, password and user data;
                // because init reads u_data from these same preferences, the next launch goes to
                // login.
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_id, "0");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_login_type, "");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_pass, "");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_data, "");
                Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart, "0");
                new TBNotificationImpl(con).deleteAll();
                startActivity(new Intent(con, MainActivity.class));
                finish();
            }
        });
        alertOpenReview = alrt.create();
        alertOpenReview.show();
    }
}

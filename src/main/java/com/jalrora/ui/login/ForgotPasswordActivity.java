/*
 * Resets a forgotten password in two steps: an SMS code sent to the entered 10-character number,
 * then a dialog where the user gives that code and a new password. submitForm checks the number
 * and connection; OtpSend makes a 4-character code, keeps it in otp_Sended and requests it sent by
 * URL; on success OTPDailog opens a non-cancelable dialog. The dialog's submit compares the typed
 * code with otp_Sended and validates both password fields, then forgot_password posts the number
 * and new password and closes the screen on a successful status. Between onResume and onPause a
 * broadcast receiver copies the code out of incoming SMS text into the dialog's code field.
 */
package com.jalrora.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APICallbackMethodString;
import com.jalrora.ui.webapi.APIUrls;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseApp {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private Activity con = this;
    /**
     * Code from the latest OtpSend; each new request replaces it, so only the most recent code is
     * accepted by the dialog. Empty until the first request.
     */
    private String otp_Sended = "";
    private String TAG = "ForgotPasswordActivity";
    /**
     * Set when OTPDailog creates the dialog; its submit and back handlers dismiss it through this
     * field.
     */
    private AlertDialog alertOTP = null;
    /**
     * Dialog views, reassigned each time OTPDailog runs and null until then; forgot_password, the
     * validators and the SMS receiver read them.
     */
    private TextInputLayout layout_edt_otp, layout_edt_password, layout_edt_confirm_password;
    private TextInputEditText edt_otp, edt_password, edt_confirm_password;
    /**
     * Created anew in each onResume and unregistered in onPause.
     */
    private BroadcastReceiver mIntentReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        init();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        txtTitle.setText(getString(R.string.txt_forgot_pass));
    }
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submitForm();
    }
    /**
     * Needs a valid number and a connection before any request; without a connection only a toast
     * is shown.
     */
    private void submitForm(){
        if (!validatePhone()) {
            return;
        }
        if (Utils.hasConnection(con)){
            OtpSend(edtEmail.getText().toString());
        }else{
            Utils.showToast(con,getResources().getString(R.string.no_internet));
        }
    }
    /**
     * The text of edtEmail is treated as a phone number with raw length exactly 10: "" yields
     * error_phone, "12345" yields error_phone_invalid, and 10 characters clear the layout's error.
     */
    private boolean validatePhone() {
        if (edtEmail.getText().toString().isEmpty()) {
            inputLayoutEmail.setError(getString(R.string.error_phone));
            requestFocus(edtEmail);
            return false;
        } else if (edtEmail.getText().toString().length()!=10) {
            inputLayoutEmail.setError(getString(R.string.error_phone_invalid));
            requestFocus(edtEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }
    private void OtpSend(String number){
        showProgressDialog(con);
        // A fresh random 4-character code per request, stored before the call so the dialog can
        // compare against it.
        otp_Sended = Utils.getRandomString(4);
        // The message is the forgot-password prefix, a space and the code; the SMS receiver splits
        // on that same prefix plus space, so the two must stay in step.
        String url = APIUrls.otp_send+
                "&message="+getResources().getString(R.string.otp_txt_prefix_forgot_password)+" "+otp_Sended+
                "&to="+number;
        Log.e(TAG, "OtpSend: sending OTP");

        APIUtils.getOtpSend(url, TAG, new APICallbackMethodString() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog opens only after the send call reports success; a failure
                        // leaves the user on the number form.
                        OTPDailog();
                        Utils.showToast(con,getResources().getString(R.string.txt_OTP_Send));
                    }
                });
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Utils.showToast(con,getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }
    public void OTPDailog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_forgotpassword, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so it closes only through img_back or through a matching submit while
        // connected.
        dialogBuilder.setCancelable(false);

        edt_otp = (TextInputEditText) dialogView.findViewById(R.id.edt_otp);
        edt_password = (TextInputEditText) dialogView.findViewById(R.id.edt_password);
        edt_confirm_password = (TextInputEditText) dialogView.findViewById(R.id.edt_confirm_password);
        TextView txtSubmit=(TextView)dialogView.findViewById(R.id.txt_submit);
        ImageView imgBack=(ImageView)dialogView.findViewById(R.id.img_back);

        layout_edt_otp = (TextInputLayout) dialogView.findViewById(R.id.layout_edt_otp);
        layout_edt_password = (TextInputLayout) dialogView.findViewById(R.id.layout_edt_password);
        layout_edt_confirm_password = (TextInputLayout) dialogView.findViewById(R.id.layout_edt_confirm_password);

        // The watchers re-run the password checks on every edit, so errors appear and clear while
        // typing; the OTP field has no watcher.
        edt_password.addTextChangedListener(new MyTextWatcher(edt_password));
        edt_confirm_password.addTextChangedListener(new MyTextWatcher(edt_confirm_password));

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the layout-level error; code errors are shown on the edit text itself
                // through setError.
                layout_edt_otp.setErrorEnabled(false);
                // Trimmed and compared ignoring case, so " ab12 " matches a sent code of "AB12".
                String UserOTP = edt_otp.getText().toString().trim();
                if (UserOTP.isEmpty()) {
                    edt_otp.setError(getString(R.string.error_OTP));
                    requestFocus(edt_otp);
                } else if (!UserOTP.equalsIgnoreCase(otp_Sended)) {
                    edt_otp.setError(getString(R.string.error_OTP_not_match));
                    requestFocus(edt_otp);
                } else {
                    // Password checks run only after the code matches; the password is checked
                    // before the confirmation, so a blank password is reported first.
                    if (!validatePassword()) {
                        return;
                    }
                    if (!validateConfirmPassword()) {
                        return;
                    }
                    if (Utils.hasConnection(con)){
                        // The dialog closes before the request, so after a failed reset the user
                        // needs a new send, and with it a new code, to get the dialog back.
                        alertOTP.dismiss();
                        forgot_password();
                    }else{
                        Utils.showToast(con, getResources().getString(R.string.no_internet));
                    }
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only closes the dialog; a new dialog comes only from another send, which
                // also makes a new code.
                alertOTP.dismiss();
            }
        });

        // alertOTP is assigned only here, after the listeners are attached; the handlers read it
        // on click, when it is already set.
        alertOTP = dialogBuilder.create();
        alertOTP.show();
    }
    private void forgot_password() {
        showProgressDialog(con);

        Map<String, String> params = new HashMap<>();
        // The number comes from the first form and the password from the dialog, so OTPDailog must
        // have run before this.
        params.put(Constants.param_telephone, edtEmail.getText().toString());
        params.put(Constants.param_password, edt_password.getText().toString());

        APIUtils.forgot_password(params, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    dismissProgressDialog();
                    // Both outcomes toast the server's message; only a successful status closes
                    // the activity.
                    if (Utils.checkStatus(jsonObject)) {
                        Utils.toast_onThread(con,jsonObject.getString(Constants.param_message));
                        finish();
                    }else{
                        Utils.toast_onThread(con,jsonObject.getString(Constants.param_message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }
    /**
     * Trimmed, so a password of only spaces counts as empty; no length or strength rule is
     * applied.
     */
    private boolean validatePassword() {
        if (edt_password.getText().toString().trim().isEmpty()) {
            layout_edt_password.setError(getString(R.string.error_password));
            requestFocus(edt_password);
            return false;
        } else {
            layout_edt_password.setErrorEnabled(false);
        }

        return true;
    }
    /**
     * Empty is reported before a mismatch; the fields are compared after trimming, so "abc" and
     * "abc " match.
     */
    private boolean validateConfirmPassword() {
        if (edt_confirm_password.getText().toString().trim().isEmpty()) {
            layout_edt_confirm_password.setError(getString(R.string.error_password));
            requestFocus(edt_confirm_password);
            return false;
        } else if (!edt_password.getText().toString().trim().equals(edt_confirm_password.getText().toString().trim())) {
            layout_edt_confirm_password.setError(getString(R.string.error_password_same));
            requestFocus(edt_confirm_password);
            return false;
        } else {
            layout_edt_confirm_password.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Sends text changes to the validator for the view it was built with; ids other than the two
     * password fields are ignored.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.edt_password:
                    validatePassword();
                    break;
                case R.id.edt_confirm_password:
                    validateConfirmPassword();
                    break;
            }
        }
    }
    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so the receiver is active only while the screen
        // is in the foreground.
        unregisterReceiver(mIntentReceiver);
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Listens for this custom action, not the system SMS broadcast; the text and sender
            // are read from the "body" and "sender" extras.
            IntentFilter filter = new IntentFilter("SmsMessage.intent.MAIN");
            // Fills the OTP field from the text that follows the prefix in an incoming SMS
            mIntentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String message = intent.getStringExtra("body");
                    String mobile = intent.getStringExtra("sender");
                    Log.e("onResume2SMS", "SMS received");
                    try {
                        // Takes the text after the first prefix-plus-space: with a prefix of
                        // "Code", "Code AB12" gives "AB12". A message without the prefix has no
                        // second part, and the exception is caught and printed, as is the one
                        // raised when no dialog has yet set edt_otp.
                        String Otp = message.split(
                                getResources().getString(R.string.otp_txt_prefix_forgot_password) + " ")[1]
                                .toString();
                        edt_otp.setText(Otp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            registerReceiver(mIntentReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

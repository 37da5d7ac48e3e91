/*
 * Signs a user in with email and password, or lets them skip straight to the main screen. Taps
 * reach onViewClicked. Submit runs submitForm, which checks that both fields are filled and that a
 * network exists before DoLogin posts the credentials with the stored push and device ids. On a
 * successful reply the customer id, login type, a password hash and the returned profile JSON go
 * into shared preferences, and openMain replaces the task with MainActivity.
 */
package com.jalrora.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseApp {

    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String TAG = "LoginActivity";
    private Activity con = LoginActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * One handler for the four clickable views, told apart by id; the register and forgot-password
     * screens open on top of this one.
     */
    @OnClick({R.id.btn_submit, R.id.txt_register, R.id.txt_forgot_password, R.id.txt_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitForm();
                break;
            case R.id.txt_register:
                startActivity(new Intent(con, RegisterAccountActivity.class));
                break;
            case R.id.txt_forgot_password:
                startActivity(new Intent(con, ForgotPasswordActivity.class));
                break;
            case R.id.txt_skip:
                // Skipping opens the main screen without storing anything in preferences.
                openMain();
                break;
        }
    }

    private void submitForm() {
        // Fields are checked in order, and only the first empty one gets an error and focus; a
        // field's error is cleared only after that field passes.
        if (edtEmail.getText().toString().trim().isEmpty()) {
            inputLayoutEmail.setError(getString(R.string.login_error_user));
            requestFocus(edtEmail);
            return;
        }
        inputLayoutEmail.setErrorEnabled(false);
        if (edtPassword.getText().toString().trim().isEmpty()) {
            inputLayoutPassword.setError(getString(R.string.error_password));
            requestFocus(edtPassword);
            return;
        }
        inputLayoutPassword.setErrorEnabled(false);

        if (Utils.hasConnection(con)) {
            DoLogin();
        } else {
            Utils.showToast(con, getResources().getString(R.string.no_internet));
        }
    }

    private void DoLogin() {
        showProgressDialog(con);
        // Final so that the callback can read the password back from it for hashing.
        final Map<String, String> map = new HashMap<>();
        map.put(Constants.param_email, edtEmail.getText().toString().trim());
        // The password is sent as typed, spaces included; only the emptiness test above trims it,
        // while the email is trimmed.
        map.put(Constants.param_password, edtPassword.getText().toString());
        // Both ids fall back to an empty string when nothing has been stored under their key yet.
        map.put(Constants.param_fcm_id, getSharedPreferences().getString(Constants.FCM_id, ""));
        map.put(Constants.param_device_id, getSharedPreferences().getString(Constants.param_device_id, ""));

        APIUtils.doLogin(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Dismissed before the status check, so the dialog closes on every reply that
                // reaches this callback.
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        JSONObject jsonData = jsonObject.getJSONObject(Constants.param_data);
                        Utils.storeStateOfString(getSharedPreferences(), Constants.u_id, jsonData.getString(Constants.param_customer_id));
                        Utils.storeStateOfString(getSharedPreferences(), Constants.u_login_type, Constants.login_normal);
                        // Stores only the hash of the customer id and the password, taken from
                        // map, the same text that was sent.
                        Utils.storeStateOfString(getSharedPreferences(), Constants.u_pass, Utils.passwordHash(jsonData.getString(Constants.param_customer_id), map.get(Constants.param_password)));
                        Utils.storeStateOfString(getSharedPreferences(), Constants.u_data, jsonData.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openMain();
                            }
                        });
                    } else {
                        // With status false, the server's message is shown as a toast on the main
                        // thread and the user stays on this screen.
                        Utils.toast_onThread(con, jsonObject.getString(Constants.param_message));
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

    private void openMain() {
        Intent intent = new Intent(con, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes this screen and everything below it, so Back from the
        // main screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

/*
 * Runs the account sign-up screen. It collects name, phone, email, password and optional retailer
 * bank details, checks them, and posts them to the registration API. On start it fetches the CMS
 * pages and the server's OTP setting. When that setting is 1, submitting first sends a generated
 * code by SMS and shows a dialog, and registration goes ahead only once the typed or intercepted
 * code matches. A broadcast receiver, registered during init and unregistered in onDestroy, fills
 * that dialog from broadcasts carrying an SMS body. On success the returned customer data is saved
 * to mediaPrefs and MainActivity starts in a fresh task.
 */
package com.jalrora.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.data.CmsInformationPojo;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.sidebar.infopages.CmsInfoActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APICallbackMethodString;
import com.jalrora.ui.webapi.APIUrls;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited helpers: showProgressDialog, dismissProgressDialog, requestFocus and the
 * no-argument getSharedPreferences are not defined in this class.
 */
public class RegisterAccountActivity extends BaseApp {
    /**
     * Static, so every instance of this screen shares it. It is assigned in init and read when
     * opening CMS pages and when saving the registered user.
     */
    private static SharedPreferences mediaPrefs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.input_layout_number)
    TextInputLayout inputLayoutNumber;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.edt_confi_password)
    EditText edtConfiPassword;
    @BindView(R.id.input_layout_cpassword)
    TextInputLayout inputLayoutCpassword;
    @BindView(R.id.txt_policy)
    TextView txtPolicy;
    @BindView(R.id.checkbox_policy)
    CheckBox checkboxPolicy;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ch_retailer)
    CheckBox chRetailer;
    @BindView(R.id.card_bank)
    CardView cardBank;
    @BindView(R.id.edt_bank_name)
    EditText edtBankName;
    @BindView(R.id.edt_bank_account_number)
    EditText edtBankAccountNumber;
    @BindView(R.id.edt_bank_branch_name)
    EditText edtBankBranchName;
    @BindView(R.id.edt_bank_ifsc_code)
    EditText edtBankIfscCode;
    @BindView(R.id.edt_bank_gst_number)
    EditText edtBankGstNumber;
    @BindView(R.id.edt_bank_holdername)
    EditText edtBankHoldername;
    /**
     * Used as the log tag and passed as the request tag to every APIUtils call here.
     */
    private String TAG = "SignupActivity";
    private Activity con = RegisterAccountActivity.this;
    private BroadcastReceiver mIntentReceiver;
    private String deviceID = "";
    /**
     * Server flag filled in by getOtpSetting. Only the value 1 routes submission through the OTP
     * dialog, so until the setting arrives (offline start or failed request) submitting registers
     * directly.
     */
    private int otp_required = 0;
    /**
     * Code generated by the latest OtpSend. Both the dialog and the SMS receiver compare input
     * against it, and each new send replaces it, so older codes stop matching.
     */
    private String otp_Sended = "";

    /**
     * Points into the most recently shown OTP dialog, as does layout_edt_otp; both stay null until
     * OTPDailog runs.
     */
    private TextInputEditText edt_otp;
    private TextInputLayout layout_edt_otp;
    private List<CmsInformationPojo> list_cmsInfo = new ArrayList<>();
    /**
     * Assigned only after the dialog's click listeners are set up; the listeners read it at click
     * time, when it is already set.
     */
    private AlertDialog alertOTP = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);
        ButterKnife.bind(this);
        // init opens mediaPrefs, reads the device id and registers the SMS receiver, all of which
        // later requests and callbacks use.
        init();
        setListener();
        // Both requests need a connection. When offline only a toast is shown and otp_required
        // stays 0.
        if (Utils.hasConnection(con)) {
            getcmsInfo();
            getOtpSetting();
        } else {
            Utils.showToast(con, getResources().getString(R.string.no_internet));
        }
    }

    private void init() {
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        // Read once here and sent with the registration as the device id; it is empty if nothing
        // was stored.
        deviceID = getSharedPreferences().getString(Constants.param_device_id, "");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        txtTitle.setText(getString(R.string.register_account));

        String text1 = getString(R.string.policy1) + " <font color='#037cd5'><b>" + getString(R.string.policy2) + "</b></font>";
        txtPolicy.setText(Html.fromHtml(text1), TextView.BufferType.SPANNABLE);

        // Shows the bank card only for retailer sign-ups. DoRegister reads the same checkbox to
        // decide whether the bank fields carry values.
        chRetailer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cardBank.setVisibility(View.VISIBLE);
                } else {
                    cardBank.setVisibility(View.GONE);
                }
            }
        });

        // Registering here means SMS broadcasts are handled for the whole life of the screen, even
        // before any OTP has been sent.
        readOTP();
    }

    private void readOTP() {
        try {
            // Receives broadcasts with action 'SmsMessage.intent.MAIN'
            IntentFilter intentFilter = new IntentFilter("SmsMessage.intent.MAIN");

            // Initialise the broadcast receiver
            mIntentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Get the body of SMS
                    String message = intent.getStringExtra("body");
                    intent.getStringExtra("sender");
                    Log.e("onResume2SMS", "SMS received");

                    String smsotp = "";
                    try {
                        // Splits the body on the register prefix plus a space and takes the text
                        // after it, matching the format OtpSend builds. For example, "<prefix>
                        // 4821" splits into "" and "4821", giving "4821". A body without the
                        // prefix, or a null body, throws and is caught below, so nothing happens.
                        // split treats the prefix as a regular expression.
                        smsotp = message.split(getResources().getString(R.string.otp_txt_prefix_register) + " ")[1].toString();
                        // If no OTP dialog has been shown yet, edt_otp is null and this throws, so
                        // the code is never compared.
                        edt_otp.setText(smsotp);

                        // A case-insensitive match registers automatically, without the user
                        // pressing submit.
                        if (smsotp.equalsIgnoreCase(otp_Sended)) {
                            if (Utils.hasConnection(con)) {
                                try {
                                    alertOTP.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                DoRegister();
                            } else {
                                Utils.showToast(con, getResources().getString(R.string.no_internet));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            // Register the receiver
            registerReceiver(mIntentReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a watcher to each of the five main text fields so their errors update on every
     * edit; the bank fields and the OTP field get none.
     */
    public void setListener() {
        edtName.addTextChangedListener(new MyTextWatcher(edtName));
        edtNumber.addTextChangedListener(new MyTextWatcher(edtNumber));
        edtEmail.addTextChangedListener(new MyTextWatcher(edtEmail));
        edtPassword.addTextChangedListener(new MyTextWatcher(edtPassword));
        edtConfiPassword.addTextChangedListener(new MyTextWatcher(edtConfiPassword));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches the CMS pages into list_cmsInfo and also stores the raw JSON array under
     * Constants.CMS. A network failure is ignored and leaves earlier data in place.
     */
    private void getcmsInfo() {
        APIUtils.getAllcmsInfo(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Clearing first keeps repeated loads from duplicating entries.
                list_cmsInfo.clear();
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        JSONArray jsonArrayMain = jsonObject.getJSONArray(Constants.param_data);
                        Type type = new TypeToken<List<CmsInformationPojo>>() {
                        }.getType();
                        Utils.storeStateOfString(getSharedPreferences(), Constants.CMS, jsonArrayMain.toString());
                        List<CmsInformationPojo> list = new Gson().fromJson(jsonArrayMain.toString(), type);
                        list_cmsInfo.addAll(list);
                    } else {
                        // A non-success status only logs the server message; the user sees
                        // nothing.
                        Log.e(TAG, "onSuccess: " + jsonObject.getString(Constants.param_message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException call) {
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.txt_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_policy:
                OnClickTab(getResources().getString(R.string.cms_Terms_Conditions));
                break;
            case R.id.btn_submit:
                submitForm();
                break;
        }
    }

    /**
     * Searches the CMS JSON held in mediaPrefs for a page whose title equals the given one,
     * ignoring case. The first match opens in CmsInfoActivity with the page passed as a JSON
     * "data" extra; with no match nothing opens.
     */
    private void OnClickTab(String title) {
        List<CmsInformationPojo> list = new ArrayList<>();
        Type type = new TypeToken<List<CmsInformationPojo>>() {
        }.getType();
        List<CmsInformationPojo> stored = new Gson().fromJson(mediaPrefs.getString(Constants.CMS, ""), type);
        // Nothing stored yet when the CMS pages have not been loaded
        if (stored != null) {
            list.addAll(stored);
        }

        for (CmsInformationPojo pojo : list
                ) {
            if (pojo.getTitle().equalsIgnoreCase(title)) {
                Intent intent = new Intent(con, CmsInfoActivity.class);
                intent.putExtra("data", new Gson().toJson(pojo));
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field at a time gets
     * the error and focus. For example, an empty name returns before the email or phone is looked
     * at.
     */
    private void submitForm() {
        if (!validateName()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }

        if (!validatePhone()) {
            return;
        }

        if (!validatePassword()) {
            return;
        }

        if (!validateConfirmPassword()) {
            return;
        }

        if (!validateConfirmTerms()) {
            return;
        }


        // With otp_required equal to 1 the phone number goes to OtpSend and registration waits for
        // the code; any other value registers at once.
        if (Utils.hasConnection(con)) {
            if (otp_required == 1) {
                OtpSend(edtNumber.getText().toString());
            } else {
                DoRegister();
            }
        } else {
            Utils.showToast(con, getResources().getString(R.string.no_internet));
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in readOTP.
        unregisterReceiver(mIntentReceiver);
        super.onDestroy();
    }

    /**
     * Builds the form map, posts it, and on success stores the session and opens MainActivity; the
     * progress dialog is dismissed on both outcomes.
     */
    private void DoRegister() {
        showProgressDialog(con);
        final Map<String, String> map = new HashMap<>();
        map.put(Constants.param_firstname, edtName.getText().toString());
        map.put(Constants.param_telephone, edtNumber.getText().toString());
        map.put(Constants.param_email, edtEmail.getText().toString());
        map.put(Constants.param_password, edtPassword.getText().toString());
        // Both branches put every bank key, with empty strings for normal customers, so the
        // request always carries the same set of parameters.
        if (chRetailer.isChecked()) {
            map.put(Constants.param_customer_type, Constants.param_customer_type_retailer);
            map.put(Constants.param_bank_name, edtBankName.getText().toString());
            map.put(Constants.param_bank_account_no, edtBankAccountNumber.getText().toString());
            map.put(Constants.param_bank_branch, edtBankBranchName.getText().toString());
            map.put(Constants.param_bank_ifsc_code, edtBankIfscCode.getText().toString());
            map.put(Constants.param_gst_no, edtBankGstNumber.getText().toString());
            map.put(Constants.param_bank_customer_name, edtBankHoldername.getText().toString());
        } else {
            map.put(Constants.param_customer_type, Constants.param_customer_type_normal);
            map.put(Constants.param_bank_name, "");
            map.put(Constants.param_bank_account_no, "");
            map.put(Constants.param_bank_branch, "");
            map.put(Constants.param_bank_ifsc_code, "");
            map.put(Constants.param_gst_no, "");
            map.put(Constants.param_bank_customer_name, "");
        }
        // The FCM id comes from mediaPrefs and is empty when none has been stored.
        map.put(Constants.param_fcm_id, mediaPrefs.getString(Constants.FCM_id, ""));
        map.put(Constants.param_device_id, deviceID);

        APIUtils.doRegister(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Dismissed before parsing, so a JSONException below does not leave the dialog
                    // on screen.
                    dismissProgressDialog();
                    if (Utils.checkStatus(jsonObject)) {
                        JSONObject jsonData = jsonObject.getJSONObject(Constants.param_data);
                        String user_id = jsonData.getString(Constants.param_customer_id);
                        Utils.storeStateOfString(mediaPrefs, Constants.u_id, user_id);
                        Utils.storeStateOfString(mediaPrefs, Constants.u_login_type, Constants.login_normal);
                        // Stores Utils.passwordHash over the new customer id and the entered
                        // password, read back from the captured map.
                        Utils.storeStateOfString(mediaPrefs, Constants.u_pass, Utils.passwordHash(user_id, map.get(Constants.param_password)));
                        Utils.storeStateOfString(mediaPrefs, Constants.u_data, jsonData.toString());

                        Intent intent = new Intent(con, MainActivity.class);
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Each setFlags call replaces the previous flags. The effective set is
                        // CLEAR_TASK with NEW_TASK, which starts MainActivity in a new task with
                        // the old back stack removed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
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

    /**
     * Loads the OTP setting into otp_required while a progress dialog is shown.
     */
    private void getOtpSetting() {
        showProgressDialog(con);
        APIUtils.getOtpSetting(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        // A missing or non-integer value throws JSONException and leaves
                        // otp_required at its previous value.
                        otp_required = jsonObject.getInt(Constants.param_otp_register_time);
                    } else {
                        Utils.toast_onThread(con, getResources().getString(R.string.try_again));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Runs after the catch, so the progress dialog closes whether or not parsing
                // succeeded.
                dismissProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    private void OtpSend(String mobileNo) {
        showProgressDialog(con);
        // A new code is generated before the request, so every send, including a retry after a
        // failure, overwrites otp_Sended.
        otp_Sended = Utils.getRandomString(4);

        // The message text is the register prefix, a space and the code, which is exactly what the
        // SMS receiver splits on. The number and message are appended to the base URL as query
        // parameters.
        String url = APIUrls.otp_send + "&message=" + getResources().getString(R.string.otp_txt_prefix_register) + " " + otp_Sended + "&to=" + mobileNo;
        Log.e(TAG, "OtpSend");
        APIUtils.getOtpSend(url, TAG, new APICallbackMethodString() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog opens only after the send succeeds.
                        OTPDailog();
                        Utils.showToast(con, getResources().getString(R.string.txt_OTP_Send));
                    }
                });

            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    /**
     * Builds and shows the non-cancelable OTP dialog and points edt_otp and layout_edt_otp at its
     * views. Submit checks the typed code against otp_Sended and registers on a match.
     */
    public void OTPDailog() {
        LayoutInflater inflater = getLayoutInflater();
        View customLayout = inflater.inflate(R.layout.dialog_otp, null);
        AlertDialog.Builder alertbox = new AlertDialog.Builder(RegisterAccountActivity.this);
        alertbox.setView(customLayout);
        alertbox.setCancelable(false);

        edt_otp = (TextInputEditText) customLayout.findViewById(R.id.edt_otp);

        TextView txt_submit = (TextView) customLayout.findViewById(R.id.txt_submit);
        ImageView ic_back = (ImageView) customLayout.findViewById(R.id.img_back);

        layout_edt_otp = (TextInputLayout) customLayout.findViewById(R.id.layout_edt_otp);

        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_edt_otp.setErrorEnabled(false);
                String otp = edt_otp.getText().toString().trim();

                // An empty input and a wrong code each put an error on the field and keep the
                // dialog open. For example, with otp_Sended "4821", typing "4812" shows the
                // mismatch error.
                if (otp.isEmpty()) {
                    edt_otp.setError(getString(R.string.error_OTP));
                    requestFocus(edt_otp);
                } else if (!otp.equalsIgnoreCase(otp_Sended)) {
                    edt_otp.setError(getString(R.string.error_OTP_not_match));
                    requestFocus(edt_otp);
                } else {
                    if (Utils.hasConnection(con)) {
                        alertOTP.dismiss();
                        DoRegister();
                    } else {
                        Utils.showToast(con, getResources().getString(R.string.no_internet));
                    }

                }
            }
        });

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog. A later submit with otp_required at 1 goes through
                // OtpSend again and generates a new code.
                alertOTP.dismiss();
            }
        });

        alertOTP = alertbox.create();
        alertOTP.show();
    }

    private boolean validateName() {
        // Fails only on empty text; nothing is trimmed, so a name of spaces passes.
        if (edtName.getText().toString().isEmpty()) {
            inputLayoutName.setError(getString(R.string.error_name));
            requestFocus(edtName);
            return false;
        } else {
            inputLayoutName.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateEmail() {
        String email = edtEmail.getText().toString().trim();

        // An empty email passes, so the field is optional. Only non-empty text that
        // Utils.isValidEmail rejects fails.
        if ((!Utils.isValidEmail(email)) && email.length() > 0) {
            inputLayoutEmail.setError(getString(R.string.error_email));
            requestFocus(edtEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatePhone() {
        if (edtNumber.getText().toString().isEmpty()) {
            inputLayoutNumber.setError(getString(R.string.error_phone));
            requestFocus(edtNumber);
            return false;
        } else if (edtNumber.getText().toString().length() != 10) {
            inputLayoutNumber.setError(getString(R.string.error_phone_invalid));
            requestFocus(edtNumber);
            return false;
        } else {
            inputLayoutNumber.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatePassword() {
        // The text is trimmed first, so a password made only of spaces fails.
        if (edtPassword.getText().toString().trim().isEmpty()) {
            inputLayoutPassword.setError(getString(R.string.error_password));
            requestFocus(edtPassword);
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateConfirmPassword() {

        if (edtConfiPassword.getText().toString().trim().isEmpty()) {
            inputLayoutCpassword.setError(getString(R.string.error_password));
            requestFocus(edtConfiPassword);
            return false;
        } else if (!edtPassword.getText().toString().trim().equals(edtConfiPassword.getText().toString().trim())) {
            inputLayoutCpassword.setError(getString(R.string.error_password_same));
            requestFocus(edtConfiPassword);
            return false;
        } else {
            inputLayoutCpassword.setErrorEnabled(false);
        }
        return true;
    }


    private boolean validateConfirmTerms() {
        // Shows a toast rather than a field error because the checkbox has no input layout.
        if (!checkboxPolicy.isChecked()) {
            Utils.showToast(con, getResources().getString(R.string.error_agree));
            return false;
        }

        return true;
    }

    /**
     * After each change, runs the validator that matches the watched view's id, so a field's error
     * appears or clears while typing. Any other id does nothing.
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
                case R.id.edt_name:
                    validateName();
                    break;
                case R.id.edt_number:
                    validatePhone();
                    break;
                case R.id.edt_email:
                    validateEmail();
                    break;
                case R.id.edt_password:
                    validatePassword();
                    break;
                case R.id.edt_confi_password:
                    validateConfirmPassword();
                    break;
            }
        }
    }

}

/*
 * Shows an inquiry form with name, phone, email, comment and a type spinner, and posts it to the
 * server through APIUtils.sendInquiry. onCreate binds the views with ButterKnife first, then sets
 * up the toolbar, preferences and spinner, since setSpinnerData uses the bound toolbar and
 * spinner. A click on submit runs the phone check, then a connection check, then SendInquiry,
 * which shows a progress dialog that both callbacks dismiss. A success status shows a confirmation
 * toast and closes the screen; any other status shows the server's message and leaves the form
 * open for another try.
 */
package com.jalrora.ui.home.sidebar.infopages;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryActivity extends BaseApp {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    @BindView(R.id.edt_name)
    TextInputEditText edtName;
    @BindView(R.id.layout_edt_name)
    TextInputLayout layoutEdtName;
    @BindView(R.id.edt_number)
    TextInputEditText edtNumber;
    @BindView(R.id.layout_edt_number)
    TextInputLayout layoutEdtNumber;
    @BindView(R.id.edt_email)
    TextInputEditText edtEmail;
    @BindView(R.id.layout_edt_email)
    TextInputLayout layoutEdtEmail;
    @BindView(R.id.spinner_type)
    AppCompatSpinner spinnerType;
    @BindView(R.id.edt_comment)
    TextInputEditText edtComment;
    @BindView(R.id.layout_edt_comment)
    TextInputLayout layoutEdtComment;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private Activity con = this;
    /**
     * Static, so it is shared by every instance of this activity; setSpinnerData reassigns it on
     * each onCreate, and SendInquiry reads the customer id from it.
     */
    private static SharedPreferences mediaPrefs;
    private String TAG = InquiryActivity.class.getSimpleName();
    private ArrayAdapter<String> adapter_type;
    /**
     * Backing list for the spinner adapter; setSpinnerData clears it before adding, so a repeat
     * call leaves five entries rather than ten.
     */
    private List<String> listType = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because setSpinnerData dereferences the bound toolbar and
        // spinner.
        setSpinnerData();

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

    /**
     * Besides filling the spinner, sets the toolbar as action bar with an up arrow and opens the
     * preferences that SendInquiry later reads.
     */
    private void setSpinnerData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);

        listType.clear();
        listType.add("Store");
        listType.add("Product");
        listType.add("Service");
        listType.add("Delivery");
        listType.add("Payment");

        // The selected string itself, e.g. "Delivery", is what SendInquiry sends as the inquiry
        // type; item_spinner_item draws the closed spinner and the platform layout draws the
        // drop-down rows.
        adapter_type = new ArrayAdapter<String>(con, R.layout.item_spinner_item, listType);
        adapter_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(adapter_type);

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Only the submit button is wired to this method, so the switch has the single case.
        switch (view.getId()) {
            case R.id.btn_submit:
                // Stops before any network use if the phone is empty or not exactly 10 characters;
                // the error is shown on its TextInputLayout.
                if (!validatePhone()) {
                    return;
                }
                if (Utils.hasConnection(con)) {
                    SendInquiry();
                } else {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                }
                break;
        }
    }

    /**
     * Checks raw length without trimming, so spaces count: "" gets error_phone, "98765" (5
     * characters) gets error_phone_invalid, and any 10-character text passes and clears the
     * layout's error. Name, email and comment are not checked anywhere.
     */
    private boolean validatePhone() {
        if (edtNumber.getText().toString().isEmpty()) {
            layoutEdtNumber.setError(getString(R.string.error_phone));
            requestFocus(edtNumber);
            return false;
        } else if (edtNumber.getText().toString().length() != 10) {
            layoutEdtNumber.setError(getString(R.string.error_phone_invalid));
            requestFocus(edtNumber);
            return false;
        } else {
            layoutEdtNumber.setErrorEnabled(false);
        }

        return true;
    }

    private void SendInquiry() {
        Utils.hideKeyboard(con);
        showProgressDialog(con);
        Map<String, String> params = new HashMap<>();
        // Falls back to "0" as customer id when no u_id is stored in the preferences.
        params.put(Constants.param_customer_id,mediaPrefs.getString(Constants.u_id,"0"));
        params.put(Constants.param_name,edtName.getText().toString());
        params.put(Constants.param_fb_mobile,edtNumber.getText().toString());
        params.put(Constants.param_fb_comment,edtComment.getText().toString());
        params.put(Constants.param_email,edtEmail.getText().toString());
        // Non-null here, because the adapter holds five entries and the spinner selects the first
        // by default.
        params.put(Constants.param_in_type,spinnerType.getSelectedItem().toString());

        APIUtils.sendInquiry(params, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    dismissProgressDialog();
                    // checkStatus decides success from the response body; only then is the screen
                    // closed, with the toast and finish posted through runOnUiThread.
                    if (Utils.checkStatus(jsonObject)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.toast_onThread(con, getResources().getString(R.string.Inquiry_Send));
                                finish();
                            }
                        });
                    }else{
                        Utils.toast_onThread(con, jsonObject.getString(Constants.param_message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                // Network failures dismiss the dialog and show a generic retry toast; the form
                // keeps its input.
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
}

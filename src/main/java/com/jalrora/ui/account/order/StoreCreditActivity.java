/*
 * Shows the customer's store credit balance and transaction history, and lets the customer request
 * a withdrawal. Each onResume reloads: getAppCredit parses the balance into
 * store_cradit_available, shows it formatted, and replaces list_app_cradit, which the adapter
 * shares. The redeem button first checks the saved user data for six nonempty bank fields. It then
 * opens a dialog that checks the amount against the balance and a floor of 200 before sending the
 * request. Any reply to the request starts a reload when a connection is available, so the balance
 * and history refresh.
 */
package com.jalrora.ui.account.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.account.order.AppCreditAdapter;
import com.jalrora.data.AppCreditPojo;
import com.jalrora.data.UserDataPojo;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreCreditActivity extends BaseApp {

    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_storeCredits)
    TextView txtStoreCredits;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The adapter holds this same list. It is replaced in full on the UI thread on each successful
     * load.
     */
    private List<AppCreditPojo> list_app_cradit = new ArrayList<>();
    private Activity con = StoreCreditActivity.this;
    private String TAG = StoreCreditActivity.this.getClass().getSimpleName();

    private AppCreditAdapter adapter_appcredit;

    private String customerID;
    private LinearLayoutManager layoutManager;
    /**
     * The last balance parsed from the server. If parsing fails it keeps its earlier value, and
     * the withdraw dialog checks requested amounts against it.
     */
    private double store_cradit_available = 0.0;

    /**
     * Set when the withdraw dialog is created. Its back and submit handlers dismiss it through
     * this field.
     */
    private AlertDialog alert1dialog = null;
    private String u_data = "";
    private UserDataPojo dataPojo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_credit);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        customerID = getSharedPreferences().getString(Constants.u_id, "0");

        layoutManager = new LinearLayoutManager(con);
        recyclerView.setLayoutManager(layoutManager);
        adapter_appcredit = new AppCreditAdapter(list_app_cradit, con);
        recyclerView.setAdapter(adapter_appcredit);
    }

    /**
     * Loading in onResume rather than in init means that coming back to this screen refreshes both
     * the balance and the history.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.hasConnection(con)) {
            getAppCredit();
        } else {
            RefreshAdapter(false, getResources().getString(R.string.no_internet));
        }
    }

    //Get Appcradit
    private void getAppCredit() {
        showProgressDialog(con);

        APIUtils.getStoreCredit(customerID, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissProgressDialog();
                try {

                    if (Utils.checkStatus(response)) {

                        // A missing or non-numeric amount keeps the previous balance. The label
                        // below is still refreshed with that value.
                        try {
                            store_cradit_available =
                                    Double.parseDouble(response.getJSONObject(Constants.param_data).getString(Constants.param_total_amount));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //get cradit amount
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The label shows the balance the server gives, zero included.
                                txtStoreCredits.setText(Utils
                                        .getAmountWithSymbol(Utils.PriceFormat(store_cradit_available + "")));

                            }
                        });

                        // The transactions come from the same data object. If it is missing, the
                        // outer catch ends handling and leaves the list unchanged, though the
                        // label has already been posted.
                        JSONArray jsonArray = response.getJSONObject(Constants.param_data).getJSONArray(Constants.param_transaction);
                        Type type = new TypeToken<List<AppCreditPojo>>() {
                        }.getType();
                        final List<AppCreditPojo> creditList = getGson().fromJson(jsonArray.toString(), type);
                        final String message = response.getString(Constants.param_message);
                        // The whole list is replaced on every load. There is no paging here. The
                        // list changes on the UI thread, where RefreshAdapter then notifies at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list_app_cradit.clear();
                                list_app_cradit.addAll(creditList);

                                RefreshAdapter(true, message);
                            }
                        });
                    } else {
                        // The old rows stay in the list. Only the no-data panel and the server
                        // message are shown.
                        RefreshAdapter(false, response.getString(Constants.param_message));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On a network failure only the progress dialog closes. Whatever the screen showed
            // before stays.
            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * isData true notifies the adapter and hides the panel. isData false shows the message and
     * does not notify the adapter.
     */
    private void RefreshAdapter(final boolean isData, final String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isData) {
                    adapter_appcredit.notifyDataSetChanged();
                    linearNoData.setVisibility(View.GONE);
                } else {
                    linearNoData.setVisibility(View.VISIBLE);
                    txtNoDataMsg.setText(message);
                }
            }
        });
    }

    @OnClick(R.id.btn_redeem_request)
    public void onViewClicked() {

        // The saved user data is JSON text. An empty string skips parsing and shows the generic
        // error toast.
        u_data = getSharedPreferences().getString(Constants.u_data, "");
        if (!u_data.isEmpty()) {
            Type type = new TypeToken<UserDataPojo>() {
            }.getType();
            dataPojo = new Gson().fromJson(u_data, type);

            // All six bank and tax fields must be nonempty before the withdraw dialog opens.
            // Otherwise a toast asks for valid bank details.
            if (!dataPojo.getBank_name().isEmpty() &&
                    !dataPojo.getBank_account_no().isEmpty() &&
                    !dataPojo.getBank_branch().isEmpty() &&
                    !dataPojo.getGst_no().isEmpty() &&
                    !dataPojo.getBank_customer_name().isEmpty() &&
                    !dataPojo.getBank_ifsc_code().isEmpty()) {

                WithdrawAmount();
            } else {
                Utils.showToast(con, getResources().getString(R.string.valid_bank_detail));
            }

        } else {
            Utils.showToast(con, getResources().getString(R.string.txt_something_wrong));
        }

    }

    /**
     * Builds the dialog from its own layout. The click handlers use alert1dialog, which is
     * assigned at creation before show, so it is set before any click can arrive.
     */
    private void WithdrawAmount() {

        final LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_withdraw, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        alert.setCancelable(true);

        ImageView imageBack = alertLayout.findViewById(R.id.img_back);
        final EditText edt_amount = alertLayout.findViewById(R.id.edt_amount);
        TextView txtSubmit = alertLayout.findViewById(R.id.txt_submit);
        final TextInputLayout input_layout_amount = alertLayout.findViewById(R.id.input_layout_amount);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert1dialog.dismiss();
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears any error from an earlier submit before the new checks run.
                input_layout_amount.setErrorEnabled(false);

                if (Utils.hasConnection(con)) {

                    if (edt_amount.getText().toString().isEmpty()) {
                        input_layout_amount.setError(getString(R.string.error_name));
                        requestFocus(edt_amount);
                    } else {

                        // The balance check comes first. For example, with a balance of 500:
                        // entering 600 shows the not-enough error with the shown balance, 150
                        // shows the minimum error, and 300 closes the dialog and sends the
                        // request. With a balance of 100, entering 150 hits the balance error, not
                        // the minimum one.
                        if (store_cradit_available < Double.parseDouble(edt_amount.getText().toString())) {
                            input_layout_amount.setError(getString(R.string.error_not_withdraw) + " "
                                    +txtStoreCredits.getText().toString());
                            requestFocus(edt_amount);

                        } else if (200 > Double.parseDouble(edt_amount.getText().toString())) {
                            input_layout_amount.setError(getString(R.string.error_minimum_withdraw));
                            requestFocus(edt_amount);
                        } else {
                            // The dialog closes before the request is sent, so the progress dialog
                            // is not covered by it.
                            alert1dialog.dismiss();
                            SendWithdrawRequest(edt_amount.getText().toString());
                        }
                    }


                } else {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                }


            }
        });

        alert1dialog = alert.create();
        alert1dialog.show();
    }

    /**
     * The amount is sent as typed. The user id is read again here and defaults to "".
     */
    private void SendWithdrawRequest(String requestAmount) {
        showProgressDialog(con);
        APIUtils.withdrawRequest(requestAmount, getSharedPreferences().getString(Constants.u_id, ""), TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissProgressDialog();
                // A success reply reloads the balance and history without looking at its status
                // field.
                if (Utils.hasConnection(con)) {
                    getAppCredit();
                } else {
                    RefreshAdapter(false, getResources().getString(R.string.no_internet));
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
                // The toast is posted to the UI thread, so it shows even if this callback runs on
                // another thread.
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

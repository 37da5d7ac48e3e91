/*
 * Shows the account menu screen: a toolbar with an up button and a column of text rows, where each
 * tapped row goes through onViewClicked to another screen or to the change-password dialog. init
 * runs once, after the views are bound, and reads the customer id from shared preferences. That id
 * is later used to hash the typed old password for a local comparison, and to send the new
 * password to the server. ClickOnChangePassword builds and shows the dialog and keeps it in
 * alertchangePass. The dialog's confirm handler validates the input, closes the dialog and hands
 * off to changePassword, which replaces the stored hash only after the server reports success.
 */
package com.jalrora.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.ui.account.notification.NotificationActivity;
import com.jalrora.ui.account.offer.OfferActivity;
import com.jalrora.ui.account.order.MyOrderActivity;
import com.jalrora.ui.account.order.ReturnActivity;
import com.jalrora.ui.account.order.StoreCreditActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.ui.home.sidebar.MyFavouriteActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;

import org.json.JSONObject;

public class AccountActivity extends BaseApp {

    /**
     * Passed to APIUtils.changePassword along with each request.
     */
    private String TAG = "AccountActivity";
    /**
     * Context reference for the anonymous listeners and callbacks below, where `this` would mean
     * the listener object rather than the activity.
     */
    private Activity con = this;

    @BindView(R.id.txt_edit_Accout_info)
    TextView txtEditAccoutInfo;
    @BindView(R.id.txt_change_pass)
    TextView txtChangePass;
    @BindView(R.id.txt_address_entries)
    TextView txtAddressEntries;
    @BindView(R.id.txt_modify_wishlist)
    TextView txtModifyWishlist;
    @BindView(R.id.txt_order_history)
    TextView txtOrderHistory;
    @BindView(R.id.txt_downloads)
    TextView txtDownloads;
    @BindView(R.id.txt_your_credit)
    TextView txtYourCredit;
    @BindView(R.id.txt_return_requests)
    TextView txtReturnRequests;
    @BindView(R.id.txt_transactions)
    TextView txtTransactions;
    @BindView(R.id.txt_recurring_payments)
    TextView txtRecurringPayments;
    @BindView(R.id.txt_subscribe_unsubscribe)
    TextView txtSubscribeUnsubscribe;
    @BindView(R.id.txt_Notifications)
    TextView txtNotifications;
    @BindView(R.id.txt_Offers)
    TextView txtOffers;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Stays empty until init reads Constants.u_id, and falls back to "" when that preference is
     * missing. The same value feeds both the password hash and the server call.
     */
    private String customerID = "";
    /**
     * Holds the currently shown dialog so its own buttons can dismiss it. It is replaced each time
     * ClickOnChangePassword runs.
     */
    private AlertDialog alertchangePass = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must follow setContentView so the views exist, and must precede init, which uses
        // toolbar and txtTitle.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in init arrives as android.R.id.home. Finishing returns to whatever
        // screen launched this one.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void init() {
        // getSupportActionBar refers to this toolbar only after it is installed here, so this line
        // must come before the two calls that follow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        customerID = getSharedPreferences().getString(Constants.u_id, "");

        txtTitle.setText(getString(R.string.account));

    }

    /**
     * One handler serves every listed row, and the switch picks the action by view id. Each case
     * starts a new activity on top of this one, except txt_change_pass, which opens a dialog in
     * place.
     */
    @OnClick({R.id.txt_edit_Accout_info, R.id.txt_change_pass, R.id.txt_address_entries, R.id.txt_modify_cart,
            R.id.txt_order_history, R.id.txt_modify_wishlist, R.id.txt_return_requests, R.id.txt_Notifications,R.id.txt_downloads,
            R.id.txt_your_credit, R.id.txt_Offers, R.id.txt_transactions, R.id.txt_recurring_payments,
            R.id.txt_subscribe_unsubscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_edit_Accout_info:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.txt_change_pass:
                ClickOnChangePassword();
                break;
            case R.id.txt_address_entries:
                startActivity(new Intent(this, MyAddressActivity.class));
                break;
            case R.id.txt_modify_cart:
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.txt_order_history:
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
            case R.id.txt_return_requests:
                startActivity(new Intent(this, ReturnActivity.class));
                break;
            case R.id.txt_Notifications:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.txt_modify_wishlist:
                startActivity(new Intent(this, MyFavouriteActivity.class));
                break;
            case R.id.txt_your_credit:
                startActivity(new Intent(this, StoreCreditActivity.class));
                break;
            case R.id.txt_Offers:
                startActivity(new Intent(this, OfferActivity.class));
                break;

        }
    }

    /**
     * Inflates a fresh dialog layout on every call, so all three fields start empty. The click
     * listeners capture these local views directly.
     */
    public void ClickOnChangePassword() {
        View myView = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(myView);
        alert.setCancelable(true);
        TextInputEditText edt_oldpassword = myView.findViewById(R.id.edt_oldpassword);
        TextInputEditText edt_newpassword = myView.findViewById(R.id.edt_newpassword);
        TextInputEditText edt_confirm_password = myView.findViewById(R.id.edt_confirm_password);
        TextInputLayout layout_edt_oldpassword = myView.findViewById(R.id.layout_edt_oldpassword);
        TextInputLayout layout_edt_newpassword = myView.findViewById(R.id.layout_edt_newpassword);
        TextInputLayout layout_edt_confirm_password = myView.findViewById(R.id.layout_edt_confirm_password);
        ImageView imgBack = (ImageView) myView.findViewById(R.id.img_back);
        TextView txtDialogTitle = (TextView) myView.findViewById(R.id.txt_title);
        TextView txt_addMember = (TextView) myView.findViewById(R.id.txt_addMember);
        txt_addMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors from an earlier attempt are cleared first. Only the first failing check
                // below then sets a message, so at most one field shows an error at a time.
                layout_edt_oldpassword.setErrorEnabled(false);
                layout_edt_newpassword.setErrorEnabled(false);
                layout_edt_confirm_password.setErrorEnabled(false);
                // Trimming applies both to the checks and to the value that is sent, so " abc " is
                // validated and submitted as "abc".
                String str_oldpassword = edt_oldpassword.getText().toString().trim();
                String str_newpassword = edt_newpassword.getText().toString().trim();
                String str_confirm_password = edt_confirm_password.getText().toString().trim();

                if (str_oldpassword.isEmpty()) {
                    layout_edt_oldpassword.setError(getString(R.string.error_password));
                    requestFocus(edt_oldpassword);
                } else if (!Utils.passwordHash(customerID, str_oldpassword).equals(getSharedPreferences().getString(Constants.u_pass, ""))) {
                    layout_edt_oldpassword.setError(getString(R.string.error_password_invalid));
                    requestFocus(edt_oldpassword);
                } else if (str_newpassword.isEmpty()) {
                    layout_edt_newpassword.setError(getString(R.string.error_password));
                    requestFocus(edt_newpassword);
                } else if (str_confirm_password.isEmpty()) {
                    layout_edt_confirm_password.setError(getString(R.string.error_password));
                    requestFocus(edt_confirm_password);
                } else if (!str_confirm_password.equals(str_newpassword)) {
                    layout_edt_confirm_password.setError(getString(R.string.error_password_invalid));
                    requestFocus(edt_confirm_password);
                } else {

                    // The dialog closes before the connection check, so with no network the typed
                    // values are gone and the user has to reopen the dialog.
                    alertchangePass.dismiss();

                    if (Utils.hasConnection(con))
                        changePassword(str_newpassword);
                    else
                        Utils.showToast(con, getResources().getString(R.string.no_internet));
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertchangePass.dismiss();
            }
        });
        // Created only after both listeners are attached but before any click can fire, so
        // alertchangePass is already set whenever onClick reads it.
        alertchangePass = alert.create();
        alertchangePass.show();
    }

    private void changePassword(final String new_pass) {
        // The keyboard is hidden before the progress dialog appears, so it does not stay over the
        // spinner while the request runs.
        Utils.hideKeyboard(con);
        showProgressDialog(con);
        APIUtils.changePassword(customerID, new_pass, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject serverResponse) {
                // Both callbacks dismiss the progress dialog first, so it closes whatever the
                // outcome.
                dismissProgressDialog();
                if (Utils.checkStatus(serverResponse)) {
                    // The stored hash changes only on a successful status, so the next local
                    // old-password check expects the new password. On failure the old hash is
                    // kept.
                    Utils.storeStateOfString(getSharedPreferences(), Constants.u_pass, Utils.passwordHash(customerID, new_pass));
                    Utils.showToast_onThread(con, getResources().getString(R.string.password_changed));
                } else {
                    Utils.showToast_onThread(con, getResources().getString(R.string.try_again));
                }
            }

            @Override
            public void onFail(IOException ex) {
                dismissProgressDialog();
                // The toast is wrapped in runOnUiThread so it is shown on the UI thread, whichever
                // thread delivers the failure.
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

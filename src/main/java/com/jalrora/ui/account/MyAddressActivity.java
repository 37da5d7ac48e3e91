/*
 * Shows the signed-in customer's saved addresses in a list and lets them add, edit or delete an
 * address, or mark one as default, through dialogs. init reads the customer id from shared
 * preferences and sets up the list adapter. If there is a connection, it then loads states and
 * addresses from the web API. The address list and the state list are fields shared by the network
 * callbacks, the adapter and the add/edit dialog, and the dialog reads states by spinner position.
 * The add, delete and set-default requests all end in apiResponse, which reloads the addresses
 * when the status is good.
 */
package com.jalrora.ui.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.account.MyAddressAdapter;
import com.jalrora.data.AddressPojo;
import com.jalrora.data.ParamAddAddressPojo;
import com.jalrora.data.StatePojo;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited showProgressDialog, dismissProgressDialog and requestFocus, which are used
 * throughout.
 */
public class MyAddressActivity extends BaseApp {

    /**
     * These four views are filled in by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.recyclerViewAddressDoorStep)
    RecyclerView recyclerViewAddressDoorStep;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private LinearLayoutManager layoutManagerDoorStep;
    /**
     * Backing list handed to the adapter; it is only changed in place with clear and addAll, so
     * the adapter keeps the same list object.
     */
    private List<AddressPojo> listAddressDoorStep = new ArrayList<>();
    /**
     * Index 0 is the select-state placeholder added in getState, and server states follow it. The
     * list stays empty if the state call fails or reports a bad status.
     */
    private List<StatePojo> listState = new ArrayList<>();
    private MyAddressAdapter adapterDoorStep;
    /**
     * Passed as the tag on every APIUtils call from this screen.
     */
    private String TAG = "MyAddressActivity";
    private Activity con = MyAddressActivity.this;
    /**
     * Falls back to "0" when no id is stored; used to fetch, delete and set-default addresses.
     */
    private String customerID = "";
    /**
     * Static, so it is shared by every instance and reassigned on each init.
     */
    private static SharedPreferences mediaPrefs;

    /**
     * The add/edit dialog; its back and save buttons dismiss it through this field.
     */
    private AlertDialog alert1dialog = null;
    /**
     * Confirmation dialog for delete; its buttons dismiss it through this field.
     */
    private AlertDialog alertdialogdelete = null;
    /**
     * Confirmation dialog for set-default; kept separate from the delete dialog field.
     */
    private AlertDialog alertdialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress);
        ButterKnife.bind(this);

        // Runs after bind because it uses the bound toolbar and recycler view.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes the screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void init() {
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        customerID = mediaPrefs.getString(Constants.u_id, "0");

        //Door Step Address
        layoutManagerDoorStep = new LinearLayoutManager(this);
        recyclerViewAddressDoorStep.setLayoutManager(layoutManagerDoorStep);
        // The adapter gets this activity as well as the shared list.
        adapterDoorStep = new MyAddressAdapter(listAddressDoorStep, this);
        recyclerViewAddressDoorStep.setAdapter(adapterDoorStep);
        // Without a connection, neither load runs and only a toast is shown, so the list stays
        // empty.
        if (Utils.hasConnection(con)) {
            // getState shows no progress dialog of its own, but its callbacks dismiss whichever
            // one is showing, which can be the one getAddress opens.
            getState();
            getAddress();
        }
        else {
            Utils.showToast(con, getResources().getString(R.string.no_internet));
        }
    }

    //get State
    private void getState() {
        APIUtils.getState(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Cleared first, so a repeated call does not stack duplicate entries.
                    listState.clear();
                    dismissProgressDialog();
                    if (Utils.checkStatus(response)) {
                        // A missing data key throws JSONException, which is only logged, and the
                        // list stays empty after the clear.
                        JSONArray data = response.getJSONArray(Constants.param_data);
                        Type listType = new TypeToken<List<StatePojo>>() {
                        }.getType();
                        List<StatePojo> array = new Gson().fromJson(data.toString(), listType);
                        // The placeholder sits at index 0 so that spinner positions line up with
                        // server states from 1. For example, if the server returns states A and B,
                        // listState becomes [placeholder, A, B] and spinner position 2 reads B.
                        listState.add(new StatePojo("", "", "", "", getResources().getString(R.string.txt_select_state)));
                        listState.addAll(array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException error) {
                dismissProgressDialog();
            }
        });
    }

    //get Address
    private void getAddress() {
        // Hides the keyboard before the progress dialog goes up.
        Utils.hideKeyboard(con);
        // Dismissed in both the success and the fail callback.
        showProgressDialog(con);
        APIUtils.getAddress(customerID, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The rows are gathered here and replace the list on the UI thread. A failed
                    // status therefore leaves the list empty and shows the no-address panel.
                    final List<AddressPojo> rows = new ArrayList<>();
                    dismissProgressDialog();
                    if (Utils.checkStatus(response)) {
                        JSONArray data = response.getJSONArray(Constants.param_data);
                        Type listType = new TypeToken<List<AddressPojo>>() {
                        }.getType();
                        // Gson maps each element of the data array onto an AddressPojo.
                        List<AddressPojo> array = new Gson().fromJson(data.toString(), listType);
                        rows.addAll(array);
                    }

                    // The list change and the view updates are posted to the UI thread together,
                    // so the adapter never sees the list change before its notify.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listAddressDoorStep.clear();
                            listAddressDoorStep.addAll(rows);
                            adapterDoorStep.notifyDataSetChanged();
                            // Set on every success, which replaces a try-again message left by an
                            // earlier failure.
                            txtNoDataMsg.setText(getResources().getString(R.string.no_Address));
                            linearNoData.setVisibility(listAddressDoorStep.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException error) {
                // On failure the current list is kept, and the retry message shows only if the
                // list is already empty.
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txtNoDataMsg.setText(getResources().getString(R.string.try_again));
                        linearNoData.setVisibility(listAddressDoorStep.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Wired through the binding's debouncing click listener.
     */
    @OnClick(R.id.btn_addNewAddress)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_addNewAddress:
                // Add mode, with no address to prefill.
                AddNewAddress("add", null);
                break;
        }
    }

    /**
     * A value of "add" gives the add titles and any other value gives the update titles. A
     * non-null addressPojo prefills the fields and supplies the address id; with null the id stays
     * "". The dialog is created and shown only at the end, after every listener is attached.
     */
    private void AddNewAddress(String value, AddressPojo addressPojo) {
        LayoutInflater inflater = MyAddressActivity.this.getLayoutInflater();
        // Inflated with no parent because the dialog supplies the container.
        View view = inflater.inflate(R.layout.dialog_add_address, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(MyAddressActivity.this);
        builder.setView(view);
        builder.setCancelable(true);

        ImageView img_back = view.findViewById(R.id.img_back);
        TextInputEditText edt_name = view.findViewById(R.id.edt_name);
        TextInputEditText edt_phone = view.findViewById(R.id.edt_phone);
        TextInputEditText edt_email = view.findViewById(R.id.edt_email);
        TextInputEditText edt_streetAddress = view.findViewById(R.id.edt_streetAddress);
        TextInputEditText edt_area = view.findViewById(R.id.edt_area);
        TextInputEditText edt_city = view.findViewById(R.id.edt_city);
        TextInputEditText edt_pincode = view.findViewById(R.id.edt_pincode);
        TextInputLayout layout_edt_name = view.findViewById(R.id.layout_edt_name);
        TextInputLayout layout_edt_phone = view.findViewById(R.id.layout_edt_phone);
        TextInputLayout layout_edt_email = view.findViewById(R.id.layout_edt_email);
        TextInputLayout layout_edt_streetAddress = view.findViewById(R.id.layout_edt_streetAddress);
        TextInputLayout layout_edt_area = view.findViewById(R.id.layout_edt_area);
        TextInputLayout layout_edt_city = view.findViewById(R.id.layout_edt_city);
        TextInputLayout layout_edt_pincode = view.findViewById(R.id.layout_edt_pincode);
        AppCompatSpinner spinner_state = view.findViewById(R.id.spinner_state);
        // The spinner labels come from joining every StatePojo's text with commas and splitting it
        // again. Spinner position i must match listState index i, because the save step reads
        // zone, country and name from listState by that position. With no states loaded, the
        // spinner holds one blank entry, which the save step refuses.
        final List<String> myList = new ArrayList<String>(Arrays.asList(TextUtils.join(",", listState).split(",")));
        ArrayAdapter<String> dataAdapterCategory = new ArrayAdapter<>(con, R.layout.item_spinner, myList);
        dataAdapterCategory.setDropDownViewResource(R.layout.item_spinner);
        spinner_state.setAdapter(dataAdapterCategory);
        // Starts on the placeholder; for an edit this is overwritten below by the saved zone name.
        spinner_state.setSelection(myList.indexOf(getResources().getString(R.string.txt_select_state)));

        final RadioGroup radioGroup_addressType = view.findViewById(R.id.radioGroup_addressType);
        final RadioButton radio_home = view.findViewById(R.id.radio_home);
        final RadioButton radio_office = view.findViewById(R.id.radio_office);
        final RadioButton radio_other = view.findViewById(R.id.radio_other);
        final CheckBox checkbox_makeAddressDefault = view.findViewById(R.id.checkbox_makeAddressDefault);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_addAddress = view.findViewById(R.id.txt_addAddress);

        String address_id = "";
        if (addressPojo != null) {
            address_id = addressPojo.getAddress_id();
            edt_name.setText(addressPojo.getFirstname());
            edt_phone.setText(addressPojo.getPhone());
            edt_email.setText(addressPojo.getEmail());
            edt_streetAddress.setText(addressPojo.getAddress_1());
            edt_area.setText(addressPojo.getArea());
            edt_city.setText(addressPojo.getCity());
            // Selects the spinner entry whose label equals the saved zone name.
            spinner_state.setSelection(myList.indexOf(addressPojo.getZone_name()));
            edt_pincode.setText(addressPojo.getPostcode());
            // Address types "1", "2" and "3" map to home, office and other, and the same codes are
            // written back on save. Any other value leaves no radio button checked.
            if (addressPojo.getAddress_type().equalsIgnoreCase("1"))
                radio_home.setChecked(true);
            else if (addressPojo.getAddress_type().equalsIgnoreCase("2"))
                radio_office.setChecked(true);
            else if (addressPojo.getAddress_type().equalsIgnoreCase("3"))
                radio_other.setChecked(true);
            // Hidden when editing so the user cannot tick it there; the save step still reads its
            // checked state.
            checkbox_makeAddressDefault.setVisibility(View.GONE);
        }

        // Only the exact text "add", ignoring case, gives the add titles.
        if (value.equalsIgnoreCase("add")) {
            txt_title.setText(getResources().getString(R.string.txt_addNewAddress));
            txt_addAddress.setText(getResources().getString(R.string.txt_addAddress));
        }
        else {
            txt_title.setText(getResources().getString(R.string.txt_updateAddress));
            txt_addAddress.setText(getResources().getString(R.string.txt_update));
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time a click can arrive, alert1dialog already holds this dialog, because
                // it is assigned just before show.
                alert1dialog.dismiss();
            }
        });
        // Effectively final copy of address_id, so the click listener can capture it.
        String finalAddress_id = address_id;
        txt_addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label of the selected entry; it is checked against the placeholder further
                // down.
                String state = spinner_state.getSelectedItem().toString();

                String addressType = "";
                // If no radio button is checked, addressType stays "" and is not rejected.
                int selectedId = radioGroup_addressType.getCheckedRadioButtonId();
                if (selectedId == radio_home.getId())
                    addressType = "1";
                else if (selectedId == radio_office.getId())
                    addressType = "2";
                else if (selectedId == radio_other.getId())
                    addressType = "3";

                // Sent as "1" when the box is ticked, otherwise "0".
                String isDefaultAdd = "0";
                if (checkbox_makeAddressDefault.isChecked()) {
                    isDefaultAdd = "1";
                }

                String name = edt_name.getText().toString();
                String phone = edt_phone.getText().toString();
                String email = edt_email.getText().toString();
                String streetAddress = edt_streetAddress.getText().toString();
                String area = edt_area.getText().toString();
                String city = edt_city.getText().toString();
                String pincode = edt_pincode.getText().toString();

                // Clears earlier errors so that only the first failing field shows one.
                layout_edt_name.setErrorEnabled(false);
                layout_edt_phone.setErrorEnabled(false);
                layout_edt_email.setErrorEnabled(false);
                layout_edt_streetAddress.setErrorEnabled(false);
                layout_edt_area.setErrorEnabled(false);
                layout_edt_city.setErrorEnabled(false);
                layout_edt_pincode.setErrorEnabled(false);

                // The checks run in a fixed order and stop at the first failure, leaving the
                // dialog open. For example, with a name filled in and the phone "98765", the
                // length of 5 is not 10, so the phone error shows and the later fields are not
                // checked.
                if (!Utils.hasConnection(con)) {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                }
                else if (name.isEmpty()) {
                    layout_edt_name.setError(getString(R.string.error_name));
                    requestFocus(edt_name);
                }
                else if (phone.isEmpty()) {
                    layout_edt_phone.setError(getString(R.string.error_phone));
                    requestFocus(edt_phone);
                }
                else if (phone.length() != 10) {
                    layout_edt_phone.setError(getString(R.string.error_phone_invalid));
                    requestFocus(edt_phone);
                }
                else if (email.length() > 0 && !Utils.isValidEmail(email)) {
                    layout_edt_email.setError(getString(R.string.error_email));
                    requestFocus(edt_email);
                }
                else if (streetAddress.isEmpty()) {
                    layout_edt_streetAddress.setError(getString(R.string.error_address));
                    requestFocus(edt_streetAddress);
                }
                else if (area.isEmpty()) {
                    layout_edt_area.setError(getString(R.string.error_area));
                    requestFocus(edt_area);
                }
                else if(city.isEmpty()){
                    layout_edt_city.setError(getString(R.string.error_city));
                    requestFocus(edt_city);
                }
                // A blank state is the one entry left when the state list did not load.
                else if (state.isEmpty() || state.equalsIgnoreCase(getResources().getString(R.string.txt_select_state))) {
                    // Uses the on-thread toast helper, unlike the plain toast used for the
                    // connection check.
                    Utils.showToast_onThread(con, getResources().getString(R.string.please_select_state));
                    requestFocus(spinner_state);
                }
                else if (pincode.isEmpty()) {
                    layout_edt_pincode.setError(getString(R.string.error_pincode));
                    requestFocus(edt_pincode);
                }
                else {
                    // The dialog closes before the request is sent, and a failed save shows only a
                    // retry toast.
                    alert1dialog.dismiss();

                    // This local shadows the method's addressPojo parameter inside the listener.
                    final ParamAddAddressPojo addressPojo = new ParamAddAddressPojo();
                    addressPojo.setFirstname(name);
                    addressPojo.setPhone(phone);
                    addressPojo.setEmail(email);
                    addressPojo.setAddress_1(streetAddress);
                    addressPojo.setArea(area);
                    addressPojo.setCity(city);
                    addressPojo.setPostcode(pincode);
                    // State name, zone id and country id are all read from listState at the
                    // spinner position. The placeholder check above rules out position 0.
                    addressPojo.setState(listState.get(spinner_state.getSelectedItemPosition()).getName());
                    addressPojo.setAddress_type(addressType);
                    // Reads the customer id again from preferences with "" as the fallback, unlike
                    // the customerID field, which falls back to "0".
                    addressPojo.setCustomer_id(mediaPrefs.getString(Constants.u_id, ""));
                    addressPojo.setDefault_address(isDefaultAdd);
                    addressPojo.setZone_id(listState.get(spinner_state.getSelectedItemPosition()).getZone_id());
                    addressPojo.setCountry_id(listState.get(spinner_state.getSelectedItemPosition()).getCountry_id());

                    // Passes "" for a new address or the existing id for an edit.
                    AddAddress(addressPojo, finalAddress_id);
                }
            }
        });

        alert1dialog = builder.create();
        alert1dialog.show();
    }

    /**
     * Shows a progress dialog, sends the add or update request and hands a successful response to
     * apiResponse.
     */
    private void AddAddress(ParamAddAddressPojo paramAddAddressPojo, String address_id) {
        showProgressDialog(con);
        APIUtils.addAddress(paramAddAddressPojo, address_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissProgressDialog();
                // apiResponse dismisses the progress dialog a second time and reloads the list on
                // a good status.
                apiResponse(response);
            }

            @Override
            public void onFail(IOException error) {
                dismissProgressDialog();
                // Posted to the UI thread, as every other fail handler here does.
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
     * Shared by add, delete and set-default. The progress dialog is dismissed here first, because
     * the delete and default callbacks do not dismiss it themselves. On success, getAddress then
     * reloads the list under its own progress dialog.
     */
    private void apiResponse(JSONObject response) {
        dismissProgressDialog();
        // On a bad status only a toast is shown and the list is left as it was.
        if (Utils.checkStatus(response)) {
            try {
                // getAddress opens its own progress dialog for the reload.
                getAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Utils.toast_onThread(con, getResources().getString(R.string.txt_something_wrong));
        }
    }

    //edit address
    public void editAddress(AddressPojo addressPojo){
        // "edit1" is simply a value other than "add", which selects the update titles.
        AddNewAddress("edit1", addressPojo);
    }

    //delete address
    public void deleteAddress(AddressPojo addressPojo) {
        LayoutInflater inflater = MyAddressActivity.this.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_alert, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(MyAddressActivity.this);
        builder.setView(view);
        builder.setCancelable(true);

        TextView txt_no = view.findViewById(R.id.txt_no);
        TextView txt_yes = view.findViewById(R.id.txt_yes);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_subtitle = view.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_delete));
        txt_subtitle.setText(getResources().getString(R.string.txt_areYouSureDeleteAddress));

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation closes before the request starts.
                alertdialogdelete.dismiss();

                String addressID = addressPojo.getAddress_id();
                showProgressDialog(con);
                APIUtils.deleteAddress(addressID, customerID, TAG, new APICallbackMethod() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // No dismiss here, because apiResponse dismisses the progress dialog
                        // itself.
                        apiResponse(response);
                    }

                    @Override
                    public void onFail(IOException error) {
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
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertdialogdelete.dismiss();
            }
        });

        // Assigned before show, so both buttons can reach the dialog through this field.
        alertdialogdelete = builder.create();
        alertdialogdelete.show();
    }

    //change Default address
    public void changeDefaultAddress(AddressPojo addressPojo) {
        LayoutInflater inflater = MyAddressActivity.this.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_alert, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(MyAddressActivity.this);
        builder.setView(view);
        builder.setCancelable(true);

        TextView txt_no = view.findViewById(R.id.txt_no);
        TextView txt_yes = view.findViewById(R.id.txt_yes);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_subtitle = view.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_alert));
        txt_subtitle.setText(getResources().getString(R.string.txt_setDefaultAddress));

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation closes before the request starts.
                alertdialog.dismiss();

                String addressID = addressPojo.getAddress_id();
                showProgressDialog(con);
                // The result is handled the same way as a delete, so a good status reloads the
                // list.
                APIUtils.setDefaultAddress(addressID, customerID, TAG, new APICallbackMethod() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        apiResponse(response);
                    }

                    @Override
                    public void onFail(IOException error) {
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
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertdialog.dismiss();
            }
        });

        alertdialog = builder.create();
        alertdialog.show();
    }
}

/*
 * Lets the shopper choose where a checkout order goes, either a saved door-step address or a store
 * for pick-up, and then passes the cart on to PaymentDetailsActivity. On start it reads the cart,
 * comment and prescription from the launching intent. It then issues four requests, for states,
 * saved addresses, stores and the OTP setting, whose callbacks fill shared lists behind two
 * RecyclerView adapters. The adapters call back into editAddress, deleteAddress,
 * changeDefaultAddress and the two selection setters, and add, edit and delete all end in
 * apiResponse, which reloads the address list. Continue either forwards at once or, when the
 * server asks for it, first sends an SMS code that must be typed in or caught from a broadcast.
 */
package com.jalrora.ui.checkout;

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
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.jalrora.adapter.checkout.AddressDoorStepAdapter;
import com.jalrora.adapter.checkout.AddressPickUpAdapter;
import com.jalrora.data.AddressPojo;
import com.jalrora.data.CartProductListPojo;
import com.jalrora.data.ParamAddAddressPojo;
import com.jalrora.data.StatePojo;
import com.jalrora.data.StoreAddressPojo;
import com.jalrora.data.UserDataPojo;
import com.jalrora.ui.account.EditProfileActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APICallbackMethodString;
import com.jalrora.ui.webapi.APIUrls;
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

public class AddressActivity extends BaseApp {
    /**
     * Used as the log tag and passed along with each APIUtils request.
     */
    private String TAG = AddressActivity.class.getSimpleName();
    /**
     * Activity reference for toasts, dialogs and intents, needed inside anonymous callbacks where
     * this would mean the callback object.
     */
    private Activity con = AddressActivity.this;
    /**
     * Assigned in init; the customer id is read from it under Constants.u_id, both at start and
     * when saving an address.
     */
    private static SharedPreferences mediaPrefs;
    /**
     * Backing list of the door-step adapter. The same list object is given to every adapter built
     * in FilldataDoorStepAddress, so it is cleared and refilled in place, never replaced.
     */
    private List<AddressPojo> listAddressDoorStep = new ArrayList<>();
    /**
     * Filled by getState with a placeholder entry at index 0 followed by the server's states; the
     * add-address dialog indexes it by spinner position.
     */
    private List<StatePojo> listState = new ArrayList<>();
    /**
     * Backing list of the pick-up adapter, swapped in place on the UI thread by getStoreAddress.
     */
    private List<StoreAddressPojo> listAddressPickUp = new ArrayList<>();
    /**
     * newAddedAddress holds the id returned after an "add"; while it is non-empty, getAddress
     * forces that address to default "1" and every other to "0". addressType records the chosen
     * checkout mode and is forwarded to the payment screen.
     */
    private String customerID = "",
            newAddedAddress = "", // New added address ID to make default address
            dataComment, dataPrescription,
            addressType = "";
    /**
     * Parsed from the intent in init and serialised again, unchanged, in CallIntent.
     */
    private List<CartProductListPojo> listCartProduct = new ArrayList<>();
    /**
     * The current door-step choice, set by the adapter through DoorStepSelectedAddress; Continue
     * refuses to go on while it is null in door-step mode.
     */
    private AddressPojo selectedAddressDoorStep = null;
    /**
     * The current store choice, set through PickUpSelectedAddress; checked the same way in pick-up
     * mode.
     */
    private StoreAddressPojo selectedAddressPickUp = null;
    /**
     * Set from the server by getOtpSetting; only the value 1 makes Continue send an OTP first, so
     * 0 or a failed fetch skips it.
     */
    private int otp_required = 0;
    /**
     * Built anew in each onResume and unregistered in onPause.
     */
    private BroadcastReceiver mIntentReceiver;
    /**
     * otp_Sended is the code from the most recent OtpSend; address is the JSON of the chosen
     * address, and the OTP paths forward only when it is non-empty.
     */
    private String otp_Sended = "", address = "";
    private String shippingMethod1="";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.txt_addNewAddress)
    TextView txtAddNewAddress;
    @BindView(R.id.recyclerViewAddressDoorStep)
    RecyclerView recyclerViewAddressDoorStep;
    @BindView(R.id.recyclerViewAddressPickup)
    RecyclerView recyclerViewAddressPickup;
    @BindView(R.id.txt_continue)
    TextView txtContinue;
    @BindView(R.id.radio_doorStep)
    RadioButton radioDoorStep;
    @BindView(R.id.radio_pickUp)
    RadioButton radioPickUp;
    @BindView(R.id.card_addAddress)
    CardView cardAddAddress;

    /**
     * Both adapters are rebuilt each time the mode radio changes, on the shared lists above.
     */
    private AddressDoorStepAdapter adapterDoorStep;
    private AddressPickUpAdapter adapterAddressPickUp;
    private LinearLayoutManager layoutManagerDoorStep, layoutManagerPickup;

    /**
     * The dialogs are kept in fields because their own buttons dismiss them; the listeners are
     * made before create(), but they only run after the field is assigned at show time.
     */
    private AlertDialog alertOpenReturn = null;
    private AlertDialog alert1dialog = null;
    private   AlertDialog alertdialogdelete = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must follow setContentView, since ButterKnife looks the views up in the inflated
        // layout, and init uses them right after.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow acts exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void init() {
        // The toolbar becomes the action bar, and its up arrow is routed to onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        // Falls back to "0" when no id is stored; this id goes to the address list and delete
        // requests.
        customerID = mediaPrefs.getString(Constants.u_id, "0");
        dataPrescription = getIntent().getStringExtra(Constants.intent_data_prescription);
        dataComment = getIntent().getStringExtra(Constants.intent_data_comment);
        String jsonCart = getIntent().getStringExtra(Constants.intent_data_cart);
        Type cartType = new TypeToken<List<CartProductListPojo>>() {}.getType();
        // The TypeToken keeps the generic element type, so Gson builds CartProductListPojo objects
        // rather than plain maps.
        listCartProduct = new Gson().fromJson(jsonCart, cartType);
        // The radio state from the layout decides which panel is built first; the listener below
        // repeats the same choice on each later change.
        if (radioGroup.getCheckedRadioButtonId() == radioDoorStep.getId()) {
            FilldataDoorStepAddress();
            addressType = Constants.addressType_DoorStep;
        } else {
            FilldataPickupAddress();
            addressType = Constants.addressType_Pickup;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioDoorStep.getId()) {
                    FilldataDoorStepAddress();
                    addressType = Constants.addressType_DoorStep;
                } else {
                    FilldataPickupAddress();
                    addressType = Constants.addressType_Pickup;
                }
            }
        });

        // The four requests run one after another without waiting, and their callbacks can return
        // in any order. getAddress is the only one that shows the progress dialog, but getState
        // and getOtpSetting also dismiss it when they answer. With no connection the screen closes
        // at once.
        if (Utils.hasConnection(con)) {
            getState();
            getAddress();
            getStoreAddress();
            getOtpSetting();
        } else {
            Utils.showToast(con, getResources().getString(R.string.no_internet));
            finish();
        }

    }

    /**
     * Loads the state list used by the add-address spinner. No progress dialog is shown here, but
     * one is dismissed on every reply.
     */
    private void getState() {
        APIUtils.getState(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonOne) {
                try {
                    // The list is cleared before the status check, so a failed status leaves it
                    // empty, without even the placeholder.
                    listState.clear();
                    dismissProgressDialog();
                    if (Utils.checkStatus(jsonOne)) {
                        JSONArray json_data = jsonOne.getJSONArray(Constants.param_data);
                        Type typeState = new TypeToken<List<StatePojo>>() {}.getType();
                        List<StatePojo> list_temp = new Gson().fromJson(json_data.toString(), typeState);
                        // The placeholder has empty ids and the select-state text. Example: 3
                        // states from the server give a list of 4, so spinner position 1 is the
                        // first real state.
                        listState.add(new StatePojo("", "", "", "", getResources().getString(R.string.txt_select_state)));
                        listState.addAll(list_temp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                // On network failure the list keeps whatever it held before.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Reloads the saved door-step addresses. It is called at start and again after every
     * successful add, edit or delete.
     */
    private void getAddress() {
        Utils.hideKeyboard(con);
        showProgressDialog(con);
        APIUtils.getAddress(customerID, TAG,
                new APICallbackMethod() {
                    @Override
                    public void onSuccess(final JSONObject jsonOne) {
                        try {
                            dismissProgressDialog();
                            // Cleared before the status check, so a failed status shows an empty
                            // list while the server message is only logged.
                            listAddressDoorStep.clear();
                            if (Utils.checkStatus(jsonOne)) {
                                JSONArray json_data = jsonOne.getJSONArray(Constants.param_data);
                                Type type = new TypeToken<List<AddressPojo>>() {}.getType();
                                List<AddressPojo> list_temp = new Gson().fromJson(json_data.toString(), type);
                                for (AddressPojo obj_temp : list_temp) {
                                    // Worked example: with newAddedAddress "42" and ids "17", "42"
                                    // and "55", the defaults become "0", "1" and "0". When it is
                                    // empty, the server's own default flags are kept.
                                    if (!newAddedAddress.isEmpty()) {
                                        if (newAddedAddress.equalsIgnoreCase(obj_temp.getAddress_id()))
                                            obj_temp.setDefault_address("1");
                                        else
                                            obj_temp.setDefault_address("0");
                                    }
                                    listAddressDoorStep.add(obj_temp);
                                }
                            } else {
                                Log.e(TAG, "DoorStep: " + jsonOne.getString(Constants.param_message));
                            }
                            // Runs for both success and failed status, so the adapter always
                            // reflects the cleared or refilled list.
                            RefreshDoorStepAdapter();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(IOException ioe) {
                        dismissProgressDialog();
                        // The callback may arrive off the main thread, so the toast is posted to
                        // the UI thread.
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
     * Posts the notify to the UI thread. It relies on adapterDoorStep having been built by
     * FilldataDoorStepAddress.
     */
    private void RefreshDoorStepAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterDoorStep.notifyDataSetChanged();
            }
        });
    }

    private void getStoreAddress() {
        APIUtils.getAllStore(TAG,
                new APICallbackMethod() {
                    @Override
                    public void onSuccess(final JSONObject jsonOne) {
                        try {
                            // Results go into a local list first; a failed status leaves it empty,
                            // which still replaces the shown list below.
                            final List<StoreAddressPojo> stores = new ArrayList<>();
                            if (Utils.checkStatus(jsonOne)) {
                                JSONArray json_data = jsonOne.getJSONArray(Constants.param_data);
                                Type typeAddressPickup = new TypeToken<List<StoreAddressPojo>>() {}.getType();
                                List<StoreAddressPojo> list_temp1 = new Gson().fromJson(json_data.toString(), typeAddressPickup);
                                stores.addAll(list_temp1);
                            } else {
                                Log.e(TAG, "PickUp: " + jsonOne.getString(Constants.param_message));
                            }
                            // The list changes on the UI thread, with the notify of the pick-up list.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listAddressPickUp.clear();
                                    listAddressPickUp.addAll(stores);
                                    // The null check is needed because the pick-up adapter exists
                                    // only after FilldataPickupAddress has run.
                                    if (adapterAddressPickUp != null) adapterAddressPickUp.notifyDataSetChanged();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(IOException ioe) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showToast(con, getResources().getString(R.string.try_again));
                            }
                        });
                    }
                }
        );
    }

    /**
     * Shows the door-step list and the add-address card and hides the store list. It builds a
     * fresh layout manager and adapter on the shared list each time, so addresses already loaded
     * reappear when switching back.
     */
    private void FilldataDoorStepAddress() {
        recyclerViewAddressPickup.setVisibility(View.GONE);
        recyclerViewAddressDoorStep.setVisibility(View.VISIBLE);
        cardAddAddress.setVisibility(View.VISIBLE);
        layoutManagerDoorStep = new LinearLayoutManager(this);
        recyclerViewAddressDoorStep.setLayoutManager(layoutManagerDoorStep);
        adapterDoorStep = new AddressDoorStepAdapter(listAddressDoorStep, this);
        recyclerViewAddressDoorStep.setAdapter(adapterDoorStep);
    }

    /**
     * Mirror of the door-step setup. The add-address card is hidden because new addresses belong
     * only to the door-step list.
     */
    private void FilldataPickupAddress() {
        recyclerViewAddressDoorStep.setVisibility(View.GONE);
        cardAddAddress.setVisibility(View.GONE);
        recyclerViewAddressPickup.setVisibility(View.VISIBLE);
        layoutManagerPickup = new LinearLayoutManager(this);
        recyclerViewAddressPickup.setLayoutManager(layoutManagerPickup);
        adapterAddressPickUp = new AddressPickUpAdapter(listAddressPickUp, this);
        recyclerViewAddressPickup.setAdapter(adapterAddressPickUp);
    }

    @OnClick({R.id.txt_addNewAddress, R.id.txt_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_addNewAddress:
                AddNewAddress("add", null);
                break;
            case R.id.txt_continue:
                // Continue checks the mode first and then that an item of that mode was chosen;
                // each failure shows the same select-address toast.
                if (addressType.isEmpty()) {
                    Utils.showToast(con, getResources().getString(R.string.txt_select_address));
                } else if (addressType.equalsIgnoreCase(Constants.addressType_DoorStep)) {
                    if (selectedAddressDoorStep == null) {
                        Utils.showToast(con, getResources().getString(R.string.txt_select_address));
                    } else {
                        // Serialised before the branch, so the OTP path and the direct path both
                        // forward the same JSON.
                        address = new Gson().toJson(selectedAddressDoorStep);
                        // Example: with otp_required 0 this goes straight to CallIntent; with 1 a
                        // code is texted to the chosen address's phone and forwarding waits for
                        // it.
                        if (otp_required == 1) {
                            OtpSend(selectedAddressDoorStep.getPhone());
                        } else {
                            CallIntent();
                        }
                    }
                } else {
                    if (selectedAddressPickUp == null) {
                        Utils.showToast(con, getResources().getString(R.string.txt_select_address));
                    } else {
                        // Pick-up needs a phone number on the profile. mobileNo starts true, so it
                        // proceeds when no user JSON is stored, and it only blocks when the stored
                        // telephone is empty.
                        boolean mobileNo = true;
                        // The user data comes from the preferences returned by
                        // getSharedPreferences(), not from mediaPrefs.
                        String jsonObj = getSharedPreferences().getString(Constants.u_data, "");
                        if (!jsonObj.isEmpty()) {
                            Type type = new TypeToken<UserDataPojo>() {}.getType();
                            UserDataPojo objLoginData = new Gson().fromJson(jsonObj, type);
                            mobileNo = !objLoginData.getTelephone().isEmpty();
                        }
                        if (mobileNo) {
                            address = new Gson().toJson(selectedAddressPickUp);
                            CallIntent();
                        } else {
                            checkNumber();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks whether to add a phone number. Yes opens EditProfileActivity and No only closes; either
     * way this screen stays, so Continue can be pressed again afterwards.
     */
    private void checkNumber() {
        View vi = getLayoutInflater().inflate(R.layout.dialog_alert_check_phone, null);
        AlertDialog.Builder alertOpenReturnBuilder = new AlertDialog.Builder(this);
        alertOpenReturnBuilder.setView(vi);
        alertOpenReturnBuilder.setCancelable(true);
        TextView txt_no = (TextView) vi.findViewById(R.id.txt_no);
        TextView txt_yes = (TextView) vi.findViewById(R.id.txt_yes);
        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertOpenReturn.dismiss();
            }
        });
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertOpenReturn.dismiss();
                startActivity(new Intent(AddressActivity.this, EditProfileActivity.class));
            }
        });

        alertOpenReturn = alertOpenReturnBuilder.create();
        alertOpenReturn.show();
    }

    /**
     * Forwards the cart, the total copied straight from the incoming intent, the comment, the
     * prescription, the mode and the address JSON. This activity is not finished, so back returns
     * here.
     */
    private void CallIntent() {
        String cartJson = new Gson().toJson(listCartProduct);
        Intent intent = new Intent(con, PaymentDetailsActivity.class);
        intent.putExtra(Constants.intent_data_cart, cartJson);
        intent.putExtra(Constants.intent_data_total, getIntent().getStringExtra(Constants.intent_data_total));
        intent.putExtra(Constants.intent_data_comment, dataComment);
        intent.putExtra(Constants.intent_data_prescription, dataPrescription);
        intent.putExtra(Constants.intent_data_address_type, addressType);
        intent.putExtra(Constants.intent_data_address, address);
        startActivity(intent);
    }

    /**
     * One dialog serves both add and edit. A type of "add" picks the add titles and any other
     * string picks the update titles. pojoAddressEdit is null when adding and supplies the
     * prefilled values when editing.
     */
    private void AddNewAddress(final String type, final AddressPojo pojoAddressEdit) {
        // Stays "" for a new address and becomes the edited address's id otherwise; it is passed
        // to addAddress as is.
        String addressID = "";
        View vi = getLayoutInflater().inflate(R.layout.dialog_add_address, null);
        AlertDialog.Builder alert1dialogBuilder = new AlertDialog.Builder(this);
        alert1dialogBuilder.setView(vi);
        alert1dialogBuilder.setCancelable(true);

        ImageView img_back = (ImageView) vi.findViewById(R.id.img_back);
        final TextInputEditText edt_name = (TextInputEditText) vi.findViewById(R.id.edt_name);
        final TextInputEditText edt_phone = (TextInputEditText) vi.findViewById(R.id.edt_phone);
        final TextInputEditText edt_email = (TextInputEditText) vi.findViewById(R.id.edt_email);
        final TextInputEditText edt_streetAddress = (TextInputEditText) vi.findViewById(R.id.edt_streetAddress);
        final TextInputEditText edt_area = (TextInputEditText) vi.findViewById(R.id.edt_area);
        final TextInputEditText edt_city = (TextInputEditText) vi.findViewById(R.id.edt_city);
        final TextInputEditText edt_pincode = (TextInputEditText) vi.findViewById(R.id.edt_pincode);
        final TextInputLayout layout_edt_name = (TextInputLayout) vi.findViewById(R.id.layout_edt_name);
        final TextInputLayout layout_edt_phone = (TextInputLayout) vi.findViewById(R.id.layout_edt_phone);
        final TextInputLayout layout_edt_email = (TextInputLayout) vi.findViewById(R.id.layout_edt_email);
        final TextInputLayout layout_edt_streetAddress = (TextInputLayout) vi.findViewById(R.id.layout_edt_streetAddress);
        final TextInputLayout layout_edt_area = (TextInputLayout) vi.findViewById(R.id.layout_edt_area);
        final TextInputLayout layout_edt_city = (TextInputLayout) vi.findViewById(R.id.layout_edt_city);
        final TextInputLayout layout_edt_pincode = (TextInputLayout) vi.findViewById(R.id.layout_edt_pincode);

        final AppCompatSpinner spinner_state = (AppCompatSpinner) vi.findViewById(R.id.spinner_state);
        // The spinner labels are each state's string form, joined with commas and split again; the
        // save handler reads listState by spinner position, treating the two lists as aligned.
        String joined = TextUtils.join(",", listState);
        final List<String> list_state = new ArrayList<>(Arrays.asList(joined.split(",")));
        ArrayAdapter dataAdapter = new ArrayAdapter<>(con, R.layout.item_spinner, list_state);
        dataAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinner_state.setAdapter(dataAdapter);
        // Starts on the placeholder entry, which the save check rejects.
        spinner_state.setSelection(list_state.indexOf(getResources().getString(R.string.txt_select_state)));

        final RadioGroup addressTypeGroup = (RadioGroup) vi.findViewById(R.id.radioGroup_addressType);
        final RadioButton radio_home = (RadioButton) vi.findViewById(R.id.radio_home);
        final RadioButton radio_office = (RadioButton) vi.findViewById(R.id.radio_office);
        final RadioButton radio_other = (RadioButton) vi.findViewById(R.id.radio_other);
        final CheckBox checkboxMakeAddressDefault = (CheckBox) vi.findViewById(R.id.checkbox_makeAddressDefault);
        TextView txt_title = (TextView) vi.findViewById(R.id.txt_title);
        TextView txt_addAddress = (TextView) vi.findViewById(R.id.txt_addAddress);

        if (pojoAddressEdit != null) {
            addressID = pojoAddressEdit.getAddress_id();
            edt_name.setText(pojoAddressEdit.getFirstname());
            edt_phone.setText(pojoAddressEdit.getPhone());
            edt_email.setText(pojoAddressEdit.getEmail());
            edt_streetAddress.setText(pojoAddressEdit.getAddress_1());
            edt_area.setText(pojoAddressEdit.getArea());
            edt_city.setText(pojoAddressEdit.getCity());
            // indexOf gives -1 when the stored zone name is not among the labels.
            spinner_state.setSelection(list_state.indexOf(pojoAddressEdit.getZone_name()));
            edt_pincode.setText(pojoAddressEdit.getPostcode());
            // Type codes map as follows: "1" is home, "2" is office and "3" is other. Any other
            // code leaves every radio unchecked.
            if (pojoAddressEdit.getAddress_type().equalsIgnoreCase("1"))
                radio_home.setChecked(true);
            else if (pojoAddressEdit.getAddress_type().equalsIgnoreCase("2"))
                radio_office.setChecked(true);
            else if (pojoAddressEdit.getAddress_type().equalsIgnoreCase("3"))
                radio_other.setChecked(true);
            // The make-default option is hidden while editing.
            checkboxMakeAddressDefault.setVisibility(View.GONE);
        }

        if (type.equalsIgnoreCase("add")) {
            txt_title.setText(getResources().getString(R.string.txt_addNewAddress));
            txt_addAddress.setText(getResources().getString(R.string.txt_addAddress));
        } else {
            txt_title.setText(getResources().getString(R.string.txt_updateAddress));
            txt_addAddress.setText(getResources().getString(R.string.txt_update));
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert1dialog.dismiss();
            }
        });

        // A final copy is needed because addressID is reassigned above, so it cannot be captured
        // directly by the anonymous listener.
        final String finalAddressID = addressID;
        txt_addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stateName = spinner_state.getSelectedItem().toString();
                // This local shadows the field of the same name, so saving an address never
                // changes the checkout mode.
                String addressType = "";
                if (addressTypeGroup.getCheckedRadioButtonId() == radio_home.getId())
                    addressType = "1";
                else if (addressTypeGroup.getCheckedRadioButtonId() == radio_office.getId())
                    addressType = "2";
                else if (addressTypeGroup.getCheckedRadioButtonId() == radio_other.getId())
                    addressType = "3";
                // Sent as "1" only when the checkbox is ticked.
                String default_address = "0";
                if (checkboxMakeAddressDefault.isChecked())
                    default_address = "1";
                String _name = edt_name.getText().toString(),
                        _phone = edt_phone.getText().toString(),
                        _email = edt_email.getText().toString(),
                        _streetAddress = edt_streetAddress.getText().toString(),
                        _area = edt_area.getText().toString(),
                        _city = edt_city.getText().toString(),
                        _pincode = edt_pincode.getText().toString();

                // Previous errors are cleared first, so only the field that fails on this attempt
                // shows one.
                layout_edt_name.setErrorEnabled(false);
                layout_edt_phone.setErrorEnabled(false);
                layout_edt_email.setErrorEnabled(false);
                layout_edt_streetAddress.setErrorEnabled(false);
                layout_edt_area.setErrorEnabled(false);
                layout_edt_city.setErrorEnabled(false);
                layout_edt_pincode.setErrorEnabled(false);
                // Checks run in order and stop at the first failure. Example: phone "98765" has
                // length 5 and gets the invalid-phone error; an empty email passes because email
                // is optional.
                if (!Utils.hasConnection(con)) {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                } else if (_name.isEmpty()) {
                    layout_edt_name.setError(getString(R.string.error_name));
                    requestFocus(edt_name);
                } else if (_phone.isEmpty()) {
                    layout_edt_phone.setError(getString(R.string.error_phone));
                    requestFocus(edt_phone);
                } else if (_phone.length() != 10) {
                    layout_edt_phone.setError(getString(R.string.error_phone_invalid));
                    requestFocus(edt_phone);
                } else if (_email.length() > 0 && !Utils.isValidEmail(_email)) {
                    layout_edt_email.setError(getString(R.string.error_email));
                    requestFocus(edt_email);
                } else if (_streetAddress.isEmpty()) {
                    layout_edt_streetAddress.setError(getString(R.string.error_address));
                    requestFocus(edt_streetAddress);
                } else if (_area.isEmpty()) {
                    layout_edt_area.setError(getString(R.string.error_area));
                    requestFocus(edt_area);
                } else if (_city.isEmpty()) {
                    layout_edt_city.setError(getString(R.string.error_city));
                    requestFocus(edt_city);
                } else if (stateName.isEmpty() || stateName.equalsIgnoreCase(getResources().getString(R.string.txt_select_state))) {
                    Utils.showToast_onThread(con, getResources().getString(R.string.please_select_state));
                    requestFocus(spinner_state);
                } else if (_pincode.isEmpty()) {
                    layout_edt_pincode.setError(getString(R.string.error_pincode));
                    requestFocus(edt_pincode);
                }else {
                    // The dialog closes before the request is sent; the result arrives through
                    // AddAddress and apiResponse.
                    alert1dialog.dismiss();
                    ParamAddAddressPojo paramPojo = new ParamAddAddressPojo();
                    paramPojo.setFirstname(_name);
                    paramPojo.setPhone(_phone);
                    paramPojo.setEmail(_email);
                    paramPojo.setAddress_1(_streetAddress);
                    paramPojo.setArea(_area);
                    paramPojo.setCity(_city);
                    paramPojo.setPostcode(_pincode);
                    // The name, zone id and country id all come from listState at the spinner
                    // position; index 0, the placeholder, is already excluded by the state check.
                    paramPojo.setState(listState.get(spinner_state.getSelectedItemPosition()).getName());
                    paramPojo.setAddress_type(addressType);
                    // Reads the customer id again, here with an empty-string fallback.
                    paramPojo.setCustomer_id(mediaPrefs.getString(Constants.u_id, ""));
                    paramPojo.setDefault_address(default_address);
                    paramPojo.setZone_id(listState.get(spinner_state.getSelectedItemPosition()).getZone_id());
                    paramPojo.setCountry_id(listState.get(spinner_state.getSelectedItemPosition()).getCountry_id());
                    AddAddress(paramPojo, finalAddressID, type);
                }
            }
        });
        alert1dialog = alert1dialogBuilder.create();
        alert1dialog.show();
    }

    /**
     * Sends the form with the address id, which is empty for a new address, and hands success to
     * apiResponse together with the dialog type.
     */
    private void AddAddress(ParamAddAddressPojo paramPojo, final String AddressID, final String type) {
        showProgressDialog(con);
        APIUtils.addAddress(paramPojo, AddressID, TAG,
                new APICallbackMethod() {
                    @Override
                    public void onSuccess(JSONObject jsonOne) {
                        apiResponse(jsonOne, type);
                    }

                    @Override
                    public void onFail(IOException ioe) {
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
     * Shared by add, edit and delete. On success the door-step list is reloaded; on a failed
     * status only a toast is shown.
     */
    private void apiResponse(final JSONObject jsonOne, String type) {
        if (Utils.checkStatus(jsonOne)) {
            try {
                // Only "add" records the new id. Example: AddressId 42 becomes "42", and the
                // reload then marks it as the default. Edit and delete leave newAddedAddress as it
                // was.
                if (type.equalsIgnoreCase("add"))
                    newAddedAddress = String.valueOf(jsonOne.getInt("AddressId"));
                dismissProgressDialog();
                getAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dismissProgressDialog();
            // Uses the thread-safe toast helper because this runs inside a network callback.
            Utils.toast_onThread(con, getResources().getString(R.string.txt_something_wrong));
        }
    }

    /**
     * Called from the door-step adapter; "edit1" is simply any non-"add" type, so the dialog shows
     * update titles.
     */
    public void editAddress(AddressPojo addressPojo) {
        AddNewAddress("edit1", addressPojo);
    }

    /**
     * Asks for confirmation first; only Yes sends the delete, with the customer id from init.
     */
    public void deleteAddress(final AddressPojo addressPojo) {
        View vi = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder alertdialogdeleteBuilder = new AlertDialog.Builder(this);
        alertdialogdeleteBuilder.setView(vi);
        alertdialogdeleteBuilder.setCancelable(true);
        TextView txt_no = (TextView) vi.findViewById(R.id.txt_no);
        TextView txt_yes = (TextView) vi.findViewById(R.id.txt_yes);
        TextView txt_title = (TextView) vi.findViewById(R.id.txt_title);
        TextView txt_subtitle = (TextView) vi.findViewById(R.id.txt_subtitle);
        txt_title.setText(getResources().getString(R.string.txt_delete));
        txt_subtitle.setText(getResources().getString(R.string.txt_areYouSureDeleteAddress));
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialogdelete.dismiss();
                String addressID = addressPojo.getAddress_id();
                showProgressDialog(con);
                APIUtils.deleteAddress(addressID, customerID, TAG,
                        new APICallbackMethod() {
                            @Override
                            public void onSuccess(JSONObject jsonOne) {
                                // "delete" is not "add", so apiResponse just reloads the list.
                                apiResponse(jsonOne, "delete");
                            }

                            @Override
                            public void onFail(IOException ioe) {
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
            public void onClick(View v) {
                alertdialogdelete.dismiss();
            }
        });
        alertdialogdelete = alertdialogdeleteBuilder.create();
        alertdialogdelete.show();
    }
    /**
     * Changes the default only in the local list. Example: with 4 items and position 2, items 0, 1
     * and 3 become "0" and item 2 becomes "1". Clearing newAddedAddress lets the next reload keep
     * the server's flags, but on an empty list the loop never runs and it stays as it was.
     */
    public void changeDefaultAddress(AddressPojo item, int position) {
        for (int i = 0; i < listAddressDoorStep.size(); i++) {
            AddressPojo obj_temp = listAddressDoorStep.get(i);
            newAddedAddress = "";
            if (position == i) {
                obj_temp.setDefault_address("1");
                listAddressDoorStep.set(i, obj_temp);
            } else {
                obj_temp.setDefault_address("0");
                listAddressDoorStep.set(i, obj_temp);
            }
        }
        adapterDoorStep.notifyDataSetChanged();
    }

    /**
     * Called by the door-step adapter when a row is picked; Continue reads it.
     */
    public void DoorStepSelectedAddress(AddressPojo addressPojo) {
        selectedAddressDoorStep = addressPojo;
    }

    /**
     * Called by the pick-up adapter when a store is picked.
     */
    public void PickUpSelectedAddress(StoreAddressPojo obj) {
        selectedAddressPickUp = obj;
    }

    @Override
    protected void onPause() {
        // Unregisters the receiver made in onResume, so it only listens while the screen is in
        // front.
        unregisterReceiver(mIntentReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Listens for an app-defined action whose extras carry the SMS body and sender.
            IntentFilter intentfilter = new IntentFilter("SmsMessage.intent.MAIN");
            mIntentReceiver = new BroadcastReceiver() {

                // Fills in and verifies the OTP from an incoming SMS
                @Override
                public void onReceive(Context context, Intent intent) {
                    String message = intent.getStringExtra("body");
                    String sendernum = intent.getStringExtra("sender");
                    Log.e("onResume2SMS", "SMS received");
                    try {
                        // The body is split on the place-order prefix followed by a space, and the
                        // part after it is taken as the code. Example: a body of that prefix
                        // followed by " X" gives tempArray[1] = "X". A body without the prefix
                        // throws, and the exception is caught below.
                        String[] tempArray = message.split(getResources().getString(R.string.otp_txt_prefix_place_order) + " ");
                        String otp = tempArray[1].toString();
                        // edt_otp is set only once OTPDailog has run; before that this line throws
                        // into the catch below.
                        edt_otp.setText(otp);
                        // Matches only the most recently sent code. A match closes the OTP dialog
                        // and forwards, but only with a connection and a non-empty address.
                        if (otp.equalsIgnoreCase(otp_Sended)) {
                            if (Utils.hasConnection(con)) {
                                try {
                                    // Wrapped separately so a missing or already-closed dialog
                                    // does not stop the forward.
                                    alertOTP.dismiss();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                if (!address.isEmpty()) {
                                    CallIntent();
                                }
                            } else {
                                Utils.showToast(con, getResources().getString(R.string.no_internet));
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            };
            registerReceiver(mIntentReceiver, intentfilter);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Fetches whether orders need an OTP. On failure otp_required stays at 0, so orders go on
     * without a code.
     */
    private void getOtpSetting() {
        APIUtils.getOtpSetting(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonOne) {
                try {
                    if (Utils.checkStatus(jsonOne)) {
                        otp_required = jsonOne.getInt(Constants.param_otp_placeorder_time);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(IOException ioe) {
            }
        });
    }

    private void OtpSend(final String phone) {
        showProgressDialog(con);
        // Each send makes a new 4-character code that replaces the last, so only the newest one is
        // accepted by the dialog or the receiver.
        otp_Sended = Utils.getRandomString(4);
        // The SMS text is the prefix, a space and the code, the same layout the receiver splits
        // on; message and recipient are appended to the otp_send base URL.
        String url = APIUrls.otp_send + "&message=" + getResources().getString(R.string.otp_txt_prefix_place_order) + " " + otp_Sended + "&to=" + phone;
        Log.e(TAG, "OtpSend: sending");
        APIUtils.getOtpSend(url, TAG, new APICallbackMethodString() {
            @Override
            public void onSuccess(String response) {
                // On success the OTP dialog opens on the UI thread. On failure no dialog opens,
                // and Continue must be pressed again.
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OTPDailog();
                        Utils.showToast(con, getResources().getString(R.string.txt_OTP_Send));
                    }
                });

            }

            @Override
            public void onFail(IOException ioe) {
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
     * Shared between OTPDailog and the SMS receiver, so a received code is written into the open
     * dialog's field.
     */
    private TextInputEditText edt_otp;
    private TextInputLayout layout_edt_otp;
    private AlertDialog alertOTP = null;

    /**
     * Not cancelable, so it closes only through the back icon, a matching typed code, or a
     * matching code from the broadcast.
     */
    public void OTPDailog() {
        View vi = getLayoutInflater().inflate(R.layout.dialog_otp, null);
        AlertDialog.Builder alertOTPBuilder = new AlertDialog.Builder(this);
        alertOTPBuilder.setView(vi);
        alertOTPBuilder.setCancelable(false);

        edt_otp = (TextInputEditText) vi.findViewById(R.id.edt_otp);
        TextView txt_submit = (TextView) vi.findViewById(R.id.txt_submit);
        ImageView img_back = (ImageView) vi.findViewById(R.id.img_back);
        layout_edt_otp = (TextInputLayout) vi.findViewById(R.id.layout_edt_otp);

        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty input, then a mismatch with otp_Sended, then the
                // connection; forwarding happens only when all three pass and an address is set.
                layout_edt_otp.setErrorEnabled(false);
                String _otp = edt_otp.getText().toString().trim();
                if (_otp.isEmpty()) {
                    edt_otp.setError(getString(R.string.error_OTP));
                    requestFocus(edt_otp);
                } else if (!_otp.equalsIgnoreCase(otp_Sended)) {
                    edt_otp.setError(getString(R.string.error_OTP_not_match));
                    requestFocus(edt_otp);
                } else if (Utils.hasConnection(con)) {
                    alertOTP.dismiss();
                    if (!address.isEmpty()) {
                        CallIntent();
                    }
                } else {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertOTP.dismiss();
            }
        });

        alertOTP = alertOTPBuilder.create();
        alertOTP.show();

    }
}

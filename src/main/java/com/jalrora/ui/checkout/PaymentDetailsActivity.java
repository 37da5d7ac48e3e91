/*
 * Runs the last checkout step, where the user picks a payment option, applies a coupon and store
 * credit, and places the order. It reads the cart, address type, address, prescription list and
 * comment from the launching intent. It works out the subtotal, discount, shipping and credit in
 * shared double fields that SetAmount re-reads each time a coupon or credit result arrives. Cash
 * and store-pickup orders go straight to PlaceOrder. Online payment first asks the server for a
 * checksum, then runs the gateway SDK, whose callbacks on this activity forward the result to
 * PlaceOrder. The same screen also hosts the offer and promo-code overlay and an order-cancel
 * dialog that empties the server cart.
 */
package com.jalrora.ui.checkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.checkout.PromoCodeAdapter;
import com.jalrora.data.AddressPojo;
import com.jalrora.data.AppCreditPojo;
import com.jalrora.data.CartProductListPojo;
import com.jalrora.data.OfferPojo;
import com.jalrora.data.StoreAddressPojo;
import com.jalrora.data.UserDataPojo;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the gateway SDK's transaction callback: startPaymentTransaction is given this
 * instance, so the overridden callback methods below receive the payment outcome.
 */
public class PaymentDetailsActivity extends BaseApp implements PaytmPaymentTransactionCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.relative_shipping_charge)
    RelativeLayout relativeShippingCharge;
    @BindView(R.id.relative_total)
    RelativeLayout relativeTotal;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    @BindView(R.id.txt_payAmount)
    TextView txtPayAmount;
    @BindView(R.id.txt_pay)
    TextView txtPay;
    @BindView(R.id.txt_shipping_charge)
    TextView txtShippingCharge;
    @BindView(R.id.txt_totalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.radio_codPayStore)
    RadioButton radioCodPayStore;
    @BindView(R.id.radio_payOnline)
    RadioButton radioPayOnline;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.txt_cancelOrder)
    TextView txtCancelOrder;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.vv_offer_available)
    View vvOfferAvailable;
    @BindView(R.id.relative_offer_available)
    RelativeLayout relativeOfferAvailable;
    @BindView(R.id.txt_checkNow)
    TextView txtCheckNow;
    @BindView(R.id.edt_promoCode)
    EditText edtPromoCode;
    @BindView(R.id.img_approve)
    ImageView imgApprove;
    @BindView(R.id.txt_apply)
    TextView txtApply;
    @BindView(R.id.txt_coupon_discount_amount)
    TextView txtCouponDiscountAmount;
    @BindView(R.id.relative_offer_discount)
    RelativeLayout relativeOfferDiscount;
    @BindView(R.id.ll_promoCode)
    LinearLayout llPromoCode;
    @BindView(R.id.txt_termsCondition)
    TextView txtTermsCondition;
    @BindView(R.id.txt_promoCode)
    TextView txtPromoCode;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.ll_promo)
    LinearLayout llPromo;
    @BindView(R.id.recyclerView_promoCode)
    RecyclerView recyclerViewPromoCode;
    @BindView(R.id.ll_offers)
    LinearLayout llOffers;
    @BindView(R.id.ll_popup)
    LinearLayout llPopup;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.ll_storeCredit)
    LinearLayout llStoreCredit;
    @BindView(R.id.img_storeCredit)
    ImageView imgStoreCredit;
    @BindView(R.id.txt_Balance_online)
    TextView txtBalanceOnline;
    @BindView(R.id.txt_availableBalance_online)
    TextView txtAvailableBalanceOnline;
    @BindView(R.id.ll_loyaltyReward)
    LinearLayout llLoyaltyReward;
    @BindView(R.id.card_online_credit)
    CardView cardOnlineCredit;
    @BindView(R.id.card_reward)
    CardView card_reward;
    @BindView(R.id.card_promoCode)
    CardView cardPromoCode;

    /**
     * Preference store holding the user id, serialized user data and cart badge count; assigned in
     * init before any other method reads it.
     */
    private static SharedPreferences mediaPrefs;
    /**
     * Raw intent extras kept as strings so the same values can be forwarded unchanged to the
     * receipt screen after a successful order.
     */
    private String dataCart, dataAddressType, dataAddress, dataPrescription, dataComment;
    private LinearLayoutManager layoutManager;
    private UserDataPojo dataPojo = null;
    /**
     * Coupon amount in rupees taken off the cart subtotal; callers reset it to 0 before validating
     * a new coupon, and removing a coupon resets it too.
     */
    private double discount = 0;
    /**
     * Subtotal minus discount plus any shipping charge, rebuilt from scratch on each SetAmount
     * call.
     */
    private double total_amount = 0;
    /**
     * Cart subtotal before discount and shipping, the sum of price times quantity over all cart
     * rows.
     */
    private double total_amount_temp = 0;
    /**
     * Amount left to pay after store credit; this value is sent to the checksum request as the
     * transaction amount.
     */
    private double totalPayable = 0;
    /**
     * Part of the credit balance applied to this order, capped at the amount due, and sent with
     * the order as the store credit discount.
     */
    private double store_cradit_available = 0;
    /**
     * Full store credit balance reported by the server; stays 0 until getAppCredit succeeds.
     */
    private double store_cradit_available_main = 0;
    private String TAG = PaymentDetailsActivity.class.getSimpleName();
    private Activity con = PaymentDetailsActivity.this;
    /**
     * Defaults to "0" when no user id is stored; it is sent in every API call made here.
     */
    private String customerID = "";
    /**
     * Backing list shared with the promo-code adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<OfferPojo> list_offer = new ArrayList<>();
    /**
     * Replaced with the parsed cart from the intent in getDataFromIntent before any totals are
     * computed.
     */
    private List<CartProductListPojo> listCartProduct = new ArrayList<>();
    private PromoCodeAdapter adapter_promocode;
    /**
     * Shipping charge as a string; an empty string means no shipping charge, which PlaceOrder and
     * SetAmount test for.
     */
    private String DeliveryCost = "";
    private String WeightBase = "";
    private String TotalBase = "";
    /**
     * Payment method and code sent with the order; set by setPaymentMethods and then by the radio
     * listener. An empty method blocks the pay button.
     */
    private String paymentMethod = "";
    private String paymentCode = "";
    private UserDataPojo userDataPojo;
    /**
     * Only one of the two address objects is parsed, depending on the address type; PlaceOrder
     * tells the cases apart by checking pojoPickUp for null.
     */
    private AddressPojo pojoDoorStep = null;
    private StoreAddressPojo pojoPickUp = null;
    /**
     * Credit transaction history from the server; its being non-empty is one of the conditions for
     * showing the store credit card.
     */
    private List<AppCreditPojo> list_app_cradit = new ArrayList<>();
    /**
     * Kept as a field so the dialog's Yes and No click listeners can dismiss it; it is assigned
     * before show, so it is set by the time either button can be tapped.
     */
    private AlertDialog alertCancelOrder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        // Binding must come before init, because init and everything it calls use the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so an open offer or promo overlay is
     * closed before the activity finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Order matters here: customerID must be read before the coupon request, and the radio
     * listener is attached only after getDataFromIntent has set the default payment method.
     */
    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        // Falls back to "0" when no user id has been stored.
        customerID = mediaPrefs.getString(Constants.u_id, "0");
        setPromoCodeData();
        getDataFromIntent();

        // Maps the selected radio button to a method and code pair; the first button means cash on
        // delivery for door-step orders and store pickup otherwise, and the second means online
        // payment.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_codPayStore:
                        if (dataAddressType.equalsIgnoreCase(Constants.addressType_DoorStep)) {
                            paymentMethod = Constants.paymentMethod_Cash_On_Delivery;
                            paymentCode = Constants.paymentCode_cod;
                        } else {
                            paymentMethod = Constants.paymentMethod_Store_Pickup;
                            paymentCode = Constants.paymentCode_sp;
                        }
                        break;
                    case R.id.radio_payOnline:

                        paymentMethod = Constants.paymentMethod_Credit_Debit_Card;
                        paymentCode = Constants.paymentCode_paytm;
                        break;
                }
            }
        });
    }

    /**
     * Attaches the adapter to an empty list first so the list exists at once, then fills it
     * asynchronously from the available-coupon API; a failed request leaves the list empty.
     */
    private void setPromoCodeData() {
        layoutManager = new LinearLayoutManager(PaymentDetailsActivity.this);
        recyclerViewPromoCode.setLayoutManager(layoutManager);
        adapter_promocode = new PromoCodeAdapter(list_offer, PaymentDetailsActivity.this);
        recyclerViewPromoCode.setAdapter(adapter_promocode);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.param_customer_id, customerID);
        APIUtils.getAvailCoupan(params, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        // The JSON is parsed on the callback thread, and only the list swap and
                        // refresh are posted to the UI thread.
                        final List<OfferPojo> mList = new Gson().fromJson(jsonObject.getJSONArray(Constants.param_data).toString(), new TypeToken<List<OfferPojo>>() {
                        }.getType());
                        // The adapter's list may only be changed on the UI thread, so the clear,
                        // addAll and notify calls run together there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list_offer.clear();
                                list_offer.addAll(mList);
                                adapter_promocode.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
            }
        });
    }

    /**
     * Hides the whole payment layout and shows a message instead; it posts to the UI thread so it
     * can be called from network callbacks as well as from the main thread.
     */
    private void NoData(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlMain.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
                txtNoDataMsg.setText(message);
            }
        });
    }

    /**
     * Expects the intent to carry the cart JSON and an address type; equalsIgnoreCase is called on
     * the address type directly. After loading, the screen takes one of two paths, door-step
     * delivery or store pickup, and both end by setting the default payment method.
     */
    private void getDataFromIntent() {

        dataCart = getIntent().getStringExtra(Constants.intent_data_cart);
        Type typeCart = new TypeToken<List<CartProductListPojo>>() {
        }.getType();
        // The cart list parsed here is what setAllAmount sums and what getProductJson sends to the
        // server.
        listCartProduct = new Gson().fromJson(dataCart, typeCart);

        dataAddressType = getIntent().getStringExtra(Constants.intent_data_address_type);
        dataAddress = getIntent().getStringExtra(Constants.intent_data_address);
        dataPrescription = getIntent().getStringExtra(Constants.intent_data_prescription);
        dataComment = getIntent().getStringExtra(Constants.intent_data_comment);


        // Door-step orders parse the address as an AddressPojo; every other address type is
        // treated as a store pickup.
        if (dataAddressType.equalsIgnoreCase(Constants.addressType_DoorStep)) {
            Type typeAddress = new TypeToken<AddressPojo>() {
            }.getType();
            pojoDoorStep = new Gson().fromJson(dataAddress, typeAddress);

            if (Utils.hasConnection(con)) {
                // The main layout stays hidden until SetDeliveryOptionList shows it again.
                rlMain.setVisibility(View.GONE);
                linearNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                setDeliveryOptionFromIntent();
            } else {
                NoData(getResources().getString(R.string.no_internet));
            }
        } else {
            Type typeAddress = new TypeToken<StoreAddressPojo>() {
            }.getType();
            pojoPickUp = new Gson().fromJson(dataAddress, typeAddress);

            // The pickup path does the same work as the door-step path inline: it shows the
            // layout, starts the credit request and computes the totals.
            recyclerView.setVisibility(View.GONE);
            if (Utils.hasConnection(con)) {
                rlMain.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
                // getAppCredit returns at once and later re-runs SetAmount, so setAllAmount first
                // shows totals with no credit applied.
                getAppCredit();
                setAllAmount();
            } else {
                NoData(getResources().getString(R.string.no_internet));
            }
        }

        // Read here because PlaceOrder later takes the name, phone and email from userDataPojo.
        String userData = mediaPrefs.getString(Constants.u_data, "");
        Type type = new TypeToken<UserDataPojo>() {
        }.getType();
        userDataPojo = new Gson().fromJson(userData, type);

        // Runs on both paths, even when the no-internet message was shown.
        setPaymentMethods();
    }

    /**
     * Checks the connection again before starting the credit request and the total computation for
     * door-step orders.
     */
    private void setDeliveryOptionFromIntent() {

        if (Utils.hasConnection(con)) {
            getAppCredit();
            SetDeliveryOptionList();
        } else {
            NoData(getResources().getString(R.string.no_internet));
        }
    }

    private void setPaymentMethods() {
        // The radio listener is not attached yet when this runs, so checking the button fires no
        // listener; that is why the method and code are also set directly below.
        radioCodPayStore.setChecked(true);

        if (dataAddressType.equalsIgnoreCase(Constants.addressType_DoorStep)) {
            radioCodPayStore.setText(Constants.paymentOption_COD_text);
            radioPayOnline.setText(Constants.paymentOption_payonline_text);

            paymentMethod = Constants.paymentMethod_Cash_On_Delivery;
            paymentCode = Constants.paymentCode_cod;
        } else {
            radioCodPayStore.setText(Constants.paymentOption_payinstore_text);
            radioPayOnline.setText(Constants.paymentOption_payonline_text);

            paymentMethod = Constants.paymentMethod_Store_Pickup;
            paymentCode = Constants.paymentCode_sp;
        }
    }

    /**
     * Shows the payment layout and computes the totals on the UI thread.
     */
    private void SetDeliveryOptionList() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlMain.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
                setAllAmount();
            }
        });
    }

    /**
     * Sums price times quantity over all cart rows into total_amount_temp, shows that as the
     * total, then derives the payable amount. For example, rows priced "120" x "3" and "50" x "2"
     * give 460.
     */
    private void setAllAmount() {

        total_amount_temp = 0;
        for (CartProductListPojo model : listCartProduct) {
            // Quantity and price are stored as strings, so each must parse as a number or
            // Double.parseDouble throws.
            double quantity = Double.parseDouble(model.getQuantity());
            double price = Double.parseDouble(model.getPrice());
            double amount = price * quantity;
            total_amount_temp += amount;
        }
        txtTotalAmount.setText(Constants.symbol_rupees + Utils.format.format(total_amount_temp));
        SetAmount();
    }

    /**
     * Builds the amount due from the subtotal. It takes off the coupon, adds shipping below 500,
     * applies store credit up to the amount due and then updates every amount label. It is called
     * again whenever the discount or credit changes.
     */
    private void SetAmount() {

        total_amount = 0;
        // Example: a subtotal of 460 with a discount of 46 gives 414, which is below 500, so the
        // shipping charge is added below.
        total_amount = total_amount_temp - discount;

        // The 500 threshold is checked after the discount, so a coupon can bring an order below it
        // and add a shipping charge.
        if (total_amount < 500) {
            DeliveryCost = Constants.delivery_cost;

            relativeShippingCharge.setVisibility(View.VISIBLE);
            txtShippingCharge.setText(Constants.symbol_rupees + Utils.format.format(Double.parseDouble(DeliveryCost)));
            total_amount += Double.parseDouble(DeliveryCost);
        } else {
            DeliveryCost = "";
            relativeShippingCharge.setVisibility(View.GONE);
        }

        totalPayable = total_amount;
        Log.e(TAG, "SetAmount: " + totalPayable + "::" + "discount::" + discount);
        // Credit is capped at the amount due. With 1000 in credit and 414 due, 414 is applied and
        // the remaining 586 is shown as balance. With 100 in credit, all 100 is applied and the
        // balance shows 0.00.
        if (store_cradit_available_main > totalPayable) {

            txtAvailableBalanceOnline.setText(getResources().getString(R.string.txt_availableBalance) + " " + Constants.symbol_rupees + Utils.PricePattern((store_cradit_available_main - totalPayable)));
            store_cradit_available = totalPayable;
        } else {

            txtAvailableBalanceOnline.setText(getResources().getString(R.string.txt_availableBalance) + " " + Constants.symbol_rupees + "0.00");
            store_cradit_available = store_cradit_available_main;
        }
        Log.e(TAG, "SetAmount_2 : " + totalPayable + "::" + "store_cradit_available::" + store_cradit_available);
        // After the cap, this leaves 0 when the credit covers everything, and otherwise the amount
        // due minus the full balance.
        totalPayable = totalPayable - store_cradit_available;

        if (totalPayable > 0) {
            txtPayAmount.setText(Constants.symbol_rupees + Utils.format.format(totalPayable));
        } else {
            txtPayAmount.setText(Constants.symbol_rupees + "0.00");
        }
        if (totalPayable > 0) {
            txtPayAmount.setText(Constants.symbol_rupees + Utils.format.format(totalPayable));
        } else {
            txtPayAmount.setText(Constants.symbol_rupees + "0.00");
        }

        // When the formatted credit has a minus sign, it is moved in front of the currency symbol,
        // so the label reads "- ₹10" instead of "₹-10".
        String price = Utils.PricePattern(store_cradit_available);
        if (price.contains("-")) {
            txtBalanceOnline.setText("- " + Constants.symbol_rupees + price.replaceAll("-", ""));
        } else {
            txtBalanceOnline.setText(Constants.symbol_rupees + price);
        }

        // The separate total row is hidden when the total and payable labels show the same text,
        // meaning no discount, shipping or credit changed the amount.
        if (txtTotalAmount.getText().toString().equalsIgnoreCase(txtPayAmount.getText().toString())) {

            relativeTotal.setVisibility(View.GONE);
        } else {

            relativeTotal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches every bound click on the screen: pay, cancel, back to cart, the offer overlay
     * controls, and applying or removing a coupon.
     */
    @OnClick({R.id.txt_pay, R.id.txt_cancelOrder, R.id.txt_checkNow, R.id.img_approve, R.id.txt_apply, R.id.txt_back, R.id.ll_popup, R.id.txt_back_to_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_pay:
                // An empty payment method stops the order with a prompt; this is checked before
                // the connection.
                if (paymentMethod.isEmpty()) {
                    Utils.showToast(con, getResources().getString(R.string.txt_select_payment_option));
                    break;
                }
                if (Utils.hasConnection(con)) {

                    if (paymentCode.equalsIgnoreCase(Constants.paymentCode_paytm)) {

                        // Online payment goes through the checksum request and the gateway.
                        // PlaceOrder runs only later, from onTransactionResponse.
                        GenratecheckSome();
                    } else {

                        // Cash and pickup orders send the same gateway field keys as online
                        // orders, but with empty values, together with an order number made on the
                        // device.
                        Map<String, String> mapcheckSome = new HashMap<>();
                        mapcheckSome.put(Constants.param_pt_STATUS, "");
                        mapcheckSome.put(Constants.param_pt_CHECKSUMHASH, "");
                        mapcheckSome.put(Constants.param_pt_BANKNAME, "");
                        mapcheckSome.put(Constants.param_pt_TXNAMOUNT, "");
                        mapcheckSome.put(Constants.param_pt_TXNDATE, "");
                        mapcheckSome.put(Constants.param_pt_MID, "");
                        mapcheckSome.put(Constants.param_pt_TXNID, "");
                        mapcheckSome.put(Constants.param_pt_RESPCODE, "");
                        mapcheckSome.put(Constants.param_pt_PAYMENTMODE, "");
                        mapcheckSome.put(Constants.param_pt_BANKTXNID, "");
                        mapcheckSome.put(Constants.param_pt_CURRENCY, "");
                        mapcheckSome.put(Constants.param_pt_GATEWAYNAME, "");
                        // The invoice number comes from Utils.getOrderNumber with the customer id;
                        // online orders instead get the ORDERID returned by the gateway.
                        String orderID = Utils.getOrderNumber(customerID);
                        mapcheckSome.put(Constants.param_invoice_no, orderID);
                        PlaceOrder(mapcheckSome);
                    }
                } else {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                }
                break;
            case R.id.txt_cancelOrder:
                // Only opens a confirmation; the cart is emptied only when the user taps Yes.
                ClearCartDialog();
                break;
            case R.id.txt_back_to_cart:
                // Opens the cart on top of this screen without finishing it.
                startActivity(new Intent(con, CartActivity.class));
                break;

            /*........... For open Offer Dialog...........*/
            case R.id.txt_checkNow:
                OpenOfferDialog();
                break;
            case R.id.txt_back:

                backToOfferDialog();
                break;
            case R.id.ll_popup:

                backToOfferDialog();
                break;
            /*........... For remove coupon code...........*/
            case R.id.img_approve:

                // Removing a coupon clears the discount, the code field and the discount row, then
                // recomputes the totals from the cart.
                discount = 0;
                txtCouponDiscountAmount.setText("");
                edtPromoCode.setText("");
                relativeOfferDiscount.setVisibility(View.GONE);
                imgApprove.setVisibility(View.GONE);
                setAllAmount();
                break;
            /*........... For Apply coupon code...........*/
            case R.id.txt_apply:

                // The discount is cleared before validation, so a rejected code leaves no coupon
                // amount in place; an empty code field does nothing else.
                discount = 0;
                if (edtPromoCode.getText().toString().length() > 0) {
                    imgApprove.setVisibility(View.INVISIBLE);
                    if (Utils.hasConnection(PaymentDetailsActivity.this)) {
                        CheckCouponValidate(edtPromoCode.getText().toString());
                    } else {
                        NoData(getResources().getString(R.string.no_internet));
                    }
                }
                break;
        }
    }

    /**
     * Builds the checksum request from the stored user profile and the current totalPayable. It
     * shows a progress dialog that each response path closes. If no user data is stored, it shows
     * an error toast instead.
     */
    private void GenratecheckSome() {

        showProgressDialog(con);

        // This reads the preferences from the base class's getSharedPreferences, not from
        // mediaPrefs.
        String getDataUser = getSharedPreferences().getString(Constants.u_data, "");
        if (!getDataUser.isEmpty()) {
            Type typeUser = new TypeToken<UserDataPojo>() {
            }.getType();
            dataPojo = new Gson().fromJson(getDataUser, typeUser);
            String user_email = dataPojo.getEmail();
            // An empty email is replaced with one built from the phone number and a fixed domain
            // suffix, so the request always carries an email value.
            if (user_email.isEmpty()) {
                user_email = dataPojo.getTelephone() + "@gmail.com";
            }

            String orderID = Utils.getOrderNumber(customerID);
            Map<String, String> mapcheckSome = new HashMap<>();
            mapcheckSome.put(Constants.param_cs_ORDER_ID, orderID);
            mapcheckSome.put(Constants.param_cs_EMAIL, user_email);
            mapcheckSome.put(Constants.param_cs_MOBILE_NO, dataPojo.getTelephone());
            Log.e(TAG, "GenratecheckSome_totalPayable " + totalPayable);
            // The amount sent is totalPayable after coupon, shipping and store credit.
            mapcheckSome.put(Constants.param_cs_TXN_AMOUNT, String.valueOf(totalPayable));
            mapcheckSome.put(Constants.param_cs_CUST_ID, customerID);

            // On success, the server's response fields are copied under the gateway's parameter
            // names to build the order for the SDK; a false status shows the server message.
            APIUtils.genrateChecksome(mapcheckSome, TAG, new APICallbackMethod() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        boolean status = Utils.checkStatus(response);
                        if (status) {
                            Map<String, String> mapPaytmparam = new HashMap<>();
                            // Each value is read with getString, so a missing key throws a
                            // JSONException and no payment is started.
                            mapPaytmparam.put("MID", response.getString("MID"));
                            mapPaytmparam.put("WEBSITE", response.getString("WEBSITE"));
                            mapPaytmparam.put("REQUEST_TYPE", response.getString("REQUEST_TYPE"));
                            mapPaytmparam.put("THEME", response.getString("THEME"));
                            mapPaytmparam.put("INDUSTRY_TYPE_ID", response.getString("INDUSTRY_TYPE_ID"));
                            mapPaytmparam.put("CHANNEL_ID", response.getString("CHANNEL_ID"));
                            mapPaytmparam.put("ORDER_ID", response.getString("ORDER_ID"));
                            mapPaytmparam.put("CUST_ID", response.getString("CUST_ID"));
                            mapPaytmparam.put("TXN_AMOUNT", response.getString("TXN_AMOUNT"));
                            mapPaytmparam.put("MOBILE_NO", response.getString("MOBILE_NO"));
                            mapPaytmparam.put("EMAIL", response.getString("EMAIL"));
                            mapPaytmparam.put("CALLBACK_URL", response.getString("CALLBACK_URL"));
                            mapPaytmparam.put("CHECKSUMHASH", response.getString("CHECKSUMHASH"));

                            dismissProgressDialog();

                            // The gateway is started only after every required field has been
                            // copied from the server response.
                            DoPayment(mapPaytmparam);
                        } else {
                            dismissProgressDialog();
                            Utils.showToast_onThread(con, response.getString(Constants.param_message));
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
        } else {
            // Reached when no serialized user data is stored.
            Utils.showToast(PaymentDetailsActivity.this, getResources().getString(R.string.txt_something_wrong));
        }
    }

    /**
     * Hands the server-built parameters to the SDK's production service and starts the payment
     * screen, with this activity receiving the callbacks.
     */
    private void DoPayment(Map<String, String> mapPaytmparam) {

        PaytmPGService Service = PaytmPGService.getProductionService();
        PaytmOrder Order = new PaytmOrder(mapPaytmparam);

        // initialize must come before startPaymentTransaction, because it gives the service the
        // order to pay for.
        Service.initialize(Order, null);

        // The last argument registers this activity as the callback, so the outcome arrives in
        // onTransactionResponse or one of the error methods below.
        Service.startPaymentTransaction(con, true, true, this);
    }

    /**
     * Maps the gateway's result bundle onto the server's order parameter names and places the
     * order whatever the STATUS value; the server receives STATUS and RESPCODE with the order.
     */
    @Override
    @SuppressLint("NewApi")
    public void onTransactionResponse(Bundle inResponse) {
        Log.d("LOG", "Payment Transaction :===== " + inResponse);
        Map<String, String> mapResponse = new HashMap<String, String>();
        inResponse.keySet();
        // The gateway's ORDERID becomes the invoice number, so the order matches the ORDER_ID that
        // was used to make the checksum.
        mapResponse.put(Constants.param_invoice_no, inResponse.getString("ORDERID"));
        mapResponse.put(Constants.param_pt_STATUS, inResponse.getString("STATUS"));
        mapResponse.put(Constants.param_pt_CHECKSUMHASH, inResponse.getString("CHECKSUMHASH"));
        mapResponse.put(Constants.param_pt_BANKNAME, inResponse.getString("BANKNAME"));
        mapResponse.put(Constants.param_pt_TXNAMOUNT, inResponse.getString("TXNAMOUNT"));
        mapResponse.put(Constants.param_pt_TXNDATE, inResponse.getString("TXNDATE"));
        mapResponse.put(Constants.param_pt_MID, inResponse.getString("MID"));
        mapResponse.put(Constants.param_pt_TXNID, inResponse.getString("TXNID"));
        mapResponse.put(Constants.param_pt_RESPCODE, inResponse.getString("RESPCODE"));
        mapResponse.put(Constants.param_pt_PAYMENTMODE, inResponse.getString("PAYMENTMODE"));
        mapResponse.put(Constants.param_pt_BANKTXNID, inResponse.getString("BANKTXNID"));
        mapResponse.put(Constants.param_pt_CURRENCY, inResponse.getString("CURRENCY"));
        mapResponse.put(Constants.param_pt_GATEWAYNAME, inResponse.getString("GATEWAYNAME"));

        Log.e(TAG, "onTransactionResponse:" + mapResponse.toString());
        PlaceOrder(mapResponse);
    }

    /**
     * Gateway callback for a lost connection during payment; only a toast is shown and no order is
     * placed.
     */
    @Override
    public void networkNotAvailable() {

        Log.e(TAG, " networkNotAvailable ");
        Utils.showToast_onThread(con, getResources().getString(R.string.no_internet));
    }

    /**
     * Called by the gateway when client authentication fails; it logs the message and shows a
     * toast.
     */
    @Override
    public void clientAuthenticationFailed(String s) {

        Log.e(TAG, "onErrorLoadingWebPage:====== " + s);
        Utils.showToast_onThread(con, getResources().getString(R.string.txt_Authentication_Failed));
    }

    /**
     * Called by the gateway for a UI error; it logs the message and shows a generic error toast.
     */
    @Override
    public void someUIErrorOccurred(String s) {

        Log.e(TAG, "someUIErrorOccurred:========= " + s);
        Utils.showToast_onThread(con, getResources().getString(R.string.txt_something_wrong));
    }

    /**
     * Gateway callback for a payment page that failed to load; the error code and text go only to
     * the log.
     */
    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {

        Log.e(TAG, "onErrorLoadingWebPage: " + i + " == " + s);

        Utils.showToast_onThread(con, getResources().getString(R.string.try_again));
    }

    /**
     * Called when the user backs out of the gateway screen; it shows a cancelled toast and places
     * no order.
     */
    @Override
    public void onBackPressedCancelTransaction() {

        Log.e(TAG, "onBackPressedCancelTransaction ");

        Utils.showToast_onThread(con, getResources().getString(R.string.txt_Payment_Transaction_Cancelled));
    }

    /**
     * Called by the gateway for a cancelled or failed transaction; it logs the response code and
     * shows two failure toasts, one direct and one through Utils.
     */
    @Override
    public void onTransactionCancel(String s, Bundle bundle) {

        Log.e(TAG, "Payment Transaction Failed======= " + s);
        Toast.makeText(getBaseContext(), "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
        Utils.showToast_onThread(con, getResources().getString(R.string.txt_Payment_Transaction_Failed));
        Log.e(TAG, "onTransactionResponse:TXNID " + bundle.getString("RESPCODE"));
    }

    /**
     * Adds the customer, payment, coupon, credit, cart, shipping, address and comment fields to
     * the map from the cash or gateway path, then posts the order with any prescription files. On
     * success it clears the cart badge and replaces the task with the receipt screen.
     */
    private void PlaceOrder(Map<String, String> param) {
        showProgressDialog(con);
        List<String> list_pres = null;

        // The prescription extra is a comma-separated string. For example, "a.jpg,b.jpg" gives two
        // entries and a count of "2". An empty string gives null and an empty count.
        if (dataPrescription.isEmpty()) {
            list_pres = null;
        } else {
            list_pres = new ArrayList<String>(Arrays.asList(dataPrescription.split(",")));
        }

        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_user_firstname, userDataPojo.getFirstname());
        param.put(Constants.param_telephone, userDataPojo.getTelephone());
        param.put(Constants.param_email, userDataPojo.getEmail());
        param.put(Constants.param_payment_method, paymentMethod);
        param.put(Constants.param_payment_code, paymentCode);
        param.put(Constants.param_coupon_discount, String.valueOf(discount));
        param.put(Constants.param_coupon_code, edtPromoCode.getText().toString());
        // The credit sent is the part applied to this order, not the full balance.
        param.put(Constants.param_store_credit_discount, String.valueOf(store_cradit_available));
        // The cart lines are sent as one JSON array string.
        param.put(Constants.param_product, getProductJson(listCartProduct));

        // The loyalty fields are sent empty, and the receipt receives "0" for each of them.
        param.put(Constants.param_loyaltyused, "");
        param.put(Constants.param_loyaltygained, "");
        param.put(Constants.param_loyaltyperc, "");
        param.put(Constants.param_loyaltyconversation, "");
        param.put(Constants.param_loyaltyused_amount, "");


        // Shipping keys are always sent: a charge only when DeliveryCost is non-empty, empty
        // values otherwise. The parsed charge is kept for the receipt.
        double shipping_cost = 0;
        if (!DeliveryCost.isEmpty()) {
            param.put(Constants.param_shipping_method, Constants.param_shipping_method_name);
            param.put(Constants.param_shipping_charge, DeliveryCost);
            param.put(Constants.param_estimated_date, "");
            param.put(Constants.param_shipping_weightbase_price, "");
            param.put(Constants.param_shipping_totalbase_price, "");

            shipping_cost = Double.parseDouble(DeliveryCost);
        } else {
            param.put(Constants.param_shipping_method, "");
            param.put(Constants.param_shipping_charge, "");
            param.put(Constants.param_estimated_date, "");
            param.put(Constants.param_shipping_weightbase_price, "");
            param.put(Constants.param_shipping_totalbase_price, "");
        }
        // Locals read inside the anonymous callback must be effectively final, so the shipping
        // cost is copied into a variable that is never reassigned.
        double final_shipping_cost = shipping_cost;

        param.put(Constants.param_shipping_code, "");

        // Pickup orders send the store id and name with empty address fields, and door-step orders
        // do the reverse.
        if (pojoPickUp != null) {
            param.put(Constants.param_store_id, pojoPickUp.getStore_id());
            param.put(Constants.param_store_name, pojoPickUp.getName());
            param.put(Constants.param_firstname, "");
            param.put(Constants.param_address_1, "");
            param.put(Constants.param_address_2, "");
            param.put(Constants.param_city, "");
            param.put(Constants.param_postcode, "");
            param.put(Constants.param_zone_id, "");
            param.put(Constants.param_zone_name, "");
            param.put(Constants.param_country_id, "");
        } else {
            param.put(Constants.param_store_id, "");
            param.put(Constants.param_store_name, "");
            param.put(Constants.param_firstname, pojoDoorStep.getFirstname());
            param.put(Constants.param_address_1, pojoDoorStep.getAddress_1());
            param.put(Constants.param_address_2, pojoDoorStep.getArea());
            param.put(Constants.param_city, pojoDoorStep.getCity());
            param.put(Constants.param_postcode, pojoDoorStep.getPostcode());
            param.put(Constants.param_zone_id, pojoDoorStep.getZone_id());
            param.put(Constants.param_zone_name, pojoDoorStep.getZone_name());
            param.put(Constants.param_country_id, pojoDoorStep.getCountry_id());
        }
        // Fixes the discount and credit as they were when the order was sent, so changes to the
        // fields before the response arrives do not reach the receipt.
        double final_discount = discount;
        double final_store_cradit_available = store_cradit_available;
        param.put(Constants.param_comment, dataComment);
        // The count tells the server how many prescription files come with the request, and is
        // empty when there are none.
        param.put(Constants.param_priscription_count, (list_pres == null) ? "" : String.valueOf(list_pres.size()));

        // The prescription list goes to orderPlace alongside the parameter map.
        APIUtils.orderPlace(param, list_pres, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    boolean status = Utils.checkStatus(response);
                    if (status) {
                        // A successful order sets the stored cart badge count to "0".
                        Utils.storeStateOfString(mediaPrefs, Constants.bedge_cart, "0");
                        Intent intent = new Intent(con, OrderReceiptActivity.class);
                        intent.putExtra(Constants.intent_data_cart, dataCart);
                        intent.putExtra(Constants.intent_data_address_type, dataAddressType);
                        intent.putExtra(Constants.intent_data_address, dataAddress);
                        intent.putExtra(Constants.intent_data_prescription, dataPrescription);
                        intent.putExtra(Constants.intent_data_comment, dataComment);
                        intent.putExtra(Constants.intent_data_order_no, param.get(Constants.param_invoice_no));
                        // The receipt gets its total straight from this activity's own intent
                        // extra, while the discount, credit and shipping come from the snapshots
                        // taken above.
                        intent.putExtra(Constants.intent_data_total, getIntent().getStringExtra(Constants.intent_data_total));
                        intent.putExtra(Constants.intent_data_discount, String.valueOf(final_discount));
                        intent.putExtra(Constants.intent_data_store_discount, String.valueOf(final_store_cradit_available));
                        intent.putExtra(Constants.intent_data_shipping_charge, String.valueOf(final_shipping_cost));

                        intent.putExtra(Constants.param_loyaltyused, "0");
                        intent.putExtra(Constants.param_loyaltygained, "0");
                        intent.putExtra(Constants.param_loyaltyperc, "0");
                        intent.putExtra(Constants.param_loyaltyconversation, "0");
                        intent.putExtra(Constants.param_loyaltyused_amount, "0");
                        intent.putExtra(Constants.param_LoyaltyBalance, "0");

                        // Clearing the task makes the receipt the only screen left, so Back cannot
                        // return to checkout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        dismissProgressDialog();
                        finish();
                    } else {
                        dismissProgressDialog();
                        Utils.showToast_onThread(con, response.getString(Constants.param_message));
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
     * Turns each cart row into a JSON object with id, name, quantity, price, line total and an
     * options array, and returns the array as a string.
     */
    private String getProductJson(List<CartProductListPojo> data) {

        JSONArray main_array = new JSONArray();
        for (CartProductListPojo pojo : data) {
            JSONObject json_data = new JSONObject();

            try {
                // The options array is added to the row before it is filled. org.json keeps the
                // reference, so options added later still appear in the output.
                JSONArray option = new JSONArray();

                json_data.put(Constants.param_product_id, pojo.getProduct_id());
                json_data.put(Constants.param_name, pojo.getName());
                json_data.put(Constants.param_quantity, pojo.getQuantity());
                json_data.put(Constants.param_price, pojo.getPrice());
                // The line total is price times quantity as a double string. For example, "120"
                // and "3" give "360.0".
                double total = Double.parseDouble(pojo.getPrice()) * Double.parseDouble(pojo.getQuantity());
                json_data.put(Constants.param_total, String.valueOf(total));
                // A JSONException drops the rest of that row's fields, but the row object is still
                // added to the array.
                json_data.put(Constants.param_option, option);

                // Option fields are copied under the server's key names; an empty option list
                // leaves an empty array.
                for (CartProductListPojo.Option op : pojo.getOption()) {
                    JSONObject json_option = new JSONObject();

                    json_option.put(Constants.param_option_id, op.getOption_id());
                    json_option.put(Constants.param_option_value_id, op.getOption_value_id());
                    json_option.put(Constants.param_product_option_id, op.getProduct_option_id());
                    json_option.put(Constants.param_product_option_value_id, op.getProduct_option_value_id());
                    json_option.put(Constants.param_name, op.getName());
                    json_option.put(Constants.param_type, op.getType());
                    json_option.put(Constants.param_price, op.getPrice());
                    json_option.put(Constants.param_price_prefix, op.getPrice_prefix());
                    json_option.put(Constants.param_value, op.getValue());

                    option.put(json_option);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            main_array.put(json_data);
        }
        Log.e(TAG, "getProductJson:==== " + main_array.toString());
        return main_array.toString();
    }

    /*.............................................. Cancel Order Start .....................................*/
    public void ClearCartDialog() {

        // Builds a confirmation dialog from a custom layout, with title and subtitle set for
        // cancelling the order.
        View promptUserView = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptUserView);
        alertDialogBuilder.setCancelable(true);

        TextView txtNo = promptUserView.findViewById(R.id.txt_no);
        TextView txtYes = promptUserView.findViewById(R.id.txt_yes);
        TextView txt_Title = promptUserView.findViewById(R.id.txt_title);
        TextView txtSubTitle = promptUserView.findViewById(R.id.txt_subtitle);

        txt_Title.setText(getResources().getString(R.string.txt_cancel_order));
        txtSubTitle.setText(getResources().getString(R.string.txt_cancel_order_alert));

        // Yes starts the cart removal and closes the dialog straight away; the result of the
        // request arrives later in CancelOrder's callback.
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CancelOrder();
                alertCancelOrder.dismiss();
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertCancelOrder.dismiss();
            }
        });

        // Assigned before show, so the button listeners always find it set.
        alertCancelOrder = alertDialogBuilder.create();

        alertCancelOrder.show();
    }

    /**
     * Empties the customer's cart on the server. On success it starts the home screen with the
     * task cleared, so this checkout is dropped; on failure it shows a toast.
     */
    private void CancelOrder() {

        APIUtils.removeAllCartItem(customerID, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    boolean status = Utils.checkStatus(response);
                    if (status) {
                        Intent cancel = new Intent(con, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK makes the home screen the only screen left.
                        cancel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(cancel);
                        finish();
                    } else {
                        Utils.showToast_onThread(con, response.getString(Constants.param_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }
    /*.............................................. Cancel Order end .....................................*/

    /*................................ Offer Point Start...................................*/

    private void OpenOfferDialog() {

        // Shows the overlay with the offer list and the promo terms hidden.
        llPopup.setVisibility(View.VISIBLE);
        llOffers.setVisibility(View.VISIBLE);
        llPromo.setVisibility(View.GONE);

        // Nested scrolling of the page stays off while the overlay is open; onBackPressed and a
        // successful coupon check turn it back on.
        nestedScroll.setNestedScrollingEnabled(false);

    }

    /**
     * Goes from the promo terms view back to the offer list inside the open overlay.
     */
    private void backToOfferDialog() {
        llPromo.setVisibility(View.GONE);
        llOffers.setVisibility(View.VISIBLE);
        llOffers.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Switches the overlay from the offer list to one promo's code and terms text.
     */
    public void openPromoTermCondition(String str_promoCode, String str_termsCondition) {

        llOffers.setVisibility(View.GONE);
        llPromo.setVisibility(View.VISIBLE);

        txtPromoCode.setText(str_promoCode);
        txtTermsCondition.setText(str_termsCondition);
    }

    /**
     * Public entry point for applying a given code: it clears the discount, hides the
     * remove-coupon icon and validates the code when a connection exists.
     */
    public void CLickOnApply(String code) {
        discount = 0;
        imgApprove.setVisibility(View.INVISIBLE);
        if (Utils.hasConnection(PaymentDetailsActivity.this)) {
            CheckCouponValidate(code);
        } else {
            NoData(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Back closes layers in order: the promo terms return to the offer list, the offer list closes
     * the overlay and turns scrolling back on, and only with both closed does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (llPromo.getVisibility() == View.VISIBLE) {
            llPromo.setVisibility(View.GONE);
            llOffers.setVisibility(View.VISIBLE);
            llPopup.setVisibility(View.VISIBLE);
        } else if (llOffers.getVisibility() == View.VISIBLE) {
            llPopup.setVisibility(View.GONE);
            llOffers.setVisibility(View.GONE);
            nestedScroll.setNestedScrollingEnabled(true);
        } else {
            finish();
        }
    }
/*................................ Offer Point End...................................*/


    /*...........................................................Get Store Credit list............................................................*/
    private void getAppCredit() {

        // Gets the customer's credit balance and transaction list. The balance is stored and then
        // the card and totals are updated on the UI thread. A failed request changes nothing.
        APIUtils.getStoreCredit(customerID, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    boolean status = Utils.checkStatus(response);
                    if (status) {
                        // The balance is read as a double from data.total_amount; if it is
                        // missing, a JSONException skips the UI update.
                        store_cradit_available_main = response.getJSONObject(Constants.param_data).getDouble(Constants.param_total_amount);

                        JSONArray array_orderHistory = response.getJSONObject(Constants.param_data).getJSONArray(Constants.param_transaction);

                        Type type = new TypeToken<List<AppCreditPojo>>() {
                        }.getType();
                        List<AppCreditPojo> data = getGson().fromJson(array_orderHistory.toString(), type);
                        list_app_cradit.clear();
                        list_app_cradit.addAll(data);
                    }

                    // Posted whatever the status; with a false status the earlier balance and list
                    // are used.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "run:store_cradit_available " + store_cradit_available_main);
                            // The card is changed only when there is history. A positive balance
                            // shows it and re-runs SetAmount to apply the credit, and a zero
                            // balance hides it.
                            if (list_app_cradit.size() > 0) {

                                if (store_cradit_available_main > 0) {

                                    cardOnlineCredit.setVisibility(View.VISIBLE);
                                    SetAmount();
                                } else {

                                    cardOnlineCredit.setVisibility(View.GONE);
                                }
                            }

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {

            }
        });

    }

    /*...........................................................Check coupon code validate............................................................*/

    private void CheckCouponValidate(String code) {
        // Sends the customer id and code to the validation API. The response gives the discount
        // value, a cap, a minimum subtotal and a type: P for percent or F for a fixed amount.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_customer_id, customerID);
        map.put(Constants.param_coupon, code);

        showProgressDialog(con);
        // Puts the code in the field so the code sent by PlaceOrder is the one validated,
        // including codes picked from the offer list.
        edtPromoCode.setText(code);
        relativeOfferDiscount.setVisibility(View.GONE);

        APIUtils.CheckValidateCoupan(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {

                // Closed before the branch, so both outcomes end the progress dialog.
                dismissProgressDialog();

                if (Utils.checkStatus(response)) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject data = response.getJSONObject(Constants.param_data);

                                double discount_amount_temp = Double.parseDouble(data.getString(Constants.param_discount));
                                double discount_total_temp = Double.parseDouble(data.getString(Constants.param_discount_total));
                                double minimum_amount_total = Double.parseDouble(data.getString(Constants.param_minimum_amount_total));
                                Log.e(TAG, "discount_total_temp: " + total_amount_temp + "__" + discount_amount_temp + "::" + discount_total_temp);

                                // The minimum is compared with the subtotal before discount and
                                // shipping; below it, only a toast with the minimum is shown and
                                // the discount stays 0.
                                if (minimum_amount_total <= total_amount_temp) {

                                    if (data.getString(Constants.param_discount_type).equalsIgnoreCase("P")) {

                                        // Percent coupons take a share of the subtotal, capped by
                                        // the discount total. For example, 10 on a subtotal of 800
                                        // gives 80, which a cap of 50 lowers to 50.
                                        discount = total_amount_temp * discount_amount_temp / 100;
                                        Log.e(TAG, "discount_total_temp::: " + discount);
                                        if (discount_total_temp < discount) {
                                            discount = discount_total_temp;
                                        }

                                        // Passing the value through Utils.PricePattern and parsing
                                        // it back makes discount hold the formatted value that is
                                        // shown.
                                        discount = Double.parseDouble(Utils.PricePattern(discount));

                                        txtCouponDiscountAmount.setText(Utils.getAmountWithSymbol(Utils.PriceFormat(String.valueOf(discount))));
                                        relativeOfferDiscount.setVisibility(View.VISIBLE);
                                        imgApprove.setVisibility(View.VISIBLE);
                                    } else if (data.getString(Constants.param_discount_type).equalsIgnoreCase("F")) {

                                        // Fixed coupons take the discount value as is, with no cap
                                        // check; a type other than P or F leaves the discount at
                                        // 0.
                                        discount = discount_amount_temp;

                                        discount = Double.parseDouble(Utils.PricePattern(discount));

                                        txtCouponDiscountAmount.setText(Utils.getAmountWithSymbol(Utils.PriceFormat(String.valueOf(discount))));
                                        relativeOfferDiscount.setVisibility(View.VISIBLE);
                                        imgApprove.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // The minimum is shown in the toast as its raw double.
                                    Utils.showToast(PaymentDetailsActivity.this, getResources().getString(R.string.txt_minimum_total) + " " + Constants.symbol_rupees + minimum_amount_total);
                                }

                                // Recomputed on every path after a valid response, so the labels
                                // reflect the new discount or its absence.
                                SetAmount();

                                // A valid response closes the offer overlay and turns page
                                // scrolling back on.
                                llPopup.setVisibility(View.GONE);
                                llOffers.setVisibility(View.GONE);
                                nestedScroll.setNestedScrollingEnabled(true);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {

                    // A false status shows the server's message on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Utils.showToast(PaymentDetailsActivity.this, response.getString(Constants.param_message));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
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

}

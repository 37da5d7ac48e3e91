/*
 * Shows the details of one customer order and lets the user act on it. Loading is chained: the
 * return-days setting is fetched first, and only when it succeeds are the order details and the
 * return reasons requested. setAllData then fills the header, the address card, the product list
 * and the cost card from the parsed order. Later actions (review, return, cancel, repeat, cart add
 * or remove) each send one request, update the shared order, product and history objects in place,
 * and redraw on the UI thread. Each public method that takes a product also takes that product's
 * list position.
 */
package com.jalrora.ui.account.order;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.account.order.OrderIDProductAdapter;
import com.jalrora.adapter.account.order.ReturnReasonAdapter;
import com.jalrora.data.OrderDetailsPojo;
import com.jalrora.data.OrderWisePojo;
import com.jalrora.data.ReturnReasonPojo;
import com.jalrora.ui.home.ImageZoomActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.DateUtils;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseApp {

    /**
     * Log tag, also passed to every APIUtils request made here.
     */
    private String TAG = OrderDetailActivity.class.getSimpleName();
    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.txt_courier_name)
    TextView txt_courier_name;
    @BindView(R.id.txt_courier_number)
    TextView txt_courier_number;
    @BindView(R.id.card_courier)
    CardView card_courier;
    @BindView(R.id.txt_streetName)
    TextView txtStreetName;
    /**
     * The activity itself, used as the Context for dialogs, toasts, intents and adapters.
     */
    private Activity con = this;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_cart)
    TextView txtCart;
    @BindView(R.id.card_address)
    CardView cardAddress;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recyclerViewProduct)
    RecyclerView recyclerViewProduct;
    @BindView(R.id.btn_repeatOrder)
    Button btnRepeatOrder;
    @BindView(R.id.btn_trackOrder)
    Button btnTrackOrder;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.txt_orderID)
    TextView txtOrderID;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_delivered)
    TextView txtDelivered;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_flateNo)
    TextView txtFlateNo;
    @BindView(R.id.txt_cityState)
    TextView txtCityState;
    @BindView(R.id.txt_phoneNo)
    TextView txtPhoneNo;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_delay_notes)
    TextView txtDelayNotes;
    @BindView(R.id.txt_delivery_notes)
    TextView txtDeliveryNotes;
    @BindView(R.id.txt_discount)
    TextView txtDiscount;
    @BindView(R.id.txt_costSubtotal)
    TextView txtCostSubtotal;
    @BindView(R.id.txt_costDiscount)
    TextView txtCostDiscount;
    @BindView(R.id.txt_costAmountPaid)
    TextView txtCostAmountPaid;
    @BindView(R.id.txt_costAmountPaid_lable)
    TextView txt_costAmountPaid_lable;
    @BindView(R.id.txt_costSavings)
    TextView txtCostSavings;
    @BindView(R.id.txt_shippingCharges)
    TextView txtShippingCharges;
    @BindView(R.id.txt_costStoreDiscount)
    TextView txtCostStoreDiscount;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.rl_storeDiscount)
    RelativeLayout rlStoreDiscount;
    @BindView(R.id.rl_shippingCharge)
    RelativeLayout rlShippingCharge;
    @BindView(R.id.card_total)
    CardView cardTotal;
    @BindView(R.id.rl_allData)
    RelativeLayout rlAllData;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.ll_totalSaving)
    LinearLayout llTotalSaving;
    @BindView(R.id.txt_wellnessrewards)
    TextView txt_wellnessrewards;
    @BindView(R.id.rl_wellnessrewards)
    RelativeLayout rl_wellnessrewards;

    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;

    /**
     * Rebuilt each time SetProductData shows a non-empty product list.
     */
    private LinearLayoutManager layoutManagerProduct;
    /**
     * Set only by SetProductData; RefreshProductAdapter dereferences it, so it needs a product
     * list to have been shown first.
     */
    private OrderIDProductAdapter adapterProduct;
    /**
     * Stays null until GetOrderData parses a successful reply; setAllData and every order action
     * read it without a check.
     */
    private OrderDetailsPojo orderDetailsPojo = null;
    /**
     * Display options for the product image in the review dialog, built once in init.
     */
    private DisplayImageOptions options;
    private ImageLoader image_loader;
    /**
     * The same list object is cleared and refilled rather than replaced, so a ReturnReasonAdapter
     * built from it keeps pointing at the current reasons.
     */
    private List<ReturnReasonPojo> listReturnReason = new ArrayList<>();
    /**
     * customerID falls back to "0" and deviceID to an empty string when the preferences hold no
     * value; order_id comes from the launching intent.
     */
    private String customerID = "", deviceID = "", order_id = "";
    /**
     * Reason picked in the return dialog; null means none picked, which blocks the return submit.
     */
    private ReturnReasonPojo returnReasonPojo = null;
    /**
     * After setAllData this is the order's own history list, and element 0 is read as the current
     * status everywhere.
     */
    private List<OrderDetailsPojo.History> listHistory_status = new ArrayList<>();
    /**
     * Copy of the history returned by a cancel or a tracking result, sent back to the caller in
     * onBackPressed.
     */
    private List<OrderWisePojo.Status> listHistory_status_temp = new ArrayList<>();
    /**
     * Set only when the screen was opened with a serialized order; here only its order id is read.
     */
    private OrderWisePojo orderWisePojo;
    /**
     * Backing list of the product adapter; items are replaced in place after reviews and returns.
     */
    private List<OrderDetailsPojo.Product> listProduct = new ArrayList<>();
    /**
     * Rating chosen in the open review dialog, from 1 to 5; 0 means none chosen and blocks
     * submitting.
     */
    private int star = 0;
    /**
     * Becomes true once a cancel succeeds, which makes onBackPressed return the new history to the
     * caller.
     */
    private boolean order_status = false;
    /**
     * The first is the date of the latest history entry; the second is that date plus the return
     * window, passed to the product adapter.
     */
    private String str_order_status_date = "", str_return_product_estimation_date = "";
    /**
     * Number of days after the latest status in which products may be returned, read from the
     * settings reply.
     */
    private int str_product_return_days = 0;

    /**
     * Dialogs are kept in fields so their own button listeners can dismiss them after create().
     */
    private AlertDialog alertOpenReview=null,alertOpenReturn=null,alertCancelOrder=null,alertRepeatOrder=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_id);
        // Installs a VM policy built with no detections enabled, replacing whichever VM policy was
        // active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede init, which uses them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back key, so it goes through the same result
        // handling in onBackPressed.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the toolbar, reads the stored user and device ids, configures the image loader and
     * then starts loading the order.
     */
    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        customerID = getSharedPreferences().getString(Constants.u_id, "0");
        deviceID = getSharedPreferences().getString(Constants.param_device_id, "");


        // ImageLoader is a process-wide singleton; init gives it a default configuration built
        // from this activity.
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // A placeholder shows while loading and on failure, images are cached on disk and in
        // memory, RGB_565 uses two bytes per pixel instead of four, and images fade in over 300
        // ms.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // Must come last, since the network callbacks it starts use customerID and the loader set
        // above.
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the badge count every time the screen becomes visible again, not just on first
        // creation.
        setCartData();
    }

    private void setCartData() {
        // Posted to the UI thread because this also runs from network callbacks on other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String cart_count = getSharedPreferences().getString(Constants.bedge_cart, "0");
                // A stored count of "0" hides the badge; any other text, such as "3", is shown
                // as-is.
                if (cart_count.equalsIgnoreCase("0")) {
                    txtCart.setVisibility(View.GONE);
                } else {
                    txtCart.setVisibility(View.VISIBLE);
                    txtCart.setText(cart_count);
                }
            }
        });
    }

    /**
     * The order id comes either from a serialized order (a JSON extra parsed into OrderWisePojo)
     * or from a plain order id extra; the JSON extra wins when both are present.
     */
    private void getIntentData() {

        String jsonOrders = getIntent().getStringExtra(Constants.intent_data_orderwise);

        if (getIntent().getStringExtra(Constants.intent_data_orderwise) != null) {
            Type type = new TypeToken<OrderWisePojo>() {
            }.getType();
            orderWisePojo = new Gson().fromJson(jsonOrders, type);
            order_id = orderWisePojo.getOrder_id();

        } else {
            order_id = getIntent().getStringExtra(Constants.param_order_id);
        }

        // The progress dialog opened here is closed by the order-details callback, or by the
        // settings call when it fails.
        if (Utils.hasConnection(con)) {
            showProgressDialog(con);

            // get Return Setting
            getReturnDaySetting();

        } else {
            // With no connection nothing is requested and the no-data panel shows the offline
            // message instead.
            nodata(getResources().getString(R.string.no_internet));
        }

    }

    /**
     * First request of the load chain. Only a successful reply starts the order-details and
     * return-reason requests, so the return window is known before setAllData computes the return
     * estimation date.
     */
    private void getReturnDaySetting() {
        APIUtils.getProductReturnSetting(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (Utils.checkStatus(jsonObject)) {

                        // Read as an int; with a value of 7, setAllData adds seven calendar days
                        // to the latest status date.
                        str_product_return_days = jsonObject.getInt(Constants.param_product_return_days);

                        // get ORDER DATA
                        GetOrderData();

                        // get return reason
                        GetReturnReason();
                    } else {
                        // No order data is asked for, so the progress dialog is dismissed here.
                        dismissProgressDialog();
                        Utils.toast_onThread(con, getResources().getString(R.string.try_again));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                // Network failure ends the chain here, so the dialog opened in getIntentData is
                // closed at this point.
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
     * Fetches the order for order_id and customerID. On success it parses the data object into
     * orderDetailsPojo, hands the raw product array to the two local-storage methods, and then
     * shows the order; a non-success status shows the server message in the no-data panel.
     */
    private void GetOrderData() {
        APIUtils.order_details(order_id, customerID, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Dismissed before parsing so the dialog closes for every reply, successful or
                // not.
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        JSONObject data = jsonObject.getJSONObject(Constants.param_data);
                        Type type = new TypeToken<OrderDetailsPojo>() {
                        }.getType();
                        // Parsing must finish before onDataSuccess, because setAllData reads this
                        // field.
                        orderDetailsPojo = new Gson().fromJson(data.toString(), type);

                        // store data in cart local data
                        JSONArray jsonArray = data.getJSONArray(Constants.param_product);
                        // Both methods receive the same raw product array from the reply.
                        AddOrUpdateDataOnDatabase(jsonArray);
                        AddOrUpdateDataOnDatabaseWishList(jsonArray);

                        // The message is passed only so the failure branch can show it; on success
                        // it is ignored.
                        onDataSuccess(jsonObject.getString(Constants.param_message), true);
                    } else {
                        onDataSuccess(jsonObject.getString(Constants.param_message), false);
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
     * Loads the reasons offered in the return dialog. On a non-success reply or a network failure
     * the list keeps its previous contents, which is empty on first load.
     */
    private void GetReturnReason() {
        APIUtils.getReturnReason(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        JSONArray data = jsonObject.getJSONArray(Constants.param_data);
                        Type type = new TypeToken<List<ReturnReasonPojo>>() {
                        }.getType();
                        List<ReturnReasonPojo> list = new Gson().fromJson(data.toString(), type);
                        listReturnReason.clear();
                        listReturnReason.addAll(list);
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
     * Switches to the UI thread before touching views, because it is called from the network
     * callback.
     */
    private void onDataSuccess(final String message, final boolean status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status) {
                    rlAllData.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                    setAllData();
                } else {
                    nodata(message);
                }
            }
        });
    }

    /**
     * Hides the order content and shows the given text in the empty-state panel; it runs on the
     * calling thread, so callers must already be on the UI thread.
     */
    private void nodata(String nodata) {
        rlAllData.setVisibility(View.GONE);
        linearNoData.setVisibility(View.VISIBLE);
        txtNoDataMsg.setText(nodata);
    }

    /**
     * Fills every view from orderDetailsPojo. It runs on first load and again through
     * RefreshAllData after a cancel or a tracking result. It needs a non-null order with at least
     * one history entry, since element 0 supplies the current status, its date and the header
     * colour.
     */
    private void setAllData() {

        // set text
        if (orderDetailsPojo.getComment().isEmpty()) {
            txtComment.setVisibility(View.GONE);
        } else {
            txtComment.setVisibility(View.VISIBLE);
            txtComment.setText(orderDetailsPojo.getComment());
        }

        if (orderDetailsPojo.getOrder_delay_notes().isEmpty()) {
            txtDelayNotes.setVisibility(View.GONE);
        } else {
            txtDelayNotes.setVisibility(View.VISIBLE);
            txtDelayNotes.setText(orderDetailsPojo.getOrder_delay_notes());
        }

        if (orderDetailsPojo.getOrder_delivery_notes().isEmpty()) {
            txtDeliveryNotes.setVisibility(View.GONE);
        } else {
            txtDeliveryNotes.setVisibility(View.VISIBLE);
            txtDeliveryNotes.setText(orderDetailsPojo.getOrder_delivery_notes());
        }

        // history
        listHistory_status = orderDetailsPojo.getHistory();

        txtOrderID.setText(orderDetailsPojo.getInvoice_no());
        txtDate.setText(DateUtils.formateDate(orderDetailsPojo.getDate_added(),
                Constants.date_yyyy_MM_dd_hh_mm_ss, Constants.date_dd_MMMM_yyyy));
        // The raw status is mapped to a display label; an unknown status shows as Pending.
        txtDelivered.setText(getOrderStatusString(listHistory_status.get(0).getOrder_status_name()));
        str_order_status_date = listHistory_status.get(0).getDate_added();

        // A store id of "0" marks a delivered order; any other value marks a store pickup, which
        // also changes which address fields are shown below.
        if (orderDetailsPojo.getStore_id().equalsIgnoreCase("0")) {
            img_type.setImageResource(R.drawable.delivery);
        } else {
            img_type.setImageResource(R.drawable.store_pickup);
        }
        // The courier card is only made visible here, never hidden, so without a courier name it
        // keeps its layout visibility.
        if (orderDetailsPojo.getCourier_name().length() > 0) {
            card_courier.setVisibility(View.VISIBLE);
            txt_courier_name.setText(orderDetailsPojo.getCourier_name());
            txt_courier_number.setText(orderDetailsPojo.getCourier_number());
        }

        // Return estimation date = latest status date + return days; with 7 days, a status on the
        // 28th of a 30-day month gives the 5th of the next month, because Calendar.add rolls into
        // the next month. If parsing fails, the previous estimation value, initially empty, is
        // kept.
        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(Constants.date_yyyy_MM_dd_hh_mm_ss, Locale.ENGLISH);
        try {
            c1.setTime(df.parse(str_order_status_date));
            c1.add(Calendar.DATE, str_product_return_days);
            str_return_product_estimation_date = DateFormat.format(Constants.date_yyyy_MM_dd_hh_mm_ss, c1).toString();
            Log.e(TAG, "setAllData: " + str_return_product_estimation_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getOrderStatusColor returns a colour resource id, which getColor resolves to the actual
        // colour.
        rlHeader.setBackgroundColor(getResources().getColor(getOrderStatusColor(listHistory_status.get(0).getOrder_status_name())));

        // Delivery orders show the customer's name, phone and payment address with city, zone and
        // postcode joined by ", "; pickup orders show the store's name, phone and address and hide
        // the city line. The street line is hidden in both cases.
        if (orderDetailsPojo.getStore_id().equalsIgnoreCase("0")) {
            txtName.setText(orderDetailsPojo.getFirstname());

            if (orderDetailsPojo.getTelephone().isEmpty()) {
                txtPhoneNo.setVisibility(View.GONE);
            } else {
                txtPhoneNo.setVisibility(View.VISIBLE);
                txtPhoneNo.setText(orderDetailsPojo.getTelephone());
            }
            txtFlateNo.setText(orderDetailsPojo.getPayment_address_1());
            txtStreetName.setVisibility(View.GONE);

            txtCityState.setText(orderDetailsPojo.getPayment_city() + ", " +
                    orderDetailsPojo.getPayment_zone() + ", " +
                    orderDetailsPojo.getPayment_postcode());
        } else {
            txtName.setText(orderDetailsPojo.getStore_name());

            if (orderDetailsPojo.getStore_phone().isEmpty()) {
                txtPhoneNo.setVisibility(View.GONE);
            } else {
                txtPhoneNo.setVisibility(View.VISIBLE);
                txtPhoneNo.setText(orderDetailsPojo.getStore_phone());
            }
            txtFlateNo.setText(orderDetailsPojo.getStore_address());
            txtStreetName.setVisibility(View.GONE);
            txtCityState.setVisibility(View.GONE);

        }

        // set Recyclerview
        SetProductData(!orderDetailsPojo.getProduct().isEmpty());

        // set cost
        SetOrderCostData(!orderDetailsPojo.getProduct().isEmpty());


        // The second button is labelled Cancel for pending orders and Track otherwise;
        // onViewClicked picks the action by comparing this label, so the two must stay in step.
        if (isStatusTrue(listHistory_status.get(0).getOrder_status_name(), Constants.orderStatus_Pending)) {
            btnTrackOrder.setText(getResources().getString(R.string.txt_cancel_order));
        } else {
            btnTrackOrder.setText(getResources().getString(R.string.txt_Track_Order));
        }

        // Orders waiting for a prescription hide repeat, divider and cancel/track together; any
        // other status shows all three.
        if (isStatusTrue(listHistory_status.get(0).getOrder_status_name(), Constants.orderStatus_Prescription_required)) {
            btnRepeatOrder.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btnTrackOrder.setVisibility(View.GONE);
        } else {
            btnRepeatOrder.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnTrackOrder.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Shows the totals card and fills it when the order has products; otherwise hides the card.
     */
    private void SetOrderCostData(boolean status) {

        if (status) {
            // set value
            cardTotal.setVisibility(View.VISIBLE);
            setAllAmount();
        } else {
            cardTotal.setVisibility(View.GONE);
        }

    }

    /**
     * Every optional row is hidden first because setAllData can run again after a cancel, so rows
     * from a previous pass must not remain visible. Each total line is routed by its code. Minus
     * signs are stripped so that discounts can be shown with an explicit "- " prefix.
     */
    private void setAllAmount() {
        rlDiscount.setVisibility(View.GONE);
        rlStoreDiscount.setVisibility(View.GONE);
        rlShippingCharge.setVisibility(View.GONE);
        llTotalSaving.setVisibility(View.GONE);
        rl_wellnessrewards.setVisibility(View.GONE);

        double totalSaving = 0.0;
        for (OrderDetailsPojo.Total total : orderDetailsPojo.getTotal()) {
            // Removing every "-" makes the amount positive; a value of "-50" is parsed as 50.
            String value = total.getValue().replaceAll("-", "");
            String price = Constants.symbol_rupees + Utils.PricePattern(Double.parseDouble(value));

            if (total.getCode().equalsIgnoreCase(Constants.cost_sub_total)) {

                txtCostSubtotal.setText(price);
            } else if (total.getCode().equalsIgnoreCase(Constants.cost_coupon)) {

                rlDiscount.setVisibility(View.VISIBLE);
                // Only coupon and store credit count as savings; with a coupon of 50 and a credit
                // of 20 the savings row shows 70. Shipping and reward lines are not counted.
                totalSaving += Double.parseDouble(value);
                txtCostDiscount.setText("- " + price);
            } else if (total.getCode().equalsIgnoreCase(Constants.cost_credit)) {

                rlStoreDiscount.setVisibility(View.VISIBLE);
                totalSaving += Double.parseDouble(value);
                txtCostStoreDiscount.setText("- " + price);
            } else if (total.getCode().equalsIgnoreCase(Constants.cost_shipping)) {
                rlShippingCharge.setVisibility(View.VISIBLE);
                txtShippingCharges.setText(price);
            } else if (total.getCode().equalsIgnoreCase(Constants.cost_reward)) {
                rl_wellnessrewards.setVisibility(View.VISIBLE);
                txt_wellnessrewards.setText("- " + price);
            } else if (total.getCode().equalsIgnoreCase(Constants.cost_total)) {
                txtCostAmountPaid.setText(price);
            }

            // Checked inside the loop, so the savings row is rewritten after each counted line and
            // ends up showing the full sum once the loop finishes.
            if (totalSaving != 0.0) {
                llTotalSaving.setVisibility(View.VISIBLE);
                txtCostSavings.setText(Constants.symbol_rupees + Utils.PricePattern(totalSaving));
            }
        }
        // Compares the displayed status label, not the raw status, with Completed; completed
        // orders and those paid with the paytm payment code show the amount-paid label, all others
        // the net-payable label.
        if (txtDelivered.getText().toString().equalsIgnoreCase(Constants.orderStatus_Completed) ||
                orderDetailsPojo.getPayment_code().equalsIgnoreCase(Constants.paymentCode_paytm)) {
            txt_costAmountPaid_lable.setText(getResources().getString(R.string.txt_totalAmountPaid));
        } else {
            txt_costAmountPaid_lable.setText(getResources().getString(R.string.txt_Net_Payable));
        }
    }

    /**
     * Maps a status to a header colour resource: green for completed, orange for processing,
     * shipped and prescription required, red for pending, denied, cancelled and any unknown
     * status.
     */
    private int getOrderStatusColor(String status) {
        int ret = 0;
        if (isStatusTrue(status, Constants.orderStatus_Pending)) {
            ret = R.color.redoff;
        } else if (isStatusTrue(status, Constants.orderStatus_Processing)) {
            ret = R.color.orangeoff;
        } else if (isStatusTrue(status, Constants.orderStatus_Shipped)) {
            ret = R.color.orangeoff;
        } else if (isStatusTrue(status, Constants.orderStatus_Completed)) {
            ret = R.color.greenoff;
        } else if (isStatusTrue(status, Constants.orderStatus_Denied)) {
            ret = R.color.redoff;
        } else if (isStatusTrue(status, Constants.orderStatus_Cancelled)) {
            ret = R.color.redoff;
        } else if (isStatusTrue(status, Constants.orderStatus_Prescription_required)) {
            ret = R.color.orangeoff;
        } else {
            ret = R.color.redoff;
        }

        return ret;
    }

    /**
     * Maps a raw status to the label shown in the header; processing is shown with the accepted
     * label, and an unknown status falls back to Pending.
     */
    private String getOrderStatusString(String status) {
        String ret = "";
        if (isStatusTrue(status, Constants.orderStatus_Pending)) {
            ret = Constants.orderStatus_Pending;
        } else if (isStatusTrue(status, Constants.orderStatus_Processing)) {
            ret = Constants.txt_orderStatus_Accepted;
        } else if (isStatusTrue(status, Constants.orderStatus_Shipped)) {
            ret = Constants.orderStatus_Shipped;
        } else if (isStatusTrue(status, Constants.orderStatus_Completed)) {
            ret = Constants.orderStatus_Completed;
        } else if (isStatusTrue(status, Constants.orderStatus_Denied)) {
            ret = Constants.orderStatus_Denied;
        } else if (isStatusTrue(status, Constants.orderStatus_Cancelled)) {
            ret = Constants.orderStatus_Cancelled;
        } else if (isStatusTrue(status, Constants.orderStatus_Prescription_required)) {
            ret = Constants.orderStatus_Prescription_required;
        } else {
            ret = Constants.orderStatus_Pending;
        }

        return ret;
    }

    /**
     * Statuses are compared ignoring case, so "pending" and "Pending" match the same constant.
     */
    private boolean isStatusTrue(String status, String statusName) {
        return status.equalsIgnoreCase(statusName);
    }

    /**
     * Rebuilds the product list. listProduct is cleared and refilled from the order, and a new
     * adapter is given the current status and the return estimation date, so setAllData must have
     * computed that date first.
     */
    private void SetProductData(boolean status) {
        if (status) {
            recyclerViewProduct.setVisibility(View.VISIBLE);
            layoutManagerProduct = new LinearLayoutManager(con);
            recyclerViewProduct.setLayoutManager(layoutManagerProduct);
            listProduct.clear();
            listProduct.addAll(orderDetailsPojo.getProduct());
            adapterProduct = new OrderIDProductAdapter(listProduct, con,
                    orderDetailsPojo.getHistory().get(0).getOrder_status_name(), str_return_product_estimation_date);
            recyclerViewProduct.setAdapter(adapterProduct);
        } else {
            recyclerViewProduct.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the review dialog for the product at position pos. Any existing rating and review are
     * filled in, the star field tracks the stars tapped, and submitting needs at least one star
     * before SubmitReview is called.
     */
    public void OpenReviewDialog(final OrderDetailsPojo.Product object, final int pos) {

        View layout = (getLayoutInflater()).inflate(R.layout.dialog_product_review, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(layout);
        alert.setCancelable(true);

        ImageView img_product = (ImageView) layout.findViewById(R.id.img_product);
        TextView txt_productName = (TextView) layout.findViewById(R.id.txt_productName);
        TextView txt_companyName = (TextView) layout.findViewById(R.id.txt_companyName);
        TextView txt_productQuantity = (TextView) layout.findViewById(R.id.txt_productQuantity);
        TextView txt_productCost = (TextView) layout.findViewById(R.id.txt_productCost);
        ImageView img_star1 = (ImageView) layout.findViewById(R.id.img_star1);
        ImageView img_star2 = (ImageView) layout.findViewById(R.id.img_star2);
        ImageView img_star3 = (ImageView) layout.findViewById(R.id.img_star3);
        ImageView img_star4 = (ImageView) layout.findViewById(R.id.img_star4);
        ImageView img_star5 = (ImageView) layout.findViewById(R.id.img_star5);
        TextView txt_rating = (TextView) layout.findViewById(R.id.txt_rating);
        ImageView img_rating = (ImageView) layout.findViewById(R.id.img_rating);
        img_rating.setVisibility(View.GONE);
        TextView txt_writeReview = (TextView) layout.findViewById(R.id.txt_writeReview);
        final EditText edt_writeReview = (EditText) layout.findViewById(R.id.edt_writeReview);
        Button btn_submit = (Button) layout.findViewById(R.id.btn_submit);

        // set Value
        Utils.ImageLoader(image_loader, options, object.getImage(), img_product);
        // The manufacturer is shown for product type "2" when present; otherwise the brand is
        // shown; with neither, the line is hidden.
        if (!object.getManufacturer_name().isEmpty() &&
                object.getProduct_type().equalsIgnoreCase("2")) {
            txt_companyName.setVisibility(View.VISIBLE);
            txt_companyName.setText(object.getManufacturer_name());
        } else if (!object.getBrand().isEmpty()) {
            txt_companyName.setVisibility(View.VISIBLE);
            txt_companyName.setText(object.getBrand());
        } else {
            txt_companyName.setVisibility(View.GONE);
        }
        txt_productName.setText(object.getName());
        txt_productCost.setText(Utils.getAmountWithSymbol(Utils.PriceFormat(object.getTotal())));

        // The average rating is shown to one decimal, followed by the review count in brackets,
        // for example 4.5 (12).
        txt_rating.setText(Utils.PricePattern_1digit(Double.parseDouble(object.getAverage_rating())) + " (" + object.getTotal_review() + ")");
        // Reset so a rating from an earlier dialog does not carry over into this one.
        star = 0;
        // With no rating yet the heading invites a review; with a rating, the stars, the heading
        // and the earlier text are filled in. A rating outside 1 to 5 sets star but leaves the
        // icons unchanged.
        if (object.getRating().isEmpty()) {
            txt_writeReview.setText(getResources().getString(R.string.txt_writeReview));
        } else {
            star = Integer.parseInt(object.getRating());
            if (object.getRating().equalsIgnoreCase("1")) {
                oneStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            } else if (object.getRating().equalsIgnoreCase("2")) {
                twoStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            } else if (object.getRating().equalsIgnoreCase("3")) {
                threeStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            } else if (object.getRating().equalsIgnoreCase("4")) {
                fourStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            } else if (object.getRating().equalsIgnoreCase("5")) {
                fiveStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            }
            txt_writeReview.setVisibility(View.VISIBLE);
            edt_writeReview.setVisibility(View.VISIBLE);
            txt_writeReview.setText(getResources().getString(R.string.txt_review));
            edt_writeReview.setText(object.getReview());
        }

        btn_submit.setVisibility(View.VISIBLE);


        // set quantity
        if (checkProductType(object.getMedicine_type()) && object.getProduct_type().equalsIgnoreCase("2")) {
            if (Double.parseDouble(object.getTablets_per_strip()) > 0) {
                txt_productQuantity.setText(con.getResources().getString(R.string.txt_packof) + " " + object.getTablets_per_strip());
                txt_productQuantity.setVisibility(View.VISIBLE);
            } else {
                txt_productQuantity.setVisibility(View.GONE);
            }
        } else {
            double weightkg = Double.parseDouble(object.getWeight());
            if (weightkg > 0) {
                txt_productQuantity.setText(Utils.format.format(weightkg) + " " + object.getUnit());
                txt_productQuantity.setVisibility(View.VISIBLE);
            } else {
                txt_productQuantity.setVisibility(View.GONE);
            }
        }

        // Each star sets the shared rating and fills that many icons; tapping a lower star lowers
        // the rating.
        img_star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                star = 1;
                oneStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            }
        });

        img_star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                star = 2;
                twoStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            }
        });

        img_star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                star = 3;
                threeStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            }
        });

        img_star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                star = 4;
                fourStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            }
        });

        img_star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                star = 5;
                fiveStar(img_star1, img_star2, img_star3, img_star4, img_star5);
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rating of zero means no star was chosen, so the request is not sent.
                if (star == 0) {
                    Utils.showToast_onThread(con, getResources().getString(R.string.txt_give_review));
                } else {
                    SubmitReview(object, edt_writeReview.getText().toString(), star, pos);
                    alertOpenReview.dismiss();
                }
            }
        });

        // Created only after the listeners are set; the listeners read the field when clicked, and
        // by then it holds this dialog.
        alertOpenReview = alert.create();
        alertOpenReview.show();
    }

    /**
     * Fills the first star and clears the other four; twoStar to fiveStar follow the same pattern
     * with more stars filled.
     */
    private void oneStar(ImageView img_star1, ImageView img_star2, ImageView img_star3, ImageView img_star4,
                         ImageView img_star5) {
        img_star1.setImageResource(R.drawable.ic_star_hover);
        img_star2.setImageResource(R.drawable.ic_star);
        img_star3.setImageResource(R.drawable.ic_star);
        img_star4.setImageResource(R.drawable.ic_star);
        img_star5.setImageResource(R.drawable.ic_star);
    }

    private void twoStar(ImageView img_star1, ImageView img_star2, ImageView img_star3, ImageView img_star4,
                         ImageView img_star5) {
        img_star1.setImageResource(R.drawable.ic_star_hover);
        img_star2.setImageResource(R.drawable.ic_star_hover);
        img_star3.setImageResource(R.drawable.ic_star);
        img_star4.setImageResource(R.drawable.ic_star);
        img_star5.setImageResource(R.drawable.ic_star);
    }

    private void threeStar(ImageView img_star1, ImageView img_star2, ImageView img_star3, ImageView img_star4,
                           ImageView img_star5) {
        img_star1.setImageResource(R.drawable.ic_star_hover);
        img_star2.setImageResource(R.drawable.ic_star_hover);
        img_star3.setImageResource(R.drawable.ic_star_hover);
        img_star4.setImageResource(R.drawable.ic_star);
        img_star5.setImageResource(R.drawable.ic_star);
    }

    private void fourStar(ImageView img_star1, ImageView img_star2, ImageView img_star3, ImageView img_star4,
                          ImageView img_star5) {
        img_star1.setImageResource(R.drawable.ic_star_hover);
        img_star2.setImageResource(R.drawable.ic_star_hover);
        img_star3.setImageResource(R.drawable.ic_star_hover);
        img_star4.setImageResource(R.drawable.ic_star_hover);
        img_star5.setImageResource(R.drawable.ic_star);
    }

    private void fiveStar(ImageView img_star1, ImageView img_star2, ImageView img_star3, ImageView img_star4,
                          ImageView img_star5) {
        img_star1.setImageResource(R.drawable.ic_star_hover);
        img_star2.setImageResource(R.drawable.ic_star_hover);
        img_star3.setImageResource(R.drawable.ic_star_hover);
        img_star4.setImageResource(R.drawable.ic_star_hover);
        img_star5.setImageResource(R.drawable.ic_star_hover);
    }

    /**
     * Sends the rating and text together with the product's review id. On success the reply's
     * review id, rating, average and review count are written into the product, which is put back
     * at its list position before the adapter is redrawn.
     */
    private void SubmitReview(OrderDetailsPojo.Product object, String text, int rating, final int pos) {
        showProgressDialog(con);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_customer_id, customerID);
        map.put(Constants.param_product_id, object.getProduct_id());
        map.put(Constants.param_text, text);
        map.put(Constants.param_rating, String.valueOf(rating));
        // Sends the review id already on the product, so the request carries any earlier review id
        // along with the new rating and text.
        map.put(Constants.param_review_id, object.getReview_id());

        APIUtils.reviewProduct(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    dismissProgressDialog();
                    if (Utils.checkStatus(jsonObject)) {
                        String review_id = jsonObject.getString(Constants.param_review_id);
                        String average_rating = jsonObject.getString(Constants.param_average_rating);
                        String rating = jsonObject.getString(Constants.param_rating);
                        String total_review = jsonObject.getString(Constants.param_total_review);
                        object.setReview_id(review_id);
                        object.setRating(rating);
                        object.setReview(text);
                        object.setAverage_rating(average_rating);
                        object.setTotal_review(total_review);
                        // Puts the updated product back at its original list index; pos must still
                        // match that item.
                        listProduct.set(pos, object);
                        RefreshProductAdapter();
                        Utils.showToast_onThread(con, jsonObject.getString(Constants.param_message));
                    } else {
                        Utils.showToast_onThread(con, jsonObject.getString(Constants.param_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Opens the return dialog for one product. The status of the first return entry decides
     * whether submit is offered and how many units are still returnable, and the plus and minus
     * buttons keep the chosen quantity between 1 and that limit.
     */
    public void OpenReturnDialog(final OrderDetailsPojo.Product object, final int pos) {

        View layout = (getLayoutInflater()).inflate(R.layout.dialog_product_return, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(layout);
        alert.setCancelable(true);

        TextView txt_productName = (TextView) layout.findViewById(R.id.txt_productName);
        TextView txt_productCost = (TextView) layout.findViewById(R.id.txt_productCost);
        TextView txt_companyName = (TextView) layout.findViewById(R.id.txt_companyName);
        TextView txt_productQuantity = (TextView) layout.findViewById(R.id.txt_productQuantity);
        TextView txt_return = (TextView) layout.findViewById(R.id.txt_return);
        ImageView img_remove = (ImageView) layout.findViewById(R.id.img_remove);
        final TextView txt_quantity = (TextView) layout.findViewById(R.id.txt_quantity);
        ImageView img_add = (ImageView) layout.findViewById(R.id.img_add);
        EditText edt_comment = (EditText) layout.findViewById(R.id.edt_comment);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        Button btn_submit = (Button) layout.findViewById(R.id.btn_submit);

        recyclerView.setLayoutManager(new LinearLayoutManager(con));
        // A fresh adapter over the shared reason list; the chosen reason reaches this activity
        // through SelectedReturnReason.
        recyclerView.setAdapter(new ReturnReasonAdapter(con, listReturnReason));
        // Each dialog starts with no reason picked, as its list shows.
        returnReasonPojo = null;

        // set Value
        txt_productName.setText(object.getName());
        txt_productCost.setText(Utils.getAmountWithSymbol(Utils.PriceFormat(object.getTotal())));
        if (!object.getManufacturer_name().isEmpty() && object.getProduct_type().equalsIgnoreCase("2")) {
            txt_companyName.setVisibility(View.VISIBLE);
            txt_companyName.setText(object.getManufacturer_name());
        } else if (!object.getBrand().isEmpty()) {
            txt_companyName.setVisibility(View.VISIBLE);
            txt_companyName.setText(object.getBrand());
        } else {
            txt_companyName.setVisibility(View.GONE);
        }
        // Starts from the ordered quantity before earlier returns are subtracted below.
        int initialcount = Integer.parseInt(object.getQuantity());

        // Checks the first return entry: with no returns, submit is shown; if it is rejected, or
        // in any status other than completed or credited, submit is hidden. For completed, every
        // refund or credit entry is subtracted; for credited, every credited entry is subtracted.
        // Example: 5 ordered with completed returns of 2 (refund) and 1 (credit) leaves 2
        // returnable.
        if (object.getReturnX().isEmpty()) {
            btn_submit.setVisibility(View.VISIBLE);
        } else if (isReturnStatus(object.getReturnX().get(0), Constants.returnStatus_Rejected)) {
            btn_submit.setVisibility(View.GONE);
        } else if (isReturnStatus(object.getReturnX().get(0), Constants.returnStatus_Completed)) {
            btn_submit.setVisibility(View.VISIBLE);
            // subtract the quantity already refunded or credited
            for (OrderDetailsPojo.Product.Return obj : object.getReturnX()) {
                if (obj.getReturn_action_name().equalsIgnoreCase(Constants.action_refund)) {
                    initialcount -= Integer.parseInt(obj.getQuantity());
                } else if (obj.getReturn_action_name().equalsIgnoreCase(Constants.action_credit)) {
                    initialcount -= Integer.parseInt(obj.getQuantity());
                }
            }

        } else if (isReturnStatus(object.getReturnX().get(0), Constants.returnStatus_Credited)) {
            btn_submit.setVisibility(View.VISIBLE);
            // subtract the quantity already credited
            for (OrderDetailsPojo.Product.Return obj : object.getReturnX()) {
                if (obj.getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Credited)) {
                    initialcount -= Integer.parseInt(obj.getQuantity());
                }
            }
        } else {
            btn_submit.setVisibility(View.GONE);
        }

        // Copied into a final local so the plus-button listener can read it.
        final int finalcount = initialcount;

        if (checkProductType(object.getMedicine_type()) &&
                object.getProduct_type().equalsIgnoreCase("2")) {
            if (Double.parseDouble(object.getTablets_per_strip()) > 0) {
                txt_productQuantity.setText(con.getResources().getString(R.string.txt_packof) + " " + object.getTablets_per_strip());
                txt_productQuantity.setVisibility(View.VISIBLE);
            } else {
                txt_productQuantity.setVisibility(View.GONE);
            }
        } else {
            double weightkg = Double.parseDouble(object.getWeight());
            if (weightkg > 0) {
                txt_productQuantity.setText(Utils.format.format(weightkg) + " " + object.getUnit());
                txt_productQuantity.setVisibility(View.VISIBLE);
            } else {
                txt_productQuantity.setVisibility(View.GONE);
            }
        }

        // Every dialog starts at one unit, even if finalcount is lower.
        txt_quantity.setText("1");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (returnReasonPojo == null) {
                    Utils.showToast_onThread(con, getResources().getString(R.string.txt_select_reason));
                } else {
                    // Uses the shown quantity and the reason stored in returnReasonPojo; the
                    // dialog closes at once, without waiting for the reply.
                    ReturnOrder(object, pos, txt_quantity.getText().toString(), edt_comment.getText().toString());
                    alertOpenReturn.dismiss();
                }
            }
        });

        // Lowers the quantity by one, stopping at 1.
        img_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int quantity = Integer.parseInt(txt_quantity.getText().toString());
                if (quantity != 1) {
                    quantity -= 1;
                }
                txt_quantity.setText(String.valueOf(quantity));
            }
        });

        // Raises the quantity by one only while it is below the returnable limit; with a limit of
        // 2 it stops at 2.
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int quantity = Integer.parseInt(txt_quantity.getText().toString());
                if (finalcount > quantity) {
                    quantity += 1;
                }
                txt_quantity.setText(String.valueOf(quantity));
            }
        });


        alertOpenReturn = alert.create();
        alertOpenReturn.show();
    }

    /**
     * Compares a return entry's status name with a status constant, ignoring case.
     */
    private boolean isReturnStatus(OrderDetailsPojo.Product.Return aReturn, String status) {
        return aReturn.getReturn_status_name().equalsIgnoreCase(status);
    }

    /**
     * Sends one return request. The refund price is the unit price times the returned quantity: a
     * total of 300 for 3 units, returning 2, gives 100 × 2 = 200. On success the server's return
     * list replaces the product's returns and the list is redrawn.
     */
    private void ReturnOrder(final OrderDetailsPojo.Product object, final int pos, String quantity, String comment) {
        showProgressDialog(con);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_order_id, object.getOrder_id());
        map.put(Constants.param_customer_id, customerID);
        map.put(Constants.param_product_id, object.getProduct_id());
        map.put(Constants.param_order_product_id, object.getOrder_product_id());
        map.put(Constants.param_product_name, object.getName());
        // returnReasonPojo must be non-null here, which the submit check in OpenReturnDialog
        // ensures.
        map.put(Constants.param_return_reason_id, returnReasonPojo.getReturn_reason_id());
        map.put(Constants.param_quantity, quantity);
        map.put(Constants.param_date_ordered, DateUtils.CurrentDateFormat());
        double totalPricebyQuntity = (Double.parseDouble(object.getTotal()) / Double.parseDouble(object.getQuantity())) * Double.parseDouble(quantity);
        map.put(Constants.param_price, Utils.PricePattern(totalPricebyQuntity));
        map.put(Constants.param_invoice_no, Utils.getInvoiceNumber(customerID, object.getProduct_id()));
        map.put(Constants.param_comment, comment);

        APIUtils.returnProducts(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        // data
                        JSONArray data = jsonObject.getJSONArray(Constants.param_data);
                        Type type = new TypeToken<List<OrderDetailsPojo.Product.Return>>() {
                        }.getType();
                        List<OrderDetailsPojo.Product.Return> list = new Gson().fromJson(data.toString(), type);

                        object.setReturnX(list);
                        listProduct.set(pos, object);
                        RefreshProductAdapter();
                    } else {
                        Utils.showToast_onThread(con, jsonObject.getString(Constants.param_message));
                    }
                    // Dismissed after both the success and the failure branch of the status check.
                    dismissProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Passes a result back only when a cancel has succeeded and the screen was opened from a
     * serialized order. The result holds the back flag, the list position from the launching
     * intent (-1 if absent) and the new history as JSON. Otherwise it just finishes.
     */
    @Override
    public void onBackPressed() {
        if (order_status && getIntent().getStringExtra(Constants.intent_data_orderwise) != null) {
            String data = new Gson().toJson(listHistory_status_temp);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("back", order_status);
            returnIntent.putExtra("position", getIntent().getIntExtra("position", -1));
            returnIntent.putExtra(Constants.intent_data_order_history, data);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The cart icon and the badge both open the cart. The track button cancels or tracks depending
     * on its current label, set in setAllData.
     */
    @OnClick({R.id.img_cart, R.id.btn_repeatOrder, R.id.btn_trackOrder, R.id.txt_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cart:
            case R.id.img_cart:
                Intent cartIntent = new Intent(con, CartActivity.class);
                startActivity(cartIntent);
                break;
            case R.id.btn_repeatOrder:
                if (Utils.hasConnection(con)) {
                    RepeatOrder();
                } else {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                }


                break;
            case R.id.btn_trackOrder:
                if (btnTrackOrder.getText().toString().
                        equalsIgnoreCase(getResources().getString(R.string.txt_cancel_order))) {
                    CancelOrder();
                } else {
                    TrackOrder();
                }
                break;
        }
    }

    /**
     * Opens the tracking screen with the full history as JSON, the invoice number, the order id,
     * the estimated date and a position of "-1" passed as a string.
     */
    private void TrackOrder() {
        String data = new Gson().toJson(orderDetailsPojo.getHistory());
        Intent intent = new Intent(con, TrackOrderActivity.class);
        intent.putExtra("dataHistory", data);
        intent.putExtra("productOrderID", orderDetailsPojo.getInvoice_no());
        intent.putExtra("orderID", orderDetailsPojo.getOrder_id());
        intent.putExtra("position", "-1");
        intent.putExtra("estimatedDate", orderDetailsPojo.getEstimated_date());
        startActivity(intent);
    }

    /**
     * Asks for confirmation before cancelling; Yes checks for a connection before DoCancelOrder,
     * and both buttons close the dialog.
     */
    private void CancelOrder() {
        View layout = (getLayoutInflater()).inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(layout);
        alert.setCancelable(true);

        TextView txt_no = (TextView) layout.findViewById(R.id.txt_no);
        TextView txt_yes = (TextView) layout.findViewById(R.id.txt_yes);
        TextView txt_title = (TextView) layout.findViewById(R.id.txt_title);
        TextView txt_subtitle = (TextView) layout.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_cancel_order));
        txt_subtitle.setText(getResources().getString(R.string.txt_cancel_order_alert));


        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.hasConnection(con)) {
                    DoCancelOrder();
                } else {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                }
                alertCancelOrder.dismiss();
            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertCancelOrder.dismiss();
            }
        });

        alertCancelOrder = alert.create();
        alertCancelOrder.show();
    }

    /**
     * Cancels the order. On success the reply's array, read under the order-id key, is parsed
     * twice: one copy replaces the shared history, and hence the order's own history, and the
     * other is kept for onBackPressed. The screen is then rebuilt so element 0 shows the new
     * status.
     */
    private void DoCancelOrder() {
        showProgressDialog(con);
        APIUtils.cancel_order(orderDetailsPojo.getOrder_id(), TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        // data
                        JSONArray data = jsonObject.getJSONArray(Constants.param_order_id);
                        Type type = new TypeToken<List<OrderDetailsPojo.History>>() {
                        }.getType();
                        List<OrderDetailsPojo.History> history = new Gson().fromJson(data.toString(), type);

                        listHistory_status_temp = new Gson().fromJson(data.toString(), type);
                        listHistory_status.clear();
                        listHistory_status.addAll(history);
                        RefreshAllData();
                        // Set after RefreshAllData has been posted to the UI thread, so
                        // onBackPressed returns the new history from now on.
                        order_status = true;
                    } else {
                        Utils.showToast_onThread(con, jsonObject.getString(Constants.param_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * setAllData touches views, so calls coming from network callbacks are posted to the UI
     * thread.
     */
    private void RefreshAllData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setAllData();
            }
        });
    }

    /**
     * Adds one unit of the product to the cart. Products whose option value id is "0" send no
     * option and an empty URL part; others send the option id as the URL part and the option value
     * id as the option parameter.
     */
    public void AddToCart(final OrderDetailsPojo.Product object, final int pos) {
        showProgressDialog(con);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_product_id, object.getProduct_id());
        map.put(Constants.param_customer_id, customerID);
        map.put(Constants.param_device_id, deviceID);
        map.put(Constants.param_quantity, "1");
        map.put(Constants.param_option, "");

        String url = "";
        if (object.getProduct_option_value_id().equalsIgnoreCase("0")) {
            url = "";
            map.put(Constants.param_option, "");
        } else {
            url = object.getProduct_option_id();
            map.put(Constants.param_option, object.getProduct_option_value_id());
        }
        APIUtils.addProductToCart(map, url, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // updateItemWiseList closes the progress dialog; the badge count is raised only on
                // success, and then re-read from preferences.
                updateItemWiseList(object, jsonObject);
                if (Utils.checkStatus(jsonObject)) {
                    IncreaseCartCount();
                }
                setCartData();
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Removes the product from the cart, sending "0" as the device id and choosing the option the
     * same way as AddToCart.
     */
    public void RemoveToCart(final OrderDetailsPojo.Product object, final int pos) {
        showProgressDialog(con);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_product_id, object.getProduct_id());
        map.put(Constants.param_customer_id, customerID);
        map.put(Constants.param_device_id, "0");

        String url = "";
        if (object.getProduct_option_value_id().equalsIgnoreCase("0")) {
            url = "";
            map.put(Constants.param_option, "");
        } else {
            url = object.getProduct_option_id();
            map.put(Constants.param_option, object.getProduct_option_value_id());
        }
        APIUtils.removeProductFromCart(map, url, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                updateItemWiseList(object, jsonObject);
                if (Utils.checkStatus(jsonObject)) {
                    DicreaseCartCount();
                }
                setCartData();
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Closes the progress dialog for every reply; on success it updates the local cart flag for
     * this product and option and redraws the list, otherwise it shows the server message.
     */
    private void updateItemWiseList(OrderDetailsPojo.Product object, JSONObject jsonObject) {
        dismissProgressDialog();
        try {
            if (Utils.checkStatus(jsonObject)) {
                // The local cart flag is updated only when the server reports success, and so is
                // the badge count, by the caller.
                getNotifyDataimpl().updateIsCart(object.getProduct_id(), object.getProduct_option_value_id());
                RefreshProductAdapter();
            } else {
                Utils.showToast_onThread(con, jsonObject.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs adapterProduct to exist, so it relies on SetProductData having shown a non-empty list.
     */
    private void RefreshProductAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterProduct.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for confirmation before repeating the order; the caller has already checked the
     * connection.
     */
    public void RepeatOrder() {

        View layout = (getLayoutInflater()).inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(layout);
        alert.setCancelable(true);

        TextView txt_no = (TextView) layout.findViewById(R.id.txt_no);
        TextView txt_yes = (TextView) layout.findViewById(R.id.txt_yes);
        TextView txt_title = (TextView) layout.findViewById(R.id.txt_title);
        TextView txt_subtitle = (TextView) layout.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_repeat_order));
        txt_subtitle.setText(getResources().getString(R.string.txt_repeat_order_alert));


        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoRepeatOrder();
                alertRepeatOrder.dismiss();
            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertRepeatOrder.dismiss();
            }
        });

        alertRepeatOrder = alert.create();
        alertRepeatOrder.show();
    }

    /**
     * Asks the server to put this order's items back into the cart. On success it stores the
     * returned cart count as the badge, stores or clears the prescription list, and opens the cart
     * screen.
     */
    private void DoRepeatOrder() {
        showProgressDialog(con);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_order_id, orderDetailsPojo.getOrder_id());
        map.put(Constants.param_customer_id, customerID);

        APIUtils.order_repeat(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        // set cart Count
                        int cart_count = jsonObject.getInt(Constants.param_cart_count);
                        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart, String.valueOf(cart_count));

                        Utils.showToast_onThread(con,jsonObject.getString(Constants.param_message));

                        // check prescription
                        boolean prescription = false;
                        try {
                            prescription = jsonObject.getBoolean(Constants.param_prescription);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (prescription) {
                            JSONArray array = jsonObject.getJSONArray(Constants.param_data);
                            Type type = new TypeToken<List<OrderDetailsPojo.OrderPrescription>>() {
                            }.getType();
                            List<OrderDetailsPojo.OrderPrescription> prescripionList = new Gson().fromJson(array.toString(), type);
                            // Stores the prescriptions joined with commas, using each element's
                            // toString.
                            Utils.storeStateOfString(getSharedPreferences(), Constants.cart_prescipion, TextUtils.join(",", prescripionList));
                        } else {
                            Utils.storeStateOfString(getSharedPreferences(), Constants.cart_prescipion, "");
                        }


                        // open cart activity
                        Intent intent = new Intent(con, CartActivity.class);
                        startActivity(intent);
                    } else {
                        Utils.showToast_onThread(con,jsonObject.getString(Constants.param_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Only medicine types "1" and "2" count, ignoring case.
     */
    private boolean checkProductType(String medicine_type) {
        return medicine_type.equalsIgnoreCase("1") ||
                medicine_type.equalsIgnoreCase("2");
    }

    /**
     * Stores the reason chosen in the return dialog's list; the return submit button checks it.
     */
    public void SelectedReturnReason(ReturnReasonPojo object, int pos) {
        this.returnReasonPojo = object;
    }

    /**
     * For request code 2 with an OK result, a "position" extra of "-1" means the returned history
     * belongs to this order. It then replaces the shared history like DoCancelOrder and rebuilds
     * the screen, but leaves order_status unchanged.
     */
    @TargetApi(16)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data.getStringExtra("position").equalsIgnoreCase("-1")) {
                String jsonOrders = data.getStringExtra("data");
                Type type = new TypeToken<List<OrderDetailsPojo.History>>() {
                }.getType();
                List<OrderDetailsPojo.History> history = new Gson().fromJson(jsonOrders, type);

                listHistory_status_temp = new Gson().fromJson(jsonOrders, type);
                listHistory_status.clear();
                listHistory_status.addAll(history);
                RefreshAllData();
            }
        }
    }

    /**
     * Turns a date-time string into a date-only string using the two patterns from Constants.
     */
    private String formatedate2(String date_added) {
        return DateUtils.formateDate(date_added, Constants.date_yyyy_MM_dd_hh_mm_ss,
                Constants.date_yyyy_MM_dd);
    }


    /**
     * Opens the zoom screen for a prescription image, always as type "link".
     */
    public void ShowImage(OrderDetailsPojo.OrderPrescription object, int pos) {
        Intent intent = new Intent(con, ImageZoomActivity.class);
        intent.putExtra("type", "link");
        intent.putExtra("link", object.getImage());
        startActivity(intent);
    }

    /**
     * Opens the zoom screen with a type chosen by the caller.
     */
    public void showImage(String image,String type){
        Intent intent = new Intent(con, ImageZoomActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("link", image);
        startActivity(intent);
    }
}

/*
 * Shows the receipt for a placed order, built only from Intent extras: a JSON product list, a JSON
 * address with its type, the order number, and the discount, store discount and shipping amounts.
 * onCreate binds the views and calls init. init sets up the product RecyclerView first, then
 * getDataFromIntent refills the shared listProduct, renders the order id, address and totals, and
 * tells the adapter to refresh. The adapter is built over listProduct, and the list is later
 * refilled in place and never reassigned. The share icon shares a bitmap of the main layout, and
 * both continue shopping and back open MainActivity and finish this screen.
 */
package com.jalrora.ui.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.jalrora.adapter.checkout.ProductOrderReceiptAdapter;
import com.jalrora.data.AddressPojo;
import com.jalrora.data.CartProductListPojo;
import com.jalrora.data.StoreAddressPojo;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderReceiptActivity extends BaseApp {

    private String TAG = OrderReceiptActivity.class.getSimpleName();
    /**
     * The activity itself, used as the Context for the layout manager, the adapter, the share
     * helper and the MainActivity intent.
     */
    private Activity con = OrderReceiptActivity.this;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.txt_orderID)
    TextView txtOrderID;
    @BindView(R.id.txt_instruction)
    TextView txtInstruction;
    @BindView(R.id.ll_mainView)
    LinearLayout llMainView;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.txt_deliveryDate)
    TextView txtDeliveryDate;
    @BindView(R.id.card_deliveryDate)
    CardView cardDeliveryDate;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phoneNo)
    TextView txtPhoneNo;
    @BindView(R.id.txt_flateNo)
    TextView txtFlateNo;
    @BindView(R.id.txt_streetName)
    TextView txtStreetName;
    @BindView(R.id.txt_cityState)
    TextView txtCityState;
    @BindView(R.id.recyclerViewProduct)
    RecyclerView recyclerViewProduct;
    @BindView(R.id.rl_shippingCharge)
    RelativeLayout rlShippingCharge;
    @BindView(R.id.txt_shippingCharges)
    TextView txtShippingCharges;
    @BindView(R.id.txt_costSubtotal)
    TextView txtCostSubtotal;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.txt_discount)
    TextView txtDiscount;
    @BindView(R.id.txt_costDiscount)
    TextView txtCostDiscount;
    @BindView(R.id.rl_storeDiscount)
    RelativeLayout rlStoreDiscount;
    @BindView(R.id.txt_costStoreDiscount)
    TextView txtCostStoreDiscount;
    @BindView(R.id.ll_totalSaving)
    LinearLayout llTotalSaving;
    @BindView(R.id.txt_costSavings)
    TextView txtCostSavings;
    @BindView(R.id.txt_costAmountPaid)
    TextView txtCostAmountPaid;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.txt_productTitle)
    TextView txtProductTitle;
    @BindView(R.id.txt_openingPoints)
    TextView txtOpeningPoints;
    @BindView(R.id.txt_usedPoints)
    TextView txtUsedPoints;
    @BindView(R.id.txt_gainedPoints)
    TextView txtGainedPoints;
    @BindView(R.id.txt_closingPoints)
    TextView txtClosingPoints;
    @BindView(R.id.txt_openingAmount)
    TextView txtOpeningAmount;
    @BindView(R.id.txt_usedAmount)
    TextView txtUsedAmount;
    @BindView(R.id.txt_closingAmount)
    TextView txtClosingAmount;
    @BindView(R.id.txt_gainedAmount)
    TextView txtGainedAmount;
    @BindView(R.id.card_wellnessReward)
    CardView cardWellnessReward;
    @BindView(R.id.txt_continueShopping)
    TextView txtContinueShopping;
    @BindView(R.id.rl_wellnessrewards)
    RelativeLayout rl_wellnessrewards;
    @BindView(R.id.txt_wellnessrewards)
    TextView txt_wellnessrewards;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    private LinearLayoutManager linearLayoutManager;
    private ProductOrderReceiptAdapter adapterOrderReceipt;
    private List<CartProductListPojo> listProduct = new ArrayList<>();
    /**
     * Raw extras that getDataFromIntent fills. dataAddress holds JSON, and setAddress picks its
     * shape from dataAddressType.
     */
    private String dataAddressType, dataAddress, dataPrescription, dataComment, dataOrderNo;
    /* Set product in recyclerview*/
    private void SetProducts() {
        // This must run before getDataFromIntent, because RefreshOrderReceiptAdapter uses
        // adapterOrderReceipt, which is created here.
        linearLayoutManager = new LinearLayoutManager(con);
        recyclerViewProduct.setLayoutManager(linearLayoutManager);
        // The adapter gets the same listProduct instance that getDataFromIntent later clears and
        // refills.
        adapterOrderReceipt = new ProductOrderReceiptAdapter(listProduct, con);
        recyclerViewProduct.setAdapter(adapterOrderReceipt);
    }

    /**
     * Refresh product list
     * */
    private void RefreshOrderReceiptAdapter() {
        // Here it is called from onCreate on the UI thread, where runOnUiThread runs the notify at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterOrderReceipt.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_receipt);
        // Binding must come before init, because init and everything it calls read the bound
        // views.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        // This is valid only after setSupportActionBar. The up arrow it enables arrives as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The order matters: the adapter must exist before the data load refreshes it.
        SetProducts();

        getDataFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the overridden back path, which opens MainActivity instead of
                // simply closing this screen.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getDataFromIntent() {
        // The cart arrives as a JSON array of products in one string extra.
        String data_cart = getIntent().getStringExtra(Constants.intent_data_cart);

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // CartProductListPojo objects rather than plain maps.
        Type type = new TypeToken<List<CartProductListPojo>>() {
        }.getType();
         List<CartProductListPojo> list = new Gson().fromJson(data_cart, type);
         // Clearing and then adding keeps the list object the adapter was given, so
         // notifyDataSetChanged sees the new items.
         listProduct.clear();
         listProduct.addAll(list);

        dataAddressType = getIntent().getStringExtra(Constants.intent_data_address_type);
        dataAddress = getIntent().getStringExtra(Constants.intent_data_address);
        dataPrescription = getIntent().getStringExtra(Constants.intent_data_prescription);
        dataComment = getIntent().getStringExtra(Constants.intent_data_comment);
        dataOrderNo = getIntent().getStringExtra(Constants.intent_data_order_no);

        // setOrderData must follow the list fill, because setAllAmount sums listProduct for the
        // subtotal.
        setOrderData();
        RefreshOrderReceiptAdapter();
    }

    private void setOrderData() {
        // The instruction text and the delivery-date card are hidden for every order on this
        // screen.
        txtInstruction.setVisibility(View.GONE);
        txtOrderID.setText(dataOrderNo);
        setAddress();
        cardDeliveryDate.setVisibility(View.GONE);
        setAllAmount();
    }

    private void setAddress() {
        // The match ignores case. Any type other than door step is read as a store pickup address
        // with a different JSON shape.
        if (dataAddressType.equalsIgnoreCase(Constants.addressType_DoorStep)) {
            Type type = new TypeToken<AddressPojo>() {
            }.getType();
            AddressPojo address = new Gson().fromJson(dataAddress, type);

            txtName.setText(address.getFirstname());
            txtPhoneNo.setText(address.getPhone());
            txtFlateNo.setText(address.getAddress_1());
            // Both lines are made visible again here because the pickup branch hides them.
            txtStreetName.setVisibility(View.VISIBLE);
            txtCityState.setVisibility(View.VISIBLE);
            txtStreetName.setText(address.getArea());
            // City, zone name and postcode are joined with commas, for example "City, Zone,
            // 123456".
            txtCityState.setText(address.getCity() + ", " + address.getZone_name() + ", " + address.getPostcode());
        } else {
            Type type = new TypeToken<StoreAddressPojo>() {
            }.getType();
            StoreAddressPojo address = new Gson().fromJson(dataAddress, type);

            txtName.setText(address.getName());
            txtPhoneNo.setText(address.getPhone());
            txtFlateNo.setText(address.getAddress());
            // A store address has one address line, so the street and city/state lines are hidden.
            txtStreetName.setVisibility(View.GONE);
            txtCityState.setVisibility(View.GONE);
        }
    }

    /**
     * Set all amount
     */
    private void setAllAmount() {
        // The subtotal is the sum of quantity times price, both parsed from strings. For example,
        // items of 2 × 50 and 1 × 30 give 130.
        double costAmount = 0;
        for (CartProductListPojo product : listProduct) {
            double quntity = Double.parseDouble(product.getQuantity());
            double price = Double.parseDouble(product.getPrice());
            costAmount = costAmount + (quntity * price);
        }
        /** Setting SubTotal amount*/
        txtCostSubtotal.setText(Constants.symbol_rupees + Utils.PriceFormat(String.valueOf(costAmount)));

        /**Used those amount at last to calculate total amount*/
        String totalDiscount_data = getIntent().getStringExtra(Constants.intent_data_discount);
        // Each amount extra must be a numeric string, because Double.parseDouble converts it.
        String totalStoreDiscount_data = getIntent().getStringExtra(Constants.intent_data_store_discount);
        String shipingCharge_data = getIntent().getStringExtra(Constants.intent_data_shipping_charge);
        double amountDiscount = Double.parseDouble(totalDiscount_data);
        double amountStoreDiscount = Double.parseDouble(totalStoreDiscount_data);
        double amountShippingCharge = Double.parseDouble(shipingCharge_data);

        // Every optional row starts hidden and is shown below only when its amount is positive. A
        // zero amount leaves its row hidden and the total unchanged.
        rlDiscount.setVisibility(View.GONE);
        rlStoreDiscount.setVisibility(View.GONE);
        rlShippingCharge.setVisibility(View.GONE);
        llTotalSaving.setVisibility(View.GONE);
        rl_wellnessrewards.setVisibility(View.GONE);

        /** Setting Discount amount*/
        if (amountDiscount > 0) {
            rlDiscount.setVisibility(View.VISIBLE);
            txtCostDiscount.setText("- " + Constants.symbol_rupees + Utils.PricePattern(amountDiscount));
            // Discounts are taken from the running subtotal, so costAmount becomes the amount paid
            // step by step.
            costAmount = costAmount - amountDiscount;
        }

        /** Setting Store Discount amount*/
        if (amountStoreDiscount > 0) {
            rlStoreDiscount.setVisibility(View.VISIBLE);
            txtCostStoreDiscount.setText("- " + Constants.symbol_rupees + Utils.PricePattern(amountStoreDiscount));
            // Continuing the example, a discount of 10 and a store discount of 5 bring 130 down to
            // 115.
            costAmount = costAmount - amountStoreDiscount;
        }

        /** Setting Shipping Charge amount*/
        if (amountShippingCharge > 0) {
            rlShippingCharge.setVisibility(View.VISIBLE);
            txtShippingCharges.setText(Constants.symbol_rupees + Utils.PricePattern(amountShippingCharge));
            // Shipping is added last, so a charge of 20 makes the amount paid 115 + 20 = 135.
            costAmount = costAmount + amountShippingCharge;
        }

        /**Setting Grand Total amount*/
        txtCostAmountPaid.setText(Constants.symbol_rupees + Utils.PricePattern(costAmount));
        /**Setting Saving amount*/
        double savedDiscount = amountDiscount + amountStoreDiscount;
        // Savings count only the two discounts and not shipping. In the example, 10 + 5 = 15 shows
        // the savings row.
        if (savedDiscount > 0) {
            llTotalSaving.setVisibility(View.VISIBLE);
            txtCostSavings.setText(Constants.symbol_rupees + Utils.PricePattern(savedDiscount));
        }

        /** Hide wellness reward card*/
        cardWellnessReward.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_share, R.id.txt_continueShopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // The share image is a bitmap of the whole llMainView, so it includes the order
                // id, address, products and totals shown on screen.
                Bitmap bitmap = Utils.getBitmapFromView(llMainView);
                Utils.ShareBitmap(con, bitmap);
                break;
            case R.id.txt_continueShopping:
                // Continue shopping takes the same route as back and returns to MainActivity.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this activity, so the receipt is not shown
        // again on the next back press.
        startActivity(new Intent(con, MainActivity.class));
        finish();
    }
}

/*
 * Shows the user's cart. On creation it loads the cart from the server using the stored customer
 * and device IDs, fills listProduct and listTotals, and displays them through CartAdapter with a
 * total computed on the device. The adapter calls back into addQuantity, removeQuantity and
 * removeProductFromList, which change listProduct in place and then redraw the list and total.
 * Checkout sends a guest (customer ID "0") to login. Otherwise it confirms the login is still
 * active, sends the current quantities to the server, and only then opens the address screen with
 * the cart and totals as JSON. A bad status from either check opens a dialog that clears the
 * stored login and returns to the main screen.
 */
package com.jalrora.ui.home.sidebar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.sidebar.CartAdapter;
import com.jalrora.data.CartProductListPojo;
import com.jalrora.data.TotalPojo;
import com.jalrora.sqlite.impl.TBNotificationImpl;
import com.jalrora.ui.checkout.AddressActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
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
 * getSharedPreferences(), the progress dialog helpers, getGson and the database helpers called
 * here are inherited, not defined in this class.
 */
public class CartActivity extends BaseApp            {

    private String TAG = CartActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_sub_total)
    TextView txtSubTotal;
    @BindView(R.id.relative_sub_total)
    RelativeLayout relativeSubTotal;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.relative_total)
    RelativeLayout relativeTotal;
    @BindView(R.id.txt_checkout)
    TextView txtCheckout;
    @BindView(R.id.recyclerView_cart)
    RecyclerView recyclerViewCart;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.card_total)
    CardView card_total;


    private RecyclerView.LayoutManager layoutManager;
    private CartAdapter cartAdapter;

    /**
     * CartAdapter holds a reference to this list from SetProducts. For that reason it is only ever
     * changed in place (clear, addAll, set), because a new list would leave the adapter drawing
     * the old rows.
     */
    private List<CartProductListPojo> listProduct =new ArrayList<>();
    /**
     * Totals as sent by the server. They are never displayed here; they are only passed on to
     * AddressActivity as JSON at checkout.
     */
    private List<TotalPojo> listTotals =new ArrayList<>();
    private String deviceID = "";
    /**
     * Read once in init. "0" is the default when no user ID is stored, and it marks a guest.
     */
    private String customerID = "";
    private Activity con=this;
    /**
     * Both dialog fields are assigned from create() before show(), so they are set by the time a
     * button listener inside the dialog uses them to dismiss it.
     */
    private AlertDialog alertOpenReview = null;
    private AlertDialog alertRemoveItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * SetProducts must run before the network load so that RefreshCartAdapter has an adapter to
     * notify. With no connection, only the no-data message is shown and the cart stays empty.
     */
    private void init() {
        deviceID = getSharedPreferences().getString(Constants.param_device_id, "");
        customerID = getSharedPreferences().getString(Constants.u_id, "0");
        Log.e(TAG, "init:===" + customerID);
        Log.e(TAG, "init:===" + deviceID);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        txtTitle.setText(getString(R.string.my_cart));
        layoutManager = new LinearLayoutManager(this);
        recyclerViewCart.setLayoutManager(layoutManager);

        SetProducts();

        if (Utils.hasConnection(con)) {
            GetCartList();
        } else {
            onNagativeStatus(getResources().getString(R.string.no_internet));
        }
    }
    /**
     * Posts to the UI thread because it is also called from network callbacks.
     */
    private void onNagativeStatus(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearNoData.setVisibility(View.VISIBLE);
                txtNoDataMsg.setText(message);
            }
        });
    }



    @OnClick({R.id.txt_checkout, R.id.linear_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_checkout:
                // A customer ID of "0" means no one is logged in, so checkout opens the login
                // screen instead of the address flow.
                if(customerID.equalsIgnoreCase("0"))
                {
                    startActivity(new Intent(con,LoginActivity.class));
                }else
                {
                    CallAddressActivityIntent();
                }

                break;
            case R.id.linear_no_data:
                break;
        }
    }


    /**
     * Opens the progress dialog and posts the customer and device IDs. On a good status it parses
     * products and totals, stores the product count as the cart badge, and hands both lists to the
     * UI thread. Both the success and the failure paths dismiss the dialog.
     */
    private void GetCartList() {

        showProgressDialog(con);

        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_customer_id, customerID);
        map.put(Constants.param_device_id, deviceID);
        APIUtils.getCartlist(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {
                    if (Utils.checkStatus(jsonObject)) {

                        JSONObject jsonObject1=jsonObject.getJSONObject(Constants.param_data);

                        JSONArray jsonArray = jsonObject1.getJSONArray(Constants.param_products);
                        Type listType = new TypeToken<List<CartProductListPojo>>() {
                        }.getType();


                        List<CartProductListPojo> productsList = new ArrayList<>();
                        // If Gson rejects the product JSON, productsList stays empty. The badge
                        // then becomes "0" and the cart shows no rows, while the totals are still
                        // parsed below.
                        try {
                            productsList = new Gson().fromJson(jsonArray.toString(), listType);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                        // Each product's generic-product array goes to both inherited database
                        // helpers. If a product lacks that array, the JSONException is caught at
                        // the end, which skips the badge and the UI update, but the dialog is
                        // still dismissed.
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            JSONArray jsonArray2 = jsonArray.getJSONObject(i).getJSONArray(Constants.param_generic_product);
                            AddOrUpdateDataOnDatabase(jsonArray2);
                            AddOrUpdateDataOnDatabaseWishList(jsonArray2);
                        }
                        //add cart count bedge
                        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart,String.valueOf(productsList.size()));
                        // Copied to a final local so the anonymous Runnable can read it.
                        final List<CartProductListPojo> products = productsList;




                        JSONArray jsonArray2 = jsonObject1.getJSONArray(Constants.param_totals);
                        Type listType2 = new TypeToken<List<TotalPojo>>() {
                        }.getType();

                        final List<TotalPojo> listTemp=getGson().fromJson(jsonArray2.toString(), listType2);

                        // This callback need not run on the UI thread, so both lists are refilled
                        // there, in place so the adapter keeps pointing at listProduct, together
                        // with the refresh that follows.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listProduct.clear();
                                listProduct.addAll(products);
                                listTotals.clear();
                                listTotals.addAll(listTemp);
                                RefreshCartAdapter();
                            }
                        });
                    }else {

                        // On a bad status the badge is reset to "0" and the server message appears
                        // in the no-data panel.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //add cart count bedge
                                Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart,String.valueOf("0"));
                            }
                        });

                        onNagativeStatus(jsonObject.getString(Constants.param_message));
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                }

                dismissProgressDialog();
            }

            @Override
            public void onFail(IOException e) {
                // A network failure shows the retry message in the no-data panel; the current list
                // is left as it is.
                dismissProgressDialog();
                onNagativeStatus(getResources().getString(R.string.try_again));
            }
        });

    }


    /**
     * Continues only when stored user data is non-empty. If it is empty, the tap does nothing and
     * shows no message.
     */
    private void CallAddressActivityIntent() {
        if (!getSharedPreferences().getString(Constants.u_data, "").isEmpty()) {
            if (Utils.hasConnection(con)) {
                DoCheckActiveLogin();
            } else {
                Utils.showToast_onThread(con,getResources().getString(R.string.no_internet));
            }
        }
    }


    /**
     * Reads the user ID straight from preferences rather than from the customerID field. Any
     * failure path here dismisses the progress dialog opened at the start.
     */
    private void DoCheckActiveLogin() {
        showProgressDialog(con);
        Map<String, String> param = new HashMap<>();
        param.put(Constants.param_customer_id, getSharedPreferences().getString(Constants.u_id, "0"));
        APIUtils.doActiveLogin(param, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // On a good status the dialog is left open for UpdateQuantity, unless the
                // connection is gone. Otherwise it is closed and the logout dialog shows the server
                // message.
                if (Utils.checkStatus(jsonObject)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (Utils.hasConnection(con)) {
                                UpdateQuantity();
                            } else {
                                dismissProgressDialog();
                                Utils.showToast_onThread(con,getResources().getString(R.string.no_internet));
                            }


                        }
                    });
                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            try {
                                LogoutDialog(jsonObject.getString(Constants.param_message));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Utils.showToast(con,getResources().getString(R.string.try_again));
                    }
                });
            }
        });

    }


    /**
     * Builds a JSON array with one object per product, in list order, holding its cart ID and
     * quantity. For example, two cart rows give a two-element array and an empty list gives "[]".
     * If a put fails, the partly filled object is still appended.
     */
    private String getProductJson(List<CartProductListPojo> list)
    {
        JSONArray jsonArray=new JSONArray();
        for (CartProductListPojo pojo : list) {
            JSONObject js=new JSONObject();
            try {
                js.put(Constants.param_cart_id,pojo.getCart_id());
                js.put(Constants.param_quantity,pojo.getQuantity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(js);
        }
        Log.e(TAG, "getProductJson:==== "+jsonArray.toString());
        return jsonArray.toString();
    }



    /**
     * Sends the quantities changed locally by addQuantity and removeQuantity, which are not sent
     * anywhere else. AddressActivity is opened only when the server accepts them. Every branch
     * dismisses the progress dialog left open by DoCheckActiveLogin.
     */
    private void UpdateQuantity() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_product, getProductJson(listProduct));
        APIUtils.UpdateQuantity(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (Utils.checkStatus(jsonObject)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            dismissProgressDialog();

                            // Gson serializes the same product and total objects that were parsed
                            // from the cart response, with their current quantities, for
                            // AddressActivity to read.
                            String products = new Gson().toJson(listProduct);
                            String totals = new Gson().toJson(listTotals);
                            Intent intent=new Intent(con,AddressActivity.class);
                            intent.putExtra(Constants.intent_data_cart,products);
                            intent.putExtra(Constants.intent_data_total,totals);
                            // Comment and prescription are always sent empty from the cart screen.
                            intent.putExtra(Constants.intent_data_comment,"");
                            intent.putExtra(Constants.intent_data_prescription,"");
                            startActivity(intent);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            try {
                                LogoutDialog(jsonObject.getString(Constants.param_message));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Utils.showToast(con,getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }


    /**
     * One-button dialog with the deactivate-account title and the server message. OK sets the
     * stored user ID to "0", empties the login type, password and user data, sets the badge to
     * "0", deletes all rows through TBNotificationImpl, opens MainActivity and finishes this
     * screen. The dialog is cancelable, so backing out keeps the stored login.
     */
    public void LogoutDialog(String message) {
        View viewOpenReview = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder builderReview = new AlertDialog.Builder(this);
        builderReview.setView(viewOpenReview);
        builderReview.setCancelable(true);

        TextView txt_no = (TextView) viewOpenReview.findViewById( R.id.txt_no);
        TextView txt_yes = (TextView) viewOpenReview.findViewById(R.id.txt_yes);
        TextView txt_title = (TextView) viewOpenReview.findViewById(R.id.txt_title);
        TextView txt_subtitle = (TextView) viewOpenReview.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_Deactivate_Account));
        txt_subtitle.setText(message);
        txt_yes.setText(getResources().getString(R.string.txt_OK));
        txt_no.setVisibility(View.GONE);

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertOpenReview.dismiss();
                getSharedPreferences().getString(Constants.u_data, "");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_id,"0");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_login_type,"");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_pass,"");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_data,"");
                Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart,"0");
                TBNotificationImpl impl=new TBNotificationImpl(con);
                impl.deleteAll();
                startActivity(new Intent(con, MainActivity.class));
                finish();
            }
        });
        alertOpenReview = builderReview.create();
        alertOpenReview.show();
    }



    /**
     * The adapter receives listProduct itself, not a copy, which is why the list is refilled in
     * place elsewhere.
     */
    private void SetProducts() {
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this);
        recyclerViewCart.setLayoutManager(mLayoutManager);
        cartAdapter =new CartAdapter(this,listProduct);
        recyclerViewCart.setAdapter(cartAdapter);
    }

    /**
     * Quantity is kept as a string, so "2" becomes "3". A non-integer quantity makes parseInt
     * throw, and nothing here catches it. The change stays local until checkout sends it.
     */
    public void addQuantity(CartProductListPojo pojo, int position)
    {
        int quantity= Integer.parseInt(pojo.getQuantity());
        quantity++;
        pojo.setQuantity(String.valueOf(quantity));
        listProduct.set(position,pojo);
        RefreshCartAdapter();
    }

    /**
     * Quantity never goes below 1: "3" becomes "2", while "1" stays "1" and only refreshes.
     * Deleting a row goes through removeProductFromList instead.
     */
    public void removeQuantity(CartProductListPojo pojo, int position) {
        int quantity= Integer.parseInt(pojo.getQuantity());
        if(quantity>1)
        {
            quantity--;
            pojo.setQuantity(String.valueOf(quantity));
            listProduct.set(position,pojo);
        }
        RefreshCartAdapter();
    }


    /**
     * Runs on the UI thread because it is reached from network callbacks. It hides the no-data
     * panel each time; setFinalAmount hides the totals card when the list is empty.
     */
    private void RefreshCartAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cartAdapter.notifyDataSetChanged();
                linearNoData.setVisibility(View.GONE);
                setFinalAmount();
            }
        });
    }

    /**
     * Sums price times quantity over listProduct and shows the same sum as both subtotal and
     * total. For example, price "10.50" with quantity "2" plus price "4" with quantity "1" gives
     * 25.0. A value that does not parse as a double throws NumberFormatException.
     */
    private void setFinalAmount() {

        if(listProduct.isEmpty())
        {
            card_total.setVisibility(View.GONE);
        }else
        {
            card_total.setVisibility(View.VISIBLE);

            double finalAmount =0;

            for (CartProductListPojo pojo: listProduct) {
                double quantity=(Double.parseDouble(pojo.getQuantity()));
                double price=(Double.parseDouble(pojo.getPrice()));
                finalAmount=finalAmount+(price*quantity);
            }

            relativeTotal.setVisibility(View.VISIBLE);
            relativeSubTotal.setVisibility(View.VISIBLE);
            txtSubTotal.setText(Utils.getAmountWithSymbol((Utils.PricePattern(finalAmount))));
            txtTotal.setText(Utils.getAmountWithSymbol((Utils.PricePattern(finalAmount))));
        }

    }


    /**
     * Confirmation dialog. Yes calls RemoveProduct with the given item and position, then
     * dismisses; No only dismisses.
     */
    public void removeProductFromList(final CartProductListPojo pojo, final int position) {
        final View viewRemove = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder builderRemove = new AlertDialog.Builder(this);
        builderRemove.setView(viewRemove);
        builderRemove.setCancelable(true);
        TextView txt_no = (TextView) viewRemove.findViewById( R.id.txt_no);
        TextView txt_yes = (TextView) viewRemove.findViewById(R.id.txt_yes);
        TextView txt_title = (TextView) viewRemove.findViewById(R.id.txt_title);
        TextView txt_subtitle = (TextView) viewRemove.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_Remove_product));
        txt_subtitle.setText(getResources().getString(R.string.txt_Remove_product_alert));

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RemoveProduct(pojo,position);
                alertRemoveItem.dismiss();
            }
        });


        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertRemoveItem.dismiss();

            }
        });
        alertRemoveItem = builderRemove.create();
        alertRemoveItem.show();
    }

    /**
     * Once the server answers with a good status, the local cart flag and the badge are
     * decremented and the list is reloaded.
     */
    private void RemoveProduct(final CartProductListPojo pojo, final int position) {

        APIUtils.removeProductFromCart(pojo.getCart_id(), TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Stays "0" when the product has no option, because the exception from a null or
                // empty option list is caught and the default is kept.
                String option_value_id="0";
                try {
                    option_value_id = pojo.getOption().get(0).getProduct_option_value_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Utils.checkStatus(jsonObject)) {
                    getNotifyDataimpl().updateIsCart(pojo.getProduct_id(),option_value_id);
                    DicreaseCartCount();
                }
                // Runs for both statuses: a good one reloads the cart through GetCartList, and a
                // bad one shows the server message as a toast.
                OnSuccessStatus(jsonObject);
            }

            @Override
            public void onFail(IOException e) {
                // Unlike GetCartList, removal shows no progress dialog, so a failure only shows a
                // toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(con,getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }


    /**
     * Any exception, including a missing message field, is caught and only logged.
     */
    private void OnSuccessStatus(JSONObject jsonObject) {

        try {

            if (Utils.checkStatus(jsonObject)) {
                GetCartList();
            } else {
                Utils.showToast_onThread(con,jsonObject.getString(Constants.param_message));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The home arrow enabled in init simply finishes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows the signed-in customer's wish list in a RecyclerView and handles the actions its rows
 * need: removing an item, adding it to or taking it from the cart, and opening a product's detail
 * screen. onCreate binds the views. init then reads the customer id from shared preferences,
 * attaches the adapter to the shared listWish list and fetches the list from the server. Each
 * network reply arrives through an APICallbackMethod callback and is posted back with
 * runOnUiThread before any view or listWish changes. SetNodata replaces the list with the empty
 * panel and a message when nothing is left or a fetch fails.
 */
package com.jalrora.ui.home.sidebar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.sidebar.FavouriteAdapter;
import com.jalrora.data.ProductListPojo;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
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

public class MyFavouriteActivity extends BaseApp {

    /**
     * Passed as the tag argument to every APIUtils request made from this screen.
     */
    private String TAG = com.jalrora.ui.home.sidebar.MyFavouriteActivity.class.getSimpleName();
    /**
     * The activity itself, used as the Context for progress dialogs, toasts and starting the
     * detail screen.
     */
    private Activity con = com.jalrora.ui.home.sidebar.MyFavouriteActivity.this;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView_Favourite)
    RecyclerView recyclerViewFavourite;
    private FavouriteAdapter adapter;
    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;


    @BindView(R.id.txt_no_data_msg)
    TextView txt_no_data_msg;

    /**
     * The same list object is handed to the adapter in setListData. After that it is only cleared,
     * refilled or shrunk in place and never reassigned.
     */
    private List<ProductListPojo> listWish = new ArrayList<>();

    /**
     * Customer id read in init, or an empty string when none is stored; it is sent unchanged in
     * every request below.
     */
    private String customerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfavourite);
        ButterKnife.bind(this);
        init();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Order matters here: the toolbar must be set as the action bar before getSupportActionBar is
     * used, and setListData must attach the adapter before getWishList can fill listWish.
     */
    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        customerId = getSharedPreferences().getString(Constants.u_id,"");

        txt_no_data_msg.setText(getResources().getString(R.string.no_data_wish_list));

        setListData();
        getWishList();
    }


    private void setListData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(com.jalrora.ui.home.sidebar.MyFavouriteActivity.this);
        recyclerViewFavourite.setLayoutManager(layoutManager);

        adapter = new FavouriteAdapter(com.jalrora.ui.home.sidebar.MyFavouriteActivity.this,listWish);
        recyclerViewFavourite.setAdapter(adapter);

    }

    /**
     * Fetches the wish list through the product-info endpoint, with search_by set to the wish-list
     * search and every search, sort, filter and paging field sent empty. Both callbacks dismiss
     * the progress dialog shown here before doing anything else.
     */
    private void getWishList()
    {
        showProgressDialog(con);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_customer_id, customerId);
        map.put(Constants.param_search_by, Constants.search_wishlist);
        map.put(Constants.param_search_value, "");
        map.put(Constants.param_sort_by, "");
        map.put(Constants.param_sort_type, "");
        map.put(Constants.param_device_id, getSharedPreferences().getString(Constants.param_device_id,""));
        map.put(Constants.param_filter, "");
        map.put(Constants.param_medicine_type, "");
        map.put(Constants.param_offset, "");
        map.put(Constants.param_limit, "");

        APIUtils.getProductInfo(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissProgressDialog();
                try {
                    // Utils.checkStatus decides whether the reply counts as a success; a failed
                    // status goes straight to the empty panel with the no-items message.
                    if (Utils.checkStatus(object)) {
                        // The data array is read only when total is above 0. At 0 the list is just
                        // cleared and the empty panel shown.
                        int total = object.getInt(Constants.param_total);
                        // Parsing into a separate local list keeps listWish itself untouched until
                        // the runnable below runs on the UI thread.
                        final List<ProductListPojo> wish = new ArrayList<>();
                        if (total > 0) {

                            JSONArray jsonArray = object.getJSONArray(Constants.param_data);
                            Type listType = new TypeToken<List<ProductListPojo>>() {
                            }.getType();
                            // Gson maps each element of the data array to a ProductListPojo. The
                            // same raw array is then passed to both database methods.
                            List<ProductListPojo> list = new Gson().fromJson(jsonArray.toString(), listType);
                            wish.addAll(list);

                            AddOrUpdateDataOnDatabase(jsonArray);
                            AddOrUpdateDataOnDatabaseWishList(jsonArray);

                        }

                        // Callbacks here are posted back with runOnUiThread before touching views,
                        // so the adapter's list is refilled and refreshed on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listWish.clear();
                                listWish.addAll(wish);
                                adapter.notifyDataSetChanged();
                                // An empty result, such as a total of 0, ends here with the
                                // no-items panel shown in place of the list.
                                if(listWish.size()==0){
                                    SetNodata(getResources().getString(R.string.txt_no_item_in_wishlist));
                                }
                            }
                        });
                    } else {
                        SetNodata(getResources().getString(R.string.txt_no_item_in_wishlist));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException exception) {
                dismissProgressDialog();
                // A network failure puts the try-again text in the empty panel rather than showing
                // a toast.
                SetNodata(getResources().getString(R.string.try_again));
            }
        });
    }

    /**
     * Deletes one product from the server's wish list, then removes the row at pos locally. pos
     * must still point to the same item when the reply arrives, because listWish.remove(pos) runs
     * only after the round trip. A pos outside the list throws IndexOutOfBoundsException on the UI
     * thread.
     */
    public void removewishlist(final String product_id, final int pos) {
        showProgressDialog(con);
        APIUtils.deleteWishlist(product_id, customerId, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(object)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The product id goes to the wish-list notifier before the row is
                                // dropped from listWish.
                                getNotifyWishListDataimpl().updateIsWish(product_id);

                                listWish.remove(pos);
                                adapter.notifyDataSetChanged();

                                if(listWish.size()==0){
                                    SetNodata(getResources().getString(R.string.txt_no_item_in_wishlist));
                                }
                            }
                        });
                    } else {
                        // On a failed status the server's message is shown and the list is left
                        // unchanged.
                        Utils.showToast_onThread(con, object.getString(Constants.param_message));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException exception) {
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
     * Safe to call from any thread because it posts its work to the UI thread. It hides the
     * RecyclerView and shows the empty panel with the given text.
     */
    public void SetNodata(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                txt_no_data_msg.setText(message);
                linear_no_data.setVisibility(View.VISIBLE);
                recyclerViewFavourite.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Adds one unit of a product to the cart. A product_option_value_id of "0" means no option:
     * the option is sent empty and action is blanked before it reaches APIUtils.addProductToCart.
     * For example, id "0" sends option "" and action "", while id "57" sends option "57" with
     * action unchanged.
     */
    public void addToCart(final String product_id, final String product_option_value_id, String action, int position) {
        showProgressDialog(con);

        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_product_id, product_id);
        map.put(Constants.param_customer_id, customerId);
        map.put(Constants.param_option, "");
        map.put(Constants.param_device_id, getSharedPreferences().getString(Constants.param_device_id,""));
        map.put(Constants.param_quantity, "1");
        if (product_option_value_id.equalsIgnoreCase("0")) {
            action = "";
            map.put(Constants.param_option, "");
        } else {
            map.put(Constants.param_option, product_option_value_id);
        }

        APIUtils.addProductToCart(map, action, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {

                // UpdateCartListAdapter dismisses the dialog and refreshes the row's cart state.
                // The cart count goes up only after the same status check passes.
                UpdateCartListAdapter(object, product_id, product_option_value_id);

                if (Utils.checkStatus(object)) {
                    IncreaseCartCount();
                }

            }

            @Override
            public void onFail(IOException exception) {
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
     * Removes a product from the cart using the same "0" rule for the option. It sends no
     * quantity, and the device id is the literal "0" rather than the stored one. A successful
     * status decreases the cart count.
     */
    public void removetoCart(final String product_id, final String product_option_value_id, String action, int position) {
        showProgressDialog(con);

        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_product_id, product_id);
        map.put(Constants.param_customer_id, customerId);
        map.put(Constants.param_device_id, "0");
        if (product_option_value_id.equalsIgnoreCase("0")) {
            action = "";
            map.put(Constants.param_option, "");
        } else {
            map.put(Constants.param_option, product_option_value_id);
        }


        APIUtils.removeProductFromCart(map, action, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {

                UpdateCartListAdapter(object, product_id, product_option_value_id);

                if (Utils.checkStatus(object)) {
                    DicreaseCartCount();
                }

            }

            @Override
            public void onFail(IOException exception) {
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
     * Shared reply handler for both cart calls. It always dismisses the progress dialog first. On
     * a good status it passes the product and option ids to updateIsCart and redraws every row;
     * otherwise it shows the server's message as a toast.
     */
    private void UpdateCartListAdapter(JSONObject object, final String product_id, final String product_option_value_id) {
        dismissProgressDialog();
        try {

            if (Utils.checkStatus(object)) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyDataimpl().updateIsCart(product_id, product_option_value_id);
                        adapter.notifyDataSetChanged();
                    }
                });

            } else {
                Utils.showToast_onThread(con, object.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson serializes the product to JSON, and that string is passed under the "data" extra, so
     * the detail screen receives text rather than the object.
     */
    public void ProductDetail(ProductListPojo pojo) {
        String data = new Gson().toJson(pojo);
        Intent intent = new Intent(con, ProductDetail_WellnessProductActivity.class);
        intent.putExtra("data", data);
        con.startActivity(intent);

    }

}

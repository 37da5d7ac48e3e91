/*
 * Shows a customer's past orders in two switchable lists: one row per order and one row per
 * ordered item. Each list is filled page by page from the server, using the text in the search
 * box. init binds both adapters and then fetches both lists from offset 0. A search, or closing
 * the search box with back, resets both offsets and fetches again; a first page replaces its list
 * and later pages append. Public methods that take an item or order with its position add or
 * remove cart items, repeat or cancel orders, or open an order's detail screen, whose result
 * rewrites that order's status in place.
 */
package com.jalrora.ui.account.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.jalrora.adapter.account.order.MyOrderItemWiseAdapter;
import com.jalrora.adapter.account.order.MyOrderOrderWiseAdapter;
import com.jalrora.data.ItemWisePojo;
import com.jalrora.data.OrderDetailsPojo;
import com.jalrora.data.OrderWisePojo;
import com.jalrora.ui.home.sidebar.CartActivity;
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
 * The lists, offsets and totals live in fields shared by the UI handlers and the API callbacks.
 * Every change to a list is followed by a notify on the matching adapter.
 */
public class MyOrderActivity extends BaseApp {
    /**
     * Used as the log tag and passed as the tag of each APIUtils request.
     */
    private String TAG = MyOrderActivity.class.getSimpleName();
    /**
     * The activity itself, handed to dialogs, toasts, intents and adapters.
     */
    private Activity con = this;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.txt_cart)
    TextView txtCart;
    @BindView(R.id.txt_Order_wise)
    TextView txtOrderWise;
    @BindView(R.id.txt_Item_wise)
    TextView txtItemWise;
    @BindView(R.id.recyclerView_Order_wise)
    RecyclerView recyclerViewOrderWise;
    @BindView(R.id.recyclerView_Item_wise)
    RecyclerView recyclerViewItemWise;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.img_search)
    ImageView imgSearch;

    private MyOrderOrderWiseAdapter adapter_myorder_orderwise;
    private MyOrderItemWiseAdapter adapter_myorder_itemwise;
    /**
     * The rows behind the two adapters. They are cleared, appended or set in place and never
     * reassigned.
     */
    private List<ItemWisePojo> list_itemwise = new ArrayList<>();
    private List<OrderWisePojo> list_orderwise = new ArrayList<>();
    private String customerID = "", deviceID = "";

    /**
     * False while an order-wise page request started by scrolling is pending, so repeated
     * onScrolled calls at the bottom send no duplicate. A success status or a network failure sets
     * it back to true.
     */
    private boolean check_scroll_orderWise = true;
    /**
     * Offset of the last order-wise page asked for. The scroll listener steps it by
     * Constants.data_limit, and search and back reset it to 0.
     */
    private int offset_orderWise = 0;
    /**
     * The total row count the server last reported for order-wise data. No page is requested at or
     * beyond it.
     */
    private int offsetCount_orderWise;

    /**
     * Item-wise counterparts of the three fields above, kept apart because the two lists page
     * independently.
     */
    private boolean check_scroll_itemWise = true;
    private int offset_itemWise = 0;
    private int offsetCount_itemWise;

    /**
     * Kept in fields so the yes and no listeners, which are built before the dialog exists, can
     * dismiss it. Each new dialog replaces the earlier one.
     */
    private AlertDialog alertRepeatOrder = null;
    private AlertDialog alertCancelOrder = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The up arrow closes the screen even while the search box is open, where back would only
     * close the box.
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

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The customer id falls back to "0" and the device id to an empty string when nothing is
        // stored.
        customerID = getSharedPreferences().getString(Constants.u_id, "0");
        deviceID = getSharedPreferences().getString(Constants.param_device_id, "");

        // Marks the order-wise tab as current. onViewClicked swaps the two styles.
        txtOrderWise.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        txtItemWise.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Adapters are bound and listeners attached before the first fetch, so the first reply
        // finds an adapter to notify.
        SetOrderWiseData();
        SetItemWiseData();
        setEditTextActionListener();
        onScrollrecyclerViewOrderWise();
        onScrollrecyclerViewItemWise();

        // Without a connection nothing is fetched, and the no-data panel shows the no-internet
        // text.
        if (Utils.hasConnection(con)) {
            getOrderWiseData(offset_orderWise);
            getItemWiseData(offset_itemWise);
        } else {
            noData(getResources().getString(R.string.no_internet));
        }

    }

    //set Cart data
    private void setCartData() {
        // runOnUiThread lets this run from the cart API callbacks as well as from onResume. A
        // stored badge value of "0" hides the badge; any other string is shown as it is.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String cartcount = getSharedPreferences().getString(Constants.bedge_cart, "0");
                if (cartcount.equalsIgnoreCase("0"))
                    txtCart.setVisibility(View.GONE);
                else {
                    txtCart.setVisibility(View.VISIBLE);
                    txtCart.setText(cartcount);
                }
            }
        });
    }

    private void setEditTextActionListener() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key from a hardware keyboard (event non-null) or the Done action from
                // the soft keyboard runs onSearch. Returning true consumes it, and false leaves
                // other actions to the default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    //for pagination
    private void onScrollrecyclerViewOrderWise() {
        recyclerViewOrderWise.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast relies on the LinearLayoutManager set in SetOrderWiseData.
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // True when the last row is visible, for example 20 rows with position 19 on
                // screen. On an empty list findLastVisibleItemPosition gives -1, so this also
                // holds.
                boolean endHasBeenReached = lastVisible + 1 == totalItemCount;
                if (endHasBeenReached) {
                    //you have reached to the bottom of your recycler view
                    if (check_scroll_orderWise) {
                        check_scroll_orderWise = false;
                        // Take a data_limit of 10 and a total of 25. Reaching the end after the
                        // first page asks for offset 10, then 20. The next step gives 30, which is
                        // not below 25, so no request is sent.
                        offset_orderWise = offset_orderWise + Constants.data_limit;
                        if (offsetCount_orderWise > offset_orderWise) {
                            getOrderWiseData(offset_orderWise);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    //for pagination
    private void onScrollrecyclerViewItemWise() {
        // Same paging as the order-wise listener, using the item-wise offset, total and flag.
        recyclerViewItemWise.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                boolean endHasBeenReached = lastVisible + 1 == totalItemCount;
                if (endHasBeenReached) {
                    //you have reached to the bottom of your recycler view
                    if (check_scroll_itemWise) {
                        check_scroll_itemWise = false;
                        offset_itemWise = offset_itemWise + Constants.data_limit;
                        if (offsetCount_itemWise > offset_itemWise) {
                            getItemWiseData(offset_itemWise);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    //get myorder List OrderWise data
    private void getOrderWiseData(int offset) {
        // Only a first load or a search shows the progress dialog; later pages load quietly. Every
        // caller passes offset_orderWise, so the field and the parameter agree.
        if (offset_orderWise == 0)
            showProgressDialog(con);
        // Read when each request is made, so every page of a search carries the text currently in
        // the box.
        String search = edtSearch.getText().toString();

        Map<String, String> params = new HashMap<>();
        params.put(Constants.param_customer_id, customerID);
        params.put(Constants.param_search, search);
        params.put(Constants.param_offset, String.valueOf(offset));
        params.put(Constants.param_limit, String.valueOf(Constants.data_limit));

        APIUtils.getAllOrder(params, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Dismissed before the status check, so the dialog closes on every reply,
                // including a failure status or a JSON error.
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        check_scroll_orderWise = true;
                        // A non-zero total becomes the paging bound. A total of 0 on a later page
                        // changes nothing.
                        int total = jsonObject.getInt(Constants.param_total);
                        if (total != 0) {
                            offsetCount_orderWise = total;
                            JSONArray jsonArray = jsonObject.getJSONArray(Constants.param_data);
                            Type type1 = new TypeToken<List<OrderWisePojo>>() {
                            }.getType();
                            // The TypeToken keeps the element type OrderWisePojo, which Gson needs
                            // to build the list and which a plain class literal cannot carry.
                            final List<OrderWisePojo> temp = new Gson().fromJson(jsonArray.toString(), type1);
                            // Offset 0 means a first load or a new search, so the old rows are
                            // replaced. Later pages are appended. The list changes on the UI
                            // thread, where RefreshOrderWiseAdapter then notifies at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (offset == 0)
                                        list_orderwise.clear();
                                    list_orderwise.addAll(temp);
                                    RefreshOrderWiseAdapter();
                                }
                            });
                            // Brings the lists back if an earlier empty result or error had
                            // swapped in the no-data panel.
                            showData();
                        } else if (offset == 0) {
                            // A first load or new search with no rows shows the server message in
                            // the no-data panel, as a failure status does.
                            noData(jsonObject.getString(Constants.param_message));
                        }
                    } else {
                        // A failure status replaces the lists with the server message, whatever
                        // the offset.
                        String message = jsonObject.getString(Constants.param_message);
                        noData(message);
                    }
                } catch (JSONException e) {
                    // A missing key or wrong type is only printed; no panel or message is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                // Any network failure, even on a later page, clears the paging flag and swaps the
                // lists for the no-internet message.
                check_scroll_orderWise = true;
                dismissProgressDialog();
                String message = getResources().getString(R.string.no_internet);
                noData(message);
            }
        });
    }

    //when no record found or on error, show no data available
    private void noData(final String message) {
        // Hides llData, shows the no-data panel with the message, and keeps the search icon
        // visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llData.setVisibility(View.GONE);
                imgSearch.setVisibility(View.VISIBLE);
                txtNoDataMsg.setText(message);
                linearNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    //rows came back, so the lists show again in place of the no-data panel
    private void showData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llData.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }
        });
    }

    //get myorder List ItemWise data
    private void getItemWiseData(int offset) {
        // Item-wise loads show no progress dialog. On first pages, the order-wise request sent
        // just before covers that.
        String search = edtSearch.getText().toString();

        Map<String, String> params = new HashMap<>();
        params.put(Constants.param_customer_id, customerID);
        params.put(Constants.param_search, search);
        params.put(Constants.param_offset, String.valueOf(offset));
        params.put(Constants.param_limit, String.valueOf(Constants.data_limit));

        APIUtils.getAllOrderItem(params, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A non-success status shows no message. Only a network failure shows a toast.
                    if (Utils.checkStatus(jsonObject)) {
                        check_scroll_itemWise = true;
                        // A total of 0 adds nothing and leaves offsetCount_itemWise at its earlier
                        // value; on a first page it empties the list (below).
                        int total = jsonObject.getInt(Constants.param_total);
                        if (total != 0) {
                            offsetCount_itemWise = total;
                            JSONArray jsonArray = jsonObject.getJSONArray(Constants.param_data);
                            Type type1 = new TypeToken<List<ItemWisePojo>>() {
                            }.getType();
                            final List<ItemWisePojo> temp = new Gson().fromJson(jsonArray.toString(), type1);
                            AddOrUpdateDataOnDatabase(jsonArray);
                            AddOrUpdateDataOnDatabaseWishList(jsonArray);
                            // The list changes on the UI thread, where RefreshItemWiseAdapter then
                            // notifies at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (offset == 0)
                                        list_itemwise.clear();
                                    list_itemwise.addAll(temp);
                                    RefreshItemWiseAdapter();
                                }
                            });
                            // The panel is shared, so an item-wise page also hides a no-data panel
                            // that the order-wise load raised.
                            showData();
                        }
                    }
                    // A first load or new search with no matching item (a non-success status or a
                    // total of 0) empties the item-wise list.
                    if (offset == 0 && (!Utils.checkStatus(jsonObject) || jsonObject.getInt(Constants.param_total) == 0))
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list_itemwise.clear();
                                RefreshItemWiseAdapter();
                            }
                        });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                // A later page's offset is stepped back, unless a search or reset came meanwhile,
                // so the next scroll to the bottom asks for it again.
                check_scroll_itemWise = true;
                if (offset > 0 && offset_itemWise == offset)
                    offset_itemWise = offset - Constants.data_limit;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    //notify data chnage
    private void RefreshOrderWiseAdapter() {
        // runOnUiThread runs the notify at once when already on the UI thread and posts it
        // otherwise, so callers on any thread can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter_myorder_orderwise.notifyDataSetChanged();
            }
        });
    }

    //notify data change
    private void RefreshItemWiseAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter_myorder_itemwise.notifyDataSetChanged();
            }
        });
    }

    /**
     * Redraws both lists and reloads the cart badge, which a repeat order stores before opening
     * the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter_myorder_orderwise != null)
            RefreshOrderWiseAdapter();

        if (adapter_myorder_itemwise != null)
            RefreshItemWiseAdapter();

        setCartData();
    }

    private void SetOrderWiseData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(con);
        recyclerViewOrderWise.setLayoutManager(linearLayoutManager);
        adapter_myorder_orderwise = new MyOrderOrderWiseAdapter(con, list_orderwise);
        recyclerViewOrderWise.setAdapter(adapter_myorder_orderwise);
    }

    private void SetItemWiseData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(con);
        recyclerViewItemWise.setLayoutManager(linearLayoutManager);
        adapter_myorder_itemwise = new MyOrderItemWiseAdapter(con, list_itemwise);
        recyclerViewItemWise.setAdapter(adapter_myorder_itemwise);
    }

    @OnClick({R.id.img_cart, R.id.img_search, R.id.txt_Order_wise, R.id.txt_Item_wise, R.id.txt_cart})
    public void onViewClicked(View view) {
        // Both cart views open CartActivity. The tab texts only swap which list is visible and
        // which label is bold; neither list is reloaded or cleared.
        switch (view.getId()) {
            case R.id.img_cart:
                startActivity(new Intent(con, CartActivity.class));
                break;
            case R.id.img_search:
                onSearch();
                break;
            case R.id.txt_Order_wise:
                recyclerViewItemWise.setVisibility(View.GONE);
                recyclerViewOrderWise.setVisibility(View.VISIBLE);
                txtOrderWise.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                txtItemWise.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.txt_Item_wise:
                recyclerViewItemWise.setVisibility(View.VISIBLE);
                recyclerViewOrderWise.setVisibility(View.GONE);
                txtOrderWise.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                txtItemWise.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case R.id.txt_cart:
                startActivity(new Intent(con, CartActivity.class));
                break;
        }
    }

    private void onSearch() {
        // The search icon works in two steps. With the box hidden it swaps the title for the box;
        // with the box shown it runs the search.
        if (edtSearch.getVisibility() == View.VISIBLE) {
            if (Utils.hasConnection(con)) {
                // Resetting both offsets to 0 makes each reply replace its list rather than
                // append, and lets the order-wise load show the progress dialog.
                offset_orderWise = 0;
                offset_itemWise = 0;
                getOrderWiseData(offset_orderWise);
                getItemWiseData(offset_itemWise);
            } else {
                String message = getResources().getString(R.string.no_internet);
                noData(message);
            }
        } else {
            txtTitle.setVisibility(View.GONE);
            edtSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search. The box is cleared before the reload, so both first
        // pages are fetched with an empty search, giving the full lists again.
        if (edtSearch.getVisibility() == View.VISIBLE) {
            txtTitle.setVisibility(View.VISIBLE);
            edtSearch.setVisibility(View.GONE);
            edtSearch.setText("");
            offset_orderWise = 0;
            offset_itemWise = 0;
            getOrderWiseData(offset_orderWise);
            getItemWiseData(offset_itemWise);
        } else {
            super.onBackPressed();
        }
    }

    public void AddTocartItemWise(final ItemWisePojo itemWisePojo, final int position) {
        // Closed by updateItemWiseList on a reply, or in onFail.
        showProgressDialog(con);
        Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, itemWisePojo.getProduct_id());
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_device_id, deviceID);
        // Each call adds a quantity of one.
        param.put(Constants.param_quantity, "1");

        String product_option_id = "";
        param.put(Constants.param_option, "");
        // An option value id of "0" marks an item without options, so both the option id and the
        // option param go out empty. Otherwise the option id is passed as a separate argument and
        // the value id as the option param.
        if (itemWisePojo.getProduct_option_value_id().equalsIgnoreCase("0")) {
            product_option_id = "";
            param.put(Constants.param_option, "");
        } else {
            product_option_id = itemWisePojo.getProduct_option_id();
            param.put(Constants.param_option, itemWisePojo.getProduct_option_value_id());
        }

        APIUtils.addProductToCart(param, product_option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // updateItemWiseList closes the dialog and marks the row. IncreaseCartCount runs
                // only on a success status, and setCartData redraws the badge from the stored
                // preference either way.
                updateItemWiseList(itemWisePojo, jsonObject);
                if (Utils.checkStatus(jsonObject)) {
                    IncreaseCartCount();
                }
                setCartData();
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

    public void RemoveTocartItemWise(final ItemWisePojo itemWisePojo, final int position) {
        showProgressDialog(con);
        Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, itemWisePojo.getProduct_id());
        param.put(Constants.param_customer_id, customerID);
        // The device id goes out as the fixed "0" here, where the add request sends the stored
        // deviceID.
        param.put(Constants.param_device_id, "0");

        String product_option_id = "";
        // Same option rule as in AddTocartItemWise.
        if (itemWisePojo.getProduct_option_value_id().equalsIgnoreCase("0")) {
            product_option_id = "";
            param.put(Constants.param_option, "");
        } else {
            product_option_id = itemWisePojo.getProduct_option_id();
            param.put(Constants.param_option, itemWisePojo.getProduct_option_value_id());
        }

        APIUtils.removeProductFromCart(param, product_option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Mirrors the add reply: DicreaseCartCount runs only on a success status, and the
                // badge is redrawn either way.
                updateItemWiseList(itemWisePojo, jsonObject);
                if (Utils.checkStatus(jsonObject)) {
                    DicreaseCartCount();
                }
                setCartData();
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

    //update item data to get update
    private void updateItemWiseList(ItemWisePojo itemWisePojo, JSONObject jsonObject) {
        // Handles both add and remove replies. On success, updateIsCart gets the product id and
        // option value id, and the item-wise list is redrawn; otherwise the server message is
        // toasted.
        dismissProgressDialog();
        try {
            if (Utils.checkStatus(jsonObject)) {
                getNotifyDataimpl().updateIsCart(itemWisePojo.getProduct_id(), itemWisePojo.getProduct_option_value_id());
                RefreshItemWiseAdapter();
            } else {
                String message = jsonObject.getString(Constants.param_message);
                Utils.showToast_onThread(con, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //for repeat order
    public void RepeatOrderOrderWise(final OrderWisePojo orderWisePojo, final int Position) {
        // A confirmation built from the shared dialog_alert layout. Only the texts and the yes
        // action differ from CancelOrder.
        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        // Cancelable, so back closes the dialog without sending a request.
        alert.setCancelable(true);

        TextView txt_no = alertLayout.findViewById(R.id.txt_no);
        TextView txt_yes = alertLayout.findViewById(R.id.txt_yes);
        TextView txt_title = alertLayout.findViewById(R.id.txt_title);
        TextView txt_subtitle = alertLayout.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_repeat_order));
        txt_subtitle.setText(getResources().getString(R.string.txt_repeat_order_alert));
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoRepeatOrder(orderWisePojo, Position);
                // The request starts before the dismiss. The field read here is set by create
                // below, which runs before any click can arrive.
                alertRepeatOrder.dismiss();
            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertRepeatOrder.dismiss();
            }
        });

        alertRepeatOrder = alert.create();
        alertRepeatOrder.show();
    }

    private void DoRepeatOrder(final OrderWisePojo orderWisePojo, final int position) {
        showProgressDialog(con);
        Map<String, String> param = new HashMap<>();
        param.put(Constants.param_order_id, orderWisePojo.getOrder_id());
        param.put(Constants.param_customer_id, customerID);
        APIUtils.order_repeat(param, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(jsonObject)) {
                        // The new cart count is stored under bedge_cart as a string, the form
                        // setCartData reads back on resume.
                        int cartcount = jsonObject.getInt(Constants.param_cart_count);
                        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart, String.valueOf(cartcount));
                        String message = jsonObject.getString(Constants.param_message);
                        Utils.showToast_onThread(con, message);

                        // Read in its own try, so a missing or non-boolean prescription key counts
                        // as false instead of ending the whole reply handling.
                        boolean prescriptionRequire = false;
                        try {
                            prescriptionRequire = jsonObject.getBoolean(Constants.param_prescription);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (prescriptionRequire) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constants.param_data);
                            Type type1 = new TypeToken<List<OrderDetailsPojo.OrderPrescription>>() {
                            }.getType();
                            List<OrderDetailsPojo.OrderPrescription> prescriptions_list = new Gson().fromJson(jsonArray.toString(), type1);
                            // TextUtils.join joins the toString of each prescription with commas,
                            // so three entries become one string with two commas.
                            String prescription_data = TextUtils.join(",", prescriptions_list);
                            Utils.storeStateOfString(getSharedPreferences(), Constants.cart_prescipion, prescription_data);
                        } else {
                            // Stores an empty string so a prescription list from an earlier repeat
                            // does not carry over to this cart.
                            Utils.storeStateOfString(getSharedPreferences(), Constants.cart_prescipion, "");
                        }

                        // The cart opens only after the count, message and prescription data are
                        // stored. An exception anywhere above is caught below and skips the
                        // navigation.
                        startActivity(new Intent(con, CartActivity.class));
                    } else {
                        String message = jsonObject.getString(Constants.param_message);
                        Utils.showToast_onThread(con, message);
                    }
                } catch (Exception e) {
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

    //cancel order
    public void CancelOrder(final OrderWisePojo orderWisePojo, final int Position) {
        // Same confirmation flow as RepeatOrderOrderWise, with the cancel texts and DoCancelOrder
        // as the yes action.
        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        alert.setCancelable(true);

        TextView txt_no = alertLayout.findViewById(R.id.txt_no);
        TextView txt_yes = alertLayout.findViewById(R.id.txt_yes);
        TextView txt_title = alertLayout.findViewById(R.id.txt_title);
        TextView txt_subtitle = alertLayout.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_cancel_order));
        txt_subtitle.setText(getResources().getString(R.string.txt_cancel_order_alert));
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoCancelOrder(orderWisePojo, Position);
                alertCancelOrder.dismiss();
            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertCancelOrder.dismiss();
            }
        });

        alertCancelOrder = alert.create();
        alertCancelOrder.show();
    }

    private void DoCancelOrder(final OrderWisePojo orderWisePojo, final int position) {
        showProgressDialog(con);
        // Only the order id is sent.
        APIUtils.cancel_order(orderWisePojo.getOrder_id(), TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(jsonObject)) {

                        // The order's new statuses come back as an array under the param_order_id
                        // key and replace its status list.
                        JSONArray jsonArray = jsonObject.getJSONArray(Constants.param_order_id);
                        Type type1 = new TypeToken<List<OrderWisePojo.Status>>() {
                        }.getType();
                        List<OrderWisePojo.Status> temp = new Gson().fromJson(jsonArray.toString(), type1);
                        orderWisePojo.setStatus(temp);

                        // position must still index this order in list_orderwise. An out-of-range
                        // index throws, the catch swallows it, and the adapter is not notified.
                        list_orderwise.set(position, orderWisePojo);
                        RefreshOrderWiseAdapter();
                    } else {
                        String message = jsonObject.getString(Constants.param_message);
                        Utils.showToast_onThread(con, message);
                    }
                } catch (Exception e) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + resultCode + "::" + requestCode);
        // Request code 1 comes from ClickonItem. The new statuses are read as JSON from
        // intent_data_order_history only when the result is RESULT_OK with the "back" extra set.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK && data.getBooleanExtra("back", false)) {
                String order_status = data.getStringExtra(Constants.intent_data_order_history);

                Type type1 = new TypeToken<List<OrderWisePojo.Status>>() {
                }.getType();
                // The position extra must index the same order in list_orderwise; its default of
                // -1 would make get throw.
                List<OrderWisePojo.Status> orderProducts = new Gson().fromJson(order_status, type1);
                //update status
                OrderWisePojo orderWisePojo = list_orderwise.get(data.getIntExtra("position", -1));
                orderWisePojo.setStatus(orderProducts);
                list_orderwise.set(data.getIntExtra("position", -1), orderWisePojo);
                RefreshOrderWiseAdapter();
            }

        } else if (requestCode == 2) {

            // For request 2 the position arrives as a string, where "-1" means there is no order
            // to update. The statuses arrive under the "data" extra.
            if (resultCode == RESULT_OK) {
                String position = data.getStringExtra("position");
                if (!position.equalsIgnoreCase("-1")) {
                    String order_status = data.getStringExtra("data");

                    Type type1 = new TypeToken<List<OrderWisePojo.Status>>() {
                    }.getType();
                    List<OrderWisePojo.Status> orderProducts = new Gson().fromJson(order_status, type1);
                    //update status
                    OrderWisePojo orderWisePojo = list_orderwise.get(Integer.parseInt(position));
                    orderWisePojo.setStatus(orderProducts);
                    list_orderwise.set(Integer.parseInt(position), orderWisePojo);
                    RefreshOrderWiseAdapter();
                }

            }

        }
    }

    /**
     * Opens OrderDetailActivity for one order, passing the order as a string along with its list
     * position. The reply returns to onActivityResult as request 1.
     */
    public void ClickonItem(String orderwisePojo, int pos) {
        Intent intent = new Intent(con, OrderDetailActivity.class);
        intent.putExtra(Constants.intent_data_orderwise, orderwisePojo);
        intent.putExtra("position", pos);
        con.startActivityForResult(intent, 1);
    }
}

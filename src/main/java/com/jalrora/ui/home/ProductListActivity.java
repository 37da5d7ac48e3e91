/*
 * Shows a paged list of products for one source named by the "from" intent extra, with a grid or
 * list layout, sort choices, a filter panel and cart and wishlist actions. setData reads the
 * extras, sets the title and layout, and then calls getProductList, which requests the first page
 * and, only at offset zero, the filter groups. CallProductListAPI builds each request from the
 * source, the sort fields, the price bar's selected values and the filter JSON stored in shared
 * preferences under Filter_Apply. Each answered page is appended to listProduct, and scrolling to
 * the last row asks for the next page while the server's total exceeds the new offset. Applying a
 * filter or a sort empties the list and restarts paging at zero. The public cart and wishlist
 * methods each end in UpdateCartListAdapter or UpdateWishListAdapter, which redraw the rows on the
 * UI thread.
 */
package com.jalrora.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.jalrora.adapter.productlist.CategoryProductAdapter;
import com.jalrora.adapter.productlist.FilterAdapter;
import com.jalrora.adapter.productlist.FilterSubAdapter;
import com.jalrora.data.BannerPojo;
import com.jalrora.data.CategoryListPojo;
import com.jalrora.data.FilterListPojo;
import com.jalrora.data.ProductDataGenericsPojo;
import com.jalrora.data.ProductListPojo;
import com.jalrora.data.SearchListPojo;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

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
 * Extends BaseApp, from which showProgressDialog, dismissProgressDialog, the database helpers, the
 * cart count helpers and the getNotify accessors are inherited, since none of them is defined in
 * this class.
 */
public class ProductListActivity extends BaseApp {
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_cart)
    ImageView imgCart;
    @BindView(R.id.txt_cart)
    TextView txtCart;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;

    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.txt_filter)
    TextView txtFilter;
    @BindView(R.id.linear_filter)
    LinearLayout linear_filter;
    @BindView(R.id.linear_sortby)
    LinearLayout linearSortby;
    @BindView(R.id.rb_Relevance)
    RadioButton rbRelevance;
    @BindView(R.id.rb_price_high_low)
    RadioButton rbPriceHighLow;
    @BindView(R.id.rb_price_low_high)
    RadioButton rbPriceLowHigh;
    @BindView(R.id.rb_Favourite)
    RadioButton rbFavourite;
    @BindView(R.id.relative_sortby)
    RelativeLayout relativeSortby;
    @BindView(R.id.img_sortby)
    ImageView imgSortby;
    @BindView(R.id.txt_sortby)
    TextView txtSortby;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView_Category_product)
    RecyclerView recyclerViewCategoryProduct;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    @BindView(R.id.img_layout_type)
    ImageView img_layout_type;
    @BindView(R.id.img_category)
    ImageView img_category;
    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;
    @BindView(R.id.txt_no_data_msg)
    TextView txt_no_data_msg;
    @BindView(R.id.linear_brand)
    LinearLayout linear_brand;
    @BindView(R.id.recyclerView_filter)
    RecyclerView recyclerViewFilter;
    @BindView(R.id.recyclerView_filter_main)
    RecyclerView recyclerViewFilterMain;
    @BindView(R.id.txt_min)
    TextView txt_min;
    @BindView(R.id.txt_max)
    TextView txt_max;
    @BindView(R.id.rs_price)
    RangeSeekBar rs_price;
    @BindView(R.id.linear_clear_apply)
    LinearLayout linearClearApply;
    @BindView(R.id.img_clear_apply)
    ImageView imgClearApply;
    @BindView(R.id.txt_clear)
    TextView txtClear;
    @BindView(R.id.txt_apply)
    TextView txtApply;
    @BindView(R.id.linear_footer)
    LinearLayout linear_footer;
    @BindView(R.id.view_filter)
    View view_filter;

    @BindView(R.id.lin_rs)
    LinearLayout lin_rs;
    private GridLayoutManager layoutManager_grid;
    private LinearLayoutManager layoutManager_list;
    /**
     * 0 means the list layout and 1 the grid layout; setData sets it, and the layout toggle flips
     * it and passes it to each new product adapter.
     */
    private int layout_type = 0;
    private CategoryProductAdapter adapter_product;
    private List<ProductListPojo> listProduct = new ArrayList<>();
    private List<FilterListPojo> listFilter = new ArrayList<>();
    private FilterAdapter adapter_filter;
    private FilterSubAdapter adapter_filtersub;
    private String str_title = "";
    /**
     * Gate for page requests: the scroll listener clears it before asking for a page, and a page
     * answer, a failed page or a missing connection sets it again.
     */
    private boolean check_scroll = true;
    /**
     * Start index of the most recently requested page; it moves in steps of Constants.data_limit
     * and goes back to zero on every sort or filter.
     */
    private int offset = 0;
    /**
     * Total number of products that the server last reported; the scroll listener only requests a
     * page whose offset is below it.
     */
    private int offsetCount = 0;
    /**
     * Stays true until the first page with products arrives or the first empty answer has shown
     * the "coming soon" message, so that message is set at most once.
     */
    private boolean footer = true;
    private String from = "";
    /**
     * Checked filter values, each stored as "type--id__name"; the filter sub-adapters share this
     * list, and Apply turns it into the Filter_Apply JSON.
     */
    private ArrayList<String> list_selectedfilter = new ArrayList<>();
    private CategoryListPojo pojo;
    private DisplayImageOptions options;
    private ImageLoader image_loader;
    private SearchListPojo pojo_search;
    private String sort_by = "";
    private String sort_type = "DESC";
    /**
     * Empty until the first page arrives; while it is empty, a page answer also resets the outer
     * bounds of the price bar.
     */
    private String min_price = "";
    /**
     * Shared preferences that hold the applied filter JSON, the cart badge count, the user id and
     * the device id read by the requests below.
     */
    private static SharedPreferences mediaPrefs;
    private String max_price = "";
    private String TAG = ProductListActivity.class.getSimpleName();
    private Activity con = this;
    private String search = "";
    /**
     * Handed to FilterAdapter as the selected group; nothing in this class changes it from 0.
     */
    private int selected_filter = 0;
    private BannerPojo pojo_banner;
    private ProductDataGenericsPojo pojo_generic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Views must be bound before init, because init and setData use the bound views right
        // away.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        // Redraws the rows each time the screen comes back to the front, so the rows match the
        // current contents of listProduct.
        super.onResume();

        if (adapter_product != null) {
            adapter_product.notifyDataSetChanged();
        }
    }

    /**
     * Order matters here: the preferences and the toolbar must be ready before setData starts the
     * first request and reads the cart badge.
     */
    public void init() {
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        // Filter_Apply persists in shared preferences, so it is blanked first; otherwise the first
        // page request would send filters that were applied on an earlier visit.
        Utils.storeStateOfString(mediaPrefs, Constants.Filter_Apply, "");

        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));

        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // The up arrow that this enables is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Each branch parses the "data" extra into the object that getFilter and CallProductListAPI
     * later read for the same source, so the branch chosen here must agree with the branches in
     * those two methods.
     */
    private void setData() {
        String data = getIntent().getStringExtra("data");
        from = getIntent().getStringExtra("from");
        listProduct.clear();

        if (fromIsEqual(Constants.search_popular_product)) {
            str_title = getResources().getString(R.string.txt_popular_Products);
        } else if (fromIsEqual(Constants.search_latest_product)) {
            str_title = getResources().getString(R.string.txt_new_arrival_Products);
        } else if (fromIsEqual(Constants.search_related_product)) {
            str_title = getResources().getString(R.string.txt_Related_Products);
        } else if (fromIsEqual(Constants.txt_search_banner)) {
            // For the banner source the "data" extra is parsed into a BannerPojo here, but the
            // requests later send the raw "data" string as their search value.
            Type type = new TypeToken<BannerPojo>() {
            }.getType();
            pojo_banner = new Gson().fromJson(data, type);
            img_layout_type.setVisibility(View.GONE);
            str_title = pojo_banner.getTitle();
        } else if (fromIsEqual(Constants.txt_search)) {
            Type type = new TypeToken<SearchListPojo>() {
            }.getType();
            pojo_search = new Gson().fromJson(data, type);
            str_title = getResources().getString(R.string.txt_search_result_of) + " " + pojo_search.getName();

        } else if (fromIsEqual(Constants.txt_edit_search)) {
            // For an edited search, "data" is the plain search text, not JSON.
            search = data;
            str_title = getResources().getString(R.string.txt_search_result_of) + " " + search;

        } else {
            // Every other source, featured products included, passes a CategoryListPojo as JSON in
            // "data". The generic detail source's JSON also carries the generic id that its
            // requests send.
            Type type = new TypeToken<CategoryListPojo>() {
            }.getType();
            pojo = new Gson().fromJson(data, type);
            str_title = pojo.getName();
            if (fromIsEqual(Constants.search_GenericDetail)) {
                pojo_generic = new Gson().fromJson(data, ProductDataGenericsPojo.class);
            }

            if (fromIsEqual(Constants.txt_featuredProducts)) {
                // For featured products the title is the "from" value itself rather than the
                // category name.
                str_title = from;
            }
            img_layout_type.setImageResource(R.drawable.layout_grid);
            img_layout_type.setVisibility(View.VISIBLE);
            img_category.setVisibility(View.GONE);
        }

        // These are placeholder bounds until the first page reports real prices; because both
        // thumbs sit at 0, the first request sends "0" for both the minimum and the maximum price.
        rs_price.setRangeValues(0, 100);
        rs_price.setSelectedMinValue(0);
        rs_price.setSelectedMaxValue(0);

        txt_title.setText(str_title);

        // The grid has two columns.
        layoutManager_grid = new GridLayoutManager(con, 2);
        layoutManager_list = new LinearLayoutManager(con);

        String type = getIntent().getStringExtra("type");
        // A "type" extra equal to "rx" in any case, such as "Rx", selects the list layout; any
        // other value selects the grid.
        recyclerViewCategoryProduct.setLayoutManager(typeISrx(type) ? layoutManager_list : layoutManager_grid);

        // The icon shows the layout a tap switches to
        img_layout_type.setImageResource(typeISrx(type) ? R.drawable.layout_grid : R.drawable.layout_list);
        // For example, type "RX" gives the list manager, the grid icon and layout_type 0, while
        // type "otc" gives the grid manager, the list icon and layout_type 1.
        layout_type = typeISrx(type) ? 0 : 1;

        LinearLayoutManager filterManager = new LinearLayoutManager(con);
        recyclerViewFilter.setLayoutManager(filterManager);

        LinearLayoutManager filterMainManager = new LinearLayoutManager(con);
        recyclerViewFilterMain.setLayoutManager(filterMainManager);

        // This adapter and each one made later by the layout toggle are given the same listProduct
        // object, which every page answer adds to.
        adapter_product = new CategoryProductAdapter(con, listProduct, layout_type);
        recyclerViewCategoryProduct.setAdapter(adapter_product);
        // Besides the scroll listener, this also installs the price bar listener.
        onScrollRecyclerView();

        // offset is 0 at this point, so this call also loads the filter groups.
        getProductList(offset);

        setCartData();
    }


    /**
     * Reads the badge count stored under bedge_cart, with "0" as the default, and hides the badge
     * for "0"; the work is posted with runOnUiThread so the method can also be called from request
     * callbacks.
     */
    private void setCartData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String count = mediaPrefs.getString(Constants.bedge_cart, "0");

                if (count.equalsIgnoreCase("0")) {
                    txtCart.setVisibility(View.GONE);
                } else {
                    txtCart.setVisibility(View.VISIBLE);
                    txtCart.setText(count);
                }
            }
        });
    }


    private boolean typeISrx(String type) {
        return type.equalsIgnoreCase("rx");
    }


    /**
     * Every source check compares "from" without regard to case.
     */
    private boolean fromIsEqual(String str) {
        return from.equalsIgnoreCase(str);
    }

    /**
     * Chooses the id and type pair that the filter request sends for each source. The category
     * fallback sends search_category1 here, while the product request sends search_category.
     * Popular and latest products send an empty id, the banner source sends the raw "data" extra,
     * and related products read the extra "Product_id" while substitutes read "product_id"; each
     * key is read exactly as written.
     */
    private void getFilter() {
        if (fromIsEqual(Constants.txt_search)) {
            callFilterAPI(pojo_search.getId(), pojo_search.getType());
        } else if (fromIsEqual(Constants.txt_edit_search)) {
            callFilterAPI(search, Constants.txt_edit_search);
        } else if (fromIsEqual(Constants.search_GenericDetail)) {
            callFilterAPI(pojo_generic.getGeneric_id(), Constants.search_Generic);
        } else if (fromIsEqual(Constants.search_popular_product)) {
            callFilterAPI("", Constants.search_popular_product);

        } else if (fromIsEqual(Constants.search_latest_product)) {
            callFilterAPI("", Constants.search_latest_product);
        } else if (fromIsEqual(Constants.search_related_product)) {
            callFilterAPI(getIntent().getStringExtra("Product_id"), Constants.search_related_product);
        } else if (fromIsEqual(Constants.txt_featuredProducts)) {
            callFilterAPI(pojo.getCategory_id(), Constants.search_featured_product);
        } else if (fromIsEqual(Constants.search_Substitute_Product)) {
            callFilterAPI(getIntent().getStringExtra("product_id"), Constants.search_LowCostGeneric);
        } else if (fromIsEqual(Constants.txt_search_banner)) {
            callFilterAPI(getIntent().getStringExtra("data"), Constants.txt_search_banner);
        } else {
            callFilterAPI(pojo.getCategory_id(), Constants.search_category1);
        }
    }

    /**
     * The parameter shadows the field, so this.offset below is the field that the scroll listener
     * advanced.
     */
    private void getProductList(int offset) {
        if (Utils.hasConnection(con)) {
            CallProductListAPI(offset);
            // Filter groups are loaded only with the first page; later pages reuse the same filter
            // panel.
            if (offset == 0) {
                getFilter();
            }
        } else {
            // Nothing was sent, so the next scroll to the end asks for this page again.
            check_scroll = true;
            if (offset > 0) {
                // The page counter steps back by one page, so an offset of 2 × data_limit goes
                // back to data_limit and the next scroll to the end asks for the same page again.
                this.offset = offset - Constants.data_limit;
            }
            Utils.showToast(con, getResources().getString(R.string.no_internet));
        }
    }

    private void CallProductListAPI(int offset) {
        // The progress dialog is shown only for the first page, so later pages load while the list
        // stays usable.
        if (offset == 0) {
            showProgressDialog(con);
        }

        // The keys common to every source are filled first; the source branches below add the
        // search keys, and a branch that reuses a key replaces the earlier value, as the generic
        // branch does with medicine_type.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_customer_id, mediaPrefs.getString(Constants.u_id, "0"));
        map.put(Constants.param_device_id, mediaPrefs.getString(Constants.param_device_id, ""));
        map.put(Constants.param_medicine_type, "");
        map.put(Constants.param_search, "");
        map.put(Constants.param_filter, mediaPrefs.getString(Constants.Filter_Apply, ""));
        if (fromIsEqual(Constants.txt_search)) {
            map.put(Constants.param_search_by, pojo_search.getType());
            map.put(Constants.param_search_value, pojo_search.getId());
        } else if (fromIsEqual(Constants.txt_edit_search)) {
            // An edited search sends its text in param_search and leaves search_by and
            // search_value empty, while a picked search suggestion sends its type and id instead.
            map.put(Constants.param_search_by, "");
            map.put(Constants.param_search_value, "");
            map.put(Constants.param_search, search);
        } else if (fromIsEqual(Constants.search_Substitute_Product)) {
            map.put(Constants.param_search_by, Constants.search_LowCostGeneric);
            map.put(Constants.param_search_value, getIntent().getStringExtra("product_id"));
            // Substitute products also send the "price" extra from the intent.
            map.put(Constants.param_price, getIntent().getStringExtra("price"));
        } else if (fromIsEqual(Constants.txt_featuredProducts)) {
            map.put(Constants.param_search_by, Constants.search_featured_product);
            map.put(Constants.param_search_value, pojo.getCategory_id());
        } else if (fromIsEqual(Constants.txt_search_banner)) {
            map.put(Constants.param_search_by, Constants.txt_search_banner);
            map.put(Constants.param_search_value, getIntent().getStringExtra("data"));
        } else if (fromIsEqual(Constants.search_GenericDetail)) {
            map.put(Constants.param_search_by, Constants.search_Generic);
            map.put(Constants.param_search_value, pojo_generic.getGeneric_id());
            map.put(Constants.param_medicine_type, getIntent().getStringExtra("medicine_type"));
        } else if (fromIsEqual(Constants.search_latest_product)) {
            map.put(Constants.param_search_by, Constants.search_latest_product);
            map.put(Constants.param_search_value, "");
        } else if (fromIsEqual(Constants.search_related_product)) {
            map.put(Constants.param_search_by, Constants.search_related_product);
            map.put(Constants.param_search_value, getIntent().getStringExtra("Product_id"));
        } else if (fromIsEqual(Constants.search_popular_product)) {
            map.put(Constants.param_search_by, Constants.search_popular_product);
            map.put(Constants.param_search_value, "");
        } else {
            map.put(Constants.param_search_by, Constants.search_category);
            map.put(Constants.param_search_value, pojo.getCategory_id());

        }
        map.put(Constants.param_sort_by, sort_by);
        map.put(Constants.param_sort_type, sort_type);
        // The price bounds come from the bar's selected thumbs at the moment of the request, not
        // from min_price or max_price.
        map.put(Constants.param_min_price, rs_price.getSelectedMinValue() + "");
        map.put(Constants.param_max_price, rs_price.getSelectedMaxValue() + "");

        // offset and limit select the page, so offset 0 asks for the first data_limit products.
        map.put(Constants.param_offset, String.valueOf(offset));
        map.put(Constants.param_limit, String.valueOf(Constants.data_limit));

        Log.e(TAG, "CallProductListAPI: " + map);

        // UI changes in both callbacks are posted with runOnUiThread and are not made directly in
        // the callback.
        APIUtils.getProductInfo(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {

                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(object)) {
                        // Any answer with an OK status reopens paging, even if it carries no
                        // products.
                        check_scroll = true;

                        int total = object.getInt(Constants.param_total);
                        double param_min_price = Double.parseDouble(object.getString(Constants.param_min_price));
                        double param_max_price = Double.parseDouble(object.getString(Constants.param_max_price));

                        // An OK answer with a total of 0 adds nothing and leaves the no-data view
                        // as it was.
                        if (total != 0) {
                            // With a total of 25 and a page size of 10, for example, pages at
                            // offsets 0, 10 and 20 are fetched; at offset 30 the test 25 > 30
                            // fails and no further request is made.
                            offsetCount = total;

                            JSONArray jsonArray = object.getJSONArray(Constants.param_data);

                            Type type = new TypeToken<List<ProductListPojo>>() {
                            }.getType();
                            List<ProductListPojo> pojo1 = new Gson().fromJson(jsonArray.toString(), type);

                            // The raw array, not the parsed list, is passed to the two inherited
                            // database helpers.
                            AddOrUpdateDataOnDatabase(jsonArray);
                            AddOrUpdateDataOnDatabaseWishList(jsonArray);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listProduct.addAll(pojo1);
                                    // The outer range is set only from the first page; on every
                                    // page the thumbs are then moved to the reported bounds. If
                                    // the first page reports 50 and 900 and a later answer reports
                                    // 100 and 400, the bar keeps the range 50 to 900 and its
                                    // thumbs move to 100 and 400.
                                    if (min_price.isEmpty()) {
                                        rs_price.setRangeValues(param_min_price, param_max_price);
                                    }
                                    txt_min.setText(Utils.getAmountWithSymbol(Utils.PricePattern(param_min_price)));
                                    txt_max.setText(Utils.getAmountWithSymbol(Utils.PricePattern(param_max_price)));

                                    rs_price.setSelectedMinValue(param_min_price);
                                    rs_price.setSelectedMaxValue(param_max_price);
                                    min_price = param_min_price + "";
                                    // Once products have arrived, a later answer without an OK
                                    // status shows the no-data view but leaves the footer and the
                                    // message text as they are.
                                    footer = false;
                                    adapter_product.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An answer without an OK status shows the no-data view and hides
                                // the layout toggle; only the first such answer, while footer is
                                // still true, hides the footer and sets the "coming soon" message.
                                linear_no_data.setVisibility(View.VISIBLE);
                                img_layout_type.setVisibility(View.GONE);
                                if (footer) {
                                    linear_footer.setVisibility(View.GONE);
                                    txt_no_data_msg.setText(getResources().getString(R.string.txt_coming_soon));
                                    footer = false;
                                }
                            }
                        });
                        // The UI change above is already posted when the message is read, so a
                        // missing message key only ends in the JSONException handler.
                        Log.e(TAG, "onSuccess: else" + object.getString(Constants.param_message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException error) {
                // A failed page also reopens scrolling, so the next scroll to the end tries it again,
                // unless paging was reset meanwhile.
                check_scroll = true;
                // For example, if the page at offset 20 fails while the field is still 20, the
                // field returns to 20 − data_limit; if a sort has meanwhile reset the field to 0,
                // it stays 0.
                if (offset > 0 && ProductListActivity.this.offset == offset) {
                    ProductListActivity.this.offset = offset - Constants.data_limit;
                }
                dismissProgressDialog();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the message text changes here; whether the no-data view is visible
                        // is left as it was.
                        txt_no_data_msg.setText(getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    private void callFilterAPI(String id, String type) {
        // Only the generic type sends the "medicine_type" extra; all other types send an empty
        // string.
        String medicine_type = "";
        if (type.equalsIgnoreCase(Constants.search_Generic)) {
            try {
                medicine_type = getIntent().getStringExtra("medicine_type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        APIUtils.getFilterData(id, type, medicine_type, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {

                try {
                    // A new list replaces the old one, so the adapter made from the previous
                    // answer keeps the old groups until it is replaced below.
                    listFilter = new ArrayList<>();
                    if (Utils.checkStatus(object)) {
                        JSONArray jsonArray = object.getJSONArray(Constants.param_data);

                        Type typeToken = new TypeToken<List<FilterListPojo>>() {
                        }.getType();
                        List<FilterListPojo> pojo = new Gson().fromJson(jsonArray.toString(), typeToken);
                        listFilter.addAll(pojo);
                    }

                    // The price group is appended after any groups from the server, even when the
                    // status check fails, so the panel always ends with it; it carries a null data
                    // list, which FilerSubData never passes to an adapter because it tests the
                    // type first.
                    listFilter.add(new FilterListPojo(Constants.param_price1, null));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.e(TAG, "run: listfilter " + listFilter.size());

                            if (listFilter.size() > 0) {
                                adapter_filter = new FilterAdapter(con, listFilter, selected_filter);
                                recyclerViewFilterMain.setAdapter(adapter_filter);
                                // The first group's values are shown when the panel opens.
                                FilerSubData(listFilter.get(0));
                                linear_filter.setVisibility(View.VISIBLE);
                                view_filter.setVisibility(View.VISIBLE);
                            } else {
                                linear_filter.setVisibility(View.GONE);
                                view_filter.setVisibility(View.GONE);
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linear_no_data.setVisibility(View.VISIBLE);
                        txt_no_data_msg.setText(getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    private void onScrollRecyclerView() {
        // The price bar listener only updates the two price labels; the selected values are read
        // again when the next request is built.
        rs_price.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                Log.e(TAG, "onRangeSeekBarValuesChanged: " + minValue.toString() + "::" + maxValue.toString());
                // Read as numbers: the placeholder range reports integers, the server's range doubles.
                txt_min.setText(Utils.getAmountWithSymbol(Utils.PricePattern(((Number) minValue).doubleValue())));
                txt_max.setText(Utils.getAmountWithSymbol(Utils.PricePattern(((Number) maxValue).doubleValue())));
            }
        });
        recyclerViewCategoryProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e("newState:", ": " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast suits both layouts, because GridLayoutManager is a subclass of
                // LinearLayoutManager.
                LinearLayoutManager mLayoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());

                // Load the next page once the last item is visible. A list that a sort or filter
                // has just emptied has no last item, so its layout does not count as the end.
                if (mLayoutManager.getItemCount() > 0 && (mLayoutManager.getItemCount() - 1) == mLayoutManager.findLastVisibleItemPosition()) {
                    if (check_scroll) {
                        // This stays false until the page request answers, either in onSuccess or
                        // in onFail, or until getProductList finds no connection, so fast
                        // scrolling cannot fire a second request for the same page. It is not
                        // reset when the last page has been reached.
                        check_scroll = false;
                        // The offset is advanced before the total is checked. With a total of 25,
                        // a page size of 10 and an offset of 20, the offset becomes 30, the test
                        // 25 > 30 fails, and no request is sent.
                        offset = offset + Constants.data_limit;
                        Log.e("offsetCountoffsetCount", offset + "::" + offsetCount);
                        if (offsetCount > offset) {
                            getProductList(offset);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (linearClearApply.getVisibility() == View.VISIBLE) {
            setCommonData();
        } else {
            finish();
        }
    }

    /**
     * Toggles the filter panel. Opening it hides the product list, the sort panel and the layout
     * and category icons and shows the filter groups; closing it returns through setCommonData
     * without applying anything.
     */
    public void ClickOnFilter(View view) {
        if (linearClearApply.getVisibility() == View.VISIBLE) {
            setCommonData();
        } else {
            txt_title.setText(getResources().getString(R.string.txt_Filter));
            imgFilter.setImageResource(R.drawable.filter_hover);
            linearClearApply.setVisibility(View.VISIBLE);
            linear_brand.setVisibility(View.VISIBLE);
            linear_no_data.setVisibility(View.GONE);
            recyclerViewCategoryProduct.setVisibility(View.GONE);
            img_layout_type.setVisibility(View.GONE);
            img_category.setVisibility(View.GONE);
            relativeSortby.setVisibility(View.GONE);
            imgSortby.setImageResource(R.drawable.sortby);
            // The apply icon is shown when any value is checked and the clear icon when none is.
            imgClearApply.setImageResource((list_selectedfilter.size() > 0) ? R.mipmap.apply : R.mipmap.clear);
        }
    }

    /**
     * Visibility is read again after it is toggled, so the icon reflects the new state; closing
     * the sort panel this way also restores the main list through setCommonData.
     */
    public void ClickOnSortBy(View view) {
        relativeSortby.setVisibility((isVisible(relativeSortby)) ? View.GONE : View.VISIBLE);
        imgSortby.setImageResource((isVisible(relativeSortby)) ? R.drawable.sortby_hover : R.drawable.sortby);
        if (!isVisible(relativeSortby)) {
            setCommonData();
        }
    }

    /**
     * Each sort button stores its sort field and direction and reloads from the first page, while
     * a tap on the sort panel's background only closes the panel.
     */
    @OnClick({R.id.img_cart, R.id.img_layout_type, R.id.txt_clear, R.id.txt_apply, R.id.relative_sortby, R.id.rb_Relevance, R.id.rb_price_low_high, R.id.rb_price_high_low,
            R.id.rb_Favourite, R.id.rb_feature, R.id.rb_latest, R.id.rb_popular, R.id.linear_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_Relevance:
                // Relevance sends an empty sort field with DESC.
                setSort("", "DESC");
                break;

            case R.id.rb_latest:
                setSort(Constants.param_sort_type_latest, "DESC");
                break;
            case R.id.rb_popular:
                setSort(Constants.param_sort_type_popular, "DESC");
                break;
            case R.id.rb_price_high_low:
                setSort(Constants.param_sort_by_price, "DESC");
                break;
            case R.id.rb_price_low_high:
                setSort(Constants.param_sort_by_price, "ASC");
                break;
            case R.id.rb_Favourite:
                setSort(Constants.param_sort_by_is_whishlist, "DESC");
                break;
            case R.id.relative_sortby:
                setSort(null, null);
                break;
            case R.id.rb_feature:
                setSort(Constants.param_sort_type_feature, "DESC");
                break;
            // The adapter receives the layout type through its constructor, so a new adapter is
            // made for each switch. From layout_type 0, the list, this sets the grid manager, the
            // list icon and layout_type 1.
            case R.id.img_layout_type:
                img_layout_type.setImageResource((isZero(layout_type)) ? R.drawable.layout_list : R.drawable.layout_grid);
                recyclerViewCategoryProduct.setLayoutManager((isZero(layout_type)) ? layoutManager_grid : layoutManager_list);
                layout_type = (isZero(layout_type)) ? 1 : 0;
                adapter_product = new CategoryProductAdapter(con, listProduct, layout_type);
                recyclerViewCategoryProduct.setAdapter(adapter_product);
                break;
            case R.id.txt_clear:
                // Clearing only unchecks the pending selection; the filter already stored in
                // Filter_Apply stays in force until Apply is tapped, and nothing is reloaded.
                list_selectedfilter.clear();
                if (adapter_filtersub != null) {
                    adapter_filtersub.notifyDataSetChanged();
                }
                imgClearApply.setImageResource(R.mipmap.clear);
                break;
            case R.id.txt_apply:
                imgClearApply.setImageResource(R.mipmap.apply);
                // Filter_Apply is rebuilt from scratch. For the selections "brand--3__Blue",
                // "brand--7__Red" and "size--2__S": the first read of "" throws JSONException and
                // the handler starts [{brand,3}]; the second finds brand at index 0, removes it
                // and appends {brand,"3,7"}; the third appends {size,2}. Only the id before "__"
                // is stored. With no selections, Filter_Apply stays empty.
                Utils.storeStateOfString(mediaPrefs, Constants.Filter_Apply, "");

                // Merge the selected values into a JSON array of {type, data}, joining values of the same type with ","
                for (int i = 0; i < list_selectedfilter.size(); i++) {
                    JSONArray jsonObj = null;
                    String[] arr = list_selectedfilter.get(i).split("--");
                    String[] arr1 = arr[1].split("__");
                    try {
                        jsonObj = new JSONArray(mediaPrefs.getString(Constants.Filter_Apply, ""));


                        if (jsonObj.length() > 0) {
                            String qty = "";
                            boolean isAvailable = false;
                            int index = -1;
                            for (int j = 0; j < jsonObj.length(); j++) {
                                JSONObject obj = jsonObj.getJSONObject(j);
                                if (obj.getString("type").equalsIgnoreCase(arr[0])) {
                                    qty = obj.getString("data");
                                    index = j;
                                    isAvailable = true;
                                    break;
                                }
                            }
                            if (isAvailable) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // JSONArray.remove exists only from API 19 (KitKat), hence the
                                    // version check.
                                    jsonObj.remove(index);
                                }
                                jsonObj.put(GetJSONOBJ(arr[0], qty + "," + arr1[0]));
                            } else {
                                jsonObj.put(GetJSONOBJ(arr[0], arr1[0]));
                            }
                        } else {
                            jsonObj.put(GetJSONOBJ(arr[0], arr1[0]));
                        }
                    } catch (JSONException e) {
                        jsonObj = new JSONArray();
                        jsonObj.put(GetJSONOBJ(arr[0], arr1[0]));
                        e.printStackTrace();
                    }
                    Utils.storeStateOfString(mediaPrefs, Constants.Filter_Apply, jsonObj.toString());
                }
                Log.e("Filter_Apply", "::" + mediaPrefs.getString(Constants.Filter_Apply, ""));
                txt_title.setText(str_title);
                linearClearApply.setVisibility(View.GONE);
                imgFilter.setImageResource(R.drawable.filter);
                linear_brand.setVisibility(View.GONE);
                recyclerViewCategoryProduct.setVisibility(View.VISIBLE);
                img_layout_type.setVisibility(View.VISIBLE);
                img_category.setVisibility(View.VISIBLE);
                // The list is reloaded from the first page with the new filter, but the filter
                // groups are not fetched again.
                CallFilterSort();
                break;

            case R.id.txt_cart:
            case R.id.img_cart:
                startActivity(new Intent(con, CartActivity.class));
                break;

        }
    }

    /**
     * Builds one {"type", "data"} entry of the Filter_Apply array.
     */
    private JSONObject GetJSONOBJ(String type, String data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns from the filter or sort view to the product list without changing the filter or the
     * sort, and hides the no-data view even if the last answer was empty.
     */
    private void setCommonData() {
        linearClearApply.setVisibility(View.GONE);
        imgFilter.setImageResource(R.drawable.filter);
        linear_brand.setVisibility(View.GONE);
        recyclerViewCategoryProduct.setVisibility(View.VISIBLE);
        linear_no_data.setVisibility(View.GONE);
        img_layout_type.setVisibility(View.VISIBLE);
        img_category.setVisibility(View.VISIBLE);
        txt_title.setText(str_title);
    }

    private boolean isVisible(RelativeLayout relativeSortby) {
        return relativeSortby.getVisibility() == View.VISIBLE;
    }

    private boolean isZero(int layout_type) {
        return layout_type == 0;
    }


    /**
     * A null pair only restores the title and closes the sort panel, without reloading.
     */
    private void setSort(String type, String sorttype) {
        txt_title.setText(str_title);

        if (type != null && sorttype != null) {
            sort_by = type;
            sort_type = sorttype;
            CallFilterSort();
        }
        relativeSortby.setVisibility(View.GONE);
        imgSortby.setImageResource(R.drawable.sortby);
    }

    private void CallFilterSort() {
        // Paging restarts from zero and the list is emptied, and its rows dropped, before the new
        // request.
        offset = 0;
        offsetCount = 0;
        // Each caller has already set the new sort or filter, so that request starts from an empty
        // list; with no connection the list stays empty.
        listProduct.clear();
        adapter_product.notifyDataSetChanged();
        if (Utils.hasConnection(con)) {
            CallProductListAPI(offset);
        } else {
            Utils.showToast(con, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Adds one unit of a product to the cart. An option value id of "0" means the product has no
     * option, so both the option sent and the option id passed on are blanked.
     */
    public void addToCart(final String product_id, final String product_option_value_id, String product_option_id, String cus_id, int pos) {
        showProgressDialog(con);

        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_product_id, product_id);
        map.put(Constants.param_customer_id, cus_id);
        map.put(Constants.param_device_id, mediaPrefs.getString(Constants.param_device_id, ""));
        map.put(Constants.param_quantity, "1");

        map.put(Constants.param_option, "");
        if (product_option_value_id.equalsIgnoreCase("0")) {
            product_option_id = "";
            map.put(Constants.param_option, "");
        } else {
            map.put(Constants.param_option, product_option_value_id);
        }

        // product_option_id may be reassigned above, so it is not effectively final; the anonymous
        // callback needs this final copy.
        final String finalProductOptionId = product_option_id;

        APIUtils.addProductToCart(map, finalProductOptionId, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                // The result handler runs for every answer and checks the status itself; the cart
                // count is raised only when the status is OK.
                UpdateCartListAdapter(object, product_id, product_option_value_id, finalProductOptionId);
                if (Utils.checkStatus(object)) {
                    IncreaseCartCount();
                }
            }

            @Override
            public void onFail(IOException error) {
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linear_no_data.setVisibility(View.VISIBLE);
                        txt_no_data_msg.setText(getResources().getString(R.string.try_again));
                    }
                });
            }
        });

    }


    /**
     * Removes a product from the cart, with the same rule as addToCart that an option value id of
     * "0" sends no option and an empty option id; no quantity is sent.
     */
    public void removetoCart(final String product_id, final String product_option_value_id, final String product_option_id, String cus_id, int pos) {
        showProgressDialog(con);

        Map<String, String> map = new HashMap<>();
        map.put(Constants.param_product_id, product_id);
        map.put(Constants.param_customer_id, cus_id);
        map.put(Constants.param_device_id, mediaPrefs.getString(Constants.param_device_id, ""));


        final String finalProductOptionId;
        if (product_option_value_id.equalsIgnoreCase("0")) {
            finalProductOptionId = "";
            map.put(Constants.param_option, "");
        } else {
            map.put(Constants.param_option, product_option_value_id);
            finalProductOptionId = product_option_id;
        }

        Log.e(TAG, "removetoCart:_list " + product_option_value_id);
        Log.e(TAG, "removetoCart:_list " + product_option_id);
        APIUtils.removeProductFromCart(map, finalProductOptionId, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                UpdateCartListAdapter(object, product_id, product_option_value_id, product_option_id);
                if (Utils.checkStatus(object)) {
                    // The cart count is lowered only when the status is OK.
                    DicreaseCartCount();
                }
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

    /**
     * The dialog is dismissed on both paths. An OK status marks the product's cart state through
     * the inherited getNotifyDataimpl, keyed by product id and option value id, then redraws the
     * rows and the badge; any other status shows the server's message.
     */
    private void UpdateCartListAdapter(JSONObject jObject, final String pid, final String product_option_value_id, String product_option_id) {
        dismissProgressDialog();
        try {
            if (Utils.checkStatus(jObject)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyDataimpl().updateIsCart(pid, product_option_value_id);
                        adapter_product.notifyDataSetChanged();
                        setCartData();
                    }
                });
            } else {
                Utils.showToast_onThread(con, jObject.getString(Constants.param_message));
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding and removing a wishlist item both end in UpdateWishListAdapter, so both lead to the
     * same updateIsWish(pid) call on success.
     */
    public void addwishlist(final String pid, String cus_id, int pos) {
        showProgressDialog(con);
        APIUtils.addWishlist(pid, cus_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                UpdateWishListAdapter(object, pid);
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

    public void removewishlist(final String pid, String cus_id, int pos) {
        showProgressDialog(con);
        APIUtils.deleteWishlist(pid, cus_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                UpdateWishListAdapter(object, pid);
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

    /**
     * The dialog is dismissed first on both paths; only an OK status changes the row, and any
     * other status shows the server's message.
     */
    private void UpdateWishListAdapter(JSONObject jObject, final String pid) {
        dismissProgressDialog();
        try {
            if (Utils.checkStatus(jObject)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyWishListDataimpl().updateIsWish(pid);
                        adapter_product.notifyDataSetChanged();
                    }
                });
            } else {
                Utils.showToast_onThread(con, jObject.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The price group shows the range bar instead of a value list. Other groups get a new
     * FilterSubAdapter built on the shared list_selectedfilter, so values checked in one group
     * stay checked after switching to another.
     */
    public void FilerSubData(FilterListPojo pojo) {

        if (pojo.getType().equalsIgnoreCase(Constants.param_price1)) {
            lin_rs.setVisibility(View.VISIBLE);
            recyclerViewFilter.setVisibility(View.GONE);
        } else {
            adapter_filtersub = new FilterSubAdapter(con, pojo.getData(), pojo.getType(), list_selectedfilter);
            recyclerViewFilter.setAdapter(adapter_filtersub);
            lin_rs.setVisibility(View.GONE);
            recyclerViewFilter.setVisibility(View.VISIBLE);
        }
    }

    // Selected entries are kept as "type--id__name"
    public void selectFilterSub(String type, FilterListPojo.DataBean pojo, boolean isCheck) {
        if (isCheck) {
            list_selectedfilter.add(type + "--" + pojo.getId() + "__" + pojo.getName());
        } else {
            list_selectedfilter.remove(type + "--" + pojo.getId() + "__" + pojo.getName());
        }
        adapter_filtersub.refreshlist(list_selectedfilter);
    }

    /**
     * The product is passed as JSON in "data" and its position as a string in "pos".
     */
    public void ProductDetail(ProductListPojo pojo, int pos) {
        String data = new Gson().toJson(pojo);
        Intent intent = new Intent(con, ProductDetail_WellnessProductActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("pos", String.valueOf(pos));
        con.startActivity(intent);
    }

}

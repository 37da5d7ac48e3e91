/*
 * Shows one category screen: a title, a vertical list of child categories, a banner slider and a
 * horizontal strip of the category's products, each filled by its own asynchronous request started
 * from init. The parent category arrives as a JSON string in the "data" extra. When that extra is
 * present, init parses it into pojo, and the loaders read pojo's id. Without extras the screen
 * falls back to top-level categories and general banners, and loads no products. Each success
 * callback refills a shared list in place and then posts the adapter refresh or slider build
 * through runOnUiThread. The public cart and wishlist methods show a progress dialog, send a
 * request, and route the reply through UpdateCartListAdapter or UpdateWishListAdapter, which
 * dismiss the dialog and redraw the product strip.
 */
package com.jalrora.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.home.SubCategoryAdapter;
import com.jalrora.adapter.home.SubCategoryProductsAdapter;
import com.jalrora.data.BannerPojo;
import com.jalrora.data.CategoryListPojo;
import com.jalrora.data.ProductListPojo;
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
 * Registers itself as the slider's click and page-change listener, so the index of the visible
 * slide can be kept in position_banner and used when a slide is tapped.
 */
public class SubCategoryActivity extends BaseApp implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView_sub_Category)
    RecyclerView recyclerViewSubCategory;

    @BindView(R.id.txt_view_all_latest)
    TextView txtViewAllLatest;
    @BindView(R.id.recyclerView_latest)
    RecyclerView recyclerViewLatest;
    @BindView(R.id.linear_latest)
    LinearLayout linearLatest;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_category)
    ImageView img_category;

    /**
     * Image loader singleton, initialised with the default configuration in init.
     */
    private ImageLoader image_loader;
    private DisplayImageOptions options;

    private List<BannerPojo> list_banner = new ArrayList<>();
    private List<ProductListPojo> listFeatureProduct = new ArrayList<>();
    private List<CategoryListPojo> listSubCategory = new ArrayList<>();

    /**
     * The activity itself, used wherever a Context or Activity is needed, including inside
     * anonymous callbacks.
     */
    private Activity con = SubCategoryActivity.this;
    private String TAG = "SubCategoryActivity";
    /**
     * data holds the raw category JSON from the intent and is forwarded unchanged to
     * ProductListActivity; deviceID and customerID are read from preferences in init.
     */
    private String data = "", imagepath = "", deviceID = "", customerID = "";

    /**
     * Static handle, reassigned on every init; removetoCart reads the device id from it again
     * instead of using deviceID.
     */
    private static SharedPreferences mediaPrefs;

    private SubCategoryAdapter adapter_category;
    private SubCategoryProductsAdapter adapter_feature_product;

    /**
     * Parsed parent category, set only when the intent has extras; every read of it sits behind
     * the same extras check or the "0" fallback.
     */
    private CategoryListPojo pojo;
    /**
     * Index of the slide now shown, set by setBanner and onPageSelected and read by onSliderClick.
     */
    private int position_banner = 0;


    /**
     * The layout must be set before ButterKnife.bind, which looks the bound views up in it; init
     * then relies on those bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_sub_category);
        ButterKnife.bind(this);

        init();
    }

    /**
     * The view-all link opens the full product list for this category, passing the same category
     * JSON with origin "category" and type "other".
     */
    @OnClick({R.id.txt_view_all_latest})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.txt_view_all_latest:
                Intent intent = new Intent(con, ProductListActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("from", "category");
                Type longType = new TypeToken<CategoryListPojo>() {
                }.getType();
                intent.putExtra("type", "other");
                startActivity(intent);
                break;

        }
    }

    /**
     * The toolbar's up arrow closes this screen; other menu items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Order matters here: toolbar, image loader and preferences first, then the intent's category,
     * then both adapters, and the network requests last, so that each callback finds its adapter
     * already attached.
     */
    public void init() {

        setSupportActionBar(toolbar);

        // Returns the toolbar set just above; the up arrow it enables is handled in
        // onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);


        image_loader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(con);
        image_loader.init(config);

        // Resets each view before loading, caches on disk and in memory, decodes to RGB_565 (2
        // bytes per pixel instead of 4 for ARGB_8888), and fades images in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        // Missing keys fall back to an empty device id and to customer id "0".
        deviceID = mediaPrefs.getString(Constants.param_device_id, "");
        customerID = mediaPrefs.getString(Constants.u_id, "0");

        // The presence of extras decides between category mode and top-level mode; in top-level
        // mode pojo stays null.
        if (getIntent().getExtras() != null) {

            data = getIntent().getStringExtra("data");
            Type longType = new TypeToken<CategoryListPojo>() {
            }.getType();
            // Gson builds the CategoryListPojo from the JSON string; its name becomes the title
            // and its image path is kept in imagepath.
            pojo = new Gson().fromJson(data, longType);

            txtTitle.setText(pojo.getName());

            imagepath = pojo.getImage();
            // The category image view is hidden even when a path is present.
            img_category.setVisibility(View.GONE);
        } else {
            txtTitle.setText(getResources().getString(R.string.txt_Category));
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SubCategoryActivity.this);
        recyclerViewSubCategory.setLayoutManager(linearLayoutManager);
        recyclerViewSubCategory.setNestedScrollingEnabled(false);
        // The adapter holds listSubCategory itself, so the callback must fill this same list
        // instance and then notify, rather than replace it.
        adapter_category = new SubCategoryAdapter(SubCategoryActivity.this, listSubCategory);
        recyclerViewSubCategory.setAdapter(adapter_category);
        // Creates the product strip's adapter before any request, so getFeaturedProduct's callback
        // always has an adapter to notify.
        setFeaturedData();
        // Offline, no request is made and only a toast is shown; all three lists stay empty.
        if (Utils.hasConnection(con)) {
            getcategoryList();
            getBanner();
            getFeaturedProduct();
        } else
            Utils.showToast(con, getResources().getString(R.string.no_internet));
    }

    private void setFeaturedData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SubCategoryActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewLatest.setLayoutManager(linearLayoutManager);
        recyclerViewLatest.setNestedScrollingEnabled(false);
        adapter_feature_product = new SubCategoryProductsAdapter(SubCategoryActivity.this, listFeatureProduct);
        recyclerViewLatest.setAdapter(adapter_feature_product);
    }

    /**
     * Requests the children of the parent category, or of id "0" in top-level mode. The progress
     * dialog shown here is dismissed on both success and network failure.
     */
    private void getcategoryList() {
        showProgressDialog(con);

        APIUtils.getCategoryList(getIntent().getExtras() != null ? pojo.getCategory_id() : "0", 0, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissProgressDialog();
                try {
                    // On a passing status the data array replaces the list; otherwise the server's
                    // message is shown as a toast.
                    if (Utils.checkStatus(result)) {

                        JSONArray jArray = result.getJSONArray(Constants.param_data);
                        Type longType = new TypeToken<List<CategoryListPojo>>() {
                        }.getType();
                        List<CategoryListPojo> temp_list = new Gson().fromJson(jArray.toString(), longType);

                        // Clear then addAll keeps the list instance the adapter holds; a duplicate
                        // reply replaces the items instead of appending them.
                        listSubCategory.clear();
                        listSubCategory.addAll(temp_list);

                        // The callback may not run on the UI thread, so the adapter is notified
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_category.notifyDataSetChanged();
                            }
                        });

                    } else {
                        Utils.showToast_onThread(con, result.getString(Constants.param_message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    /**
     * In category mode only, fetches the first page (offset "0", limit Constants.data_limit_10) of
     * products searched by this category id, with empty sort, filter and medicine type.
     */
    private void getFeaturedProduct() {

        if (getIntent().getExtras() != null) {
            String category_id = pojo.getCategory_id();

            Map<String, String> _hashMap = new HashMap<>();
            _hashMap.put(Constants.param_customer_id, customerID);
            _hashMap.put(Constants.param_search_by, Constants.search_category);
            _hashMap.put(Constants.param_search_value, category_id);
            _hashMap.put(Constants.param_sort_by, "");
            _hashMap.put(Constants.param_sort_type, "");
            _hashMap.put(Constants.param_device_id, deviceID);
            _hashMap.put(Constants.param_filter, "");
            _hashMap.put(Constants.param_medicine_type, "");
            _hashMap.put(Constants.param_offset, "0");
            _hashMap.put(Constants.param_limit, String.valueOf(Constants.data_limit_10));

            APIUtils.getProductInfo(_hashMap, TAG, new APICallbackMethod() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        if (Utils.checkStatus(result)) {
                            final int totalCount = result.getInt(Constants.param_total);
                            // A total of zero changes nothing, so the strip's container keeps the
                            // visibility set by the layout.
                            if (totalCount != 0) {

                                JSONArray jArray = result.getJSONArray(Constants.param_data);
                                Type longType = new TypeToken<List<ProductListPojo>>() {
                                }.getType();
                                List<ProductListPojo> temp_list = new Gson().fromJson(jArray.toString(), longType);

                                listFeatureProduct.clear();
                                listFeatureProduct.addAll(temp_list);

                                // The raw array is also handed to the two database update methods
                                // before the UI is refreshed.
                                AddOrUpdateDataOnDatabase(jArray);
                                AddOrUpdateDataOnDatabaseWishList(jArray);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The view-all link appears only when more than 10
                                        // products exist in total. For example, a total of 25
                                        // shows it, while a total of 10 hides it.
                                        if (totalCount > 10)
                                            txtViewAllLatest.setVisibility(View.VISIBLE);
                                        else
                                            txtViewAllLatest.setVisibility(View.GONE);

                                        linearLatest.setVisibility(View.VISIBLE);

                                        adapter_feature_product.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            // A failed status is only logged; the strip stays as it was.
                            Log.e(TAG, "onSuccess: else " + result.getString(Constants.param_message));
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
    }

    /**
     * Both branches fill list_banner and build the slider on the UI thread. Category mode asks for
     * the category's own banners, and top-level mode asks for the general banner list.
     */
    private void getBanner() {

        if (getIntent().getExtras() != null) {

            APIUtils.categoryToBanner(pojo.getCategory_id(), TAG, new APICallbackMethod() {
                @Override
                public void onSuccess(JSONObject result) {

                    try {
                        if (Utils.checkStatus(result)) {

                            JSONArray jArray = result.getJSONArray(Constants.param_data);
                            Type longType = new TypeToken<List<BannerPojo>>() {
                            }.getType();
                            List<BannerPojo> temp_list = new Gson().fromJson(jArray.toString(), longType);

                            // Replaces any earlier banners in the list before setBanner reads it.
                            list_banner.clear();
                            list_banner.addAll(temp_list);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setBanner();
                                }
                            });

                        } else {
                            Log.e(TAG, "onSuccess: " + result.getString(Constants.param_message));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(IOException e) {

                }
            });
        } else {

            // Without extras there is no pojo, so the general banner request is used.
            APIUtils.getBanner(TAG, new APICallbackMethod() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        if (Utils.checkStatus(result)) {

                            JSONArray jArray = result.getJSONArray(Constants.param_data);
                            Type longType = new TypeToken<List<BannerPojo>>() {
                            }.getType();
                            List<BannerPojo> temp_list = new Gson().fromJson(jArray.toString(), longType);

                            list_banner.clear();
                            list_banner.addAll(temp_list);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setBanner();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            Log.e(TAG, "onSuccess: else== " + result.getString(Constants.param_message));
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
    }

    /**
     * Adds one slide per banner, carrying the banner name in the slide bundle under "extra". The
     * slider is shown only when there are banners.
     */
    private void setBanner() {

        // Slides are added to whatever the slider already holds; this method does not remove
        // existing slides first.
        for (int i = 0; i < list_banner.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(list_banner.get(i).getTitle())
                    .image(list_banner.get(i).getImage())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // The bundle must be attached before getBundle can take the "extra" entry.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", list_banner.get(i).getName());
            slider.addSlider(textSliderView);
        }
        if (list_banner.size() > 0) {
            slider.setVisibility(View.VISIBLE);
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider.setCustomAnimation(new DescriptionAnimation());
            // Slides advance every 3000 ms. Listening for page changes keeps position_banner in
            // step with the visible slide.
            slider.setDuration(3000);
            slider.addOnPageChangeListener(this);
            position_banner = slider.getCurrentPosition();
        } else {
            slider.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one unit of a product to the cart. An option id of "0" means no option: the option is
     * sent empty and product_option_id is cleared.
     */
    public void addToCart(final String product_id, final String product_option_value_id, String product_option_id, int position) {

        showProgressDialog(con);

        Map<String, String> _hashMap = new HashMap<>();
        _hashMap.put(Constants.param_product_id, product_id);
        _hashMap.put(Constants.param_customer_id, customerID);
        _hashMap.put(Constants.param_device_id, deviceID);
        _hashMap.put(Constants.param_quantity, "1");

        // A value id of "0" sends an empty option and an empty product_option_id; any other value
        // id is sent as the option.
        if (product_option_value_id.equalsIgnoreCase("0")) {
            product_option_id = "";
            _hashMap.put(Constants.param_option, "");
        } else {
            _hashMap.put(Constants.param_option, product_option_value_id);
        }

        // product_option_id goes to the request separately from the parameter map.
        APIUtils.addProductToCart(_hashMap, product_option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                // UpdateCartListAdapter dismisses the dialog and, on success, marks the product as
                // in the cart and redraws the strip.
                UpdateCartListAdapter(result, product_id, product_option_value_id);
                // The count is raised only on a success status, as UpdateCartListAdapter checks.
                if (Utils.checkStatus(result)) {
                    IncreaseCartCount();
                }
            }

            @Override
            public void onFail(IOException e) {
                // A network failure only closes the dialog and shows a retry toast on the UI
                // thread; the cart count is unchanged.
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    /**
     * Mirrors addToCart but sends no quantity; the device id is read again from preferences, and
     * the "0" option rule is the same. On a success status the cart count is lowered.
     */
    public void removetoCart(final String product_id, final String product_option_value_id, String product_option_id, int Position) {
        showProgressDialog(con);

        Map<String, String> _hashMap = new HashMap<>();
        _hashMap.put(Constants.param_product_id, product_id);
        _hashMap.put(Constants.param_customer_id, customerID);
        _hashMap.put(Constants.param_device_id, mediaPrefs.getString(Constants.param_device_id, ""));

        if (product_option_value_id.equalsIgnoreCase("0")) {
            product_option_id = "";
            _hashMap.put(Constants.param_option, "");
        } else {
            _hashMap.put(Constants.param_option, product_option_value_id);
        }

        APIUtils.removeProductFromCart(_hashMap, product_option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                UpdateCartListAdapter(result, product_id, product_option_value_id);
                if (Utils.checkStatus(result)) {
                    DicreaseCartCount();
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    /**
     * Dismisses the dialog before checking the status, so it closes for every reply. On success it
     * lets getNotifyDataimpl update the cart state for this product and option value, then redraws
     * the product strip; otherwise the server's message is toasted.
     */
    private void UpdateCartListAdapter(JSONObject jsonObject, final String product_id, final String product_option_value_id) {
        dismissProgressDialog();
        try {
            if (Utils.checkStatus(jsonObject)) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyDataimpl().updateIsCart(product_id, product_option_value_id);
                        adapter_feature_product.notifyDataSetChanged();
                    }
                });
            } else {
                Utils.showToast_onThread(con, jsonObject.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the customer id passed in by the caller rather than the customerID field. The reply
     * goes through UpdateWishListAdapter, the same as for removal.
     */
    public void addwishlist(final String product_id, String customer_id, int position) {
        showProgressDialog(con);

        APIUtils.addWishlist(product_id, customer_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                UpdateWishListAdapter(result, product_id);
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    /**
     * Same flow as addwishlist but calls the delete request; the position argument is not used.
     */
    public void removewishlist(final String product_id, String customer_id, int position) {
        showProgressDialog(con);

        APIUtils.deleteWishlist(product_id, customer_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                UpdateWishListAdapter(result, product_id);
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }

        });
    }

    /**
     * Closes the dialog first, then on success has getNotifyWishListDataimpl toggle the product's
     * wish state and redraws the strip; otherwise it toasts the server's message.
     */
    private void UpdateWishListAdapter(JSONObject jsonObject, final String product_id) {
        dismissProgressDialog();
        try {
            if (Utils.checkStatus(jsonObject)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyWishListDataimpl().updateIsWish(product_id);
                        adapter_feature_product.notifyDataSetChanged();
                    }
                });
            } else {
                Utils.showToast_onThread(con, jsonObject.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the product strip on every resume. The else branch creates the adapter when it does
     * not exist yet, though init normally creates it before the first resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (adapter_feature_product != null)
            adapter_feature_product.notifyDataSetChanged();
        else
            setFeaturedData();
    }

    /**
     * Opens the banner at position_banner rather than reading the clicked slider argument. For
     * example, after pages 0 and then 2 are selected, a tap serialises banner 2 to JSON and opens
     * the product list with origin Constants.txt_search_banner and type "mix".
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

        Log.d("Slider Demo", "Page Changed: " + list_banner.get(position_banner).getTitle());
        BannerPojo pojo = list_banner.get(position_banner);

        String data_bannerPojo = new Gson().toJson(pojo);

        Intent intent = new Intent(con, ProductListActivity.class);
        intent.putExtra("data", data_bannerPojo);
        intent.putExtra("from", Constants.txt_search_banner);
        intent.putExtra("type", "mix");
        startActivity(intent);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the tracked slide index equal to the page the slider now shows.
     */
    @Override
    public void onPageSelected(int position) {
        position_banner = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Shows one product's page: it resolves a product id from the intent, then requests details,
 * related products and first reviews at once, each answer filling its own part of the screen. The
 * detail answer sets detailsPojo, the attribute and image lists and a local options table. Option
 * cards are chained in llOptions from that table, each chosen value's id being the next card's
 * parent id. Option taps set the option price and prefix fields, which SetPrice combines with the
 * base price and shown quantity. Cart and wishlist actions call the web API, then update local
 * stores, the cart badge and views.
 */
package com.jalrora.ui.home.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.jalrora.adapter.home.PopularRelatedProductsAdapter;
import com.jalrora.adapter.home.detail.ProductAttributesAdapter;
import com.jalrora.adapter.home.detail.ProductAttributesSpecificationAdapter;
import com.jalrora.data.ProductDataAttributesPojo;
import com.jalrora.data.ProductDataDetailsPojo;
import com.jalrora.data.ProductDataImagePojo;
import com.jalrora.data.ProductDataOptionsPojo;
import com.jalrora.data.ProductListPojo;
import com.jalrora.data.ReviewPojo;
import com.jalrora.data.SubAttributesPojo;
import com.jalrora.sqlite.impl.TBOptionsImpl;
import com.jalrora.ui.home.ImageZoomActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.TouchImageView;
import com.jalrora.utils.Utils;
import com.jalrora.utils.tags.Tag;
import com.jalrora.utils.tags.TagView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail_WellnessProductActivity extends BaseApp {
    /**
     * Filled only when the intent carries no product id extra; init reads it once to take the
     * product id, and nothing uses it after that.
     */
    private ProductListPojo pojo_product = null;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    @BindView(R.id.photos_viewpager)
    ViewPager photosViewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.img_productImage)
    TouchImageView imgProductImage;
    /**
     * Overlay for a zoomed product image; while it is visible, onBackPressed hides it instead of
     * leaving the screen.
     */
    @BindView(R.id.ll_productImageZoom)
    LinearLayout llProductImageZoom;
    @BindView(R.id.txt_productTitle)
    TextView txtProductTitle;
    @BindView(R.id.txt_productQuantity)
    TextView txtProductQuantity;
    @BindView(R.id.img_star)
    ImageView imgStar;
    @BindView(R.id.txt_rating)
    TextView txtRating;
    @BindView(R.id.img_starHover)
    ImageView imgStarHover;
    @BindView(R.id.txt_ratings)
    TextView txtRatings;
    @BindView(R.id.txt_cost)
    TextView txtCost;
    @BindView(R.id.txt_price_original)
    TextView txtPriceOriginal;
    @BindView(R.id.txt_save_cost)
    TextView txtSaveCost;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.ll_quantity)
    LinearLayout llQuantity;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_remove)
    ImageView imgRemove;
    @BindView(R.id.txt_addTocart)
    TextView txtAddTocart;
    @BindView(R.id.txt_buy)
    TextView txtBuy;
    @BindView(R.id.txt_companyName)
    TextView txtCompanyName;
    @BindView(R.id.recyclerView_popular_Products)
    RecyclerView recyclerViewPopularProducts;
    /**
     * Related-products section; made visible only after a related-products answer with a non-zero
     * total.
     */
    @BindView(R.id.linear_popular)
    LinearLayout linear_popular;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //toolbar
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_heart)
    ImageView imgHeart;
    @BindView(R.id.img_share)
    ImageView imgShare;
    private ProductAttributesAdapter attributesAdapter;
    @BindView(R.id.recyclerView_Specification)
    RecyclerView recyclerViewSpecification;
    @BindView(R.id.lin_txt_Description)
    LinearLayout lin_txt_Description;
    /**
     * Link to the full related list, shown when the server reports more than ten related products.
     */
    @BindView(R.id.txt_view_all)
    TextView txt_view_all;
    @BindView(R.id.txt_cart)
    TextView txtCart;
    @BindView(R.id.txt_totalReview)
    TextView txtTotalReview;
    @BindView(R.id.card_review)
    CardView cardReview;
    @BindView(R.id.ll_reviews)
    LinearLayout llReviews;
    /**
     * Shown only when the total review count exceeds the number of reviews requested, so the user
     * can open the full list.
     */
    @BindView(R.id.ll_viewMore)
    LinearLayout llViewMore;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.card_specification)
    CardView cardSpecification;
    @BindView(R.id.recyclerView_attributes)
    RecyclerView recyclerViewAttributes;
    @BindView(R.id.web_Description)
    WebView web_Description;
    @BindView(R.id.txt_returnable)
    TextView txtReturnable;
    /**
     * Holds the option cards top to bottom, one per option level; its last child is the deepest
     * level and is the one checkOptionsAndAddToCart reads.
     */
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    /**
     * Shared loader initialised in init and used by SlidingImage_Adapter for every pager page,
     * together with the display settings in options below.
     */
    private ImageLoader image_loader;
    private DisplayImageOptions options;
    private String TAG = ProductDetail_WellnessProductActivity.class.getSimpleName();
    /**
     * Activity reference used as the Context for views, dialogs, intents and the local stores
     * throughout the class.
     */
    private Activity con = ProductDetail_WellnessProductActivity.this;
    /**
     * Extra gallery images from the detail answer; replaced only when the answer's image array is
     * non-empty, and appended after the main image in setImageViewPager.
     */
    private List<ProductDataImagePojo> listImages = new ArrayList<>();
    private LinearLayoutManager layoutManagerAttr;
    private LinearLayoutManager layoutManagerAttrSpe;
    private ProductAttributesSpecificationAdapter attributeSpeciAdapter;
    /**
     * Read from the media preferences in init and sent with detail and cart requests; customerID
     * falls back to "0" when no user id is stored.
     */
    private String deviceID = "", customerID = "";
    /**
     * Id of the product on screen; set once in init and used for every request, the local cart and
     * wish checks, the share flow and the links to other screens.
     */
    private String Product_id = "";
    /**
     * Static, so each new instance reassigns it in init; every read in this class happens after
     * init.
     */
    private static SharedPreferences mediaPrefs;
    /**
     * Local table of the product's options. It is cleared and refilled from each detail answer and
     * from each add or remove cart answer, and SetOptionData reads cards from it by parent id.
     */
    private TBOptionsImpl optionsImpl;
    /**
     * While true, the first value of each option card is preselected and SetPrice copies its
     * result into price_share. A tag tap sets it false, and a successful cart add or remove sets
     * it back to true before the cards are rebuilt.
     */
    private boolean loadoption_1sttime = true;
    /**
     * Unit price used in the share text. It holds the price of the default option choice, because
     * SetPrice copies into it only while loadoption_1sttime is true.
     */
    private double price_share = 0;

    /**
     * Adapter over listPopularProduct, created in setData before any data arrives. It is notified
     * on every resume and after successful cart or wish changes on related products.
     */
    private PopularRelatedProductsAdapter adapter_popular;

    /**
     * Views must be bound before init runs, since init starts by using the bound toolbar.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_wellness);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The toolbar's up arrow is routed through onBackPressed, so it closes the zoom overlay first
     * when that is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads identity values from preferences, sets up the image loader and resolves the product
     * id, then hands off to setData, which starts the network requests.
     */
    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //initialize the media prefs.
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);

        //get the device ID
        deviceID = mediaPrefs.getString(Constants.param_device_id, "");
        // Device and customer ids come from the same preferences file; an empty device id or the
        // "0" customer default is still sent as it is.
        customerID = mediaPrefs.getString(Constants.u_id, "0");
        optionsImpl = new TBOptionsImpl(con);

        // The singleton loader is initialised here with a default configuration, before any pager
        // page asks it to load an image.
        image_loader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(ProductDetail_WellnessProductActivity.this);
        image_loader.init(config);
        // One placeholder image serves both while loading and on failure. Images are cached in
        // memory and on disk, decoded as RGB_565 and faded in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.mipmap.image_sample) // resource or drawable
                .showImageOnFail(R.mipmap.image_sample) // resource or drawable
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // A direct product id extra takes precedence. Otherwise the "data" extra must hold a
        // ProductListPojo as JSON, and only its product id is used.
        if (getIntent().getStringExtra(Constants.intent_data_product_id) != null) {
            //get the specific product ID
            Product_id = getIntent().getStringExtra(Constants.intent_data_product_id);

        } else {
            //get the data from the intent
            String data = getIntent().getStringExtra("data");

            //create a type of the list
            Type type = new TypeToken<ProductListPojo>() {
            }.getType();
            //de serialize the json data data.
            pojo_product = new Gson().fromJson(data, type);

            //get the specific product ID
            Product_id = pojo_product.getProduct_id();

        }


        //set the data on the page as per given entry.
        setData();
    }

    /**
     * Stays false until the first detail answer has been shown, so the onResume that follows
     * onCreate does not start a second detail request; after that, every return to this screen
     * reloads the details.
     */
    private boolean isAllowResume = false;

    /**
     * Besides the optional reload, every resume redraws the related list and the cart badge, since
     * cart and wish state may have changed on another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isAllowResume) {
            callDetailAPI(Product_id);
        }
        if (adapter_popular != null) {
            adapter_popular.notifyDataSetChanged();
        }
        setCartData();

    }

    /**
     * The badge count is stored as a string: "0" hides the badge, and any other value is shown as
     * it is. The work is posted to the UI thread, so callers on other threads can use it.
     */
    private void setCartData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String cart = mediaPrefs.getString(Constants.bedge_cart, "0");
                if (cart.equalsIgnoreCase("0")) {
                    txtCart.setVisibility(View.GONE);
                } else {
                    txtCart.setVisibility(View.VISIBLE);
                    txtCart.setText(cart);
                }
            }
        });
    }


    /**
     * Null until the first successful detail answer; setImageViewPager checks for null, while the
     * other readers use it directly.
     */
    private ProductDataDetailsPojo detailsPojo = null;
    /**
     * optionPrice is the selected option's price after the product discount, and
     * optionPrice_original is its list price; both are 0 when no option is applied.
     */
    private double optionPrice = 0, optionPrice_original = 0;
    /**
     * Price prefix of the selected option; "-" makes SetPrice subtract the option price, and
     * anything else adds it.
     */
    private String optionPrefix = "";
    /**
     * price is the product's selling price after any discount; price_original is its list price
     * and is assigned only when the product is special.
     */
    private double price = 0, price_original = 0;


    /**
     * The quantity is reset to "1" first because SetPrice parses txtQuantity as an integer. The
     * rating shows the default "0" until reviews arrive, and the related adapter is bound to the
     * still-empty list, which the related answer fills in place.
     */
    private void setData() {
        txtQuantity.setText("1");

        txtRating.setText(averageReview);

        // Related products scroll horizontally in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(con, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPopularProducts.setLayoutManager(layoutManager);
        adapter_popular = new PopularRelatedProductsAdapter(con, listPopularProduct, Constants.type_popular_wellness);
        recyclerViewPopularProducts.setAdapter(adapter_popular);
        //check the user has internet connection or not?
        if (Utils.hasConnection(con)) {
            // The three requests are independent and their answers can arrive in any order;
            // SetAllData decides rating visibility from whatever averageReview holds when the
            // detail answer is handled.
            callDetailAPI(Product_id);
            getPopularProduct();
            GetAllReviews();
        } else {
            Utils.showToast_onThread(con, getResources().getString(R.string.no_internet));
        }
    }


    /****************************************************************
     * calling product detail API
     ****************************************************************/
    private void callDetailAPI(final String id) {
        //start the progress dialog.
        showProgressDialog(con);
        //initialize the params.
        Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, id);
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_device_id, deviceID);


        //call the wellness Product Details API
        APIUtils.getProductDetails(param, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                //stop the progress dialog.
                dismissProgressDialog();

                // Only the first element of the data array is read; the detail object, attributes,
                // images and options all come from it. A missing key throws JSONException, which
                // is only logged, leaving the screen as it was.
                try {
                    //Check the status
                    if (Utils.checkStatus(object)) {
                        //get the data Array
                        JSONArray jsonArray = object.getJSONArray(Constants.param_data);
                        //get the object
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        //delete all data from the table
                        getNotifyDataimpl().deleteAll(id);


                        //check for the details
                        JSONObject details = jsonObject.getJSONObject(Constants.param_details);
                        // detailsPojo is replaced on every successful answer, including the
                        // reloads started from onResume.
                        Type TYPE_DETAILS = new TypeToken<ProductDataDetailsPojo>() {
                        }.getType();
                        detailsPojo = new Gson().fromJson(details.toString(), TYPE_DETAILS);
                        Log.e(TAG, "getImage: " + detailsPojo.getImage());
                        //find and insert the details data to db
                        AddOrUpdateDataOnDatabase(details);
                        AddOrUpdateDataOnDatabaseWishList(details);

                        //check for the attributes
                        JSONArray attri = jsonObject.getJSONArray(Constants.param_attributes);
                        // An empty attribute array keeps whatever the list held before, which is
                        // nothing on the first load.
                        if (attri.length() > 0) {
                            Type listType = new TypeToken<List<ProductDataAttributesPojo>>() {
                            }.getType();
                            List<ProductDataAttributesPojo> List_attri = getGson().fromJson(attri.toString(), listType);
                            attributesPojoList.clear();
                            attributesPojoList.addAll(List_attri);
                        }


                        //check for images
                        JSONArray image = jsonObject.getJSONArray(Constants.param_images);
                        // Images follow the same rule: an empty array leaves listImages unchanged.
                        if (image.length() > 0) {
                            Type TYPE = new TypeToken<List<ProductDataImagePojo>>() {
                            }.getType();
                            listImages = new Gson().fromJson(image.toString(), TYPE);
                        }

                        //delete all options data from the options table
                        optionsImpl.deleteAll();

                        //check for the options
                        JSONArray option = jsonObject.getJSONArray(Constants.param_options);
                        // The options table was emptied just before, so after this block it holds
                        // only this answer's options. With an empty array the table stays empty
                        // and optionsPojoList keeps its previous contents.
                        if (option.length() > 0) {
                            AddOrUpdateDataOnDatabase(option);
                            Type TYPE = new TypeToken<List<ProductDataOptionsPojo>>() {
                            }.getType();

                            List<ProductDataOptionsPojo> optionsPojosList = getGson().fromJson(option.toString(), TYPE);
                            // Each option's image list is joined into one comma-separated string
                            // for the table, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg", which
                            // SetImageInViewPager splits back into pages. An option with no images
                            // stores "", so selecting it shows the product gallery.
                            for (ProductDataOptionsPojo pojo : optionsPojosList) {
                                String imageFinal = "";
                                if (!pojo.getImage().isEmpty())
                                    imageFinal = TextUtils.join(",", pojo.getImage());
                                pojo.setImage_str(imageFinal);
                                optionsImpl.insert(pojo);
                            }

                            // optionsPojoList mirrors the table; whether it is empty decides if
                            // cart and buy clicks go through the option check.
                            optionsPojoList.clear();
                            optionsPojoList.addAll(optionsImpl.getAllOption());
                        }


                        //call method to set all views data
                        SetAllData();


                    } else {
                        // A non-success status shows the server message and leaves the screen
                        // unchanged.
                        Utils.showToast_onThread(ProductDetail_WellnessProductActivity.this, object.getString(Constants.param_message));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On a network failure the dialog is closed and a retry message is shown; nothing else
            // changes.
            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong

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
     * Backing list of adapter_popular; it is cleared and refilled in place, so the adapter keeps
     * the same list object.
     */
    private List<ProductListPojo> listPopularProduct = new ArrayList<>();

    /****************************************************************
     * calling API for the popular products
     ****************************************************************/
    private void getPopularProduct() {
        // Asks for products related to this product, first page only: offset 0 and a limit of
        // data_limit_10, with empty sort, filter and medicine type values.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.param_customer_id, mediaPrefs.getString(Constants.u_id, "0"));
        params.put(Constants.param_search_by, Constants.search_related_product);
        params.put(Constants.param_search_value, Product_id);
        params.put(Constants.param_sort_by, "");
        params.put(Constants.param_sort_type, "");
        params.put(Constants.param_device_id, mediaPrefs.getString(Constants.param_device_id, ""));
        params.put(Constants.param_filter, "");
        params.put(Constants.param_medicine_type, "");
        params.put(Constants.param_offset, "0");
        params.put(Constants.param_limit, String.valueOf(Constants.data_limit_10));


        APIUtils.getProductInfo(params, TAG, new APICallbackMethod() {

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    if (Utils.checkStatus(object)) {
                        // A total of 0 leaves the list and the section untouched.
                        final int total = object.getInt(Constants.param_total);
                        if (total != 0) {
                            JSONArray jsonArray = object.getJSONArray(Constants.param_data);

                            Type listType = new TypeToken<List<ProductListPojo>>() {
                            }.getType();
                            List<ProductListPojo> notiList = new Gson().fromJson(jsonArray.toString(), listType);

                            // The previous list is replaced, and the same array is also written to
                            // the local product and wish stores.
                            listPopularProduct.clear();
                            listPopularProduct.addAll(notiList);
                            AddOrUpdateDataOnDatabase(jsonArray);
                            AddOrUpdateDataOnDatabaseWishList(jsonArray);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The link appears only when the server reports more than ten
                                    // products; a total of 14, for example, shows it.
                                    if (total > 10) {
                                        txt_view_all.setVisibility(View.VISIBLE);
                                    } else {
                                        txt_view_all.setVisibility(View.GONE);
                                    }
                                    linear_popular.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, "onSuccess: else" + object.getString(Constants.param_message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored; the section keeps its earlier visibility.
            @Override
            public void onFail(IOException e) {

            }
        });
    }


    /****************************************************************
     * calling API for the Reviews
     ****************************************************************/
    private void GetAllReviews() {
        // Only the first data_limit_2 reviews are requested; the answer also carries the total
        // count and the average rating.
        Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, Product_id);
        param.put(Constants.param_offset, "0");
        param.put(Constants.param_limit, String.valueOf(Constants.data_limit_2));

        APIUtils.GetreviewProduct(param, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {

                try {
                    //Check the status
                    if (Utils.checkStatus(object)) {
                        String total_review = object.getString(Constants.param_total_review);
                        // averageReview is kept in a field because SetAllData also reads it, and
                        // that can happen before or after this answer arrives.
                        averageReview = object.getString(Constants.param_average_review);
                        JSONArray array = object.getJSONArray(Constants.param_data);

                        Type listType = new TypeToken<List<ReviewPojo>>() {
                        }.getType();
                        List<ReviewPojo> list_reviews = getGson().fromJson(array.toString(), listType);
                        setReviewData(total_review, list_reviews);

                    } else {
                        Log.e(TAG, "onSuccess: else" + object.getString(Constants.param_message));
                        // A non-success status hides the review card.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cardReview.setVisibility(View.GONE);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {

            }
        });
    }


    /****************************************************************
     * setting the reviews on UI
     ****************************************************************/
    private void setReviewData(final String total_review, final List<ReviewPojo> list_reviews) {
        // Runs on the UI thread. The total and the average arrive as strings and are parsed here,
        // so both must be numeric.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cardReview.setVisibility(View.VISIBLE);
                int total = Integer.parseInt(total_review);
                // Shown when the total exceeds data_limit_2, the number of reviews requested; it
                // is not hidden again here.
                if (total > Constants.data_limit_2) {
                    llViewMore.setVisibility(View.VISIBLE);
                }
                // A total of 1 or 0 uses the singular label, and anything above uses the plural
                // one.
                if (total > 1) {
                    txtTotalReview.setText(getResources().getString(R.string.txt_total_reviews) + " " + total_review);
                } else {
                    txtTotalReview.setText(getResources().getString(R.string.txt_total_review) + " " + total_review);
                }

                // The average is shown with one decimal, both beside the star and in the summary
                // line.
                double average = Double.parseDouble(averageReview);
                txtRating.setText(Utils.PricePattern_1digit(average));
                txtRatings.setText(getResources().getString(R.string.txt_avg_review) + " " + Utils.PricePattern_1digit(average));
                if (list_reviews != null) {
                    // One row is inflated per returned review and appended to llReviews without
                    // clearing it; GetAllReviews runs only from setData, so this happens once per
                    // screen creation.
                    for (int i = 0; i < list_reviews.size(); i++) {
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View child = inflater.inflate(R.layout.row_user_reviews, null);
                        // The divider is hidden on the first row only, so lines appear only
                        // between rows.
                        if (i == 0) {
                            child.findViewById(R.id.line).setVisibility(View.GONE);
                        } else {
                            child.findViewById(R.id.line).setVisibility(View.VISIBLE);
                        }
                        TextView reviews = child.findViewById(R.id.txt_review);
                        // Only the reviewer's first name and stars are shown; the review text view
                        // is hidden.
                        reviews.setVisibility(View.GONE);
                        TextView txt_userName = child.findViewById(R.id.txt_userName);
                        txt_userName.setText(list_reviews.get(i).getFirstname());
                        LinearLayout ll_stars = child.findViewById(R.id.ll_stars);
                        // The rating string is parsed as an integer and one star view is added per
                        // point, so "4" gives four stars and "0" gives none.
                        int star = Integer.parseInt(list_reviews.get(i).getRating());

                        if (star != 0) {
                            for (int a = 0; a < star; a++) {
                                LayoutInflater lI = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View childs = lI.inflate(R.layout.row_review_star, null);
                                ll_stars.addView(childs);
                            }
                        }
                        llReviews.addView(child);
                    }

                }
            }
        });
    }


    /**
     * Kept as a string because it is shown as text; the default "0" parses to 0, so SetAllData
     * hides the rating until an average above zero is known.
     */
    private String averageReview = "0";

    /**
     * Fills the page from detailsPojo and the lists parsed by callDetailAPI, then sets prices and
     * rebuilds the option chain. The work is posted to the UI thread because it touches views and
     * is started from the detail callback.
     */
    private void SetAllData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set here so that later resumes reload details only once a first answer has been
                // shown.
                isAllowResume = true;


                // A returnable flag of "0" shows txtReturnable; any other value hides it.
                if (detailsPojo.getIs_returnable().equalsIgnoreCase("0")) {
                    txtReturnable.setVisibility(View.VISIBLE);
                } else {
                    txtReturnable.setVisibility(View.GONE);
                }

                //set the product title
                txtProductTitle.setText(detailsPojo.getName());
                // The product name fills both the page title and the toolbar title.
                txtTitle.setText(detailsPojo.getName());

                //set the product brand
                if (!detailsPojo.getBrand().isEmpty()) {
                    txtCompanyName.setText(detailsPojo.getBrand());
                    txtCompanyName.setVisibility(View.VISIBLE);
                }

                // The rating is shown only for an average above zero. Here it is formatted by
                // Utils.StarFormat, while setReviewData formats it with one decimal.
                if (Double.parseDouble(averageReview) > 0) {
                    txtRating.setVisibility(View.VISIBLE);
                    imgStar.setVisibility(View.VISIBLE);
                    txtRating.setText(Utils.StarFormat(averageReview));
                } else {
                    imgStar.setVisibility(View.GONE);
                    txtRating.setVisibility(View.GONE);
                }


                // An empty description hides the section; otherwise the text is rendered in the
                // WebView.
                if (detailsPojo.getDescription().isEmpty()) {
                    lin_txt_Description.setVisibility(View.GONE);
                } else {
                    lin_txt_Description.setVisibility(View.VISIBLE);

                    // runOnUiThread runs this at once, since the outer runnable is already on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            //for html data
                            web_Description.setBackgroundColor(Color.WHITE);
                            WebSettings webSettings = web_Description.getSettings();
                            // JavaScript is enabled for the description page, and the built-in
                            // zoom controls are turned off.
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setBuiltInZoomControls(false);

                            web_Description.requestFocusFromTouch();

                            // With a WebViewClient set, pages opened from links in the description
                            // load inside this WebView; both overrides only call the base methods.
                            web_Description.setWebViewClient(new WebViewClient() {

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);

                                }
                            });

                            web_Description.setWebChromeClient(new WebChromeClient());
                            // Html.fromHtml decodes entities and drops tags, and the result is
                            // then loaded as HTML. A description stored as
                            // "&lt;b&gt;Hi&lt;/b&gt;", for example, becomes "<b>Hi</b>" and
                            // renders in bold.
                            String html_file = String.valueOf(Html.fromHtml(detailsPojo.getDescription()));
                            // A null base URL and history URL load the string with no base for
                            // relative links.
                            web_Description.loadDataWithBaseURL(null, html_file, "text/html", "utf-8", null);

                        }
                    });
                }


                // The heart reflects the local wish store, not the detail answer.
                setWishData();

                // Medicine types "1" and "2" with product type "2" show a pack size from tablets
                // per strip; every other product shows its weight and unit. Both values must parse
                // as numbers, and a value of 0 hides the line.
                if (checkProductType(detailsPojo.getMedicine_type()) && detailsPojo.getProduct_type().equalsIgnoreCase("2")) {
                    if (Double.parseDouble(detailsPojo.getTablets_per_strip()) > 0) {
                        txtProductQuantity.setText(con.getResources().getString(R.string.txt_packof) + " " + detailsPojo.getTablets_per_strip());
                        txtProductQuantity.setVisibility(View.VISIBLE);
                    } else {
                        txtProductQuantity.setVisibility(View.GONE);
                    }
                } else {
                    // For example, weight "250" with unit "g" is parsed to 250.0, formatted by
                    // Utils.format and shown followed by " g".
                    double weight = Double.parseDouble(detailsPojo.getWeight());
                    if (weight > 0) {
                        txtProductQuantity.setText(Utils.format.format(weight) + " " + detailsPojo.getWeight_unit());
                        txtProductQuantity.setVisibility(View.VISIBLE);
                    } else {
                        txtProductQuantity.setVisibility(View.GONE);
                    }
                }

                //var to set the product price.
                price = Double.parseDouble(detailsPojo.getPrice());
                if (detailsPojo.isSpecial()) {
                    // A special product has its list price struck through and its discount label
                    // shown. For example, price "200" with discount 10 gives price_original 200
                    // and price 200 - 10 * 200 / 100 = 180.
                    txtPriceOriginal.setPaintFlags(txtPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    txtSaveCost.setVisibility(View.VISIBLE);
                    txtPriceOriginal.setVisibility(View.VISIBLE);
                    txtSaveCost.setText(Utils.PricewithoutPoint(String.valueOf(detailsPojo.getDiscount())) + "% " + con.getResources().getString(R.string.txt_discount));
                    price_original = Double.parseDouble(detailsPojo.getPrice());
                    price = price_original - (detailsPojo.getDiscount() * price_original) / 100f;
                } else {
                    // Without a special, price is the listed price, and the struck-through price
                    // and the discount label are hidden.
                    price = Double.parseDouble(detailsPojo.getPrice());
                    txtSaveCost.setVisibility(View.GONE);
                    txtPriceOriginal.setVisibility(View.GONE);
                }


                // Attribute groups are flattened into one list for the attributes view. The group
                // named "specification", compared case-insensitively, goes to the specification
                // view. Each group's attribute value is converted to SubAttributesPojo by a Gson
                // round-trip.
                List<SubAttributesPojo> finalDetailsList = new ArrayList<>();
                List<SubAttributesPojo> specificationList = new ArrayList<>();
                if (attributesPojoList != null) {
                    for (ProductDataAttributesPojo attributesPojo : attributesPojoList) {
                        List<SubAttributesPojo> attri = new ArrayList<>();
                        // Each group's attribute value is serialised back to JSON and read as a
                        // list of SubAttributesPojo, so whatever Gson first produced for it is
                        // rebuilt as typed objects.
                        String oslist = getGson().toJson(attributesPojo.getAttribute());
                        Type listTYpe = new TypeToken<List<SubAttributesPojo>>() {
                        }.getType();
                        attri = getGson().fromJson(oslist, listTYpe);
                        // The name is compared ignoring case, so "Specification" and
                        // "SPECIFICATION" both go to the specification list.
                        if (!attributesPojo.getName().toLowerCase().equalsIgnoreCase("specification")) {
                            finalDetailsList.addAll(attri);
                        } else {
                            specificationList.addAll(attri);
                        }
                    }

                    // The specification card is shown only when that group has entries; it is not
                    // hidden again here.
                    if (!specificationList.isEmpty()) {
                        layoutManagerAttrSpe = new LinearLayoutManager(con);
                        recyclerViewSpecification.setLayoutManager(layoutManagerAttrSpe);
                        attributeSpeciAdapter = new ProductAttributesSpecificationAdapter(con, specificationList);
                        recyclerViewSpecification.setAdapter(attributeSpeciAdapter);
                        cardSpecification.setVisibility(View.VISIBLE);
                    }


                    // New adapters are created on every call, so a reloaded detail answer replaces
                    // the lists rather than adding to them.
                    if (!finalDetailsList.isEmpty()) {
                        //dynamically inflate the attributesPojoList
                        layoutManagerAttr = new LinearLayoutManager(con);
                        recyclerViewAttributes.setLayoutManager(layoutManagerAttr);
                        attributesAdapter = new ProductAttributesAdapter(con, finalDetailsList);
                        recyclerViewAttributes.setAdapter(attributesAdapter);
                    }
                }


                //set the data in viewpager
                setImageViewPager();


                //set the price data
                SetPrice();


                // optionsPojoList is created at declaration and only cleared and refilled, so the
                // else branch runs: llOptions is shown and the card chain is rebuilt from the root
                // parent id "0".
                if (optionsPojoList == null) {
                    llOptions.setVisibility(View.GONE);
                    setAddtoCartStatus();
                } else {
                    llOptions.setVisibility(View.VISIBLE);
                    SetOptionData("0");
                }


            }
        });


    }

    /**
     * The heart icon is chosen from the local wish store for this product id.
     */
    private void setWishData() {
        if (getNotifyWishListDataimpl().isWishData(Product_id)) {
            imgHeart.setImageResource(R.drawable.heart);
        } else {
            imgHeart.setImageResource(R.drawable.heart_line);
        }
    }


    /****************************************************************
     * check for different product type
     ****************************************************************/
    private boolean checkProductType(String type) {
        // Medicine type "1" or "2", compared ignoring case, counts as a pack product for the
        // quantity line.
        return type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2");
    }

    /**
     * Unit price including the selected option, recomputed on every SetPrice call.
     */
    private double pricewithOption = 0;

    /**
     * Combines the base price, the selected option's price and prefix, and the quantity shown. The
     * field optionPrice holds the discounted option price, while the local optionPrice of the same
     * name holds list prices for the struck-through text.
     */
    private void SetPrice() {
        // The quantity text must hold a whole number, as written by setData, the quantity buttons
        // and option changes.
        int count = Integer.parseInt(txtQuantity.getText().toString());

        pricewithOption = 0;
        double optionPrice;
        // Example: price_original 200, discount 10 and price 180, with option "50", prefix "+" and
        // quantity 2. The field optionPrice is 45, so pricewithOption is 180 + 45 = 225 and
        // txtCost shows 450. The local optionPrice is 200 + 50 = 250, so the struck-through text
        // shows 500. With prefix "-", the unit price would be 180 - 45 = 135.
        if (optionPrefix.equalsIgnoreCase("-")) {
            optionPrice = price_original - optionPrice_original;
            pricewithOption = price - this.optionPrice;
        } else {
            optionPrice = price_original + optionPrice_original;
            pricewithOption = price + this.optionPrice;
        }
        // price_share keeps the price of the default selection; once a tag has been tapped, later
        // prices are not copied.
        if (loadoption_1sttime) {
            price_share = pricewithOption;
        }

        //set price to quantity
        txtCost.setText(Constants.symbol_rupees + Utils.PricePattern(pricewithOption * count));

        txtPriceOriginal.setText(Utils.getAmountWithSymbol(Utils.PricePattern(optionPrice * count)));
    }

    /**
     * Returns the screen to the no-option state: option price fields cleared, badge refreshed,
     * pager back to the product gallery, then the option cards rebuilt from the root. In this
     * class it runs after each successful cart add or remove.
     */
    private void setAddtoCartStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Clearing the option state first makes the rebuilt chain start from the plain
                // product price before preselection applies a new option price.
                optionPrice = 0;
                optionPrice_original = 0;
                optionPrefix = "";
                setCartData();
                // An empty image string makes the pager show the main image plus listImages.
                SetImageInViewPager("");
                if (optionsPojoList != null) {
                    llOptions.setVisibility(View.VISIBLE);
                    SetOptionData("0");
                }
            }
        });
    }

    /**
     * Builds one option card for the children of option_value_id and, when a value is preselected,
     * continues down the chain through DoChangesOnOptionChange. The root id "0" first clears every
     * card, so the chain is rebuilt from the top.
     */
    private void SetOptionData(String option_value_id) {
        if (option_value_id.equalsIgnoreCase("0")) {
            if (llOptions.getChildCount() > 0)
                llOptions.removeAllViews();
        }


        // Children are read from the local options table, and the card title comes from the same
        // table by parent id.
        final List<ProductDataOptionsPojo> options = optionsImpl.getOptionByParentID(option_value_id);
        if (options.size() > 0) {
            final String name = optionsImpl.getOptionNameByParentID(option_value_id);
            LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The card is inflated without a parent and is added to llOptions further down.
            final View view = inflater.inflate(R.layout.row_option_item_card, null);

            final TextView txtTitle = view.findViewById(R.id.txtTitle);
            final TagView tagView = view.findViewById(R.id.tagView);
            txtTitle.setText(name);
            final List<String> list = new ArrayList<>();
            // Index of the preselected tag, or -1 for none. Index 0 is chosen only on a first-time
            // load, so each level gets its first value.
            int i = -1;
            for (int a = 0; a < options.size(); a++) {
                list.add(options.get(a).getOption_value_name());

                if (loadoption_1sttime) {
                    if (a == 0) {
                        i = 0;
                    }
                }

            }

            Log.e(TAG, "SetOptionData: " + list.size());
            tagView.addTags(getTag(list, i));

            // A tap rechecks only the tapped tag, drops every card below this one and then
            // rebuilds the chain from the tapped value.
            tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(Tag tag, int position) {
                    loadoption_1sttime = false;
                    tagView.removeAll();
                    tagView.addTags(getTag(list, position));

                    // get the view index, then remove all views behind it after reverse,
                    // then make adapter based on the clicked view
                    ViewGroup vg = ((ViewGroup) view.getParent());
                    // Cards below this one are removed from the last index down to index + 1, and
                    // removing backwards keeps the indices of the remaining cards valid. With
                    // Size, Color and Pack cards, for example, tapping Size removes Pack and then
                    // Color.
                    int index = vg.indexOfChild(view);
                    for (int i = llOptions.getChildCount() - 1; i > index; i--) {
                        llOptions.removeViewAt(i);
                    }
                    //do some changes on change of the option
                    DoChangesOnOptionChange(options, position);
                }
            });


            //add the option card only if it has tags
            if (!list.isEmpty()) {
                // The card is added before the recursion below, so a parent card sits above its
                // child card.
                llOptions.addView(view);
            }
            Log.e(TAG, "SetOptionData: " + llOptions.getChildCount());

            // With a preselected value, DoChangesOnOptionChange calls back into SetOptionData for
            // that value's children. A first-time load therefore builds the whole chain level by
            // level, picking the first value each time, until a level has no children.
            if (i != -1) {
                DoChangesOnOptionChange(options, i);
            }


        } else {
            //check product has option or not. if no
            if (option_value_id.equalsIgnoreCase("0")) {
                //check if user has add the product to the cart or not
                if (getNotifyDataimpl().isCartData(Product_id, "0")) {
                    // With no options at the root, the cart button reflects the local cart flag
                    // for option "0". An empty child level changes nothing here, because
                    // DoChangesOnOptionChange has already set the button.
                    txtAddTocart.setText(con.getResources().getString(R.string.txt_addedInCart));
                    txtAddTocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
                } else {
                    txtAddTocart.setText(con.getResources().getString(R.string.txt_addToCart));
                    txtAddTocart.setBackgroundResource(R.drawable.ic_box_gray_line);
                }

            }

        }
    }

    /**
     * Applies one option choice: its prices, quantity, prefix, images and cart button, then builds
     * the next level of cards.
     */
    private void DoChangesOnOptionChange(List<ProductDataOptionsPojo> options, int position) {
        try {
            // A special product discounts the option too: option price "50" with discount 10 gives
            // optionPrice_original 50 and optionPrice 50 - 50 * 10 / 100 = 45.
            optionPrice_original = Double.parseDouble(options.get(position).getPrice());
            if (detailsPojo.isSpecial()) {
                optionPrice = optionPrice_original - (optionPrice_original * detailsPojo.getDiscount()) / 100f;
            } else {
                optionPrice = Double.parseDouble(options.get(position).getPrice());
            }
        } catch (NumberFormatException e) {
            // A price that is not a number adds nothing.
            optionPrice = 0;
            optionPrice_original = 0;
            e.printStackTrace();
        } catch (Exception e) {
        }
        // An option already in the cart shows its cart quantity; otherwise the quantity goes back
        // to 1.
        if (options.get(position).getIs_cart().equalsIgnoreCase("1")) {
            txtQuantity.setText("" + options.get(position).getQuantity());
        } else {
            txtQuantity.setText("1");
        }
        // The prefix must be set before SetPrice, which reads it together with the quantity just
        // written.
        optionPrefix = options.get(position).getPrice_prefix();
        SetPrice();
        // The option's own images replace the gallery, or the product gallery returns when the
        // option has none.
        SetImageInViewPager(options.get(position).getImage_str());
        //check if user has added the product to the cart or not
        if (options.get(position).getIs_cart().equalsIgnoreCase("1")) {
            txtAddTocart.setText(con.getResources().getString(R.string.txt_addedInCart));
            txtAddTocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
        } else {
            //if no,set up to
            txtAddTocart.setText(con.getResources().getString(R.string.txt_addToCart));
            txtAddTocart.setBackgroundResource(R.drawable.ic_box_gray_line);
        }

        // Recurses into the chosen value's children; the chain ends at a value whose id has no
        // children in the table.
        SetOptionData(options.get(position).getOption_value_id());

    }

    /**
     * Splits a comma-separated image string into pager pages: "a.jpg,b.jpg" gives two pages, while
     * "" shows the product gallery from setImageViewPager.
     */
    private void SetImageInViewPager(String image_str) {
        if (image_str.isEmpty()) {
            setViewpagerImages(null);
        } else {
            List<String> images = new ArrayList<>(Arrays.asList(image_str.split(",")));
            setViewpagerImages(images);
        }


    }

    /**
     * Builds one tag per option name with the same radius, border and colour. With index -1 no
     * checked state is set; otherwise only the tag at index is checked and all others are
     * unchecked.
     */
    private ArrayList<Tag> getTag(List<String> list, int index) {
        ArrayList<Tag> tags = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Log.e(TAG, "getTag: " + list.get(i));
            Tag tag = new Tag(list.get(i));
            tag.radius = 10f;
            tag.layoutBorderSize = 1f;
            tag.layoutColor = con.getResources().getColor(R.color.white);
            if (index != -1) {
                tag.setchecked = i == index;
            }

            tags.add(tag);
        }

        return tags;
    }

    /**
     * Attribute groups from the last detail answer that had any; SetAllData reads them.
     */
    private List<ProductDataAttributesPojo> attributesPojoList = new ArrayList<>();
    /**
     * Copy of the options table after the last detail answer with options; its emptiness is what
     * the cart and buy clicks test.
     */
    private List<ProductDataOptionsPojo> optionsPojoList = new ArrayList<>();


    /**
     * True only for "0", compared ignoring case.
     */
    private boolean isTrue(String str) {
        return str.equalsIgnoreCase("0");
    }


    /****************************************************************
     * click events for the xml
     ****************************************************************/
    @OnClick({R.id.img_heart, R.id.txt_addTocart, R.id.txt_buy, R.id.img_add, R.id.img_remove,
            R.id.ll_viewMore, R.id.txt_continue_shopping, R.id.img_cart,
            R.id.img_share, R.id.txt_cart, R.id.txt_view_all})
    public void onViewClicked(View view) {
        // Handles all bound clicks. Cart, buy and wish actions choose between adding and removing
        // by reading the local stores, not the button text, and stop with a message when there is
        // no connection.
        switch (view.getId()) {
            // The wish toggle needs a stored user record; without one, the login screen opens
            // instead.
            case R.id.img_heart:
                //check whether the user data is saved
                if (!mediaPrefs.getString(Constants.u_data, "").isEmpty()) {
                    //check if the user has internet connection
                    if (Utils.hasConnection(con)) {
                        if (getNotifyWishListDataimpl().isWishData(Product_id)) {
                            removewishlist();
                        } else {
                            addwishlist();
                        }
                    } else {
                        Utils.showToast(con, con.getResources().getString(R.string.no_internet));
                    }
                } else {
                    //redirect user to login screen
                    Intent intent = new Intent(con, LoginActivity.class);
                    con.startActivity(intent);
                }
                break;
            // There is no upper limit on the quantity; each tap adds one and recomputes the shown
            // price.
            case R.id.img_add:
                //get the product quantity from the layout
                int count = Integer.parseInt(txtQuantity.getText().toString());
                //increase by one
                count++;
                //set it to the variable
                txtQuantity.setText(String.valueOf(count));

                //calculate and set a proper price to the UI.
                SetPrice();
                break;

            case R.id.img_remove:
                count = Integer.parseInt(txtQuantity.getText().toString());
                // The quantity never goes below 1; at 1 the tap only redraws the same price.
                if (count > 1) {
                    //decrease the quantity by 1
                    count--;
                }
                //set it to the variable
                txtQuantity.setText(String.valueOf(count));
                //calculate and set a proper price to the UI.
                SetPrice();
                break;
            case R.id.txt_addTocart:
                if (Utils.hasConnection(con)) {
                    // Without options, the local cart flag for option "0" decides: a product
                    // already in the cart is removed, otherwise it is added. With options, the
                    // checked tag on the last card decides.
                    if (optionsPojoList.isEmpty()) {
                        //find data in database for the cart status
                        if (getNotifyDataimpl().isCartData(Product_id, "0")) {
                            removeToCart(null);

                        } else {
                            addTocart("cart", null);
                        }
                    } else {
                        checkOptionsAndAddToCart("cart");
                    }
                } else {
                    Utils.showToast_onThread(con, getResources().getString(R.string.no_internet));
                }

                break;
            case R.id.txt_buy:
                if (Utils.hasConnection(con)) {
                    // Buy opens the cart directly when the product is already there; otherwise it
                    // adds the product first, and addTocart opens the cart after a successful
                    // answer.
                    if (optionsPojoList.isEmpty()) {//find data in database for the cart status
                        if (getNotifyDataimpl().isCartData(Product_id, "0")) {
                            CallCartIntent();
                        } else {
                            addTocart("buy", null);
                        }
                    } else {
                        checkOptionsAndAddToCart("buy");
                    }
                } else {
                    Utils.showToast_onThread(con, getResources().getString(R.string.no_internet));
                }

                break;
            case R.id.txt_continue_shopping:
                Intent intent1 = new Intent(con, MainActivity.class);
                intent1.setAction(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_HOME);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Each setFlags call replaces the flags set before it, so only NEW_TASK together
                // with CLEAR_TASK take effect: the task is cleared, the main screen starts fresh
                // and this screen is finished.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                finish();
                break;
            case R.id.ll_viewMore:
                // Opens the full review list for this product id.
                Intent intent = new Intent(con, ReviewActivity.class);
                intent.putExtra(Constants.intent_data_product_id, Product_id);
                startActivity(intent);
                break;
            case R.id.img_cart:
            case R.id.txt_cart:
                //start the cart intent
                startActivity(new Intent(con, CartActivity.class));
                break;
            case R.id.txt_view_all:
                SeeMore();
                break;
            case R.id.img_share:
                String linkImage = "";
                try {
                    // The share image is the pager's current page; with no pages the lookup
                    // throws, linkImage stays "" and only text is shared.
                    linkImage = listImageFinal.get(photosViewpager.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //fire the intent to share text and the image
                String price = "";
                // The discount label is appended in brackets only while it is shown, that is, for
                // special products.
                if (txtSaveCost.getVisibility() == View.VISIBLE) {
                    price = " " + "(" + txtSaveCost.getText().toString() + ")";
                }
                // The shared text uses price_share, the price of the default option choice, and
                // ends with the app link built from Constants.app_link and the package name.
                String text = "Hi!\n\n" + getResources().getString(R.string.txt_share_note) + "\n" + "\n" + detailsPojo.getName() + "\n" + detailsPojo.getBrand() + "\n" +
                        Constants.symbol_rupees +
                        Utils.PricePattern(price_share) + price + "\n" + "\n" +
                        Constants.app_link + getApplicationContext().getPackageName();

                // With an image link, the picture is downloaded off the main thread first, and
                // DownloadImagesTask falls back to text-only sharing if that fails.
                if (linkImage.isEmpty()) {
                    Utils.ShareData(con, text);
                } else {
                    new DownloadImagesTask(linkImage, text).execute();
                }

                break;
        }

    }

    /**
     * Blocking download and decode of one image, so it must run off the main thread; here
     * DownloadImagesTask.doInBackground calls it. An IOException gives null, and BitmapFactory
     * also returns null for data it cannot decode.
     */
    private Bitmap download_Image(String url) {
        Bitmap bm;
        try {
            bm = BitmapFactory.decodeStream(new URL(url).openConnection().getInputStream());
        } catch (IOException e) {
            Log.e("Hub", "Error getting the image from server : " + e.getMessage().toString());
            bm = null;
        }
        return bm;
    }

    /****************************************************************
     * check options is selected or not when add to cart
     ****************************************************************/
    private void checkOptionsAndAddToCart(String type) {
        // Only the last card, the deepest option level, is checked; the checked tag's text is used
        // to look up the option row by value name.
        int count = llOptions.getChildCount();
        View view = llOptions.getChildAt(count - 1);

        TagView tagView = view.findViewById(R.id.tagView);
        List<Tag> tags = tagView.getTags();
        boolean optionFound = false;
        ProductDataOptionsPojo pojo = null;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).setchecked) {
                optionFound = true;
                pojo = optionsImpl.getOptionByValueName(tags.get(i).text);
                break;
            }
        }
        // Without a checked tag, the user is asked to select an option and nothing is sent.
        if (optionFound) {
            //check if user has internet connection or not.
            if (Utils.hasConnection(con)) {
                //find if data is exists id db or not
                if (getNotifyDataimpl().isCartData(Product_id, pojo.getProduct_option_value_id())) {
                    // For an option already in the cart, buy opens the cart and add-to-cart
                    // removes it; otherwise it is added with the chosen type.
                    if (type.equalsIgnoreCase("buy")) {
                        CallCartIntent();
                    } else {
                        removeToCart(pojo);
                    }

                } else {
                    addTocart(type, pojo);

                }
            } else {
                Utils.showToast_onThread(con, getResources().getString(R.string.no_internet));
            }
        } else {
            Utils.showToast_onThread(con, getResources().getString(R.string.please_select_option));
        }
    }


    /****************************************************************
     * calling remove product to cart from cart API
     ****************************************************************/
    private void removeToCart(final ProductDataOptionsPojo dataOptionsPojo) {
        // Removes the product, or one option value of it, from the cart. The option value id goes
        // in the request parameters, while the product option id is passed separately to APIUtils;
        // without an option both are empty strings.
        showProgressDialog(con);
        Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, detailsPojo.getProduct_id());
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_device_id, mediaPrefs.getString(Constants.param_device_id, ""));
        String option_id;
        if (dataOptionsPojo == null) {
            option_id = "";
            param.put(Constants.param_option, "");

        } else {
            option_id = dataOptionsPojo.getProduct_option_id();
            param.put(Constants.param_option, dataOptionsPojo.getProduct_option_value_id());
        }


        //call the remove to cart API
        APIUtils.removeProductFromCart(param, option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                //stop the progress dialog.
                dismissProgressDialog();

                try {
                    //Check the status
                    if (Utils.checkStatus(object)) {
                        //update to db
                        if (dataOptionsPojo == null) {
                            // The local cart flag is updated for option "0" or for the option
                            // value that was removed, and then the badge count is lowered.
                            getNotifyDataimpl().updateIsCart(Product_id, "0");
                        } else {
                            getNotifyDataimpl().updateIsCart(Product_id, dataOptionsPojo.getProduct_option_value_id());
                        }

                        DicreaseCartCount();


                        //delete all options data from the options table
                        optionsImpl.deleteAll();

                        //check for the options
                        try {
                            // The answer's data array carries the product's options with their new
                            // cart state, and they refill the table emptied just before. An empty
                            // or missing array leaves the table empty, so the rebuild finds no
                            // option cards.
                            JSONArray option = object.getJSONArray(Constants.param_data);
                            if (option.length() > 0) {
                                Type TYPE = new TypeToken<List<ProductDataOptionsPojo>>() {
                                }.getType();


                                List<ProductDataOptionsPojo> optionsPojosList = new Gson().fromJson(option.toString(), TYPE);
                                for (ProductDataOptionsPojo pojo : optionsPojosList) {
                                    String imageFinal = "";
                                    if (!pojo.getImage().isEmpty())
                                        imageFinal = TextUtils.join(",", pojo.getImage());
                                    pojo.setImage_str(imageFinal);
                                    optionsImpl.insert(pojo);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // loadoption_1sttime is set back to true so that the cards
                        // setAddtoCartStatus rebuilds preselect the first value again.
                        loadoption_1sttime = true;
                        setAddtoCartStatus();


                    } else {
                        Utils.showToast_onThread(con, object.getString(Constants.param_message));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong

                runOnUiThread(new Runnable() {


                    @Override
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    /****************************************************************
     * calling add to cart API
     ****************************************************************/
    private void addTocart(final String type, final ProductDataOptionsPojo dataOptionsPojo) {
        //start the progress dialog.
        showProgressDialog(con);
        //initialize the params.
        Map<String, String> param = new HashMap<>();
        // Adds the product, or one option value of it, with the quantity currently shown. The
        // option parameters follow the same rules as in removeToCart.
        param.put(Constants.param_product_id, detailsPojo.getProduct_id());
        param.put(Constants.param_customer_id, customerID);

        String option_id;
        if (dataOptionsPojo == null) {
            option_id = "";
            param.put(Constants.param_option, "");

        } else {
            option_id = dataOptionsPojo.getProduct_option_id();
            param.put(Constants.param_option, dataOptionsPojo.getProduct_option_value_id());
        }

        param.put(Constants.param_device_id, deviceID);
        // The quantity is sent as the shown text, which setData, the quantity buttons and option
        // changes keep numeric.
        param.put(Constants.param_quantity, txtQuantity.getText().toString());


        //call the add to cart API
        APIUtils.addProductToCart(param, option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                //stop the progress dialog.

                dismissProgressDialog();

                try {
                    //Check the status
                    if (Utils.checkStatus(object)) {
                        //increase the cart count
                        IncreaseCartCount();
                        //update to db
                        if (dataOptionsPojo == null) {
                            // The badge count has just been raised; the local cart flag is now set
                            // for option "0" or for the chosen option value.
                            getNotifyDataimpl().updateIsCart(Product_id, "0");
                        } else {
                            getNotifyDataimpl().updateIsCart(Product_id, dataOptionsPojo.getProduct_option_value_id());
                        }

                        //delete all options data from the options table
                        optionsImpl.deleteAll();

                        //check for the options
                        try {
                            // Same option refresh as in removeToCart: the answer's data array
                            // refills the emptied options table.
                            JSONArray option = object.getJSONArray(Constants.param_data);
                            if (option.length() > 0) {
                                Type TYPE = new TypeToken<List<ProductDataOptionsPojo>>() {
                                }.getType();


                                List<ProductDataOptionsPojo> optionsPojosList = new Gson().fromJson(option.toString(), TYPE);
                                for (ProductDataOptionsPojo pojo : optionsPojosList) {
                                    String imageFinal = "";
                                    if (!pojo.getImage().isEmpty())
                                        imageFinal = TextUtils.join(",", pojo.getImage());
                                    pojo.setImage_str(imageFinal);
                                    optionsImpl.insert(pojo);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        loadoption_1sttime = true;
                        setAddtoCartStatus();
                        // For buy, the cart screen opens after the local cart state and the option
                        // cards have been updated.
                        if (type.equalsIgnoreCase("buy")) {
                            CallCartIntent();
                        }

                    } else {
                        Utils.showToast_onThread(con, object.getString(Constants.param_message));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong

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
     * Opens the cart with a "status" extra of "0".
     */
    private void CallCartIntent() {
        Intent intent1 = new Intent(con, CartActivity.class);
        intent1.putExtra("status", "0");
        startActivity(intent1);
    }


    /**
     * A null list shows the product gallery; otherwise the given image URLs become the pages.
     */
    public void setViewpagerImages(List<String> list) {
        if (list != null) {
            setViewPagerAdapter(list);
        } else {
            setImageViewPager();
        }
    }

    /**
     * listViewpagerImage is the product gallery built by setImageViewPager; listImageFinal is the
     * list the current pager adapter shows and the share click reads.
     */
    private List<String> listViewpagerImage = new ArrayList<>();
    private List<String> listImageFinal = new ArrayList<>();

    /**
     * The gallery is the main product image followed by listImages; before the first detail
     * answer, only listImages is used.
     */
    private void setImageViewPager() {
        if (listImages != null) {
            listViewpagerImage.clear();
            //   adding the product image in the viewpager as first image.
            if (detailsPojo != null) {
                listViewpagerImage.add(detailsPojo.getImage());
            }

            //   adding the other images in the viewpager.
            for (ProductDataImagePojo imagePojo : listImages) {
                listViewpagerImage.add(imagePojo.getImage());
            }

            //        call the viewpager pager adapter.
            setViewPagerAdapter(listViewpagerImage);
        }
    }

    /**
     * The pages are copied into listImageFinal first, so the adapter and the share click see the
     * same list. A new adapter replaces the old one each time, and the tab dots follow it.
     */
    private void setViewPagerAdapter(List<String> listViewpagerImage) {
        listImageFinal.clear();
        listImageFinal.addAll(listViewpagerImage);
        SlidingImage_Adapter adapter = new SlidingImage_Adapter(ProductDetail_WellnessProductActivity.this, listImageFinal);
        photosViewpager.setAdapter(adapter);

//        tabs sets bind with viewpage.
        tabLayout.setupWithViewPager(photosViewpager, true);
    }

    /**
     * Pager adapter over image URLs; as an inner class it can use the activity's loader and
     * display options and start the zoom screen.
     */
    public class SlidingImage_Adapter extends PagerAdapter {
        private Context con;
        private List<String> listImages;

        public SlidingImage_Adapter(Context con, List<String> listImages) {
            this.con = con;
            this.listImages = listImages;
        }

        @Override
        public int getCount() {
            return listImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // Each page is inflated without attaching, loaded through the shared loader and then
            // added to the pager; tapping it opens ImageZoomActivity with its URL as the "link"
            // extra.
            View myImageLayout = LayoutInflater.from(con).inflate(R.layout.row_sliding_images, view, false);
            ImageView imgProduct = myImageLayout.findViewById(R.id.image);
            Utils.ImageLoader(image_loader, options, listImages.get(position), imgProduct);
            view.addView(myImageLayout, 0);

            imgProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(con, ImageZoomActivity.class);
                    intent.putExtra("type", "link");
                    intent.putExtra("link", listImages.get(position));
                    startActivity(intent);
                }
            });
            return myImageLayout;
        }


        /**
         * The page view returned by instantiateItem is the key object, so it is what gets removed
         * here and what isViewFromObject compares against.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

    }


    /**************************
     * calling cart API
     ****************/
    public void addToCart_popular(String product_id, String product_option_value_id, String productOptionId, int position) {
        //start the progress dialog.
        showProgressDialog(con);
        //initialize the params.
        Map<String, String> param = new HashMap<>();
        // Adds a related product with quantity 1. An option value id of "0" means no option, so
        // both the option parameter and the product option id are sent empty.
        param.put(Constants.param_product_id, product_id);
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_device_id, mediaPrefs.getString(Constants.param_device_id, ""));
        param.put(Constants.param_quantity, "1");

        if (product_option_value_id.equalsIgnoreCase("0")) {
            productOptionId = "";
            param.put(Constants.param_option, "");
        } else {
            param.put(Constants.param_option, product_option_value_id);
        }
        //call the add to cart API
        APIUtils.addProductToCart(param, productOptionId, TAG, new APICallbackMethod() {

            @Override
            public void onSuccess(JSONObject object) {
                // The local cart flag and the count change only on a success status.
                if (Utils.checkStatus(object)) {
                    // In either case, UpdateCartListPopularAdapter then closes the dialog and
                    // either redraws the related list or shows the server message.
                    getNotifyDataimpl().updateIsCart(product_id, product_option_value_id);
                    IncreaseCartCount();
                }
                //update cart data
                UpdateCartListPopularAdapter(object);
            }

            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    public void removetoCart_popular(String product_id, String product_option_value_id, String productOptionId, int position) {
        //start the progress dialog.
        showProgressDialog(con);
        //initialize the params.
        Map<String, String> param = new HashMap<>();
        // Same parameters as addToCart_popular, without the quantity.
        param.put(Constants.param_product_id, product_id);
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_device_id, mediaPrefs.getString(Constants.param_device_id, ""));

        if (product_option_value_id.equalsIgnoreCase("0")) {
            productOptionId = "";
            param.put(Constants.param_option, "");
        } else {
            param.put(Constants.param_option, product_option_value_id);
        }

        //call the remove to cart API
        APIUtils.removeProductFromCart(param, productOptionId, TAG, new APICallbackMethod() {

            @Override
            public void onSuccess(JSONObject object) {
                // On success, the local cart flag for that product and option value is updated and
                // the badge count lowered; the adapter update follows in either case.
                if (Utils.checkStatus(object)) {
                    getNotifyDataimpl().updateIsCart(product_id, product_option_value_id);
                    DicreaseCartCount();
                }
                //update cart data
                UpdateCartListPopularAdapter(object);
            }


            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong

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
     * Closes the progress dialog for both outcomes; on success the related list is redrawn on the
     * UI thread, otherwise the server message is shown.
     */
    private void UpdateCartListPopularAdapter(JSONObject object) {
        dismissProgressDialog();
        try {
            //Check the status
            if (Utils.checkStatus(object)) {
                //on UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter_popular.notifyDataSetChanged();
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
     * Adds this product to the wishlist; a successful answer ends in UpdateWishListAdapter, which
     * also closes the dialog.
     */
    public void addwishlist() {
        //start the progress dialog.
        showProgressDialog(con);

        APIUtils.addWishlist(Product_id, customerID, TAG, new APICallbackMethod() {

            @Override
            public void onSuccess(JSONObject object) {
                UpdateWishListAdapter(object);
            }


            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong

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
     * Removes this product from the wishlist and ends in the same handler as addwishlist.
     */
    public void removewishlist() {
        //start the progress dialog.
        showProgressDialog(con);

        //call the remove wishlist API
        APIUtils.deleteWishlist(Product_id, customerID, TAG, new APICallbackMethod() {

            @Override
            public void onSuccess(JSONObject object) {
                UpdateWishListAdapter(object);
            }

            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong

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
     * On success, the local wish store is updated for this product and the heart is redrawn from
     * it; add and remove both use this same updateIsWish call. Otherwise the server message is
     * shown.
     */
    private void UpdateWishListAdapter(JSONObject object) {
        dismissProgressDialog();
        try {
            //Check the status
            if (Utils.checkStatus(object)) {
                //on UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyWishListDataimpl().updateIsWish(Product_id);
                        setWishData();
                    }
                });
            } else {
                Utils.showToast_onThread(con, object.getString(Constants.param_message));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**************************
     * calling Wishlist API
     * for All products
     ****************/
    public void addwishlist(String id, String customerId, int position) {
        //start the progress dialog.
        showProgressDialog(con);

        // Wishlist add for any product id with the given customer id. The answer goes to the
        // overload of UpdateWishListAdapter that redraws the related list instead of the heart.
        APIUtils.addWishlist(id, customerId, TAG, new APICallbackMethod() {

            @Override
            public void onSuccess(JSONObject object) {
                UpdateWishListAdapter(object, id);
            }


            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong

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
     * Wishlist removal for any product id, handled the same way as the add above.
     */
    public void removewishlist(String id, String customerId, int position) {
        //start the progress dialog.
        showProgressDialog(con);

        //call the remove wishlist API
        APIUtils.deleteWishlist(id, customerId, TAG, new APICallbackMethod() {

            @Override
            public void onSuccess(JSONObject object) {
                UpdateWishListAdapter(object, id);
            }

            @Override
            public void onFail(IOException e) {
                //stop the progress dialog.
                dismissProgressDialog();
                //if something went wrong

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
     * Opens the full list of products related to this one.
     */
    public void SeeMore() {
        Intent intent = new Intent(con, ProductListActivity.class);
        intent.putExtra("from", Constants.search_related_product);
        intent.putExtra("Product_id", Product_id);
        intent.putExtra("type", "other");
        con.startActivity(intent);
    }


    /**
     * Like the single-argument version, but it updates the wish store for the given id and redraws
     * the related list.
     */
    private void UpdateWishListAdapter(JSONObject object, final String id) {
        dismissProgressDialog();
        try {
            //Check the status
            if (Utils.checkStatus(object)) {
                //on UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyWishListDataimpl().updateIsWish(id);
                        adapter_popular.notifyDataSetChanged();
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
     * Back first closes the zoom overlay, restoring the buy button's clickability and nested
     * scrolling; when the overlay is hidden, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (llProductImageZoom.getVisibility() == View.VISIBLE) {
            txtBuy.setClickable(true);
            nestedScroll.setNestedScrollingEnabled(true);
            llProductImageZoom.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Downloads the image to share, then shares it with the text. The URL and the text come from
     * the constructor; the arguments passed to execute are not used.
     */
    public class DownloadImagesTask extends AsyncTask<String, Void, Bitmap> {
        String Url;
        String data;

        public DownloadImagesTask(String linkImage, String text) {
            this.Url = linkImage;
            this.data = text;
        }

        /**
         * The dialog opens on the UI thread before the download starts and is closed in
         * onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(con);

        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            return download_Image(Url);
        }

        /**
         * A decoded bitmap is inserted into the device's media store under the title "Title", and
         * its content URI is shared with the text; a null bitmap falls back to text-only sharing.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            dismissProgressDialog();
            if (result != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), result, "Title", null);
                Uri screenshotUri = Uri.parse(path);
                Log.e(TAG, "onPostExecute:================ " + screenshotUri);
                Utils.ShareBitmapWithData(con, screenshotUri, data);
            } else {
                Utils.ShareData(con, data);
            }


        }

    }

}

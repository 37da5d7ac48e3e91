/*
 * Runs the shop's home screen. It binds the layout and sets up the navigation drawer, image
 * loading and three lists: popular, latest and search. When a connection exists it sends network
 * requests through APIUtils; each callback parses the JSON with Gson into the activity's lists and
 * hands view changes to the UI thread. The banner request is made from inside the category reply,
 * while the badge, notification, CMS, latest and popular requests run on their own. Search text is
 * debounced by a Timer whose ticks are posted to a main-thread Handler. The public cart and
 * wishlist methods send a request, update local flag stores and refresh both product rows and the
 * cart badge, reading the user and device values kept in shared preferences.
 */
package com.jalrora.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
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

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.home.NewArrivalProductsAdapter;
import com.jalrora.adapter.home.PopularRelatedProductsAdapter;
import com.jalrora.adapter.home.SearchAdapter;
import com.jalrora.data.BannerPojo;
import com.jalrora.data.CategoryListPojo;
import com.jalrora.data.CmsInformationPojo;
import com.jalrora.data.NotificationPojo;
import com.jalrora.data.ProductListPojo;
import com.jalrora.data.SearchListPojo;
import com.jalrora.data.UserDataPojo;
import com.jalrora.sqlite.impl.TBNotificationImpl;
import com.jalrora.ui.account.AccountActivity;
import com.jalrora.ui.account.EditProfileActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.ui.home.sidebar.MyFavouriteActivity;
import com.jalrora.ui.home.sidebar.SettingActivity;
import com.jalrora.ui.home.sidebar.infopages.CmsInfoActivity;
import com.jalrora.ui.home.sidebar.infopages.FeedbackActivity;
import com.jalrora.ui.home.sidebar.infopages.InquiryActivity;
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for drawer item picks, banner taps and banner page turns, so all three arrive here as
 * callbacks. Preference access, progress dialogs, Gson and local-store helpers are inherited from
 * the BaseApp superclass chain rather than defined here.
 */
public class MainActivity extends BaseApp implements NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{


    /**
     * Banner carousel. setBanner fills it and hides it when no banners came back.
     */
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.img_more)
    ImageView imgMore;
    /**
     * Wraps the whole category block. setCategory shows it only when the list holds more than one
     * category.
     */
    @BindView(R.id.linear_category)
    LinearLayout linearCategory;
    /**
     * The first of four fixed category slots. Each slot has a container, image and text;
     * setCategory fills slot N from list_category entry N-1.
     */
    @BindView(R.id.vv_category1)
    View vvCategory1;
    @BindView(R.id.img_category1)
    ImageView imgCategory1;
    @BindView(R.id.txt_category1)
    TextView txtCategory1;
    @BindView(R.id.linear_category1)
    LinearLayout linearCategory1;
    @BindView(R.id.vv_category2)
    View vvCategory2;
    @BindView(R.id.img_category2)
    ImageView imgCategory2;
    @BindView(R.id.txt_category2)
    TextView txtCategory2;
    @BindView(R.id.linear_category2)
    LinearLayout linearCategory2;
    @BindView(R.id.vv_category3)
    View vvCategory3;
    @BindView(R.id.img_category3)
    ImageView imgCategory3;
    @BindView(R.id.txt_category3)
    TextView txtCategory3;
    @BindView(R.id.linear_category3)
    LinearLayout linearCategory3;
    @BindView(R.id.vv_category4)
    View vvCategory4;
    @BindView(R.id.img_category4)
    ImageView imgCategory4;
    @BindView(R.id.txt_category4)
    TextView txtCategory4;
    @BindView(R.id.linear_category4)
    LinearLayout linearCategory4;
    @BindView(R.id.recyclerView_popular)
    RecyclerView recyclerViewPopular;
    @BindView(R.id.txt_view_all_popular)
    TextView txtViewAllPopular;
    @BindView(R.id.linear_popular)
    LinearLayout linearPopular;
    /**
     * linearMore is shown only when more than four categories arrived, because only four fixed
     * slots exist. It opens the sub-category screen with no category attached.
     */
    @BindView(R.id.txt_view_more)
    TextView txtViewMore;
    @BindView(R.id.linear_more)
    LinearLayout linearMore;
    @BindView(R.id.recyclerView_latest)
    RecyclerView recyclerViewLatest;
    @BindView(R.id.txt_view_all_latest)
    TextView txtViewAllLatest;
    @BindView(R.id.linear_latest)
    LinearLayout linearLatest;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.txt_cart)
    TextView txtCart;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    /**
     * The search results list inside the rlDialog overlay. It gets its layout manager in
     * setSearchData, and a new adapter with each successful search reply.
     */
    @BindView(R.id.recyclerViewSearch)
    RecyclerView recyclerViewSearch;
    /**
     * Overlay holding the search results. It becomes visible only when a search returns at least
     * one hit, and is hidden by Close, by back presses, or when the field becomes blank.
     */
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    /**
     * This activity, used as the Context for intents, toasts and dialogs inside anonymous
     * callbacks, where a bare this would mean the callback object.
     */
    private Activity con = this;
    /**
     * Passed as the tag to every APIUtils request and used in the log lines.
     */
    private String TAG = "MainActivity";
    /**
     * Replaced in full on each successful category reply. onViewClicked reads indices 0 to 3 by
     * fixed position for the four tiles.
     */
    private List<CategoryListPojo> list_category = new ArrayList<>();
    /**
     * Filled by the banner reply in the order the server sends. setBanner builds pages in that
     * same order, so page index and list index match for position_banner.
     */
    private List<BannerPojo> list_banner = new ArrayList<>();
    /**
     * Index of the banner page on screen, kept by onPageSelected. A banner click opens this entry,
     * not the clicked view's bundle. setBanner starts it at the page shown, which the slider's
     * own cycle may have turned before the banners arrived.
     */
    private int position_banner = 0;
    /**
     * The ImageLoader singleton, configured in init and shared by the category tiles and the
     * drawer header photo.
     */
    private ImageLoader image_loader;
    /**
     * Display options built once in init and passed to every image load on this screen.
     */
    private DisplayImageOptions options;
    /**
     * The new-arrival adapter is built over this list. getLatestProduct clears and refills this
     * same object before calling notifyDataSetChanged.
     */
    private List<ProductListPojo> listLatestProduct = new ArrayList<>();
    /**
     * The popular adapter is built over this list. getPopularProduct refills it in place, like the
     * latest list.
     */
    private List<ProductListPojo> listPopularProduct = new ArrayList<>();
    /**
     * Filled by getcmsInfo and searched by title in OnClickTab. Until the reply arrives it is
     * empty, and the drawer's info items open nothing.
     */
    private List<CmsInformationPojo> list_cmsInfo = new ArrayList<>();
    private NewArrivalProductsAdapter adapter_newarrival;
    private PopularRelatedProductsAdapter adapter_popular;
    /**
     * Header views from the drawer, looked up in init and filled in onResume only when stored user
     * data exists.
     */
    private ImageView imgProfile;
    private TextView txt_username;
    /**
     * Links the toolbar's menu button to the drawer; created and synced in init.
     */
    private ActionBarDrawerToggle toggle;
    /**
     * Recreated with each successful search reply. It stays null until the first one, so every use
     * checks it for null.
     */
    private SearchAdapter adapterSearch;
    /**
     * callSearchAPI points this at a fresh list on each reply; Close and blank-text handling clear
     * it.
     */
    private List<SearchListPojo> listsearch = new ArrayList<>();
    /**
     * Built in getFCM_ID during onCreate, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Read once in init. The remove-from-cart methods read the device id from preferences again
     * instead of using this field.
     */
    private String deviceID = "";
    /**
     * Defaults to "0" when no user id is stored, which is also the value LogoutDialog writes back.
     */
    private String customerID = "";
    /**
     * Loaded by setBedge. Only cart decides what the badge shows.
     */
    private String offer = "";
    private String cart = "";
    private String notification = "";
    /**
     * Counts handler ticks since the last text change. doTimerTask resets it, and the search fires
     * when it reaches 2.
     */
    private int nCounter = 0;
    /**
     * Created during field setup, which runs on the main thread as the activity is built, so
     * runnables posted here run on the main thread and may touch views.
     */
    final Handler handler_timer = new Handler();
    /**
     * One Timer for the whole activity. Every text change schedules a new task on it after
     * cancelling the previous one.
     */
    private Timer t = new Timer();
    /**
     * The debounce task currently scheduled, kept so stopTask can cancel it.
     */
    private TimerTask mTimerTask;
    /**
     * Raw user JSON from preferences. An empty string means no one is logged in, the same test
     * setMenu uses.
     */
    private String u_data = "";
    private UserDataPojo dataPojo = null;
    /**
     * Holds whichever alert dialog was shown last. The yes and no handlers dismiss through this
     * field, so it must be assigned before any button can be tapped.
     */
    private AlertDialog alertOpenReview = null;
    /**
     * Local notification table. setBedge reads its size and getNotification passes server
     * notifications to it.
     */
    private TBNotificationImpl tbNotificationimpl;
    /**
     * Vertical manager for the search results list, set in setSearchData.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before init, because init
        // uses the bound views straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to this screen, so the badge and both product
        // rows pick up cart or wishlist changes made elsewhere.
        super.onResume();
        // Rereads the cart count from preferences, which other screens may have changed while this
        // one was paused.
        setBedge();
        // init has already built both adapters, so the notify branch is the normal path here. The
        // else branch rebuilds the row only if the adapter is missing.
        if (adapter_newarrival != null) {
            adapter_newarrival.notifyDataSetChanged();
        } else {
            setNewArrivalData();
        }
        if (adapter_popular != null) {
            adapter_popular.notifyDataSetChanged();
        } else {
            setPopularData();
        }

        // The same receiver is registered under two filters so it hears both actions. The single
        // unregister in onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));

        // An empty string means logged out. The header is then left as it is and gets no click
        // handlers.
        u_data = getSharedPreferences().getString(Constants.u_data, "");
        if (!u_data.isEmpty()){
            Type type1 = new TypeToken<UserDataPojo>(){}.getType();
            // Parses the stored user JSON into UserDataPojo for the header photo and first name.
            dataPojo = new Gson().fromJson(u_data, type1);

            // Loads the user's photo as a circle, with the profile drawable used as the fallback
            // image.
            Utils.ImageLoaderCircular(image_loader, options, dataPojo.getImage(), imgProfile, R.drawable.profile);
            txt_username.setText(dataPojo.getFirstname());

            // The name and the photo both open the edit-profile screen. These handlers are set
            // again on each resume while a user is stored.
            txt_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    con.startActivity(new Intent(con, EditProfileActivity.class));
                }
            });

            imgProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    con.startActivity(new Intent(con, EditProfileActivity.class));
                }
            });
        }
    }

    public void setBedge() {
        // Counts are stored as strings, with "0" when missing. This method only reads them;
        // getBedge and other screens write them.
        cart = getSharedPreferences().getString(Constants.bedge_cart, "0");
        offer = getSharedPreferences().getString(Constants.bedge_offer, "0");
        // The notification count comes from the local table's row count, not from preferences.
        notification = String.valueOf(tbNotificationimpl.getAllNotifications().size());

        // Wrapped in runOnUiThread because getBedge and the cart callbacks call setBedge from
        // request callbacks. On the main thread the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The badge is hidden only for the exact text "0". A count of "3" shows "3", and
                // any other text, even an empty one, is shown as it is.
                if (cart.equalsIgnoreCase("0")){
                    txtCart.setVisibility(View.GONE);
                }else{
                    txtCart.setVisibility(View.VISIBLE);
                    txtCart.setText(cart);
                }
            }
        });
    }

    private void init() {
        // Ids are read once here. The network requests below send these values, so a login made
        // later is picked up only when the activity is created again.
        deviceID = getSharedPreferences().getString(Constants.param_device_id, "");
        customerID = getSharedPreferences().getString(Constants.u_id, "0");
        // Created first, so setBedge and getNotification's reply, whichever comes first, find it.
        tbNotificationimpl = new TBNotificationImpl(con);
        image_loader = ImageLoader.getInstance();
        // Configures the shared loader with the library's defaults before any image on this screen
        // is requested.
        image_loader.init(ImageLoaderConfiguration.createDefault(con));

        // While loading and on failure the sample image is shown. Images are cached in memory and
        // on disk, decoded as RGB_565 (two bytes per pixel) to save memory, scaled to the exact
        // view size, and faded in over 300 ms.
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

        setSupportActionBar(toolbar);
        // The toggle draws the menu icon on the toolbar and opens or closes the drawer. syncState
        // sets the icon to match the drawer's current state.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        Utils.hideKeyboard(this);

        // setMenu runs once, so drawer item visibility reflects the login state when this activity
        // was created.
        navView.setNavigationItemSelectedListener(this);
        setMenu();

        // The drawer's first header view holds the profile photo and user name that onResume
        // fills.
        View headerView = navView.getHeaderView(0);
        imgProfile = (ImageView)headerView.findViewById(R.id.imgProfile);
        txt_username = (TextView) headerView.findViewById(R.id.txt_username);

        txtTitle.setText(getString(R.string.app_name));

        // The adapters are built before any request is sent, so the product callbacks always find
        // an adapter to notify.
        setNewArrivalData();
        setPopularData();
        setSearchData();
        setEditTextChangeListener();

        // Builds the broadcast receiver here in onCreate, before onResume registers it.
        getFCM_ID();

        // With no connection nothing is requested: the lists stay empty and only a toast is shown.
        // Nothing on this screen retries later.
        if (Utils.hasConnection(con)) {
            // The category request also triggers the banner request from its callback, so banners
            // are not requested from here.
            getcategoryList();
            getBedge();
            getNotification();
            getcmsInfo();
            getLatestProduct();
            getPopularProduct();
        } else {
            Utils.showToast(con, getResources().getString(R.string.no_internet));
        }
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so broadcasts are handled only while this
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    //------------------------------------ FCM BROADCAST -----------------------------------//
    private void getFCM_ID() {
        // On "registrationComplete" the app subscribes to the "global" topic and logs the stored
        // id. On "pushNotification" it toasts the "message" extra, which appears as "null" when
        // the extra is absent, because Java string concatenation prints null that way.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");

                    Utils.showToast(con,"Push notification: " + message);
                }
            }
        };

        // Logs whatever id is stored when the activity is created, or an empty string if none has
        // been saved yet.
        displayFirebaseRegId();
    }
    private void displayFirebaseRegId() {
        String regId = getSharedPreferences().getString(Constants.FCM_id, "");
        Log.e(TAG, "Firebase reg id: " + regId);
    }
    //------------------------------------ FCM BROADCAST -----------------------------------//

    //---------------------------- ONCLICK SEARCH RESULTS---------------------------------//
    public void onCloseClick(View v) {
        // Same path as a back press while results are showing: everything goes through Close.
        Close();
    }

    public void Close() {
        // Hides the keyboard first, so the keyboard does not stay up after the overlay disappears.
        Utils.hideKeyboard(con);
        rlDialog.setVisibility(View.GONE);

        listsearch.clear();
        // Clearing the field fires the TextWatcher. afterTextChanged then hides the overlay and
        // close icon again, and about 1.2 seconds later the restarted debounce calls
        // callSearchMethod, which sees blank text and requests nothing.
        edtSearch.setText("");
    }
    //-------------------------POPULAR PRODUCTS------------------------------------//
    private void setPopularData() {
        // Horizontal and not reversed, so the first product in the list sits at the left.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPopular.setLayoutManager(layoutManager);
        // Built over listPopularProduct, which is empty until getPopularProduct refills it and
        // notifies this adapter.
        adapter_popular = new PopularRelatedProductsAdapter(con, listPopularProduct, Constants.type_popular_home);
        recyclerViewPopular.setAdapter(adapter_popular);
    }
    //-------------------------POPULAR PRODUCTS------------------------------------//

    //-------------------------LATEST PRODUCTS------------------------------------//
    private void setNewArrivalData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerViewLatest.setLayoutManager(layoutManager);
        // Built over listLatestProduct, which getLatestProduct refills later; the row stays empty
        // until then.
        adapter_newarrival = new NewArrivalProductsAdapter(con, listLatestProduct);
        recyclerViewLatest.setAdapter(adapter_newarrival);
    }
    //-------------------------LATEST PRODUCTS------------------------------------//

    //-----------------------------BIND btnMenu--------------------------------//
    private void setMenu() {
        // Login is judged by whether stored user JSON exists, the same test onResume uses. Items
        // not named in either branch, such as cart and the info pages, keep the visibility set in
        // the menu resource.
        Menu menu = navView.getMenu();
        // Logged in: the six account items are shown and login is hidden. Logged out: only login
        // is shown among these seven.
        if (!getSharedPreferences().getString(Constants.u_data, "").isEmpty()){
            menu.findItem(R.id.nav_feedback).setVisible(true);
            menu.findItem(R.id.nav_Inquiry).setVisible(true);
            menu.findItem(R.id.nav_account).setVisible(true);
            menu.findItem(R.id.nav_wishlist).setVisible(true);
            menu.findItem(R.id.nav_logout).setVisible(true);
            menu.findItem(R.id.nav_setting).setVisible(true);
            menu.findItem(R.id.nav_login).setVisible(false);
        }else{
            menu.findItem(R.id.nav_login).setVisible(true);
            menu.findItem(R.id.nav_setting).setVisible(false);
            menu.findItem(R.id.nav_feedback).setVisible(false);
            menu.findItem(R.id.nav_Inquiry).setVisible(false);
            menu.findItem(R.id.nav_logout).setVisible(false);
            menu.findItem(R.id.nav_account).setVisible(false);
            menu.findItem(R.id.nav_wishlist).setVisible(false);
        }
    }
    //-----------------------------BIND btnMenu--------------------------------//

    //-----------------------------BANNER--------------------------------//
    private void setBanner() {

        // Builds one page per banner in list order, with the title as caption, the image URL, Fit
        // scaling, and this activity as click listener.
        for(int i = 0; i < list_banner.size(); i++){
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(list_banner.get(i).getTitle())
                    .image(list_banner.get(i).getImage())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            // A fresh Bundle is attached first so getBundle returns something to put the banner
            // name into under "extra".
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", list_banner.get(i).getName());
            slider.addSlider(textSliderView);
        }

        // Transitions, auto-advance and the page listener are set up only when there are
        // banners. Otherwise the slider is hidden.
        if (list_banner.size() > 0){
            slider.setVisibility(View.VISIBLE);

            // The Accordion transition, a centred bottom indicator, the description animation, and
            // 3000 ms between automatic page turns are set only when pages exist.
            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider.setCustomAnimation(new DescriptionAnimation());
            slider.setDuration(3000);
            // The page listener keeps position_banner in step with the page shown, which
            // onSliderClick relies on.
            slider.addOnPageChangeListener(this);
            position_banner = slider.getCurrentPosition();
        }else{
            // With no banners the slider is hidden, so no empty carousel takes up space.
            slider.setVisibility(View.GONE);
        }
    }
    //-----------------------------BANNER--------------------------------//

    //-----------------------------category--------------------------------//
    private void setCategory() {

        // Example: 1 category hides the whole block, 3 show slots 1 to 3 without "more", and 6
        // fill all four slots and show "more".
        if (list_category.size() > 4){
            linearMore.setVisibility(View.VISIBLE);
        }else{
            linearMore.setVisibility(View.GONE);
        }

        if (list_category.size() > 1){
            linearCategory.setVisibility(View.VISIBLE);
        }else{
            linearCategory.setVisibility(View.GONE);
        }

        // All slots are hidden before refilling, so a shorter list than last time does not leave
        // old tiles showing.
        linearCategory1.setVisibility(View.GONE);
        linearCategory2.setVisibility(View.GONE);
        linearCategory3.setVisibility(View.GONE);
        linearCategory4.setVisibility(View.GONE);

        // Walks the whole list, but only indices 0 to 3 have a case. Later entries match no case
        // and change nothing.
        for (int i = 0; i < list_category.size(); i++){
            switch (i){
                case 0:
                    linearCategory1.setVisibility(View.VISIBLE);
                    txtCategory1.setText(list_category.get(i).getName());
                    Utils.ImageLoader(image_loader, options, list_category.get(i).getImage(), imgCategory1);
                    break;
                case 1:
                    linearCategory2.setVisibility(View.VISIBLE);
                    txtCategory2.setText(list_category.get(i).getName());
                    Utils.ImageLoader(image_loader, options, list_category.get(i).getImage(), imgCategory2);
                    break;
                case 2:
                    linearCategory3.setVisibility(View.VISIBLE);
                    txtCategory3.setText(list_category.get(i).getName());
                    Utils.ImageLoader(image_loader, options, list_category.get(i).getImage(), imgCategory3);
                    break;
                case 3:
                    linearCategory4.setVisibility(View.VISIBLE);
                    txtCategory4.setText(list_category.get(i).getName());
                    Utils.ImageLoader(image_loader, options, list_category.get(i).getImage(), imgCategory4);
                    break;
            }
        }
    }
    //-----------------------------category--------------------------------//

    //-----------------------------BIND ON CLICK--------------------------------//
    @OnClick({R.id.img_cart, R.id.linear_category1, R.id.linear_category2, R.id.linear_category3, R.id.linear_category4, R.id.linear_more,
            R.id.txt_cart, R.id.txt_view_all_latest, R.id.txt_view_all_popular})
    public void onViewClicked(View view) {
        // The cart icon and the badge text both open the cart. A category slot can only be tapped
        // once setCategory has made it visible, which happens only when that index exists in
        // list_category.
        switch (view.getId()) {
            case R.id.img_cart:
            case R.id.txt_cart:
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.linear_category1:
                // The whole category is passed on as JSON under "data".
                String json = new Gson().toJson(list_category.get(0));
                // A sub_available of "1" (case ignored) opens the sub-category screen. Any other
                // value opens the product list with "from" set to "category" and "type" set to
                // "other".
                if (list_category.get(0).getSub_available().equalsIgnoreCase("1")){
                    Intent intent_cat1 = new Intent(con, SubCategoryActivity.class);
                    intent_cat1.putExtra("data", json);
                    con.startActivity(intent_cat1);
                }else{
                    Intent intent_pro = new Intent(con, ProductListActivity.class);
                    intent_pro.putExtra("data", json);
                    intent_pro.putExtra("from", "category");
                    intent_pro.putExtra("type", "other");
                    con.startActivity(intent_pro);
                }
                break;
            case R.id.linear_category2:
                String json2 = new Gson().toJson(list_category.get(1));
                if (list_category.get(1).getSub_available().equalsIgnoreCase("1")){
                    Intent intent_cat2 = new Intent(con, SubCategoryActivity.class);
                    intent_cat2.putExtra("data", json2);
                    con.startActivity(intent_cat2);
                }else{
                    Intent intent_pro = new Intent(con, ProductListActivity.class);
                    intent_pro.putExtra("data", json2);
                    intent_pro.putExtra("from", "category");
                    intent_pro.putExtra("type", "other");
                    con.startActivity(intent_pro);
                }
                break;
            case R.id.linear_category3:
                String json3 = new Gson().toJson(list_category.get(2));
                if (list_category.get(2).getSub_available().equalsIgnoreCase("1")){
                    Intent intent_cat3 = new Intent(con, SubCategoryActivity.class);
                    intent_cat3.putExtra("data", json3);
                    con.startActivity(intent_cat3);
                }else{
                    Intent intent_pro = new Intent(con, ProductListActivity.class);
                    intent_pro.putExtra("data", json3);
                    intent_pro.putExtra("from", "category");
                    intent_pro.putExtra("type", "other");
                    con.startActivity(intent_pro);
                }
                break;
            case R.id.linear_category4:
                String json4 = new Gson().toJson(list_category.get(3));
                if (list_category.get(3).getSub_available().equalsIgnoreCase("1")){
                    Intent intent_cat4 = new Intent(con, SubCategoryActivity.class);
                    intent_cat4.putExtra("data", json4);
                    con.startActivity(intent_cat4);
                }else{
                    Intent intent_pro = new Intent(con, ProductListActivity.class);
                    intent_pro.putExtra("data", json4);
                    intent_pro.putExtra("from", "category");
                    intent_pro.putExtra("type", "other");
                    con.startActivity(intent_pro);
                }
                break;
            // Opens the sub-category screen with no "data" extra, unlike the tile taps.
            case R.id.linear_more:
                Intent intent_more = new Intent(con, SubCategoryActivity.class);
                con.startActivity(intent_more);
                break;
            case R.id.txt_view_all_latest:
                // Passes the same search-by constant getLatestProduct sends, with empty data and
                // type "other", so the list screen can request the full set.
                Intent intent_pro4 = new Intent(con, ProductListActivity.class);
                intent_pro4.putExtra("from", Constants.search_latest_product);
                intent_pro4.putExtra("data", "");
                intent_pro4.putExtra("type", "other");
                con.startActivity(intent_pro4);
                break;
            case R.id.txt_view_all_popular:
                // Same as the latest case, but with the popular search-by constant.
                Intent intent_pro5 = new Intent(con, ProductListActivity.class);
                intent_pro5.putExtra("from", Constants.search_popular_product);
                intent_pro5.putExtra("data", "");
                intent_pro5.putExtra("type", "other");
                con.startActivity(intent_pro5);
                break;
        }
    }
    //-----------------------------BIND ON CLICK--------------------------------//

    //-----------------------------BIND ON BACK--------------------------------//
    public void onBackClick(View v) {
        // Does something only while the results overlay is showing; otherwise the tap is ignored.
        if (rlDialog.getVisibility() == View.VISIBLE) {
            Close();
        }
    }

    @Override
    public void onBackPressed() {
        // Priority order: close the drawer, else close search results, else ask about exiting.
        // super is never called, so back never closes the screen by itself; only the exit dialog's
        // yes does.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (rlDialog.getVisibility() == View.VISIBLE) {
            Close();
        } else {
            ExitDailog();
        }
    }
    //-----------------------------BIND ON BACK--------------------------------//

    //-----------------------------navigation drawer ON CLICK--------------------------------//
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each item opens a screen or an info page. nav_freegift does nothing. The drawer closes
        // after any item, and returning true marks the picked item as selected.
        switch (item.getItemId()){
            case R.id.nav_account:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.nav_cart:
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.nav_wishlist:
                startActivity(new Intent(this, MyFavouriteActivity.class));
                break;
            case R.id.nav_freegift:
                break;
            case R.id.nav_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.nav_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.nav_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.nav_Inquiry:
                startActivity(new Intent(this, InquiryActivity.class));
                break;
            case R.id.nav_About:
                // Info pages are found by matching the item's string resource against the CMS
                // titles loaded by getcmsInfo.
                OnClickTab(getResources().getString(R.string.cms_About_ss));
                break;
            case R.id.nav_terms:
                OnClickTab(getResources().getString(R.string.cms_Terms_Conditions));
                break;
            case R.id.nav_pp:
                OnClickTab(getResources().getString(R.string.cms_Privacy_Policy));
                break;
            case R.id.nav_faq:
                OnClickTab(getResources().getString(R.string.cms_FAQs));
                break;
            case R.id.nav_help:
                OnClickTab(getResources().getString(R.string.cms_Help));
                break;
            case R.id.nav_logout:
                // Logout asks for confirmation in a dialog instead of clearing the session
                // straight away.
                LogoutDialog();
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void OnClickTab(String title) {
        // The first title match, ignoring case, opens the page and stops the loop. If nothing
        // matches, or the CMS list has not loaded yet, nothing opens.
        for (CmsInformationPojo pojo : list_cmsInfo){
            if (pojo.getTitle().equalsIgnoreCase(title)){
                Intent intent = new Intent(con, CmsInfoActivity.class);
                // The matching page travels to CmsInfoActivity as JSON under "data".
                intent.putExtra("data", new Gson().toJson(pojo));
                startActivity(intent);
                break;
            }
        }
    }
    //-----------------------------navigation drawer ON CLICK--------------------------------//

    //-----------------------------search--------------------------------//
    private void setSearchData() {
        // Only the layout manager is set here. callSearchAPI sets a new adapter when each reply
        // arrives.
        layoutManager = new LinearLayoutManager(this);
        recyclerViewSearch.setLayoutManager(layoutManager);
    }

    // Debounce: the search runs on the second tick after the last text change
    public void doTimerTask() {
        // Resets the count and cancels the previous task, so each keystroke restarts the wait. The
        // new task first fires 200 ms later, then every 1000 ms. Each run posts to the main-thread
        // handler, and the second post, about 1.2 seconds after the last change, stops the task
        // and searches.
        nCounter = 0;
        stopTask();

        mTimerTask = new TimerTask() {
            public void run() {

                handler_timer.post(new Runnable() {
                    public void run() {
                        nCounter++;
                        if (nCounter == 2) {
                            stopTask();
                            callSearchMethod();
                        }
                        Log.d("TIMER", "TimerTask run");
                    }
                });
            }
        };
        // The first run comes after 200 ms and later runs every 1000 ms. The l suffix makes these
        // long literals, the type Timer.schedule takes.
        t.schedule(mTimerTask, 200l, 1000l);
    }

    /**
     * Cancelling stops future runs of the task. Runnables it has already posted to the handler
     * still run, and the Timer thread itself keeps going. Calling this before any task exists does
     * nothing.
     */
    public void stopTask() {
        if (mTimerTask != null) {
            Log.d("TIMER", "timer canceled");
            mTimerTask.cancel();
        }
    }

    private void callSearchMethod() {
        // Runs on the main thread, posted by the debounce handler, so it can read the field and
        // change views directly.
        String search = edtSearch.getText().toString();

        // Blank or whitespace-only text clears the results, hides the overlay and the close icon,
        // and sends no request.
        if (search.trim().isEmpty()){
            listsearch.clear();
            if(adapterSearch!=null){
                adapterSearch.notifyDataSetChanged();
            }
            rlDialog.setVisibility(View.GONE);
            imgClose.setVisibility(View.GONE);
        }else{
            imgClose.setVisibility(View.VISIBLE);
            // The close icon shows for any non-blank text, but a request is sent only for more
            // than two characters. Example: "ab" sends nothing, while "Abc" is sent as "abc". The
            // text is not trimmed, so " ab" counts as three characters.
            if (search.toLowerCase().length() > 2) {
                callSearchAPI(search.toLowerCase());
            }
        }
    }

    private void setEditTextChangeListener() {
        // Every edit restarts the debounce, including the programmatic clear in Close.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                doTimerTask();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank field hides the results at once, without waiting the roughly 1.2 seconds
                // the debounce takes.
                if (edtSearch.getText().toString().trim().isEmpty()){
                    listsearch.clear();
                    if(adapterSearch!=null){
                        adapterSearch.notifyDataSetChanged();
                    }
                    rlDialog.setVisibility(View.GONE);
                    imgClose.setVisibility(View.GONE);
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action is consumed by returning true. The search itself
                // still comes from the debounce.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    edtSearch.getText().toString().length();
                    return true;
                }
                return false;
            }

        });
    }
    //-----------------------------search--------------------------------//

    //-----------------------------get data--------------------------------//

    private void getNotification() {
        // Sends the customer id. On a good status the data array is parsed into NotificationPojo
        // objects, passed to the local table, and the badge is refreshed. Any exception is caught
        // and printed, and a failed request is ignored.
        APIUtils.customNotification(customerID, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (Utils.checkStatus(result)) {
                        JSONArray arr = result.getJSONArray(Constants.param_data);

                        Type listType = new TypeToken<List<NotificationPojo>>() {}.getType();
                        List<NotificationPojo> listOfTestObject = getGson().fromJson(arr.toString(), listType);
                        // setBedge runs only after CheckAndInsert returns, so it reads the table
                        // after this batch has been passed in.
                        tbNotificationimpl.CheckAndInsert(listOfTestObject);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setBedge();
                            }
                        });
                    } else {
                        // A bad status only logs the server message; the local table and the badge
                        // stay as they were.
                        Log.e(TAG, "onSuccess: else==" + result.getString(Constants.param_message));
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

    private void getBedge() {
        Log.e(TAG, "getBedge: " + customerID + "::" + deviceID);
        // Sends the customer and device ids. The three counts go into preferences under the badge
        // keys, then setBedge shows the cart count from there.
        APIUtils.getBadge(customerID, deviceID, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Log.e(TAG, "getBedge: " + result.toString());
                    if (Utils.checkStatus(result)) {
                        // All three counts are read before anything is stored. A missing key
                        // throws JSONException before the first store, so either all three are
                        // saved or none are. org.json's getString also returns numbers as text, so
                        // 2 arrives as "2".
                        String offer_count = result.getString("offer_count");
                        String cart_count = result.getString("cart_count");
                        String notification_count = result.getString("notification_count");

                        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart, cart_count);
                        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_offer, offer_count);
                        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_notification, notification_count);

                        setBedge();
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

    private void getcmsInfo() {
        APIUtils.getAllcmsInfo(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                // Cleared before parsing, so a bad status or malformed reply leaves the list empty
                // and the drawer's info items open nothing.
                list_cmsInfo.clear();
                try {
                    if (Utils.checkStatus(result)) {
                        JSONArray arr = result.getJSONArray(Constants.param_data);

                        Type listType = new TypeToken<List<CmsInformationPojo>>() {}.getType();
                        // The raw data array is saved in preferences under the CMS key before
                        // being parsed into list_cmsInfo.
                        Utils.storeStateOfString(getSharedPreferences(), Constants.CMS, arr.toString());
                        List<CmsInformationPojo> listOfTestObject = new Gson().fromJson(arr.toString(), listType);
                        list_cmsInfo.addAll(listOfTestObject);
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
    }

    private void getcategoryList() {
        // The dialog is dismissed first thing in both onSuccess and onFail, so it closes whatever
        // the outcome.
        showProgressDialog(con);

        // Asks from offset "0" with the category limit constant.
        APIUtils.getCategoryList("0", Constants.categorylimit, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(result)){
                        JSONArray arr = result.getJSONArray(Constants.param_data);

                        Type listType = new TypeToken<List<CategoryListPojo>>() {}.getType();
                        List<CategoryListPojo> listOfTestObject = new Gson().fromJson(arr.toString(), listType);
                        // The list is cleared and refilled only after the parse succeeds, so a
                        // failed parse keeps the previous categories.
                        list_category.clear();
                        list_category.addAll(listOfTestObject);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // setCategory runs before the banner request, on the UI thread
                                // because it changes views.
                                setCategory();
                                getBanner();
                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Banners are still requested when the category status is bad.
                                // Only a JSONException or a failed request leaves them
                                // unrequested.
                                getBanner();
                            }
                        });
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
                        // A failed category request shows a retry hint, and banners are not
                        // requested.
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    private void getBanner() {
        APIUtils.getBanner(TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // On a good status the banners are replaced and setBanner runs on the UI
                    // thread. On a bad status only the message is logged, and the slider keeps the
                    // visibility it has in the layout.
                    if (Utils.checkStatus(result)) {
                        JSONArray arr = result.getJSONArray(Constants.param_data);

                        Type listType = new TypeToken<List<BannerPojo>>() {}.getType();
                        List<BannerPojo> listOfTestObject = new Gson().fromJson(arr.toString(), listType);
                        list_banner.clear();
                        list_banner.addAll(listOfTestObject);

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

    private void getLatestProduct() {
        // Asks for the first page of latest products, sorted DESC, with empty search value,
        // sort-by, filter and medicine-type fields, and the data_limit_10 constant as page size.
        Map<String, String> param = new HashMap<>();

        Log.e(TAG, "getLatestProduct: " + customerID );
        Log.e(TAG, "getLatestProduct: " + deviceID );
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_search_by, Constants.search_latest_product);
        param.put(Constants.param_search_value, "");
        param.put(Constants.param_sort_by, "");
        param.put(Constants.param_sort_type, "DESC");
        param.put(Constants.param_device_id, deviceID);
        param.put(Constants.param_filter, "");
        param.put(Constants.param_medicine_type, "");

        param.put(Constants.param_offset, "0");
        param.put(Constants.param_limit, String.valueOf(Constants.data_limit_10));

        APIUtils.getProductInfo(param, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (Utils.checkStatus(result)) {

                        // A total of 0 changes nothing: the list, the row and linearLatest keep
                        // their current state.
                        int total = result.getInt(Constants.param_total);
                        if (total != 0){
                            JSONArray arr = result.getJSONArray(Constants.param_data);

                            Type listType = new TypeToken<List<ProductListPojo>>() {}.getType();
                            List<ProductListPojo> listOfTestObject = new Gson().fromJson(arr.toString(), listType);
                            listLatestProduct.clear();
                            listLatestProduct.addAll(listOfTestObject);

                            // The raw product array is also handed to the inherited local stores
                            // for cart and wishlist flags, which the cart and wishlist updates
                            // below read through their notify-data helpers.
                            AddOrUpdateDataOnDatabase(arr);
                            AddOrUpdateDataOnDatabaseWishList(arr);

                            getNotifyDataimpl().getAllNotifyData();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // "View all" appears only when more than ten products exist.
                                    // Example: a total of 25 shows it, 10 hides it. total can be
                                    // used inside the runnable because it is never reassigned.
                                    if (total > 10){
                                        txtViewAllLatest.setVisibility(View.VISIBLE);
                                    }else{
                                        txtViewAllLatest.setVisibility(View.GONE);
                                    }
                                    linearLatest.setVisibility(View.VISIBLE);
                                    // Refreshes the row after its list was refilled on the
                                    // callback thread.
                                    adapter_newarrival.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, "onSuccess: else==" + result.getString(Constants.param_message));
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

    private void getPopularProduct() {
        // Same request as getLatestProduct but with the popular search-by constant. Its reply
        // fills listPopularProduct and drives the popular row's "view all" link the same way.
        Map<String, String> param = new HashMap<>();

        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_search_by, Constants.search_popular_product);
        param.put(Constants.param_search_value, "");
        param.put(Constants.param_sort_by, "");
        param.put(Constants.param_sort_type, "DESC");
        param.put(Constants.param_device_id, deviceID);
        param.put(Constants.param_filter, "");
        param.put(Constants.param_medicine_type, "");

        param.put(Constants.param_offset, "0");
        param.put(Constants.param_limit, String.valueOf(Constants.data_limit_10));

        APIUtils.getProductInfo(param, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (Utils.checkStatus(result)) {

                        int total = result.getInt(Constants.param_total);
                        if (total != 0){
                            JSONArray arr = result.getJSONArray(Constants.param_data);

                            Type listType = new TypeToken<List<ProductListPojo>>() {}.getType();
                            List<ProductListPojo> listOfTestObject = new Gson().fromJson(arr.toString(), listType);
                            listPopularProduct.clear();
                            listPopularProduct.addAll(listOfTestObject);

                            // Unlike the latest reply, no getAllNotifyData call follows the
                            // local-store updates here.
                            AddOrUpdateDataOnDatabase(arr);
                            AddOrUpdateDataOnDatabaseWishList(arr);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: a total of 11 shows "view all", a total of 10 hides
                                    // it.
                                    if (total > 10){
                                        txtViewAllPopular.setVisibility(View.VISIBLE);
                                    }else{
                                        txtViewAllPopular.setVisibility(View.GONE);
                                    }

                                    linearPopular.setVisibility(View.VISIBLE);
                                    adapter_popular.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, "onSuccess: else==" + result.getString(Constants.param_message));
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

    private void callSearchAPI(String search) {
        // On a good status a new list and a new adapter replace the old ones. The overlay is shown
        // only when hits exist, so an empty result leaves it as it was. A bad status clears the
        // current results but leaves the overlay's visibility alone.
        APIUtils.getSearchData(search, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (Utils.checkStatus(result)) {
                        JSONArray arr = result.getJSONArray(Constants.param_data);

                        Type listType = new TypeToken<List<SearchListPojo>>() {}.getType();
                        List<SearchListPojo> listOfTestObject = new Gson().fromJson(arr.toString(), listType);
                        // A fresh list for each reply. The UI runnable then builds the adapter
                        // over whatever listsearch points to when it runs.
                        listsearch = new ArrayList<>();
                        listsearch.addAll(listOfTestObject);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapterSearch = new SearchAdapter(listsearch, con);
                                recyclerViewSearch.setAdapter(adapterSearch);
                                if (listsearch.size() > 0) {
                                    // No else branch: zero hits never hide an overlay that is
                                    // already showing.
                                    rlDialog.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listsearch.clear();
                                if(adapterSearch!=null){
                                    adapterSearch.notifyDataSetChanged();
                                }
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
    //-----------------------------get data--------------------------------//

    //-----------------------------on item click--------------------------------//
    public void addToCart_popular(final String product_id, final String product_option_value_id, String product_option_id, final int index) {

        // Adds one unit of a product from the popular row. An option id of "0" means no option, so
        // the request sends an empty option and an empty product_option_id. The progress dialog is
        // closed in UpdateCartListPopularAdapter or in onFail.
        showProgressDialog(con);
        final Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, product_id);
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_device_id, deviceID);
        param.put(Constants.param_quantity, "1");
        if (product_option_value_id.equalsIgnoreCase("0")){
            product_option_id = "";
            param.put(Constants.param_option, "");
        }else{
            param.put(Constants.param_option, product_option_value_id);
        }

        APIUtils.addProductToCart(param, product_option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                // The row refresh is posted to the UI thread. The count change, on success only,
                // and setBedge then run on the callback thread, and setBedge posts its own view
                // change.
                UpdateCartListPopularAdapter(result, product_id, product_option_value_id);
                if (Utils.checkStatus(result)) {
                    IncreaseCartCount();
                }
                setBedge();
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

    public void removetoCart_popular(final String product_id, final String product_option_value_id, String product_option_id, final int index) {
        // The mirror of addToCart_popular without a quantity. The progress dialog closes in
        // UpdateCartListPopularAdapter or in onFail.
        showProgressDialog(con);
        final Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, product_id);
        param.put(Constants.param_customer_id, customerID);
        // The device id is read from preferences again here instead of from the deviceID field.
        param.put(Constants.param_device_id, getSharedPreferences().getString(Constants.param_device_id, ""));
        // Uses the same "0" no-option rule as the add methods: the option is sent empty and
        // product_option_id is blanked.
        if (product_option_value_id.equalsIgnoreCase("0")){
            product_option_id = "";
            param.put(Constants.param_option, "");
        }else{
            param.put(Constants.param_option, product_option_value_id);
        }

        APIUtils.removeProductFromCart(param, product_option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                // The reply updates the rows first. On a good status the stored cart count goes
                // down, then setBedge shows the result.
                UpdateCartListPopularAdapter(result, product_id, product_option_value_id);
                if (Utils.checkStatus(result)) {
                    DicreaseCartCount();
                }
                setBedge();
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

    private void UpdateCartListPopularAdapter(JSONObject result, final String product_id, final String product_option_value_id) {
        // Dismisses the dialog first, whatever the status, so any reply that reaches this method
        // closes it.
        dismissProgressDialog();
        try {
            // On a good status the product's cart flag is updated in the shared notify store and
            // both rows are refreshed on the UI thread. On a bad status the server message is
            // toasted. If the message key is missing, the JSONException is caught and nothing is
            // shown.
            if (Utils.checkStatus(result)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyDataimpl().updateIsCart(product_id, product_option_value_id);
                        adapter_popular.notifyDataSetChanged();
                        adapter_newarrival.notifyDataSetChanged();
                    }
                });

            } else {
                Utils.showToast_onThread(con, result.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addToCart_newArrival(final String product_id, final String product_option_value_id, String product_option_id, final int index) {
        // Same request as addToCart_popular, including the "0" no-option rule. Here setBedge is
        // called only from the success runnable in UpdateCartList_newarrivalAdapter, not after
        // every reply.
        showProgressDialog(con);
        final Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, product_id);
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_device_id, deviceID);
        param.put(Constants.param_quantity, "1");
        if (product_option_value_id.equalsIgnoreCase("0")){
            product_option_id = "";
            param.put(Constants.param_option, "");
        }else{
            param.put(Constants.param_option, product_option_value_id);
        }

        APIUtils.addProductToCart(param, product_option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                // The rows are refreshed, and on a good status the stored cart count goes up.
                UpdateCartList_newarrivalAdapter(result, product_id, product_option_value_id);
                if (Utils.checkStatus(result)) {
                    IncreaseCartCount();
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

    private void UpdateCartList_newarrivalAdapter(JSONObject result, final String product_id, final String product_option_value_id) {
        // Dismisses the dialog before checking the status, like the popular version.
        dismissProgressDialog();
        try {
            if (Utils.checkStatus(result)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyDataimpl().updateIsCart(product_id, product_option_value_id);
                        // The badge refresh happens here, only on success, together with the flag
                        // update and both row refreshes.
                        setBedge();
                        adapter_newarrival.notifyDataSetChanged();
                        adapter_popular.notifyDataSetChanged();
                    }
                });
            } else {
                Utils.showToast_onThread(con, result.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void removetoCart_newArrival(final String product_id, final String product_option_value_id, String product_option_id, final int index) {
        // The mirror of addToCart_newArrival without a quantity. Like the popular removal, it
        // reads the device id from preferences.
        showProgressDialog(con);
        final Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, product_id);
        param.put(Constants.param_customer_id, customerID);
        param.put(Constants.param_device_id, getSharedPreferences().getString(Constants.param_device_id, ""));
        if (product_option_value_id.equalsIgnoreCase("0")){
            product_option_id = "";
            param.put(Constants.param_option, "");
        }else{
            param.put(Constants.param_option, product_option_value_id);
        }

        APIUtils.removeProductFromCart(param, product_option_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                // On a good status the stored cart count goes down after the rows are updated.
                UpdateCartList_newarrivalAdapter(result, product_id, product_option_value_id);
                if (Utils.checkStatus(result)) {
                    DicreaseCartCount();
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
     * Uses the customer_id argument, not the customerID field.
     */
    public void addwishlist_newArrival(final String product_id, String customer_id, final int position) {
        // Sends the product and customer ids given by the caller. The reply goes to
        // UpdateWishListAdapter_newArrival, which closes the dialog.
        showProgressDialog(con);
        APIUtils.addWishlist(product_id, customer_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                UpdateWishListAdapter_newArrival(result, product_id);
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

    public void addwishlist_Popular(final String product_id, String customer_id, final int position) {
        // Same request as addwishlist_newArrival, except the reply goes to
        // UpdateWishListAdapter_Popular. That method's body matches the new-arrival one, so both
        // rows refresh either way.
        showProgressDialog(con);
        APIUtils.addWishlist(product_id, customer_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                UpdateWishListAdapter_Popular(result, product_id);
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

    public void removewishlist_newArrival(final String product_id, String customer_id, final int position) {
        // The reply goes to UpdateWishListAdapter_Popular. Its body matches
        // UpdateWishListAdapter_newArrival, so both rows refresh whichever handler runs.
        showProgressDialog(con);
        APIUtils.deleteWishlist(product_id, customer_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                UpdateWishListAdapter_Popular(result, product_id);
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

    public void removewishlist_Popular(final String product_id, String customer_id, final int pos) {
        // Removes the product from the wishlist. A failed request closes the dialog and shows a
        // retry hint.
        showProgressDialog(con);
        APIUtils.deleteWishlist(product_id, customer_id, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject result) {
                UpdateWishListAdapter_Popular(result, product_id);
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

    private void UpdateWishListAdapter_newArrival(JSONObject result, final String product_id) {
        // Dismisses the dialog before checking the status, so a bad-status reply also closes it.
        dismissProgressDialog();
        try {
            // On success the product's wish flag is updated in the wishlist notify store and both
            // rows are refreshed. On failure the server message is toasted.
            if (Utils.checkStatus(result)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyWishListDataimpl().updateIsWish(product_id);
                        adapter_newarrival.notifyDataSetChanged();
                        adapter_popular.notifyDataSetChanged();
                    }
                });

            } else {
                Utils.showToast_onThread(con, result.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void UpdateWishListAdapter_Popular(JSONObject result, final String product_id) {
        // Same steps as UpdateWishListAdapter_newArrival: close the dialog, then update the wish
        // flag and refresh both rows, or toast the server message.
        dismissProgressDialog();
        try {
            if (Utils.checkStatus(result)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotifyWishListDataimpl().updateIsWish(product_id);
                        adapter_newarrival.notifyDataSetChanged();
                        adapter_popular.notifyDataSetChanged();
                    }
                });
            } else {
                Utils.showToast_onThread(con, result.getString(Constants.param_message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //-----------------------------on item click--------------------------------//

    //-----------------------------alert--------------------------------//
    public void LogoutDialog() {

        // Uses the shared alert layout with logout text. The dialog can be cancelled by tapping
        // outside it or pressing back.
        View vIE = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder bIE = new AlertDialog.Builder(this);
        bIE.setView(vIE);
        bIE.setCancelable(true);
        final TextView txt_no = (TextView) vIE.findViewById(R.id.txt_no);
        final TextView txt_yes = (TextView) vIE.findViewById(R.id.txt_yes);
        TextView txt_title = (TextView) vIE.findViewById(R.id.txt_title);
        TextView txt_subtitle = (TextView) vIE.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_Logout));
        txt_subtitle.setText(getResources().getString(R.string.txt_logout_alert));

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the activity finishes.
                alertOpenReview.dismiss();

                // Resets the user id to "0", empties the login type, password and user data, and
                // sets the cart badge to "0". The device id, offer count and FCM id stay stored.
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_id, "0");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_login_type, "");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_pass, "");
                Utils.storeStateOfString(getSharedPreferences(), Constants.u_data, "");
                Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart, "0");
                Intent intent = new Intent(con, LoginActivity.class);
                // The login intent also carries the MAIN action and HOME category.
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK); // start login as a fresh task, clearing the back stack
                startActivity(intent);
                // Closes this screen after starting login.
                finish();
            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertOpenReview.dismiss();
            }
        });

        // The dialog is assigned before show, and the button handlers read alertOpenReview only
        // when tapped, so they always find it set.
        alertOpenReview = bIE.create();
        alertOpenReview.show();
    }

    protected void ExitDailog() {

        // Uses the same alert layout as logout, with exit text. Cancelling dismisses the dialog
        // and leaves the screen open.
        View vIE = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        AlertDialog.Builder bIE = new AlertDialog.Builder(this);
        bIE.setView(vIE);
        bIE.setCancelable(true);
        TextView txt_no = (TextView) vIE.findViewById(R.id.txt_no);
        TextView txt_yes = (TextView) vIE.findViewById(R.id.txt_yes);
        TextView txt_title = (TextView) vIE.findViewById(R.id.txt_title);
        TextView txt_subtitle = (TextView) vIE.findViewById(R.id.txt_subtitle);

        txt_title.setText(getResources().getString(R.string.txt_Exit_Application));
        txt_subtitle.setText(getResources().getString(R.string.txt_Exit_Application_alert));

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertOpenReview.dismiss();
                // Finishes only this activity; it does not clear any stored data.
                finish();
            }
        });
        txt_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertOpenReview.dismiss();
            }
        });
        alertOpenReview = bIE.create();
        alertOpenReview.show();
    }
    //-----------------------------alert--------------------------------//


    //-----------------------------banner On CLick--------------------------------//
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Uses position_banner, the page on screen. The banner travels as JSON with from
        // Constants.txt_search_banner and type "mix".
        Log.d("Slider Demo", "Page Changed: " + list_banner.get(position_banner).getTitle());
        BannerPojo pojo = list_banner.get(position_banner);
        String json = new Gson().toJson(pojo);
        Intent intent = new Intent(con, ProductListActivity.class);
        intent.putExtra("data", json);
        intent.putExtra("from", Constants.txt_search_banner);
        intent.putExtra("type", "mix");

        startActivity(intent);
    }

    /**
     * Scroll progress and scroll state are not needed here; only the selected page matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Keeps the index that onSliderClick uses to choose the banner.
        position_banner = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
    //-----------------------------banner On CLick--------------------------------//

}

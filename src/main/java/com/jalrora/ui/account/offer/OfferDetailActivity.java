/*
 * Shows the details of one offer received as a JSON string in the "data" extra. Gson reads it into
 * an OfferPojo, and setData copies its fields into the views. Optional sections appear only when
 * their text is non-empty. init prepares the image loader and its display options before reading
 * the intent, because setData loads the offer image with them. Clicks open the image full-screen,
 * copy the coupon code to the clipboard, or restart the home screen in a fresh task.
 */
package com.jalrora.ui.account.offer;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.jalrora.data.OfferPojo;
import com.jalrora.ui.home.ImageZoomActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.DateUtils;
import com.jalrora.utils.Utils;

import java.lang.reflect.Type;

public class OfferDetailActivity extends BaseApp {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_offer)
    ImageView imgOffer;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_Discount)
    TextView txtDiscount;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    @BindView(R.id.txt_coupon_code)
    TextView txtCouponCode;
    @BindView(R.id.btn_copy_code)
    Button btnCopyCode;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.txt_Description)
    TextView txtDescription;
    @BindView(R.id.txt_terms)
    TextView txtTerms;
    @BindView(R.id.txt_Applicable_day)
    TextView txtApplicableDay;
    @BindView(R.id.btn_shop_now)
    Button btnShopNow;
    @BindView(R.id.lienar_shop)
    LinearLayout lienarShop;
    @BindView(R.id.card_code)
    CardView cardCode;
    @BindView(R.id.card_description)
    CardView cardDescription;
    @BindView(R.id.card_terms)
    CardView cardTerms;
    @BindView(R.id.card_applicable)
    CardView cardApplicable;

    @BindView(R.id.txt_Applicable_time)
    TextView txtApplicableTime;

    /**
     * Built once in init and reused for the offer image and any later loads.
     */
    private DisplayImageOptions options;
    private ImageLoader image_loader;
    private Activity con = OfferDetailActivity.this;

    private OfferPojo offerPojo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail);
        ButterKnife.bind(this);

        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The loader is a shared instance, configured here with default settings for this context.
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(this));
        // Shows a placeholder image while loading and after a failure, and caches on disk and in
        // memory. RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888. Images fade
        // in over 300 ms.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample).cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        getIntentData();

    }

    private void getIntentData() {
        // Precondition: the extra must hold an OfferPojo in JSON form. setData reads offerPojo
        // with no null check.
        String data = getIntent().getStringExtra("data");
        Type CartDataModel = new TypeToken<OfferPojo>() {
        }.getType();
        offerPojo = new Gson().fromJson(data, CartDataModel);
        setData();
    }

    private void setData() {
        Utils.ImageLoader(image_loader, options, offerPojo.getImage(), imgOffer);

        txtName.setText(offerPojo.getName());

        // An empty code hides the code card, the copy button and the divider together, so the copy
        // button is never shown without a code to copy.
        if (offerPojo.getCode().isEmpty()) {
            line.setVisibility(View.GONE);
            btnCopyCode.setVisibility(View.GONE);
            cardCode.setVisibility(View.GONE);
        } else {
            txtCouponCode.setText(offerPojo.getCode());
            line.setVisibility(View.VISIBLE);
            btnCopyCode.setVisibility(View.VISIBLE);
            cardCode.setVisibility(View.VISIBLE);
        }


        // The description and terms cards are only made visible here, never hidden. When the text
        // is empty, the layout's own visibility applies.
        if (!offerPojo.getDescription().isEmpty()) {
            txtDescription.setText(offerPojo.getDescription());
            cardDescription.setVisibility(View.VISIBLE);
        }
        if (!offerPojo.getTerms().isEmpty()) {
            txtTerms.setText((offerPojo.getTerms()));
            cardTerms.setVisibility(View.VISIBLE);
        }

        // A type of "p" in any case means a percentage. For example, type "P" with discount 10
        // shows the formatted "10", then "% ", then the off text. Any other type shows the
        // formatted amount with the currency symbol.
        if (offerPojo.getType().toLowerCase().equalsIgnoreCase("p")) {
            txtDiscount.setText(Utils.PricewithoutPoint(String.valueOf(offerPojo.getDiscount())) + "% " + con.getResources().getString(R.string.txt_off));

        } else {
            txtDiscount.setText(Utils.getAmountWithSymbol(Utils.PricewithoutPoint(offerPojo.getDiscount())) + " " + con.getResources().getString(R.string.txt_off));
        }

        // Converts the end date from the yyyy_MM_dd pattern constant to the dd_MMMM_yyyy one for
        // display.
        txtDate.setText(DateUtils.formateDate(offerPojo.getDate_end(), Constants.date_yyyy_MM_dd, Constants.date_dd_MMMM_yyyy));


        // The time window is shown only when both the start and end times are non-empty. Either
        // the times or the weekdays can reveal cardApplicable on their own.
        if (offerPojo.getHappy_hours_from_time().length() > 0 && offerPojo.getHappy_hours_to_time().length() > 0) {
            txtApplicableTime.setText("From " + offerPojo.getHappy_hours_from_time() + " - To " + offerPojo.getHappy_hours_to_time());
            txtApplicableTime.setVisibility(View.VISIBLE);
            cardApplicable.setVisibility(View.VISIBLE);

        }
        if (offerPojo.getWeekdays().length() > 0) {
            txtApplicableDay.setVisibility(View.VISIBLE);
            cardApplicable.setVisibility(View.VISIBLE);
            txtApplicableDay.setText(offerPojo.getWeekdays());
        }

    }

    private boolean isOfferTrue(String type) {
        // Compares the coupon name with the given type, ignoring case.
        return offerPojo.getPromocode_coupon_name().equalsIgnoreCase(type);
    }


    /**
     * One handler serves all three views, with the view id choosing the action.
     */
    @OnClick({R.id.img_offer, R.id.btn_shop_now, R.id.btn_copy_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_offer:
                Intent mIntent = new Intent(con, ImageZoomActivity.class);
                // The zoom screen receives type "link" and the image URL, so it loads the picture
                // from that address.
                mIntent.putExtra("type", "link");
                mIntent.putExtra("link", offerPojo.getImage());
                startActivity(mIntent);
                break;
            case R.id.btn_copy_code:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "code" is only the clip label; the copied text is the coupon code itself.
                ClipData clip = ClipData.newPlainText("code", offerPojo.getCode());
                clipboard.setPrimaryClip(clip);
                Utils.showToast(con, getResources().getString(R.string.code_copied));
                break;
            case R.id.btn_shop_now:
                Intent intent = new Intent(con, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK wipes the current task, so MainActivity starts
                // as its only activity. finish then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}

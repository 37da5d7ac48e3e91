/*
 * Lists a subcategory's products as cards with an image, name, brand, prices, discount, a wishlist
 * heart and a cart button, and routes taps on them. onBindViewHolder asks the wishlist and cart
 * helpers, through isWishData and isCartData, how to draw the heart and the button. Taps on the
 * heart or the cart button are passed on, with the row position, to methods of the host activity,
 * so the adapter must be built with a SubCategoryActivity. A tap anywhere else on the card opens
 * the product detail screen with the product as Gson JSON.
 */
package com.jalrora.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrora.R;
import com.jalrora.data.ProductListPojo;
import com.jalrora.sqlite.impl.TBNotifyDataImpl;
import com.jalrora.sqlite.impl.TBNotifyDataWishListImpl;
import com.jalrora.ui.home.SubCategoryActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class SubCategoryProductsAdapter extends RecyclerView.Adapter<SubCategoryProductsAdapter.MyViewHolder> {


    Activity con;
    /**
     * Static, so it is shared by every adapter instance and is reassigned each time a new adapter
     * is built.
     */
    private static SharedPreferences mediaPrefs;
    private List<ProductListPojo> mlistdata;

    private TBNotifyDataImpl tbNotifyDataimpl;
    private TBNotifyDataWishListImpl tbNotifyDataWishListimpl;
    private ImageLoader image_loader;
    private DisplayImageOptions options;
    private int total = 0;

    public SubCategoryProductsAdapter(Activity context, List<ProductListPojo> mlistdata) {
        this.con = context;
        this.mlistdata = mlistdata;
        tbNotifyDataimpl = new TBNotifyDataImpl(context);
        tbNotifyDataWishListimpl = new TBNotifyDataWishListImpl(context);
        mediaPrefs = context.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);

        // getInstance returns the process-wide loader, and init is called on it each time an
        // adapter is built.
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(context));
        // A placeholder image shows while loading and on failure. resetViewBeforeLoading clears a
        // recycled card's old picture first. RGB_565 stores 2 bytes per pixel instead of 4, and
        // images fade in over 300 ms.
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
    }

    /**
     * Stores the given cart total and calls notifyDataSetChanged, which rebinds every visible card
     * and so redraws its heart and cart state.
     */
    public void updateData(int carttotal) {
        total = carttotal;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_feature_product, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductListPojo pojo = mlistdata.get(position);
        Utils.ImageLoader(image_loader, options, pojo.getThumb(), holder.imgProduct);
        holder.txtTitle.setText(pojo.getName());

        // The special price string is parsed as a double, so a non-numeric value throws
        // NumberFormatException. For example, "1250.5" becomes 1250.5 before it is formatted with
        // the currency symbol.
        double spclprice = Double.parseDouble(pojo.getSpecialpriceWithoutSymbol());
        holder.txtPrice.setText(Utils.getAmountWithSymbol(Utils.PricePattern(spclprice)));
        // An empty brand uses INVISIBLE rather than GONE, so the card keeps the space for the line
        // and stays aligned with its neighbours.
        if (!pojo.getBrand().isEmpty()) {
            holder.txtSubtitle.setVisibility(View.VISIBLE);
            holder.txtSubtitle.setText(pojo.getBrand());
        } else
            holder.txtSubtitle.setVisibility(View.INVISIBLE);


        // For special items the discount reads as a percentage followed by the localised discount
        // label, and the original price is shown struck through. Otherwise both views are hidden,
        // which must be done explicitly because holders are recycled.
        if (pojo.isSpecial()) {
            holder.txtDiscount.setVisibility(View.VISIBLE);
            holder.txtPriceOriginal.setVisibility(View.VISIBLE);
            holder.txtDiscount.setText(Utils.PricewithoutPoint(String.valueOf(pojo.getDiscount())) + "% " +
                    con.getResources().getString(R.string.txt_discount));
            double oripce = Double.parseDouble(pojo.getPriceWithoutSymbol());
            holder.txtPriceOriginal.setText(Utils.getAmountWithSymbol(Utils.PricePattern(oripce)));
            // The strike-through bit is OR-ed into the existing paint flags, so the text view's
            // other flags stay as they were.
            holder.txtPriceOriginal.setPaintFlags(holder.txtPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txtPriceOriginal.setVisibility(View.GONE);
            holder.txtDiscount.setVisibility(View.GONE);
        }

        // A filled heart means the product id is in the wishlist; an outline heart means it is
        // not.
        if (tbNotifyDataWishListimpl.isWishData(pojo.getProduct_id()))
            holder.imgHeart.setImageResource(R.drawable.heart);
        else
            holder.imgHeart.setImageResource(R.drawable.heart_line);

        // The cart match uses both the product id and the option value id, so two options of one
        // product are tracked on their own.
        if (tbNotifyDataimpl.isCartData(pojo.getProduct_id(), pojo.getProduct_option_value_id())) {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addedInCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
        } else {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addToCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_box_gray_line);
        }
    }

    @Override
    public int getItemCount() {
        return mlistdata.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.img_heart)
        ImageView imgHeart;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_subtitle)
        TextView txtSubtitle;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_addtocart)
        TextView txtAddtocart;
        @BindView(R.id.linear_product)
        LinearLayout linear_product;
        @BindView(R.id.txt_price_original)
        TextView txtPriceOriginal;
        @BindView(R.id.txt_discount)
        TextView txtDiscount;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // One listener serves the card, the heart and the cart button; onClick tells them
            // apart by view id, and the card's root falls through to default.
            imgHeart.setOnClickListener(this);
            txtAddtocart.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            ProductListPojo pojo = mlistdata.get(getPosition());

            // A missing u_data entry reads as empty, which the heart branch takes as signed out. A
            // missing u_id falls back to "0".
            String u_data = mediaPrefs.getString(Constants.u_data, "");
            String u_id = mediaPrefs.getString(Constants.u_id, "0");
            switch (view.getId()) {
                case R.id.img_heart:
                    // The wishlist needs a signed-in user; without one the tap opens the login
                    // screen instead.
                    if (!u_data.isEmpty()) {
                        //AddRemoveWishList
                        if (Utils.hasConnection(con)) {
                            // The cast throws ClassCastException if the host is not a
                            // SubCategoryActivity. The position is passed on so the activity can
                            // act on this row.
                            if (tbNotifyDataWishListimpl.isWishData(pojo.getProduct_id()))
                                ((SubCategoryActivity) con).removewishlist(pojo.getProduct_id(), u_id, getPosition());
                            else
                                ((SubCategoryActivity) con).addwishlist(pojo.getProduct_id(), u_id, getPosition());
                        } else
                            Utils.showToast(con, con.getResources().getString(R.string.no_internet));

                    } else {
                        Intent i = new Intent(con, LoginActivity.class);
                        con.startActivity(i);
                    }
                    break;
                case R.id.txt_addtocart:

                    // Unlike the heart, the cart toggle does not check sign-in; it needs only a
                    // network connection.
                    if (Utils.hasConnection(con)) {
                        // The current cart state decides the action, so each tap flips between
                        // remove and add.
                        if (tbNotifyDataimpl.isCartData(pojo.getProduct_id(), pojo.getProduct_option_value_id())) {
                            ((SubCategoryActivity) con).removetoCart(pojo.getProduct_id(),
                                    pojo.getProduct_option_value_id(), pojo.getProduct_option_id(), getPosition());
                        } else {
                            ((SubCategoryActivity) con).addToCart(pojo.getProduct_id(),
                                    pojo.getProduct_option_value_id(), pojo.getProduct_option_id(), getPosition());
                        }
                    } else
                        Utils.showToast(con, con.getResources().getString(R.string.no_internet));

                    break;

                default:

                    Gson gson = new Gson();
                    String from_search = gson.toJson(pojo);
                    // The detail screen receives the whole product as JSON under "data", not just
                    // its id.
                    Intent i = new Intent(con, ProductDetail_WellnessProductActivity.class);
                    i.putExtra("data", from_search);
                    con.startActivity(i);
                    break;
            }

        }
    }

    /**
     * Returns true only for "0", in any case, and false for every other string; a null val throws.
     */
    private boolean checkTrueFalse(String val) {
        if (val.equalsIgnoreCase("0"))
            return true;
        else
            return false;
    }
}

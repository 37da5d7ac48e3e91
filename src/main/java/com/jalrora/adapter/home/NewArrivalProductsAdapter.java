/*
 * Fills a product carousel of cards showing image, name, brand, price, discount, wishlist heart
 * and cart state. Wishlist and cart state come from two lookup objects keyed by product id, the
 * cart one also keyed by option value id. The host must be MainActivity: the view holder handles
 * row, heart and add-to-cart taps and forwards them, with the adapter position, to MainActivity's
 * new-arrival methods. After such a change the activity can call updateData to redraw every card.
 * The holder reads login data from shared preferences opened in the constructor.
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
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class NewArrivalProductsAdapter extends RecyclerView.Adapter<NewArrivalProductsAdapter.MyViewHolder> {


    private List<ProductListPojo> mlistdata;
    private Activity con;

    /**
     * Static, so every instance shares it, and each constructor reassigns it; the holder's click
     * handler reads the user keys from it.
     */
    private static SharedPreferences mediaPrefs;
    private ImageLoader image_loader;
    private DisplayImageOptions options;

    private TBNotifyDataImpl tbNotifyDataimpl;
    private TBNotifyDataWishListImpl tbNotifyDataWishListimpl;

    /**
     * The position is ignored and every row is redrawn, which picks up changed wishlist and cart
     * state for all cards.
     */
    public void updateData(int position) {
        notifyDataSetChanged();
    }

    public NewArrivalProductsAdapter(Activity con, List<ProductListPojo> mlistdata) {
        this.con = con;
        this.mlistdata = mlistdata;
        tbNotifyDataimpl = new TBNotifyDataImpl(con);
        tbNotifyDataWishListimpl = new TBNotifyDataWishListImpl(con);
        mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        image_loader = ImageLoader.getInstance();
        // Uses the library's process-wide singleton, so this default configuration applies to all
        // users of the loader.
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // The placeholder appears while an image loads and when it fails. Images are cached in
        // memory and on disk, scaled exactly to the view, decoded as RGB_565 (2 bytes per pixel
        // instead of 4) and faded in over 300 ms.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample).cacheOnDisk(true)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_feature_product, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ProductListPojo menuInfo = mlistdata.get(position);

        Utils.ImageLoader(image_loader, options, menuInfo.getThumb(), holder.imgProduct);
        holder.txtTitle.setText(menuInfo.getName());
        // An empty brand hides the subtitle with INVISIBLE, not GONE, so the card keeps its height
        // and cards stay aligned.
        if (!menuInfo.getBrand().isEmpty()) {
            holder.txtSubtitle.setVisibility(View.VISIBLE);
            holder.txtSubtitle.setText(menuInfo.getBrand());
        } else {
            holder.txtSubtitle.setVisibility(View.INVISIBLE);
        }
        // The price string must parse as a double, otherwise binding throws NumberFormatException.
        holder.txtPrice.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(menuInfo.getSpecialpriceWithoutSymbol()))));

        // Only special products show the struck-through original price and the discount label;
        // both are GONE otherwise, so they take no space.
        if (menuInfo.isSpecial()) {
            holder.txtDiscount.setVisibility(View.VISIBLE);
            holder.txtPriceOriginal.setVisibility(View.VISIBLE);

            holder.txtDiscount.setText(Utils.PricewithoutPoint(String.valueOf(menuInfo.getDiscount())) + "% " + con.getResources().getString(R.string.txt_discount));
            holder.txtPriceOriginal.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(menuInfo.getPriceWithoutSymbol()))));
            // The strike-through flag is OR'd onto the existing paint flags so other text flags
            // are kept.
            holder.txtPriceOriginal.setPaintFlags(holder.txtPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            holder.txtPriceOriginal.setVisibility(View.GONE);
            holder.txtDiscount.setVisibility(View.GONE);
        }

        if (tbNotifyDataWishListimpl.isWishData(menuInfo.getProduct_id()))
            holder.imgHeart.setImageResource(R.drawable.heart);
        else
            holder.imgHeart.setImageResource(R.drawable.heart_line);

        // Cart state is per option value, so the same product with another option can show "add to
        // cart" while this one shows "added".
        if (tbNotifyDataimpl.isCartData(menuInfo.getProduct_id(), menuInfo.getProduct_option_value_id())) {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addedInCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
        } else {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addToCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_box_gray_line);
        }

    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor must be given a non-null list.
        return mlistdata.size();
    }


    private boolean checkTrueFalse(String entry) {
        // True only for the string "0"; a null entry throws.
        return entry.equalsIgnoreCase("0");
    }

    /**
     * One listener serves the whole card, the heart and the add-to-cart text, and the view id
     * chooses the action in onClick.
     */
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
        @BindView(R.id.txt_price_original)
        TextView txtPriceOriginal;
        @BindView(R.id.txt_discount)
        TextView txtDiscount;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            txtAddtocart.setOnClickListener(this);
            imgHeart.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // An empty user data string means nobody is logged in; the user id defaults to "0".
            String u_data = mediaPrefs.getString(Constants.u_data, "");
            String u_id = mediaPrefs.getString(Constants.u_id, "0");
            // The product is looked up from the position at click time, not at bind time, so it
            // follows the holder if rows have moved.
            final ProductListPojo productdetailData = mlistdata.get(getPosition());
            switch (v.getId()) {

                case R.id.img_heart:
                    // Wishlist changes need a logged-in user and a connection; a guest is sent to
                    // the login screen instead, and offline shows a toast.
                    if (!u_data.isEmpty()) {
                        if (Utils.hasConnection(con)) {
                            // The current wishlist state decides between remove and add, and the
                            // position is passed so the activity can refresh that card.
                            if (tbNotifyDataWishListimpl.isWishData(productdetailData.getProduct_id()))
                                ((MainActivity) con).removewishlist_newArrival(productdetailData.getProduct_id(), u_id, getPosition());
                            else
                                ((MainActivity) con).addwishlist_newArrival(productdetailData.getProduct_id(), u_id, getPosition());
                        } else
                            Utils.showToast(con, con.getResources().getString(R.string.no_internet));
                    } else {
                        Intent intent = new Intent(con, LoginActivity.class);
                        con.startActivity(intent);
                    }
                    break;
                case R.id.txt_addtocart:
                    // Unlike the heart, the cart toggle does not check login, only connectivity,
                    // and it toggles the state of this product and option value.
                    if (Utils.hasConnection(con)) {
                        if (tbNotifyDataimpl.isCartData(productdetailData.getProduct_id(), productdetailData.getProduct_option_value_id()))
                            ((MainActivity) con).removetoCart_newArrival(productdetailData.getProduct_id(), productdetailData.getProduct_option_value_id(), productdetailData.getProduct_option_id(), getPosition());
                        else
                            ((MainActivity) con).addToCart_newArrival(productdetailData.getProduct_id(), productdetailData.getProduct_option_value_id(), productdetailData.getProduct_option_id(), getPosition());
                    } else {
                        Utils.showToast(con, con.getResources().getString(R.string.no_internet));
                    }
                    break;
                // Any other tap, such as on the card itself, serialises the whole product to JSON
                // and passes it to the detail screen under the "data" extra.
                default:
                    String json = new Gson().toJson(productdetailData);

                    Intent i = new Intent(con, ProductDetail_WellnessProductActivity.class);
                    i.putExtra("data", json);
                    con.startActivity(i);
                    break;
            }
        }
    }


}

/*
 * Shows products as cards in a RecyclerView and sends card taps to the hosting screen. The
 * constructor keeps the list, opens the local cart and wish-list stores, reads the media
 * preferences and prepares the image loader options. onBindViewHolder fills each card's prices,
 * discount, heart icon and cart button from the item and those stores. The holder's onClick picks
 * the host activity by type and asks it to add or remove wish-list or cart entries, or it opens
 * the detail screen when the card itself is tapped.
 */
package com.jalrora.adapter.home;

import android.app.Activity;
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
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class PopularRelatedProductsAdapter extends RecyclerView.Adapter<PopularRelatedProductsAdapter.MyViewHolder> {
    Activity con;
     /**
      * Static, so all adapter instances share one reference, and each constructor reassigns it;
      * onClick reads the user data and user id from it.
      */
     private static SharedPreferences mediaPrefs;
    /**
     * Kept by reference, not copied; getItemCount, every bind and every click read it directly by
     * position.
     */
    private List<ProductListPojo> mlistdata;
    private TBNotifyDataImpl tbNotifyDataimpl;
    private TBNotifyDataWishListImpl tbNotifyDataWishListimpl;
    /**
     * Compared case-insensitively with Constants.type_popular_wellness: a match sends clicks to
     * ProductDetail_WellnessProductActivity, and any other value sends them to MainActivity. con
     * must be an instance of that class, or the cast in onClick throws ClassCastException.
     */
    private String type;

    private ImageLoader image_loader;
    private DisplayImageOptions options;

    public PopularRelatedProductsAdapter(Activity con, List<ProductListPojo> mlistdata,String type) {
        this.con = con;
        this.mlistdata = mlistdata;
        this.type=type;
        this.tbNotifyDataimpl=new TBNotifyDataImpl(con);
        this.tbNotifyDataWishListimpl=new TBNotifyDataWishListImpl(con);
        this.mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Activity.MODE_PRIVATE);

        image_loader=ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // Each image clears the view before loading, so a recycled card does not keep its old
        // picture. It shows the sample image while loading and on failure, caches in memory and on
        // disk, decodes as RGB_565 at the exact size, and fades in over 300 ms.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample)
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves adding it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_feature_product, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final ProductListPojo pojo = mlistdata.get(position);

        Utils.ImageLoader(image_loader, options, pojo.getThumb(), holder.imgProduct);
        holder.txtTitle.setText(pojo.getName());
        // getBrand must not return null. INVISIBLE keeps the subtitle's space, so cards with and
        // without a brand stay the same height.
        if (!pojo.getBrand().isEmpty()){
            holder.txtSubtitle.setVisibility(View.VISIBLE);
            holder.txtSubtitle.setText(pojo.getBrand());
        }
        else
            holder.txtSubtitle.setVisibility(View.INVISIBLE);

        // The shown price is the special price whether or not isSpecial is true. The string must
        // parse as a double, or parseDouble throws NumberFormatException.
        holder.txtPrice.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(pojo.getSpecialpriceWithoutSymbol()))));

        // Both branches set visibility because a recycled holder may still show the discount views
        // from its previous item. GONE removes them from the layout entirely.
        if (pojo.isSpecial()){
            holder.txtDiscount.setVisibility(View.VISIBLE);
            holder.txtPriceOriginal.setVisibility(View.VISIBLE);

            // The text is the discount passed through Utils.PricewithoutPoint, then "% ", then the
            // localized discount label.
            holder.txtDiscount.setText(Utils.PricewithoutPoint(String.valueOf(pojo.getDiscount()))+"% "+con.getResources().getString(R.string.txt_discount));
            holder.txtPriceOriginal.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(pojo.getPriceWithoutSymbol()))));
            // OR adds strike-through to the flags already on the view without dropping any of
            // them.
            holder.txtPriceOriginal.setPaintFlags(holder.txtPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
            holder.txtPriceOriginal.setVisibility(View.GONE);
            holder.txtDiscount.setVisibility(View.GONE);
        }
         /*Heart*/
        holder.imgHeart.setImageResource(tbNotifyDataWishListimpl.isWishData(pojo.getProduct_id()) ? R.drawable.heart : R.drawable.heart_line);

        if (tbNotifyDataimpl.isCartData(pojo.getProduct_id(),pojo.getProduct_option_value_id())){
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addedInCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
        }
        else {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addToCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_box_gray_line);
        }
    }

    @Override
    public int getItemCount() {
        return mlistdata.size();
    }

    private boolean checkTrueFalse(String pos_value){
        return pos_value.equalsIgnoreCase("0");
    }

    /**
     * One listener serves the whole card, the heart and the add-to-cart text; onClick tells them
     * apart by view id.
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
        @BindView(R.id.linear_product)
        LinearLayout linear_product;
        @BindView(R.id.txt_price_original)
        TextView txtPriceOriginal;
        @BindView(R.id.txt_discount)
        TextView txtDiscount;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Taps on the heart or the add-to-cart text are handled by those child views. Any
            // other tap on the card reaches the default case.
            view.setOnClickListener(this);
            imgHeart.setOnClickListener(this);
            txtAddtocart.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Empty user data means no one is logged in, and a heart tap then opens LoginActivity
            // instead. The user id falls back to "0".
            String userData = mediaPrefs.getString(Constants.u_data,"");
            String userId = mediaPrefs.getString(Constants.u_id,"0");

            // getPosition() can be -1 (NO_POSITION) while a layout is pending; a tap then does
            // nothing.
            if (getPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ProductListPojo pojo = mlistdata.get(getPosition());

            switch (view.getId()){
                // The wish state comes from the local store at tap time, not from the icon. The
                // activity receives the product id, user id and adapter position, so it can update
                // that row.
                case R.id.img_heart:

                    if (!userData.isEmpty()){
                        if (Utils.hasConnection(con)){
                            if (type.equalsIgnoreCase(Constants.type_popular_wellness)){
                                if (tbNotifyDataWishListimpl.isWishData(pojo.getProduct_id())){
                                    ((ProductDetail_WellnessProductActivity)con).removewishlist(pojo.getProduct_id(),userId,getPosition());
                                }
                                else {
                                    ((ProductDetail_WellnessProductActivity)con).addwishlist(pojo.getProduct_id(),userId,getPosition());
                                }
                            }
                            else {
                                if (tbNotifyDataWishListimpl.isWishData(pojo.getProduct_id())){
                                    ((MainActivity)con).removewishlist_Popular(pojo.getProduct_id(),userId,getPosition());
                                }
                                else {
                                    ((MainActivity)con).addwishlist_Popular(pojo.getProduct_id(),userId,getPosition());
                                }
                            }
                        }
                        else
                            Utils.showToast(con,con.getResources().getString(R.string.no_internet));
                    }
                    else {
                        Intent intent = new Intent(con, LoginActivity.class);
                        con.startActivity(intent);
                    }
                    break;

                case R.id.txt_addtocart:
                    // Cart taps need a connection but no login. The item is identified by product
                    // id, option value id and option id, plus its adapter position.
                    if (Utils.hasConnection(con)){
                        if (tbNotifyDataimpl.isCartData(pojo.getProduct_id(),pojo.getProduct_option_value_id())) {
                            if (type.equalsIgnoreCase(Constants.type_popular_wellness))
                                ((ProductDetail_WellnessProductActivity)con).removetoCart_popular(pojo.getProduct_id(),pojo.getProduct_option_value_id(),pojo.getProduct_option_id(),getPosition());
                            else
                                ((MainActivity)con).removetoCart_popular(pojo.getProduct_id(),pojo.getProduct_option_value_id(),pojo.getProduct_option_id(),getPosition());
                        }
                        else {
                            if (type.equalsIgnoreCase(Constants.type_popular_wellness))
                                ((ProductDetail_WellnessProductActivity)con).addToCart_popular(pojo.getProduct_id(),pojo.getProduct_option_value_id(),pojo.getProduct_option_id(),getPosition());
                            else
                                ((MainActivity)con).addToCart_popular(pojo.getProduct_id(),pojo.getProduct_option_value_id(),pojo.getProduct_option_id(),getPosition());
                        }
                    }
                    else
                        Utils.showToast(con,con.getResources().getString(R.string.no_internet));
                    break;

                    // Reached for the card root. The whole item is serialized with Gson into the
                    // "data" extra for the detail screen.
                    default:
                        String productDetail = new Gson().toJson(pojo);
                        Intent intent = new Intent(con, ProductDetail_WellnessProductActivity.class);
                        intent.putExtra("data", productDetail);
                        con.startActivity(intent);
                        break;
            }
        }
    }
}

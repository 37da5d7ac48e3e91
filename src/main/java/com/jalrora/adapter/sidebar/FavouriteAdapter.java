/*
 * Lists the user's wishlisted products and routes heart, add-to-cart and row taps to the hosting
 * MyFavouriteActivity. Each bind asks two local-data helpers whether the product is wishlisted and
 * whether it is in the cart, so the heart icon and cart label follow stored data rather than
 * fields in the list. Cart and wishlist actions first check connectivity and show a no-internet
 * toast when offline. UpdateCartlist and UpdateWishlist change the list and rebind, and removing
 * the last item asks the Activity to show its no-item message.
 */
package com.jalrora.adapter.sidebar;

import android.app.Activity;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrora.R;
import com.jalrora.data.ProductListPojo;
import com.jalrora.sqlite.impl.TBNotifyDataImpl;
import com.jalrora.sqlite.impl.TBNotifyDataWishListImpl;
import com.jalrora.ui.home.sidebar.MyFavouriteActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.MyViewHolder> {
    private Activity con;
    private ImageLoader image_loader;
    private DisplayImageOptions options;
    private List<ProductListPojo> mListData;
    private static SharedPreferences mediaPrefs;
    private TBNotifyDataImpl tbNotifyDataimpl;
    private TBNotifyDataWishListImpl tbNotifyDataWishListimpl;

    public FavouriteAdapter(Activity con, List<ProductListPojo> homeList) {
        this.con = con;
        this.mListData = homeList;
        // Both helpers are built from the Activity and queried on every bind and click, so each
        // row reflects the stored state at that moment.
        this.tbNotifyDataimpl = new TBNotifyDataImpl(con);
        this.tbNotifyDataWishListimpl = new TBNotifyDataWishListImpl(con);
        mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Activity.MODE_PRIVATE);


        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // Same display options as the cart list: placeholder on load and failure, disk and memory
        // caching, exact scaling, RGB_565, EXIF orientation and a 300 ms fade-in.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample).cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_favourite_product_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductListPojo model = mListData.get(position);
        Utils.ImageLoader(image_loader, options, model.getThumb(), holder.imgProduct);
        holder.txtTitle.setText(model.getName());
        // getBrand must not be null, since isEmpty is called on it. An empty brand hides the line
        // and any other value is shown.
        if (!model.getBrand().isEmpty()) {
            holder.txtType.setVisibility(View.VISIBLE);
            holder.txtType.setText(model.getBrand());
        } else
            holder.txtType.setVisibility(View.GONE);
        // The heart is filled when the product id is in the wishlist store and outlined otherwise.
        holder.imgHeart.setImageResource(tbNotifyDataWishListimpl.isWishData(model.getProduct_id()) ?R.drawable.heart:R.drawable.heart_line);
        // The cart lookup uses both the product id and the option value id, so the same product
        // with a different option counts as not in the cart. The label text and background always
        // switch together.
        if(tbNotifyDataimpl.isCartData(model.getProduct_id(),model.getProduct_option_value_id())){
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addedInCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
        }else{
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addToCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_box_gray_line);
        }


        // The displayed price is the special-price string parsed as a double, then formatted and
        // given the currency symbol. A non-numeric string throws NumberFormatException during the
        // bind.
        holder.txtPrice.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(model.getSpecialpriceWithoutSymbol()))));
        // For a special item, the discount shows as the value from PricewithoutPoint followed by
        // "% " and the discount text. The original price gets a strike-through by OR-ing the flag
        // into its existing paint flags, leaving the other flags intact.
        if (model.isSpecial()) {
            holder.txtDiscount.setVisibility(View.VISIBLE);
            holder.txtPriceOriginal.setVisibility(View.VISIBLE);
            holder.txtDiscount.setText(Utils.PricewithoutPoint(String.valueOf(model.getDiscount()))+"% "+con.getResources().getString(R.string.txt_discount));
            holder.txtPriceOriginal.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(model.getPriceWithoutSymbol()))));
            holder.txtPriceOriginal.setPaintFlags(holder.txtPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txtPriceOriginal.setVisibility(View.GONE);
            holder.txtDiscount.setVisibility(View.GONE);
        }
        // Pack information is always hidden in this list.
        holder.txtPack.setVisibility(View.GONE);

        // Both tag views are reset first because holders are recycled. The chain below then picks
        // the image, or collapses both views to GONE when no flag is set.
        holder.imgTag.setVisibility(View.VISIBLE);
        holder.imgTagTemp.setVisibility(View.INVISIBLE);
        // Show one tag: featured first, then popular, then latest
        if(model.isIs_feature()){
            holder.imgTag.setImageResource(R.drawable.tag_feature);
        }else if(model.isIs_popular()){
            holder.imgTag.setImageResource(R.drawable.tag_popular);
        }else if(model.isIs_latest()){
            holder.imgTag.setImageResource(R.drawable.tag_latest);
        }
        else{
            holder.imgTag.setVisibility(View.GONE);
            holder.imgTagTemp.setVisibility(View.GONE);
        }


    }

    private boolean checkProductType(String value) {
        return value.equalsIgnoreCase("1") || value.equalsIgnoreCase("2");
    }

    private boolean checkTrueFalse(String value) {
        return value.equalsIgnoreCase("0");
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_heart)
        ImageView imgHeart;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        @BindView(R.id.img_tag_temp)
        ImageView imgTagTemp;
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_addtocart)
        TextView txtAddtocart;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_discount)
        TextView txtDiscount;
        @BindView(R.id.txt_price_original)
        TextView txtPriceOriginal;
        @BindView(R.id.txt_pack)
        TextView txtPack;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row, the heart and the add-to-cart label share one listener. Taps on the row
            // outside the heart and the label reach the default branch.
            itemView.setOnClickListener(this);
            imgHeart.setOnClickListener(this);
            txtAddtocart.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The stored user data is read on every click. An empty string means no stored user,
            // and then a heart tap does nothing at all.
            String userData = mediaPrefs.getString(Constants.u_data, "");
            ProductListPojo model = mListData.get(getPosition());
            switch (v.getId()) {
                case (R.id.img_heart):
                    if (!userData.isEmpty()) {
                        // The wishlist removal needs a connection. Offline, only the no-internet
                        // toast appears and the row is left unchanged.
                        if (Utils.hasConnection(con))
                            ((MyFavouriteActivity) con).removewishlist(model.getProduct_id(), getPosition());
                        else
                            Utils.showToast(con, con.getResources().getString(R.string.no_internet));
                    }
                    break;
                case (R.id.txt_addtocart):
                    if(Utils.hasConnection(con)){
                        // The cart state is re-checked at click time, so the tap toggles it. It
                        // calls removetoCart if the product and option are stored and addToCart
                        // otherwise, passing the product id, option value id, option id and row
                        // position.
                        if(tbNotifyDataimpl.isCartData(model.getProduct_id(),model.getProduct_option_value_id()))
                            ((MyFavouriteActivity) con).removetoCart(model.getProduct_id(), model.getProduct_option_value_id(),model.getProduct_option_id(), getPosition());
                        else
                            ((MyFavouriteActivity) con).addToCart(model.getProduct_id(), model.getProduct_option_value_id(),model.getProduct_option_id(), getPosition());

                    }else
                        Utils.showToast(con,con.getResources().getString(R.string.no_internet));
                    break;

                // A plain row tap opens the product detail for the item at this position, without
                // any connectivity or user check.
                default:
                    ((MyFavouriteActivity) con).ProductDetail(mListData.get(getPosition()));

                    break;


            }
        }
    }

    /**
     * Sets the item's cart value and rebinds every row. The cart label shown in each row is still
     * re-read from the cart store in onBindViewHolder.
     */
    public void UpdateCartlist(int pos, String value) {
        mListData.get(pos).setIs_cart(value);
        notifyDataSetChanged();
    }
    /**
     * Removes the item at pos, shifting later items down by one, and rebinds all rows; an
     * out-of-range pos throws IndexOutOfBoundsException. For example, removing position 0 from a
     * one-item list leaves size 0, so the Activity is asked to show the empty-wishlist message.
     */
    public void UpdateWishlist(int pos, String value) {
        mListData.remove(pos);
        notifyDataSetChanged();
        if(mListData.size()==0){
            ((MyFavouriteActivity)con).SetNodata(con.getResources().getString(R.string.txt_no_item_in_wishlist));
        }
    }
}

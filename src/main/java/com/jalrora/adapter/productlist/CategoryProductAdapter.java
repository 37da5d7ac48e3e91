/*
 * Shows a list or a grid of products for a product-list screen, choosing the row layout from
 * layout_type. Each bind reads wish-list and cart membership from two local stores, loads the
 * thumbnail through Universal Image Loader, and formats prices and tags. Taps on a row, its heart
 * or its cart button go back to the hosting activity, which must be a ProductListActivity because
 * onClick casts to it. Login state and the user id are read from shared preferences at click time.
 */
package com.jalrora.adapter.productlist;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.NonNull;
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
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class CategoryProductAdapter extends RecyclerView.Adapter<CategoryProductAdapter.MyViewHolder> {

    private List<ProductListPojo> mListData;
    private Activity con;
    /**
     * Local cart store, queried by product id and option value id to mark a product as already in
     * the cart.
     */
    private TBNotifyDataImpl tbNotifyDataimpl;
    private TBNotifyDataWishListImpl tbNotifyDataWishListimpl;
    /**
     * 0 selects the list row layout and any other value the grid one; it also decides whether a
     * missing brand collapses or keeps its space.
     */
    private int layout_type = 0;
    /**
     * Static, so each new adapter replaces the preferences reference seen by every instance;
     * holders read login data from it only when clicked.
     */
    private static SharedPreferences mediaPrefs;

    private ImageLoader image_loader;
    private DisplayImageOptions options;

    public CategoryProductAdapter(Activity con, List<ProductListPojo> mListData, int layout_type) {
        this.con = con;
        this.mListData = mListData;
        this.layout_type = layout_type;
        tbNotifyDataimpl = new TBNotifyDataImpl(con);
        tbNotifyDataWishListimpl = new TBNotifyDataWishListImpl(con);
        mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Activity.MODE_PRIVATE);

        // The loader is a process-wide singleton shared with any other user of the library.
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // Every thumbnail shows image_sample while loading and on failure, is cached in memory and
        // on disk, decodes as RGB_565 at two bytes a pixel instead of four for ARGB_8888, and
        // fades in over 300 ms. resetViewBeforeLoading clears a recycled ImageView so it does not
        // show the previous product's image.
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



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layout_type == 0 ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_category_product_list, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_category_product_grid, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProductListPojo mData = mListData.get(position);
        Utils.ImageLoader(image_loader, options, mData.getThumb(), holder.imgProduct);
        holder.txtTitle.setText(mData.getName());
        // A non-empty brand is shown; without one, the list row drops the label entirely while the
        // grid cell only hides it and keeps its space.
        if (!mData.getBrand().isEmpty()) {
            holder.txtType.setVisibility(View.VISIBLE);
            holder.txtType.setText(mData.getBrand());
        } else {
            if (layout_type == 0) {
                holder.txtType.setVisibility(View.GONE);
            } else {
                holder.txtType.setVisibility(View.INVISIBLE);
            }
        }

        holder.imgHeart.setImageResource(tbNotifyDataWishListimpl.isWishData(mData.getProduct_id()) ? R.drawable.heart : R.drawable.heart_line);
        // Cart state also depends on the option value id, so the same product with another option
        // shows as not in the cart.
        if (tbNotifyDataimpl.isCartData(mData.getProduct_id(), mData.getProduct_option_value_id())) {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addedInCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
        } else {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addToCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_box_gray_line);
        }
        // The displayed price is the special price; both price strings are parsed as doubles, so a
        // non-numeric value throws NumberFormatException.
        holder.txtPrice.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(mData.getSpecialpriceWithoutSymbol()))));
        if (mData.isSpecial()) {
            holder.txtDiscount.setText(Utils.PricewithoutPoint(String.valueOf(mData.getDiscount())) + "% "+ con.getResources().getString(R.string.txt_discount));
            holder.txtPriceOriginal.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(mData.getPriceWithoutSymbol()))));
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags.
            holder.txtPriceOriginal.setPaintFlags(holder.txtPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txtPriceOriginal.setText("");
            holder.txtDiscount.setText("");
        }
        Double mWeight = Double.parseDouble(mData.getWeight());

        // Pack is hidden and both tag views are reset on every bind, because a recycled holder may
        // carry the visibility left by its last product.
        holder.txtPack.setVisibility(View.GONE);
        holder.imgTag.setVisibility(View.VISIBLE);
        holder.imgTagTemp.setVisibility(View.INVISIBLE);

        // Tags are exclusive in this order: a product that is both popular and latest shows only
        // the popular tag, and one with no flag hides both tag views.
        if ((mData.isIs_feature())) {
            holder.imgTag.setImageResource(R.drawable.tag_feature);

        } else if (mData.isIs_popular()) {
            holder.imgTag.setImageResource(R.drawable.tag_popular);

        } else if (mData.isIs_latest()) {
            holder.imgTag.setImageResource(R.drawable.tag_latest);

        } else {
            holder.imgTag.setVisibility(View.GONE);
            holder.imgTagTemp.setVisibility(View.GONE);
        }

    }

    /**
     * True only for the strings "1" and "2".
     */
    private boolean checkProductType(String mData) {
        return mData.equalsIgnoreCase("1") ||
                mData.equalsIgnoreCase("2");
    }

    /**
     * True only for the string "0".
     */
    private boolean checkTrueFalse(String mData) {
        return mData.equalsIgnoreCase("0");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mListData == null ? 0 : mListData.size();
    }


    /**
     * Non-static, so it reads the adapter's list, activity and stores, and the static preferences,
     * directly.
     */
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

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The row, the heart and the cart button share this listener, and onClick tells them
            // apart by view id.
            itemView.setOnClickListener(this);
            imgHeart.setOnClickListener(this);
            txtAddtocart.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // An empty u_data means no signed-in user; u_id falls back to "0", which the cart path
            // sends even when no user is signed in.
            String mU_data = mediaPrefs.getString(Constants.u_data, "");
            String mU_id = mediaPrefs.getString(Constants.u_id, "0");
            // getPosition gives the holder's current row, used both to fetch the product and to
            // tell the activity which row the tap came from.
            ProductListPojo mData = mListData.get(getPosition());
            switch (v.getId()) {
                // The heart needs a signed-in user, then a connection, and toggles the wish list
                // by the local store: present means remove, absent means add. Without a user it
                // opens LoginActivity.
                case R.id.img_heart:
                    if (!mU_data.isEmpty()) {
                        if (Utils.hasConnection(con)) {
                            if (tbNotifyDataWishListimpl.isWishData(mData.getProduct_id())) {
                                ((ProductListActivity) con).removewishlist(mData.getProduct_id(), mU_id, getPosition());
                            } else {
                                ((ProductListActivity) con).addwishlist(mData.getProduct_id(), mU_id, getPosition());
                            }
                        } else {
                            Utils.showToast(con, con.getResources().getString(R.string.no_internet));
                        }
                    } else {
                        Intent intent = new Intent(con, LoginActivity.class);
                        con.startActivity(intent);
                    }


                    break;
                // The cart button needs only a connection, toggles by the local cart state for
                // this product and option value, and passes the option id as well.
                case R.id.txt_addtocart:
                    if (Utils.hasConnection(con)) {
                        if (tbNotifyDataimpl.isCartData(mData.getProduct_id(), mData.getProduct_option_value_id())) {
                            ((ProductListActivity) con).removetoCart(mData.getProduct_id(), mData.getProduct_option_value_id(), mData.getProduct_option_id(), mU_id, getPosition());
                        } else {
                            ((ProductListActivity) con).addToCart(mData.getProduct_id(), mData.getProduct_option_value_id(), mData.getProduct_option_id(), mU_id, getPosition());
                        }
                    } else {
                        Utils.showToast(con, con.getResources().getString(R.string.no_internet));
                    }
                    break;
                // Any other id, which here is the row itself, opens the product detail through the
                // activity.
                default:
                    ((ProductListActivity) con).ProductDetail(mData, getPosition());
                    break;
            }
        }
    }
}

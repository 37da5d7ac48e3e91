/*
 * Renders cart lines in a RecyclerView and sends delete, decrease and increase taps to the hosting
 * CartActivity with the line's item and adapter position. Binding loads the product image through
 * the shared image loader and shows the name and quantity. It computes the line total as quantity
 * times unit price, and it either lists the chosen options joined by commas or hides that line.
 * The adapter keeps the list reference it was given, so it shows whatever that list holds when it
 * is next notified. Clicks cast the Activity to CartActivity, so the adapter must be hosted by
 * one.
 */
package com.jalrora.adapter.sidebar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jalrora.data.CartProductListPojo;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
    Activity con;
    private ImageLoader image_loader;
    private DisplayImageOptions options;
    private List<CartProductListPojo> mListData;
    private static SharedPreferences mediaPrefs;

    public CartAdapter(Activity con, List<CartProductListPojo> homeList) {
        this.con = con;
        this.mListData = homeList;
        mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Activity.MODE_PRIVATE);


        // ImageLoader is a process-wide singleton, and init is called with a default configuration
        // every time this adapter is built.
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // Shows a placeholder while loading and on failure, caches on disk and in memory, and
        // scales exactly to the view. It decodes as RGB_565, applies EXIF orientation and fades in
        // over 300 ms.
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample).cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_cart_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CartProductListPojo model = mListData.get(position);
        Utils.ImageLoader(image_loader, options, model.getImage(), holder.imgProduct);
        holder.txtTitle.setText(model.getName());
        // The quantity string is shown as-is; setPrice parses the same string for the total.
        holder.txtQuantity.setText(model.getQuantity());
        holder.txtPrice.setText(setPrice(model));

        // A null or empty option list hides the line. Otherwise TextUtils.join uses each option's
        // toString, so two options show as "A, B". Every branch sets visibility because holders
        // are recycled.
        if (model.getOption_parent() != null) {
            List<CartProductListPojo.OptionParent> option_parent = model.getOption_parent();
            if (option_parent.isEmpty())
                holder.txtUnitPrice.setVisibility(View.GONE);
            else {
                String clubbedoptionparent = TextUtils.join(", ", option_parent);
                holder.txtUnitPrice.setVisibility(View.VISIBLE);
                holder.txtUnitPrice.setText(clubbedoptionparent);
            }
        } else
            holder.txtUnitPrice.setVisibility(View.GONE);


    }

    /**
     * Parses both strings as doubles and multiplies them. For example, quantity "3" and price
     * "12.5" give 37.5, which is then formatted and given the currency symbol by the Utils
     * helpers. A non-numeric quantity or price makes parseDouble throw NumberFormatException
     * during the bind.
     */
    private String setPrice(CartProductListPojo model) {
        double quantity = Double.parseDouble(model.getQuantity());

        double totalprice = quantity * Double.parseDouble(model.getPrice());
        return Utils.getAmountWithSymbol(Utils.PricePattern(totalprice));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.txt_unit_price)
        TextView txtUnitPrice;
        @BindView(R.id.img_minus)
        ImageView imgMinus;
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;
        @BindView(R.id.img_plus)
        ImageView imgPlus;
        @BindView(R.id.txt_price)
        TextView txtPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row itself is registered, but the switch in onClick has no case for it, so
            // tapping outside the three icons does nothing.
            itemView.setOnClickListener(this);
            imgMinus.setOnClickListener(this);
            imgPlus.setOnClickListener(this);
            imgDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each action passes the model at this holder's position together with the adapter
            // position. What changes in the list and which rows refresh is left to the Activity.
            switch (v.getId()) {
                case (R.id.img_delete):
                    ((CartActivity) con).removeProductFromList(mListData.get(getPosition()), getAdapterPosition());
                    break;
                case (R.id.img_minus):
                    ((CartActivity) con).removeQuantity(mListData.get(getPosition()), getAdapterPosition());
                    break;
                case (R.id.img_plus):
                    ((CartActivity) con).addQuantity(mListData.get(getPosition()), getAdapterPosition());
                    break;
            }
        }
    }
}

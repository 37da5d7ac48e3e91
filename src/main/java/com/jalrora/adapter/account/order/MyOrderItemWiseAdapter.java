/*
 * Lists previously ordered items, each showing its special price, maker or brand, pack size or
 * weight, last purchase date and an add-to-cart toggle. Cart membership comes from
 * TBNotifyDataImpl, which is checked again on every bind and every tap, so the toggle matches the
 * stored cart state. A tap on the toggle passes the item and its position to the hosting
 * MyOrderActivity, so the adapter must be given that activity. A tap elsewhere on the row opens
 * the product detail screen with the product id.
 */
package com.jalrora.adapter.account.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.ItemWisePojo;
import com.jalrora.sqlite.impl.TBNotifyDataImpl;
import com.jalrora.ui.account.order.MyOrderActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.DateUtils;
import com.jalrora.utils.Utils;

import java.util.List;

public class MyOrderItemWiseAdapter extends RecyclerView.Adapter<MyOrderItemWiseAdapter.MyViewHolder> {

    private List<ItemWisePojo> mListData;
    private Activity con;
    /**
     * Checked by product id plus option value id to tell whether an item is already in the cart.
     */
    private TBNotifyDataImpl tbNotifyDataImpl;

    public MyOrderItemWiseAdapter(Activity con, List<ItemWisePojo> mListData) {
        this.con = con;
        this.mListData = mListData;
        tbNotifyDataImpl = new TBNotifyDataImpl(con);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_myorder_item_wise, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ItemWisePojo mData = mListData.get(position);

        holder.txtTitle.setText(mData.getName());
        // The special price is parsed as a double and shown with the currency symbol.
        holder.txtPrice.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(mData.getSpecialprice()))));
        // The original price and discount are blanked so a recycled row keeps no old text.
        holder.txtPriceOriginal.setText("");
        holder.txtDiscount.setText("");

        // The manufacturer is shown only for product type "2" when it is present. Otherwise a
        // non-empty brand is shown, and with neither the company line is hidden.
        if (!mData.getManufacturer_name().isEmpty() && mData.getProduct_type().equalsIgnoreCase("2")) {
            holder.txtCompanyName.setVisibility(View.VISIBLE);
            holder.txtCompanyName.setText(mData.getManufacturer_name());
        } else if (!mData.getBrand().isEmpty()) {
            holder.txtCompanyName.setVisibility(View.VISIBLE);
            holder.txtCompanyName.setText(mData.getBrand());
        } else {
            holder.txtCompanyName.setVisibility(View.GONE);

        }

        // Reformats date_added from one Constants date pattern to the other.
        holder.txtLastPurchaseDate.setText(DateUtils.formateDate(mData.getDate_added(), Constants.date_yyyy_MM_dd_hh_mm_ss, Constants.date_dd_MMMM_yyyy));

        // A row in the cart shows the added label on a green rounded background. Otherwise it
        // shows add to cart on a gray outline.
        if (tbNotifyDataImpl.isCartData(mData.getProduct_id(), mData.getProduct_option_value_id())) {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addedInCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_rectangle_green_solid_round);
        } else {
            holder.txtAddtocart.setText(con.getResources().getString(R.string.txt_addToCart));
            holder.txtAddtocart.setBackgroundResource(R.drawable.ic_box_gray_line);
        }

        // Medicines of type "1" or "2" with product type "2" show "pack of" plus the tablets per
        // strip. Every other item shows its weight and unit, for example weight "250" with unit
        // "g" gives Utils.format of 250 followed by " g". A value of zero or less hides the
        // quantity line.
        if (checkProductType(mData.getMedicine_type()) && mData.getProduct_type().equalsIgnoreCase("2")) {
            double strip = Double.parseDouble(mData.getTablets_per_strip());
            if (strip > 0) {
                holder.txtQuantity.setText(con.getResources().getString(R.string.txt_packof) + " " + mData.getTablets_per_strip());
                holder.txtQuantity.setVisibility(View.VISIBLE);
            } else {
                holder.txtQuantity.setVisibility(View.GONE);
            }
        } else {
            double weight = Double.parseDouble(mData.getWeight());
            if (weight > 0) {
                holder.txtQuantity.setText(Utils.format.format(weight) + " " + mData.getUnit());
                holder.txtQuantity.setVisibility(View.VISIBLE);
            } else {
                holder.txtQuantity.setVisibility(View.GONE);
            }
        }


    }

    /**
     * True when the medicine type is "1" or "2", ignoring case.
     */
    private boolean checkProductType(String medicine_type) {
        return medicine_type.equalsIgnoreCase("1") || medicine_type.equalsIgnoreCase("2");
    }


    @Override
    public int getItemCount() {
        return (mListData == null) ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_discount)
        TextView txtDiscount;
        @BindView(R.id.txt_price_original)
        TextView txtPriceOriginal;
        @BindView(R.id.txt_companyName)
        TextView txtCompanyName;
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;
        @BindView(R.id.txt_addtocart)
        TextView txtAddtocart;
        @BindView(R.id.txt_Last_Purchase_Date)
        TextView txtLastPurchaseDate;
        @BindView(R.id.linear_left)
        LinearLayout linearLeft;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The button and the whole row share this listener, and onClick tells them apart by
            // view id.
            txtAddtocart.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row being updated or removed has no position; its tap is ignored.
            if (getPosition() == RecyclerView.NO_POSITION) return;
            final ItemWisePojo mData = mListData.get(getPosition());
            // The cart check decides between removing and adding. The cast requires con to be a
            // MyOrderActivity, which then receives the item and its position.
            if (v.getId() == R.id.txt_addtocart) {
                if (tbNotifyDataImpl.isCartData(mData.getProduct_id(), mData.getProduct_option_value_id())) {
                    ((MyOrderActivity) con).RemoveTocartItemWise(mListData.get(getPosition()), getPosition());
                } else {
                    ((MyOrderActivity) con).AddTocartItemWise(mListData.get(getPosition()), getPosition());
                }
            } else {
                // Any tap that is not on the cart button opens the product detail screen for this
                // product id.
                Intent in = new Intent(con, ProductDetail_WellnessProductActivity.class);
                in.putExtra(Constants.intent_data_product_id, mData.getProduct_id());
                con.startActivity(in);
            }
        }
    }
}

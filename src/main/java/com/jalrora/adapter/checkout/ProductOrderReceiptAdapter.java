/*
 * Renders the cart lines on the order receipt. Each row shows the product name, a line total, an
 * optional brand and a quantity caption. onBindViewHolder reads each CartProductListPojo. setPrice
 * computes the line total, and checkProductType decides whether the caption shows a pack size or a
 * weight.
 */
package com.jalrora.adapter.checkout;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.CartProductListPojo;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class ProductOrderReceiptAdapter extends RecyclerView.Adapter<ProductOrderReceiptAdapter.MyViewHolder> {
    private Activity con;
    private List<CartProductListPojo> mListData;

    public ProductOrderReceiptAdapter(List<CartProductListPojo> contactList, Activity ctx) {
        this.con = ctx;
        this.mListData = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_order_receipt, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CartProductListPojo pojo = mListData.get(position);

        holder.txtProductTitle.setText(pojo.getName());
        holder.txtProductCost.setText(setPrice(pojo));

        // Visibility is set in both directions so a recycled row without a brand hides the
        // previous row's brand.
        if (!pojo.getBrand_name().isEmpty()) {
            holder.txtCompanyName.setVisibility(View.VISIBLE);
            holder.txtCompanyName.setText(pojo.getBrand_name());
        } else {
            holder.txtCompanyName.setVisibility(View.GONE);
        }

        // Pack size is shown only when medicine_type is "1" or "2" and product_type is "2". For
        // example, tablets_per_strip "10" gives the pack-of text plus " 10". All other products
        // show their weight and unit. In either branch the caption is hidden when the parsed
        // amount is not above 0, and a non-numeric amount throws.
        if (checkProductType(pojo.getMedicine_type()) && pojo.getProduct_type().equalsIgnoreCase("2")) {
            if (Double.parseDouble(pojo.getTablets_per_strip()) > 0) {
                holder.txtProductQuantity.setText(con.getResources().getString(R.string.txt_packof) + " " + pojo.getTablets_per_strip());
                holder.txtProductQuantity.setVisibility(View.VISIBLE);
            } else {
                holder.txtProductQuantity.setVisibility(View.GONE);
            }
        } else {
            double weight = Double.parseDouble(pojo.getWeight());
            if (weight > 0.0) {
                holder.txtProductQuantity.setText(Utils.format.format(weight) + " " + pojo.getWeight_unit());
                holder.txtProductQuantity.setVisibility(View.VISIBLE);
            } else {
                holder.txtProductQuantity.setVisibility(View.GONE);
            }
        }
    }

    private String setPrice(CartProductListPojo pojo) {
        // The line total is unit price times quantity. For example, price "45.5" and quantity "2"
        // give 91.0, which is passed to Utils.PriceFormat as "91.0" and placed after the rupee
        // symbol constant. A non-numeric price or quantity throws.
        double quantity = Double.parseDouble(pojo.getQuantity());
        double amount = Double.parseDouble(pojo.getPrice()) * quantity;
        return Constants.symbol_rupees + Utils.PriceFormat(String.valueOf(amount));
    }

    private boolean checkProductType(String med_type) {
        // Matches the two medicine codes ignoring case, so "1" and "2" give true and any other
        // value gives false.
        return (med_type.equalsIgnoreCase("1") || med_type.equalsIgnoreCase("2"));
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_productTitle)
        TextView txtProductTitle;
        @BindView(R.id.txt_productCost)
        TextView txtProductCost;
        @BindView(R.id.txt_companyName)
        TextView txtCompanyName;
        @BindView(R.id.txt_productQuantity)
        TextView txtProductQuantity;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

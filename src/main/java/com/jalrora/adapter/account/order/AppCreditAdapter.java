/*
 * Lists app credit entries, and the sign of each amount decides how its row looks. An amount
 * containing a minus is shown as a deduction, with a label and color chosen by its status. Any
 * other amount is shown as a credit with its invoice number, and a refund label is used when the
 * entry has no product. Tapping a row opens the order detail screen with the entry's order id.
 */
package com.jalrora.adapter.account.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.AppCreditPojo;
import com.jalrora.ui.account.order.OrderDetailActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class AppCreditAdapter extends RecyclerView.Adapter<AppCreditAdapter.MyViewHolder> {

    private List<AppCreditPojo> mListData;
    /**
     * Activity used for string and color resources and to start the order detail screen.
     */
    private Activity con;

    public AppCreditAdapter(List<AppCreditPojo> mListData, Activity con) {
        this.con = con;
        this.mListData = mListData;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_app_credit, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AppCreditPojo data = mListData.get(position);
        // Holders are recycled, so the product name line is hidden first and shown again only by
        // the branches that fill it.
        holder.txt_productName.setVisibility(View.GONE);
        // A minus anywhere in the amount marks a deduction. All minus signs are removed before
        // formatting and "- " is put in front. For example, "-150" becomes "150", is formatted
        // with the currency symbol, and is shown after "- ".
        if (data.getAmount().contains("-")) {
            holder.txt_amount.setText("- " + Utils.getAmountWithSymbol(Utils.PriceFormat(data.getAmount().replaceAll("-", ""))));
            // Status is compared ignoring case. "pending", "cancel" and "complete" each get their
            // own label and background color.
            if (data.getStatus().equalsIgnoreCase("pending")) {
                holder.txt_order_id.setText(con.getResources().getString(R.string.txt_withdraw_request_pending));
                holder.txt_amount.setBackgroundColor(con.getResources().getColor(R.color.black90));
            } else if (data.getStatus().equalsIgnoreCase("cancel")) {
                holder.txt_order_id.setText(con.getResources().getString(R.string.txt_withdraw_request_cancelled));
                holder.txt_amount.setBackgroundColor(con.getResources().getColor(R.color.redoff));
            } else if (data.getStatus().equalsIgnoreCase("complete")) {
                holder.txt_order_id.setText(con.getResources().getString(R.string.txt_withdraw_request_done));
                holder.txt_amount.setBackgroundColor(con.getResources().getColor(R.color.colorPrimary));
            } else {
                // Any other status falls back to the credit order label followed by the invoice
                // number.
                holder.txt_order_id.setText(con.getResources().getString(R.string.txt_User_creditorder) + data.getInvoice_no());
                holder.txt_amount.setBackgroundColor(con.getResources().getColor(R.color.orange_order_dispatch));
            }
            // The description is shown for every deduction status, but only when it is not empty.
            if (!data.getDescription().isEmpty()) {
                holder.txt_productName.setText(data.getDescription());
                holder.txt_productName.setVisibility(View.VISIBLE);

            }
        } else {
            holder.txt_amount.setText(Utils.getAmountWithSymbol(Utils.PriceFormat(data.getAmount())));
            // Product id "0" marks a credit that is not tied to a product. Its status then picks
            // between the refund label and the plain credit label.
            if (data.getProduct_id().equalsIgnoreCase("0")) {
                if (data.getStatus().equalsIgnoreCase("refund")) {
                    holder.txt_order_id.setText(con.getResources().getString(R.string.txt_withdraw_request_refunded));
                    if (!data.getDescription().isEmpty()) {
                        holder.txt_productName.setText(data.getDescription());
                        holder.txt_productName.setVisibility(View.VISIBLE);

                    }
                    // Refunds use the primary color, while other credits use the delivered green.
                    holder.txt_amount.setBackgroundColor(con.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.txt_productName.setVisibility(View.GONE);
                    holder.txt_order_id.setText(con.getResources().getString(R.string.txt_get_creditorder) + data.getInvoice_no());
                    holder.txt_amount.setBackgroundColor(con.getResources().getColor(R.color.green_order_delivered));
                }
            } else {
                // A credit tied to a product shows that product's name on the second line.
                holder.txt_productName.setText(data.getName());
                holder.txt_productName.setVisibility(View.VISIBLE);
                holder.txt_order_id.setText(con.getResources().getString(R.string.txt_get_creditorder) + data.getInvoice_no());
                holder.txt_amount.setBackgroundColor(con.getResources().getColor(R.color.green_order_delivered));
            }


        }
    }

    @Override
    public int getItemCount() {
        return (mListData == null) ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_order_id)
        TextView txt_order_id;
        @BindView(R.id.txt_productName)
        TextView txt_productName;
        @BindView(R.id.txt_amount)
        TextView txt_amount;
        @BindView(R.id.vv)
        View vv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, not a single child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AppCreditPojo data = mListData.get(getPosition());
            Intent in = new Intent(con, OrderDetailActivity.class);
            // Only the order id goes to the detail screen, under the Constants key.
            in.putExtra(Constants.param_order_id, data.getOrder_id());
            con.startActivity(in);
        }
    }
}

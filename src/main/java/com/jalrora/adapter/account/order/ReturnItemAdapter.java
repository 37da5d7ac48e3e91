/*
 * Shows a customer's returned items in a RecyclerView, one row per ReturnItemPojo.
 * onCreateViewHolder inflates the row, and MyViewHolder binds its widgets through ButterKnife.
 * onBindViewHolder fills the title, date, return id, price, quantity, pack size or weight and
 * comment. It then picks an icon, a color and a quantity message from the return status name, and
 * passes that color to setReturnStatus for the second status line. The Activity given to the
 * constructor supplies every string and color resource.
 */
package com.jalrora.adapter.account.order;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.ReturnItemPojo;
import com.jalrora.utils.Constants;
import com.jalrora.utils.DateUtils;
import com.jalrora.utils.Utils;

import java.util.List;

public class ReturnItemAdapter extends RecyclerView.Adapter<ReturnItemAdapter.MyViewHolder> {

    private List<ReturnItemPojo> mListData;
    private Activity con;
    /**
     * Static, so all adapter instances share one reference, and each new adapter replaces it.
     */
    private static SharedPreferences mediaPrefs;

    public ReturnItemAdapter(Activity con, List<ReturnItemPojo> mListData) {
        this.con = con;
        this.mListData = mListData;
        mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Activity.MODE_PRIVATE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so the row's layout params resolve, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_return_item, parent, false);
        return new ReturnItemAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReturnItemAdapter.MyViewHolder holder, int position) {

        ReturnItemPojo pojo = mListData.get(position);

        holder.txtTitle.setText(pojo.getProduct());
        // Rewrites date_modified from the pattern in date_yyyy_MM_dd_hh_mm_ss into the
        // date_MMM_dd_yyyy display pattern.
        holder.txtDate.setText(DateUtils.formateDate
                (pojo.getDate_modified(), Constants.date_yyyy_MM_dd_hh_mm_ss, Constants.date_MMM_dd_yyyy));
        // The label and invoice number are joined directly, with no separator added here.
        holder.txtOrderId.setText(con.getResources().getString(R.string.txt_returnID) + pojo.getInvoice_no());
        holder.txtPrice.setText(Utils.getAmountWithSymbol(Utils.PriceFormat(pojo.getPrice())));
        holder.txtQuantity.setText(pojo.getOrder_quantity());

        // Medicine type "1" or "2" together with product type "2" shows a pack count. Every other
        // combination shows weight and unit. For example, types "1" and "2" with tablets_per_strip
        // "10" give the pack-of label, a space, then "10". Each branch sets visibility both ways
        // because holders are reused across rows.
        if(checkProductType(pojo.getMedicine_type()) && pojo.getProduct_type().equalsIgnoreCase("2")){
            // A non-numeric string makes parseDouble throw. A count of zero or less hides the
            // line.
            if (Double.parseDouble(pojo.getTablets_per_strip()) > 0) {
                holder.txtMainQuantity.setText(con.getResources().getString(R.string.txt_packof) + " " + pojo.getTablets_per_strip());
                holder.txtMainQuantity.setVisibility(View.VISIBLE);
            } else {
                holder.txtMainQuantity.setVisibility(View.GONE);
            }

        }else{
            // For example, weight "0.5" with unit "kg" shows Utils.format applied to 0.5, then "
            // kg". Weight "0" hides the line.
            double weight = Double.parseDouble(pojo.getWeight());
            if (weight > 0) {
                holder.txtMainQuantity.setText(Utils.format.format(weight) + " " + pojo.getWeight_unit());
                holder.txtMainQuantity.setVisibility(View.VISIBLE);
            } else {
                holder.txtMainQuantity.setVisibility(View.GONE);
            }
        }




        // The comment must be non-null. An empty comment hides the line, and the view is shown
        // again when a reused holder gets a row that has one.
        if (pojo.getComment().isEmpty()) {
            holder.txtComment.setVisibility(View.GONE);
        } else {
            holder.txtComment.setVisibility(View.VISIBLE);
            holder.txtComment.setText(pojo.getComment());
        }

        String qty = "";
        // Parsed as an int, then widened, so a decimal string such as "1.5" throws
        // NumberFormatException.
        double quantity = Integer.parseInt(pojo.getQuantity());
        // Plural wording only above one. "3" takes txt_quantities_are, while "1" or "0" take
        // txt_quantity_is.
        if (quantity > 1)
            qty = con.getResources().getString(R.string.txt_quantities_are) + " ";
        else
            qty = con.getResources().getString(R.string.txt_quantity_is) + " ";

        // Status names are compared without regard to case, in this order, and the first match
        // wins. Pending, Approved and Waiting for Replacement all use the dispatch icon and
        // orange.
        if (pojo.getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Pending)) {
            holder.imgOrderStatus.setImageResource(R.drawable.status_order_dispatch);
            holder.txtReturnQuantity.setTextColor(con.getResources().getColor(R.color.orange));
            // Builds the quantity, a space, the is/are phrase with its trailing space, and the
            // status text. For example, "3 " plus the plural phrase plus the pending text.
            holder.txtReturnQuantity.setText(pojo.getQuantity() + " " + qty + con.getResources().getString(R.string.txt_return_requested_pending));
            setReturnStatus(pojo, holder, R.color.orange);

        } else if (pojo.getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Approved)) {
            holder.imgOrderStatus.setImageResource(R.drawable.status_order_dispatch);
            holder.txtReturnQuantity.setTextColor(con.getResources().getColor(R.color.orange));
            holder.txtReturnQuantity.setText(pojo.getQuantity() + " " + qty + con.getResources().getString(R.string.txt_return_requested_approved));
            setReturnStatus(pojo, holder, R.color.orange);

        } else if (pojo.getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Rejected)) {
            // Rejected is the only status with the return icon and red.
            holder.imgOrderStatus.setImageResource(R.drawable.status_item_return);
            holder.txtReturnQuantity.setTextColor(con.getResources().getColor(R.color.red));
            holder.txtReturnQuantity.setText(pojo.getQuantity() + " " + qty + con.getResources().getString(R.string.txt_return_requested_rejected));
            setReturnStatus(pojo, holder, R.color.red);

        } else if (pojo.getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Waiting_for_Replacement)) {
            holder.imgOrderStatus.setImageResource(R.drawable.status_order_dispatch);
            holder.txtReturnQuantity.setTextColor(con.getResources().getColor(R.color.orange));
            holder.txtReturnQuantity.setText(pojo.getQuantity() + " " + qty + con.getResources().getString(R.string.txt_return_requested_waiting));
            setReturnStatus(pojo, holder, R.color.orange);

        } else if (pojo.getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Completed)) {
            // Completed and Credited share the delivered icon and green.
            holder.imgOrderStatus.setImageResource(R.drawable.status_order_delivered);
            holder.txtReturnQuantity.setTextColor(con.getResources().getColor(R.color.green));
            holder.txtReturnQuantity.setText(pojo.getQuantity() + " " + qty + con.getResources().getString(R.string.txt_return_requested_completed));
            setReturnStatus(pojo, holder, R.color.green);

        } else if (pojo.getReturn_status_name().equalsIgnoreCase(Constants.returnStatus_Credited)) {
            holder.imgOrderStatus.setImageResource(R.drawable.status_order_delivered);
            holder.txtReturnQuantity.setTextColor(con.getResources().getColor(R.color.green));
            // Credited uses the bare quantity/quantities strings instead of the is/are phrases the
            // other statuses use.
            String quan = "";
            if (quantity > 1)
                quan = con.getResources().getString(R.string.txt_quantities) + " ";
            else
                quan = con.getResources().getString(R.string.txt_quantity) + " ";
            holder.txtReturnQuantity.setText(pojo.getQuantity() + " " + quan + con.getResources().getString(R.string.txt_return_requested_credited));
            setReturnStatus(pojo, holder, R.color.green);
        }

    }

    /**
     * Fills the secondary status line from the return action name, in the color the caller chose
     * for the status. It first makes the line visible, so a reused holder that hid it shows it
     * again. Each branch that has no text to show hides it again. The action and status names must
     * be non-null.
     */
    private void setReturnStatus(ReturnItemPojo pojo, MyViewHolder holder, int color) {
        holder.txtReturnStatus.setVisibility(View.VISIBLE);
        holder.txtReturnStatus.setTextColor(con.getResources().getColor(color));

        String actionName = pojo.getReturn_action_name();
        String statusName = pojo.getReturn_status_name();
        String creditAmount = pojo.getCredited_amount();

        if (actionName.equalsIgnoreCase(Constants.action_refund)) {
            // The refund constant itself is shown as the text, not a resource string.
            holder.txtReturnStatus.setText(Constants.action_refund);

        } else if (actionName.equalsIgnoreCase(Constants.action_replacement)) {

            // Replacement text depends on the status. Completed shows "replacement sent", Approved
            // shows "waiting for replacement", and any other status hides the line.
            if (statusName.equalsIgnoreCase(Constants.returnStatus_Completed)) {
                holder.txtReturnStatus.setText(con.getResources().getString(R.string.txt_replacement_sent));

            } else if (statusName.equalsIgnoreCase(Constants.returnStatus_Approved)) {
                holder.txtReturnStatus.setText(con.getResources().getString(R.string.txt_waiting_for_replacement));

            } else {
                holder.txtReturnStatus.setVisibility(View.GONE);
            }

        } else if (actionName.equalsIgnoreCase(Constants.action_credit)) {
            // Appends the credited amount to the store-credit label, passed through PriceFormat
            // and with the currency symbol added.
            String credit = con.getResources().getString(R.string.txt_credited_in_store)
                    + " " + Utils.getAmountWithSymbol(Utils.PriceFormat(creditAmount));
            holder.txtReturnStatus.setText(credit);

        } else {
            // An action matching none of the three constants leaves no secondary line.
            holder.txtReturnStatus.setVisibility(View.GONE);
        }
    }

    /**
     * True only for the strings "1" and "2". A null argument throws NullPointerException.
     */
    private boolean checkProductType(String medicine_type) {
        if (medicine_type.equalsIgnoreCase("1") || medicine_type.equalsIgnoreCase("2"))
            return true;
        else
            return false;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_order_status)
        ImageView imgOrderStatus;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_order_id)
        TextView txtOrderId;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_mainQuantity)
        TextView txtMainQuantity;
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;
        @BindView(R.id.ll_quantity)
        LinearLayout llQuantity;
        @BindView(R.id.txt_comment)
        TextView txtComment;
        @BindView(R.id.txt_returnQuantity)
        TextView txtReturnQuantity;
        @BindView(R.id.txt_returnStatus)
        TextView txtReturnStatus;

        public MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields. This must happen before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}

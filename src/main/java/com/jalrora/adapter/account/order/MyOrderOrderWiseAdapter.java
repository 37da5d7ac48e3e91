/*
 * Shows a list of orders in a RecyclerView, one row per OrderWisePojo, and sends row clicks back
 * to the hosting activity. onCreateViewHolder inflates the row, and MyViewHolder binds its views
 * and listens for clicks on them. onBindViewHolder fills the row from the order at that position.
 * It uses the first status entry for the date, the message text, the icon and colour, and whether
 * cancel is shown. Clicks cast the shared activity to MyOrderActivity, so the adapter must be
 * hosted by that activity.
 */
package com.jalrora.adapter.account.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalrora.R;
import com.jalrora.data.OrderWisePojo;
import com.jalrora.ui.account.order.MyOrderActivity;
import com.jalrora.ui.account.order.TrackOrderActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.DateUtils;
import com.jalrora.utils.Utils;

import java.util.List;

public class MyOrderOrderWiseAdapter extends RecyclerView.Adapter<MyOrderOrderWiseAdapter.MyViewHolder> {

    /**
     * Used for resources, for starting TrackOrderActivity and, after a cast, for calling
     * MyOrderActivity's handlers.
     */
    private Activity con;
    private List<OrderWisePojo> mListData;

    public MyOrderOrderWiseAdapter(Activity con, List<OrderWisePojo> mListData) {
        this.con = con;
        this.mListData = mListData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_myorder_order_wise, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final OrderWisePojo data = mListData.get(position);

        holder.txtOrderId.setText(data.getInvoice_no());
        // Every order needs at least one status entry, because get(0) throws on an empty list.
        holder.txtDate.setText(DateUtils.formateDate(data.getStatus().get(0).getDate_added(), Constants.date_yyyy_MM_dd_hh_mm_ss, Constants.date_dd_MMMM_yyyy));

        // Joins the toString of each product with ", ", so products A and B give "A, B" and an
        // empty list gives "".
        String result = TextUtils.join(", ", data.getProduct());
        // The price appears only for orders that list products.
        holder.txtPrice.setText(data.getProduct().isEmpty() ? "" : Constants.symbol_rupees + Utils.PriceFormat(data.getTotal_price()));

        // An order without products was placed by prescription
        holder.txtTitle.setText(data.getProduct().isEmpty() ? con.getResources().getString(R.string.txt_orderByPrescription) : result);
        holder.txtOrderMessage.setText(getOrderStatusString(data.getStatus().get(0).getOrder_status_name()));

        // The first matching status wins, compared ignoring case. Processing and Shipped get the
        // dispatch icon in orange. Completed gets the delivered icon in green. Prescription
        // required gets the return icon in orange, and every other status, including an unknown
        // one, gets it in red.
        String status = data.getStatus().get(0).getOrder_status_name();
        if (isStatusTrue(status, Constants.orderStatus_Pending)) {
            setStatus(holder, R.drawable.status_item_return, R.color.red);
        } else if (isStatusTrue(status, Constants.orderStatus_Processing)) {
            setStatus(holder, R.drawable.status_order_dispatch, R.color.orange);
        } else if (isStatusTrue(status, Constants.orderStatus_Shipped)) {
            setStatus(holder, R.drawable.status_order_dispatch, R.color.orange);
        } else if (isStatusTrue(status, Constants.orderStatus_Completed)) {
            setStatus(holder, R.drawable.status_order_delivered, R.color.green_order_delivered);
        }
        else if (isStatusTrue(status, Constants.orderStatus_Denied)) {
            setStatus(holder, R.drawable.status_item_return, R.color.red);
        }
        else if (isStatusTrue(status, Constants.orderStatus_Cancelled)) {
            setStatus(holder, R.drawable.status_item_return, R.color.red);
        }
        else if (isStatusTrue(status, Constants.orderStatus_Prescription_required)) {
            setStatus(holder, R.drawable.status_item_return, R.color.orange);
        }
        else
        {
            setStatus(holder, R.drawable.status_item_return, R.color.red);
        }

        // Both branches set visibility because holders are recycled, and a cancel button left
        // visible by an earlier pending row would otherwise stay.
        holder.txtCancelOrder.setVisibility(isStatusTrue(status, Constants.orderStatus_Pending) ? View.VISIBLE : View.GONE);

    }

    /**
     * Maps a status to its display text. Processing shows as the accepted text, and an unknown
     * status falls back to the pending text, even though it keeps the red icon.
     */
    private String getOrderStatusString(String orderStatus) {
        String orderStatusStr = "";
        if (isStatusTrue(orderStatus, Constants.orderStatus_Pending)) {
            orderStatusStr = Constants.orderStatus_Pending;
        } else if (isStatusTrue(orderStatus, Constants.orderStatus_Processing)) {
            orderStatusStr = Constants.txt_orderStatus_Accepted;
        } else if (isStatusTrue(orderStatus, Constants.orderStatus_Shipped)) {
            orderStatusStr = Constants.orderStatus_Shipped;
        } else if (isStatusTrue(orderStatus, Constants.orderStatus_Completed)) {
            orderStatusStr = Constants.orderStatus_Completed;
        }
        else if (isStatusTrue(orderStatus, Constants.orderStatus_Denied)) {
            orderStatusStr = Constants.orderStatus_Denied;
        } else if (isStatusTrue(orderStatus, Constants.orderStatus_Cancelled)) {
            orderStatusStr = Constants.orderStatus_Cancelled;
        } else if (isStatusTrue(orderStatus, Constants.orderStatus_Prescription_required)) {
            orderStatusStr = Constants.orderStatus_Prescription_required;
        } else {
            orderStatusStr = Constants.orderStatus_Pending;
        }
        return orderStatusStr;
    }

    private void setStatus(MyViewHolder holder, int statusIcon, int statusColor) {
        holder.imgOrderStatus.setImageResource(statusIcon);
        // Resolves the colour resource id to a colour value before applying it to the message.
        holder.txtOrderMessage.setTextColor(con.getResources().getColor(statusColor));
    }

    private boolean isStatusTrue(String status, String orderStatus) {
        // The row's status is the receiver, so a null status throws a NullPointerException here,
        // while a null constant just yields false.
        return status.equalsIgnoreCase(orderStatus);
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * One listener serves the three action buttons and the row itself, telling them apart by view
     * id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_order_status)
        ImageView imgOrderStatus;
        @BindView(R.id.txt_order_id)
        TextView txtOrderId;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_order_message)
        TextView txtOrderMessage;
        @BindView(R.id.txt_repeatOrder)
        TextView txtRepeatOrder;
        @BindView(R.id.txt_trackOrder)
        TextView txtTrackOrder;
        @BindView(R.id.txt_cancelOrder)
        TextView txtCancelOrder;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The views must be bound before the listeners are set, since the fields stay null
            // until bind fills them.
            ButterKnife.bind(this, itemView);

            txtRepeatOrder.setOnClickListener(this);
            txtTrackOrder.setOnClickListener(this);
            txtCancelOrder.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row's own view matches none of the button ids, so a tap on it falls to the
            // default case.
            switch (v.getId()) {
                case R.id.txt_repeatOrder:
                    ((MyOrderActivity) con).RepeatOrderOrderWise(mListData.get(getPosition()), getPosition());
                    break;
                case R.id.txt_trackOrder:
                    // The status history is sent as a JSON string, and the position is also sent
                    // as a string rather than an int.
                    String dataHistory = new Gson().toJson(mListData.get(getPosition()).getStatus());
                    Intent intent = new Intent(con, TrackOrderActivity.class);
                    intent.putExtra("dataHistory", dataHistory);
                    intent.putExtra("productOrderID", mListData.get(getPosition()).getInvoice_no());
                    intent.putExtra("orderID", mListData.get(getPosition()).getOrder_id());
                    intent.putExtra("position", String.valueOf(getPosition()));
                    intent.putExtra("estimatedDate",mListData.get(getPosition()).getEstimated_date());
                    // Request code 2 routes the result back to the activity's onActivityResult.
                    con.startActivityForResult(intent, 2);
                    break;
                case R.id.txt_cancelOrder:
                    ((MyOrderActivity) con).CancelOrder(mListData.get(getPosition()), getPosition());
                    break;
                default:
                    // The whole order is serialized to JSON and passed along with its position.
                    String data = new Gson().toJson(mListData.get(getPosition()));
                    ((MyOrderActivity) con).ClickonItem(data, getPosition());
                    break;
            }
        }
    }
}

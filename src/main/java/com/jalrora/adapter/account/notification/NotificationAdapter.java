/*
 * Shows a list of NotificationPojo items in a RecyclerView, one raw_notification row each with
 * title, message and creation date. A tap on a row's delete icon is passed to the
 * NotificationActivity that hosts the adapter. The caller's list is kept by reference, not copied,
 * so any changes the caller makes to it are what later binds and counts read.
 */
package com.jalrora.adapter.account.notification;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.NotificationPojo;
import com.jalrora.ui.account.notification.NotificationActivity;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private List<NotificationPojo> mListData;
    private Activity con;

    public NotificationAdapter(Activity con, List<NotificationPojo> mListData) {
        this.con = con;
        this.mListData = mListData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_notification, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NotificationPojo mData = mListData.get(position);
        holder.txtName.setText(mData.getTitle());
        holder.txtDetail.setText(mData.getMessage());
        holder.txtDate.setText(mData.getCreated_date());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return (mListData == null) ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the delete icon gets a listener, so tapping elsewhere on the row does nothing.
            imgDelete.setOnClickListener(this);
        }

        /**
         * The host must be a NotificationActivity, or the cast throws ClassCastException. The item
         * is looked up by the holder's position at tap time, so it matches the row as currently
         * shown.
         */
        @Override
        public void onClick(View v) {
            ((NotificationActivity) con).deleteNotification(mListData.get(getPosition()));
        }
    }
}

/*
 * Lists pickup stores in a RecyclerView and lets the user choose one, call it or get directions to
 * it. The chosen store is held only as areaName, the store's name. Tapping a row's checkbox stores
 * that name and rebinds every row. onBindViewHolder then expands and checks each row whose name
 * matches, ignoring case, and reports it to the hosting AddressActivity. Call and direction taps
 * start other apps through intents on the passed Activity.
 */
package com.jalrora.adapter.checkout;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.StoreAddressPojo;
import com.jalrora.ui.checkout.AddressActivity;
import com.jalrora.utils.Utils;

import java.util.List;

public class AddressPickUpAdapter extends RecyclerView.Adapter<AddressPickUpAdapter.MyViewHolder> {
    private Activity con;
    private List<StoreAddressPojo> mListData;
    /**
     * Selection is tracked by name, not by position, so two stores with the same name would both
     * show as selected.
     */
    private String areaName = "";

    public AddressPickUpAdapter(List<StoreAddressPojo> contactList, Activity ctx) {
        this.con = ctx;
        this.mListData = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_address_pickup, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        StoreAddressPojo pojo = mListData.get(position);
        holder.checkboxName.setText(pojo.getName());
        holder.txtAddress.setText(pojo.getAddress());

        // Both branches set visibility and checked state so a recycled holder drops the previous
        // row's look. PickUpSelectedAddress fires on every bind of the matching row, including
        // rebinds after scrolling.
        if (areaName.equalsIgnoreCase(pojo.getName())) {
            holder.llStoreAddress.setVisibility(View.VISIBLE);
            holder.checkboxName.setChecked(true);
            ((AddressActivity) con).PickUpSelectedAddress(pojo);
        } else {
            holder.checkboxName.setChecked(false);
            holder.llStoreAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.checkbox_Name)
        CheckBox checkboxName;
        @BindView(R.id.txt_storeName)
        TextView txtStoreName;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.txt_call)
        TextView txtCall;
        @BindView(R.id.txt_getDirection)
        TextView txtGetDirection;
        @BindView(R.id.ll_storeAddress)
        LinearLayout llStoreAddress;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            checkboxName.setOnClickListener(this);
            txtCall.setOnClickListener(this);
            txtGetDirection.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.checkbox_Name:
                    // Tapping the selected row again toggles its CheckBox off, but the full rebind
                    // that follows checks it again. So a selection can be changed here but not
                    // cleared.
                    areaName = mListData.get(getPosition()).getName();
                    notifyDataSetChanged();
                    break;
                case R.id.txt_call:
                    // An empty phone number shows a not-available toast. If there is a number but
                    // CALL_PHONE is not granted, a toast is shown and no permission request is
                    // made. Otherwise ACTION_CALL dials "tel:" plus the number directly.
                    if (!mListData.get(getPosition()).getPhone().isEmpty()) {
                        if (ActivityCompat.checkSelfPermission(con, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + mListData.get(getPosition()).getPhone()));
                            con.startActivity(callIntent);
                        } else {
                            Utils.showToast_onThread(con, con.getResources().getString(R.string.txt_call_permission_required));
                        }
                    } else {
                        Utils.showToast_onThread(con, con.getResources().getString(R.string.txt_call_not_available));
                    }
                    break;
                case R.id.txt_getDirection:
                    // A coordinate that fails to parse stays 0. Both coordinates must be above 0
                    // to be used, so latitude "12.97" and longitude "77.59" open a map search for
                    // "12.97,77.59". If either value is unparsable or not positive, the code falls
                    // back to a map search for the URL-encoded store address.
                    double lat = 0, lng = 0;
                    try {
                        lat = Double.parseDouble(mListData.get(getPosition()).getLatitude());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        lng = Double.parseDouble(mListData.get(getPosition()).getLongitude());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (lat > 0 && lng > 0) {
                        String uri = "https://www.google.com/maps/search/?api=1&query=" + lat + "," + lng;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        con.startActivity(i);
                    } else {
                        String uri = "http://maps.google.co.in/maps?q=" + Uri.encode(mListData.get(getPosition()).getAddress());
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        con.startActivity(i);
                    }
                    break;
            }
        }
    }
}

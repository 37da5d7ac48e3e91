/*
 * Lists the user's saved door-step delivery addresses in a RecyclerView and passes the user's
 * choices back to the hosting AddressActivity. onBindViewHolder fills a row from an AddressPojo.
 * It checks the default address, shows it in bold and reports it to the activity. Tapping the
 * checkbox of a non-default row asks the activity to make that row the default. The edit and
 * remove icons hand the row's pojo to the activity. The Activity passed in must be an
 * AddressActivity, because every callback casts to it.
 */
package com.jalrora.adapter.checkout;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.AddressPojo;
import com.jalrora.ui.checkout.AddressActivity;
import com.jalrora.utils.Constants;

import java.util.List;

public class AddressDoorStepAdapter extends RecyclerView.Adapter<AddressDoorStepAdapter.MyViewHolder> {
    private Activity con;
    private List<AddressPojo> mListData;

    public AddressDoorStepAdapter(List<AddressPojo> contactList, Activity ctx) {
        this.con = ctx;
        this.mListData = contactList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_address_doorstep, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AddressPojo pojo = mListData.get(position);
        String typeName = "";
        // Maps the address_type code to a label: "1" is home, "2" is office and "3" is other. Any
        // other code leaves the label empty, so type "4" shows the first name followed by " - "
        // and nothing after it.
        if (pojo.getAddress_type().equalsIgnoreCase("1")) {
            typeName = Constants.address_home;
        } else if (pojo.getAddress_type().equalsIgnoreCase("2")) {
            typeName = Constants.address_office;
        } else if (pojo.getAddress_type().equalsIgnoreCase("3")) {
            typeName = Constants.address_other;
        }

        holder.checkboxName.setText(pojo.getFirstname() + " - " + typeName);

        // Checked state and typeface are set in both branches because holders are recycled and
        // would otherwise keep the previous row's look. The default row is reported to the
        // activity on every bind, so scrolling it back into view repeats the
        // DoorStepSelectedAddress call.
        if (pojo.getDefault_address().equalsIgnoreCase("1")) {
            holder.checkboxName.setChecked(true);
            holder.checkboxName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((AddressActivity) con).DoorStepSelectedAddress(pojo);
        } else {
            holder.checkboxName.setChecked(false);
            holder.checkboxName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.checkboxName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the CheckBox. For the default row it is forced
                // back to checked, so the default cannot be unticked here. Other rows pass the
                // position captured at bind time to changeDefaultAddress.
                if (!pojo.getDefault_address().equalsIgnoreCase("1")) {
                    ((AddressActivity) con).changeDefaultAddress(pojo, position);
                } else {
                    holder.checkboxName.setChecked(true);
                }
            }
        });

        holder.txtPhoneNo.setText(pojo.getPhone());
        holder.txtFlateNo.setText(pojo.getAddress_1());
        holder.txtStreetName.setText(pojo.getArea());
        // Joins city, zone and postcode with ", ", so "Pune", "Maharashtra" and "411001" show as
        // "Pune, Maharashtra, 411001".
        holder.txtCityState.setText(pojo.getCity() + ", " + pojo.getZone_name() + ", " + pojo.getPostcode());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.checkbox_Name)
        CheckBox checkboxName;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.img_remove)
        ImageView imgRemove;
        @BindView(R.id.txt_phoneNo)
        TextView txtPhoneNo;
        @BindView(R.id.txt_flateNo)
        TextView txtFlateNo;
        @BindView(R.id.txt_streetName)
        TextView txtStreetName;
        @BindView(R.id.txt_cityState)
        TextView txtCityState;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imgEdit.setOnClickListener(this);
            imgRemove.setOnClickListener(this);
        }

        /**
         * Edit and remove look up the pojo by the holder's position at click time, not by an index
         * captured when the row was bound.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_edit:
                    ((AddressActivity) con).editAddress(mListData.get(getPosition()));
                    break;
                case R.id.img_remove:
                    ((AddressActivity) con).deleteAddress(mListData.get(getPosition()));
                    break;
            }
        }
    }
}

/*
 * RecyclerView adapter that lists saved addresses, one row per AddressPojo. Each row shows name,
 * address type, phone and address lines, and its checkbox marks the default address. Choosing a
 * non-default checkbox, or tapping the edit or remove icon, calls back into the hosting activity
 * with that row's pojo. The activity passed in must be a MyAddressActivity, or these clicks fail
 * with a ClassCastException.
 */
package com.jalrora.adapter.account;

import android.app.Activity;
import android.content.SharedPreferences;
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
import com.jalrora.ui.account.MyAddressActivity;
import com.jalrora.utils.Constants;

import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyViewHolder> {
    private List<AddressPojo> mListData;


    private static SharedPreferences mediaPrefs;
    private Activity con;

    public MyAddressAdapter(List<AddressPojo> listData, Activity con) {
        this.con = con;
        mListData = listData;
        mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Activity.MODE_PRIVATE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address_doorstep, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AddressPojo pojo = mListData.get(position);

        // Type codes "1", "2" and "3" map to the home, office and other labels; any other code
        // leaves the label empty, so the row reads "name - ".
        String address_type = "";
        if (pojo.getAddress_type().equalsIgnoreCase("1")) {
            address_type = Constants.address_home;
        } else if (pojo.getAddress_type().equalsIgnoreCase("2")) {
            address_type = Constants.address_office;
        } else if (pojo.getAddress_type().equalsIgnoreCase("3")) {
            address_type = Constants.address_other;
        }

        holder.checkboxName.setText(pojo.getFirstname() + " - " + address_type);
        // Checked state and bold face are set on every bind because holders are reused for other
        // rows.
        if (pojo.getDefault_address().equalsIgnoreCase("1")) {
            holder.checkboxName.setChecked(true);
            holder.checkboxName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.checkboxName.setChecked(false);
            holder.checkboxName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // Registered again on each bind so the listener acts on the pojo now shown.
        holder.checkboxName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pojo.getDefault_address().equalsIgnoreCase("1")) {
                    // The click has already toggled the box, so it is unchecked again and
                    // MyAddressActivity decides whether this address becomes the default.
                    holder.checkboxName.setChecked(false);
                    ((MyAddressActivity) con).changeDefaultAddress(pojo);
                } else {
                    // The default address stays checked.
                    holder.checkboxName.setChecked(true);
                }
            }
        });

        holder.txtPhoneNo.setText(pojo.getPhone());
        holder.txtFlateNo.setText(pojo.getAddress_1());
        holder.txtStreetName.setText(pojo.getArea());
        // City "A", zone "B" and postcode "123" display as "A, B, 123".
        holder.txtCityState.setText(pojo.getCity() + ", " + pojo.getZone_name() + ", " + pojo.getPostcode());


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Inner rather than static so it can reach the adapter's con and mListData.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.checkbox_Name)
        CheckBox checkboxName;
        @BindView(R.id.txt_phoneNo)
        TextView txtPhoneNo;
        @BindView(R.id.txt_flateNo)
        TextView txtFlateNo;
        @BindView(R.id.txt_streetName)
        TextView txtStreetName;
        @BindView(R.id.txt_cityState)
        TextView txtCityState;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.img_remove)
        ImageView imgRemove;

        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The holder handles both icon clicks itself; the listener is set once per holder
            // because it reads the row at click time.
            imgEdit.setOnClickListener(this);
            imgRemove.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The item is looked up by the holder's current position, so a recycled holder acts on
            // the row it now shows.
            switch (v.getId()) {
                case R.id.img_edit:
                    ((MyAddressActivity) con).editAddress(mListData.get(getPosition()));
                    break;
                case R.id.img_remove:
                    ((MyAddressActivity) con).deleteAddress(mListData.get(getPosition()));
                    break;
            }
        }
    }
}

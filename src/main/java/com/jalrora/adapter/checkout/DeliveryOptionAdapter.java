/*
 * Shows the available shipping methods as a single-choice list of radio buttons, each with its
 * cost and estimated delivery date. The chosen method is held as its id in selected. Clicking a
 * radio stores that id and rebinds all rows. Each bind then checks only the rows whose id matches,
 * ignoring case.
 */
package com.jalrora.adapter.checkout;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.ShippingMethodPojo;
import com.jalrora.utils.Constants;
import com.jalrora.utils.DateUtils;
import com.jalrora.utils.Utils;

import java.util.List;

public class DeliveryOptionAdapter extends RecyclerView.Adapter<DeliveryOptionAdapter.MyViewHolder> {

    private Activity con;
    private String selected = "";
    private double finalPrice = 0.0;
    private List<ShippingMethodPojo> mListData;
    private String weightbase = "";
    private String totalbase = "";

    /**
     * The list must not be null here, because its size is read. When it has items, the first
     * method starts selected, so ids ["5", "7"] start with "5" checked.
     */
    public DeliveryOptionAdapter(Activity ctx, List<ShippingMethodPojo> contactList) {
        con = ctx;
        mListData = contactList;

        if (mListData.size() > 0) {
            selected = mListData.get(0).getShipping_method_id();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_delivery_option, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ShippingMethodPojo pojo = mListData.get(position);

        holder.radioName.setText(pojo.getShipping_method_name());

        // Both checked and unchecked are set so a recycled holder does not keep another row's
        // radio state.
        if (pojo.getShipping_method_id().equalsIgnoreCase(selected)) {
            holder.radioName.setChecked(true);
        } else {
            holder.radioName.setChecked(false);
        }

        pojo.getShipping_method_id().equalsIgnoreCase(selected);

        String date = con.getResources().getString(R.string.txt_estimatedDelivery) + " " +
                DateUtils.getdeliveryDate(pojo.getEstimated_date(), Constants.date_dd_MMMM_yyyy);
        holder.txtDeliveryDate.setText(date);

        // The price string goes through Double.parseDouble, so a non-numeric price throws here.
        // The number is then passed to Utils.PricePattern and then to Utils.getAmountWithSymbol
        // for display.
        holder.txtDeliveryCost.setText(Utils.getAmountWithSymbol(Utils.PricePattern(Double.parseDouble(pojo.getPrice()))));

        holder.radioName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored only in this adapter's field. notifyDataSetChanged then
                // redraws every row, so the previously checked radio clears.
                selected = pojo.getShipping_method_id();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio_name)
        RadioButton radioName;
        @BindView(R.id.txt_deliveryCost)
        TextView txtDeliveryCost;
        @BindView(R.id.txt_deliveryDate)
        TextView txtDeliveryDate;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists return reasons as radio buttons and allows one choice, tracked by reason name in selected.
 * Binding checks the row whose name matches selected and unchecks the rest. Clicking another
 * reason stores its name, reports the pojo and position to the hosting OrderDetailActivity, and
 * rebinds every row so the old choice unchecks. The Activity passed in must be an
 * OrderDetailActivity, or the cast fails on the first such click.
 */
package com.jalrora.adapter.account.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.ReturnReasonPojo;
import com.jalrora.ui.account.order.OrderDetailActivity;

import java.util.List;

public class ReturnReasonAdapter extends RecyclerView.Adapter<ReturnReasonAdapter.MyViewHolder> {

    private List<ReturnReasonPojo> mListData;
    private Activity con;
    /**
     * Selection is kept by name, not position, so reasons whose names match without regard to case
     * all show as checked.
     */
    private String selected = "";

    public ReturnReasonAdapter(Activity con, List<ReturnReasonPojo> listData) {
        this.con = con;
        this.mListData = listData;
    }

    @Override
    public ReturnReasonAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_return_reason, parent, false);
        return new ReturnReasonAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReturnReasonAdapter.MyViewHolder holder, final int position) {

        final ReturnReasonPojo pojo = mListData.get(position);

        holder.radioReason.setText(pojo.getName());
        // Both states are set explicitly because reused holders keep their previous checked state.
        if (pojo.getName().equalsIgnoreCase(selected)) {
            holder.radioReason.setChecked(true);
        } else {
            holder.radioReason.setChecked(false);
        }

        holder.radioReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the current choice re-checks it, so a reason cannot be toggled off, and
                // no callback fires.
                if (pojo.getName().equalsIgnoreCase(selected)) {
                    holder.radioReason.setChecked(true);
                } else {
                    // The name is stored before the callback and the refresh, so the rebind checks
                    // only the new row.
                    selected = pojo.getName();
                    ((OrderDetailActivity) con).SelectedReturnReason(pojo, position);
                    // Rebinds all rows, which unchecks the previously chosen button.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radio_reason)
        RadioButton radioReason;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}

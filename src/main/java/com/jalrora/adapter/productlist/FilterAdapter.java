/*
 * Shows filter types as raw_filter rows, colouring the selected row colorPrimary and the rest
 * black90. A tap moves the selection and hands the tapped filter to the hosting
 * ProductListActivity. The selected index lives only in this adapter and starts from the value the
 * caller passes in.
 */
package com.jalrora.adapter.productlist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.FilterListPojo;
import com.jalrora.ui.home.ProductListActivity;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {
    Activity con;
    private List<FilterListPojo> datalist;
    /**
     * Index into datalist. A value outside 0..size-1, such as -1, leaves every row black.
     */
    private int selected;

    public FilterAdapter(Activity con, List<FilterListPojo> datalist, int selected) {
        this.con = con;
        this.datalist = datalist;
        this.selected = selected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_filter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txt_filter_type.setText(datalist.get(position).getType());
        holder.txt_filter_type.setTextColor(con.getResources().getColor(position == selected ? R.color.colorPrimary : R.color.black90));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return datalist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_filter_type)
        TextView txt_filter_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selected = getPosition();
            // Every row is rebound, so the old selection loses its colour and the new one gains
            // it. The activity is told afterwards, and the cast requires a ProductListActivity
            // host.
            notifyDataSetChanged();
            ((ProductListActivity) con).FilerSubData(datalist.get(selected));
        }
    }
}

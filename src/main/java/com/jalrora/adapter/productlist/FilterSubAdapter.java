/*
 * Shows one filter category's values as checkboxes and reports each tap to the hosting
 * ProductListActivity. On bind, each row builds a key from the adapter's type and the item's id
 * and name, and checks the box only if that key is in the selected-filter list. refreshlist swaps
 * in a new selection list and rebinds every row. Clicks cast the Activity to ProductListActivity,
 * so the adapter must be hosted by one.
 */
package com.jalrora.adapter.productlist;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.FilterListPojo;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class FilterSubAdapter extends RecyclerView.Adapter<FilterSubAdapter.MyViewHolder> {
    Activity con;
    private List<FilterListPojo.DataBean> datalist;
    private String type;
    private ArrayList<String> list_selectedfilter;
    private static SharedPreferences mediaPrefs;

    public FilterSubAdapter(Activity con, List<FilterListPojo.DataBean> datalist, String type,ArrayList<String> list_selectedfilter) {
        this.con = con;
        this.list_selectedfilter = list_selectedfilter;
        this.type = type;
        mediaPrefs = con.getSharedPreferences(Constants.MediaPrefs, Activity.MODE_PRIVATE);
        this.datalist = datalist;

    }
    /**
     * Keeps the passed list reference and rebinds every row, so each checkbox is recomputed
     * against the new selection.
     */
    public void refreshlist(ArrayList<String> list_selectedfilter){
        this.list_selectedfilter = list_selectedfilter;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_filter_sub, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Selected filters are stored as "type--id__name"
        String filterKey = type+"--"+datalist.get(position).getId()+"__"+datalist.get(position).getName();

        holder.rb_filter.setText(datalist.get(position).getName());
        // Both branches set the state because holders are recycled and would otherwise keep
        // another row's check. For example, type "brand", id 5 and name "Red" give
        // "brand--5__Red", which needs an exact string match.
        if (list_selectedfilter.contains(filterKey)) {
            holder.rb_filter.setChecked(true);

        } else
            holder.rb_filter.setChecked(false);

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.rb_filter)
        CheckBox rb_filter;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener is set per holder, and the position is read at click time, so a
            // recycled holder reports the row it currently shows.
            rb_filter.setOnClickListener(this);
        }

        /**
         * Sends the type, the item at this row and the box's state after the click, so true means
         * the user has just checked it.
         */
        @Override
        public void onClick(View v) {
            ((ProductListActivity) con).selectFilterSub(type,datalist.get(getPosition()), rb_filter.isChecked());
        }
    }
}

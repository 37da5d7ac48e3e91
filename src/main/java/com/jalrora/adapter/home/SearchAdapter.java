/*
 * Shows search results as rows holding a name and an optional price, and opens a screen for the
 * tapped result. onBindViewHolder fills each row from the shared list. The holder's click handler
 * reads the same list at the clicked position. Results whose product_type is "0" (in any case)
 * open the wellness product detail screen by id. Any other result is serialised with Gson and
 * passed, with from "search" and type "other", to the product list screen.
 */
package com.jalrora.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalrora.R;
import com.jalrora.data.SearchListPojo;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<SearchListPojo> mListData;
    /**
     * Used as the Intent context and to start the next screen on a click.
     */
    private Activity con;

    public SearchAdapter(List<SearchListPojo> mListData, Activity con) {
        this.con = con;
        this.mListData = mListData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_product, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SearchListPojo cpj = mListData.get(position);
        // The divider is hidden only on the first row, so no line sits above the list. Both
        // branches set visibility because a recycled holder keeps the state from its previous row.
        if (position == 0)
            holder.line.setVisibility(View.GONE);
        else
            holder.line.setVisibility(View.VISIBLE);

        holder.txtProductName.setText(cpj.getName());
        // The type test ignores case, so "Product" and "PRODUCT" also show a price; any other type
        // hides it.
        if (cpj.getType().toLowerCase().equalsIgnoreCase("product")) {
            holder.txtProductCost.setVisibility(View.VISIBLE);
            // The price string is parsed as a double, so a non-numeric price throws
            // NumberFormatException here. For example, "499" becomes 499.0 before it is formatted
            // and prefixed with the rupee symbol.
            holder.txtProductCost.setText(Constants.symbol_rupees + Utils.PricePattern(Double.parseDouble(cpj.getPrice())));
        } else
            holder.txtProductCost.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return (mListData == null) ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.txt_productName)
        TextView txtProductName;
        @BindView(R.id.txt_productCost)
        TextView txtProductCost;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is clickable, so a tap anywhere on it reaches onClick below.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Gson gson = new Gson();
            // The result is serialised to JSON so that a whole object can travel as a single
            // string extra in the Intent.
            String from_search = gson.toJson(mListData.get(getPosition()));
            if (mListData.get(getPosition()).getProduct_type().equalsIgnoreCase("0")) {
                Intent i = new Intent(con, ProductDetail_WellnessProductActivity.class);
                i.putExtra(Constants.intent_data_product_id, mListData.get(getPosition()).getId());
                con.startActivity(i);
            } else {
                Intent i = new Intent(con, ProductListActivity.class);
                i.putExtra("from", "search");
                i.putExtra("data", from_search);
                i.putExtra("type", "other");
                con.startActivity(i);
            }
        }
    }
}

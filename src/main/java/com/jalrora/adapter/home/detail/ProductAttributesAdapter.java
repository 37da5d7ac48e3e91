/*
 * Supplies a RecyclerView with one row per attribute, showing its name and a plain-text form of
 * its HTML detail. Rows come from row_attributes, and the holder finds its views through
 * ButterKnife. The adapter keeps the caller's list itself, so changes to that list show only after
 * the caller notifies the adapter.
 */
package com.jalrora.adapter.home.detail;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.R;
import com.jalrora.data.SubAttributesPojo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductAttributesAdapter extends RecyclerView.Adapter<ProductAttributesAdapter.MyViewHolder> {

    private Activity con;
    private List<SubAttributesPojo> mlistdata;

    public ProductAttributesAdapter(Activity con, List<SubAttributesPojo> mlistdata) {
        this.con = con;
        this.mlistdata = mlistdata;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attributes, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SubAttributesPojo mdata = mlistdata.get(position);
        holder.txtTitle.setText(mdata.getName());
        // fromHtml drops real markup and decodes entities, so escaped tags such as
        // "&lt;b&gt;Red&lt;/b&gt;" come out as the literal text "<b>Red</b>".
        String mData = String.valueOf(Html.fromHtml(mdata.getText()));
        // The non-greedy pattern matches from each '<' to the nearest '>', so the decoded
        // "<b>Red</b>" ends as "Red"; a '<' with no later '>' is left as is.
        Pattern p = Pattern.compile("<.+?>");
        Matcher m = p.matcher(mData);
        mData = m.replaceAll("");
        holder.txtDetail.setText(mData);
    }

    @Override
    public int getItemCount() {
        return mlistdata.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_detail)
        TextView txtDetail;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}

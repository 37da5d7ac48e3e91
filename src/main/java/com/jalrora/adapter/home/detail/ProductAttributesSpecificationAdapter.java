/*
 * Supplies a RecyclerView with product specification rows inflated from
 * row_attributes_specification, each showing an attribute name and its detail reduced to plain
 * text. The bind step decodes the HTML and then strips any tags the decode exposed. The list
 * passed in is stored as is, and the item count follows its current size.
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

public class ProductAttributesSpecificationAdapter extends RecyclerView.Adapter<ProductAttributesSpecificationAdapter.MyViewHolder> {

    private Activity con;
    private List<SubAttributesPojo> mlistdata;

    public ProductAttributesSpecificationAdapter(Activity con, List<SubAttributesPojo> mlistdata) {
        this.con = con;
        this.mlistdata = mlistdata;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_attributes_specification, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SubAttributesPojo mdata = mlistdata.get(position);
        holder.txtTitle.setText(mdata.getName());
        // fromHtml decodes entities, so escaped tags like "&lt;i&gt;A4&lt;/i&gt;" become the
        // literal text "<i>A4</i>".
        String mData = String.valueOf(Html.fromHtml(mdata.getText()));
        // Matching "<.+?>" removes each span from a '<' to the next '>', so "<i>A4</i>" becomes
        // "A4"; the text "size < 10" stays whole because no '>' follows the '<'.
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
     * Its fields are filled by the binding class when ButterKnife.bind runs in the constructor.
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

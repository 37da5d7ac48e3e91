/*
 * Lists categories as row_sub_category rows, each with a name and an image loaded from its URL
 * string. A tap opens SubCategoryActivity when the item's sub_available is "1", and
 * ProductListActivity otherwise. Both screens receive the whole item as JSON under "data". All
 * rows share the ImageLoader singleton and the display options built in the constructor.
 */
package com.jalrora.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalrora.R;
import com.jalrora.data.CategoryListPojo;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.ui.home.SubCategoryActivity;
import com.jalrora.utils.Utils;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.MyViewHolder> {

    private List<CategoryListPojo> mListData;
    private ImageLoader image_loader;
    private DisplayImageOptions options;
    private Activity con;

    public SubCategoryAdapter(Activity con, List<CategoryListPojo> mListData) {
        this.con = con;
        this.mListData = mListData;
        // Uses the library's process-wide ImageLoader singleton, initialised with a default
        // configuration built from the activity.
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // The sample image shows while loading and on failure. Images are cached in memory and on
        // disk, so rebinding a row reuses them.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoryListPojo mData = mListData.get(position);
        holder.txtName.setText(mData.getName());
        Utils.ImageLoader(image_loader, options, mData.getImage(), holder.imgCategory);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mListData == null) ? 0 : mListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_subCategory)
        ImageView imgCategory;
        @BindView(R.id.txt_name)
        TextView txtName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CategoryListPojo mData = mListData.get(getPosition());
            Intent intent;
            // Only the text "1" in any case selects the sub-category screen; any other value, such
            // as "0", goes to the product list. A null sub_available throws NullPointerException
            // here.
            if (mData.getSub_available().equalsIgnoreCase("1")) {
                intent = new Intent(con, SubCategoryActivity.class);
            } else {
                intent = new Intent(con, ProductListActivity.class);
                // Only the product list gets the from="category" and type="other" extras; the
                // sub-category screen gets just "data".
                intent.putExtra("from", "category");
                intent.putExtra("type", "other");
            }
            // Gson writes every field of the item, so the receiving screen can rebuild a
            // CategoryListPojo from this string.
            intent.putExtra("data", new Gson().toJson(mData));
            con.startActivity(intent);
        }
    }
}

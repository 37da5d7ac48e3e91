/*
 * Shows offers as image rows in a RecyclerView and opens an offer detail screen when a row's info
 * icon is tapped. The constructor takes the ImageLoader singleton, initializes it, and builds one
 * set of display options that every bind reuses. Each bind passes the offer's image value and the
 * row's offer image view to a helper in Utils. A tap converts the tapped offer to a JSON string
 * with Gson and sends it as the "data" extra, so the detail screen gets the data as a string
 * rather than as an object.
 */
package com.jalrora.adapter.account.offer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrora.R;
import com.jalrora.data.OfferPojo;
import com.jalrora.ui.account.offer.OfferDetailActivity;
import com.jalrora.utils.Utils;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyViewHolder> {

    private List<OfferPojo> mListData;
    private ImageLoader image_loader;
    private DisplayImageOptions options;
    /**
     * Activity that builds the detail intent and starts the detail screen.
     */
    private Activity con;

    public OfferAdapter(Activity con, List<OfferPojo> mListData) {
        this.con = con;
        this.mListData = mListData;
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // The sample image shows while an image loads and when it fails. resetViewBeforeLoading
        // blanks a recycled row before its new image arrives. Images are cached in memory and on
        // disk, and RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4. Each image fades in
        // over 300 ms.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_offer, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OfferPojo mData = mListData.get(position);
        Utils.ImageLoader(image_loader, options, mData.getImage(), holder.img_offer);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return (mListData == null) ? 0 : mListData.size();
    }

    /**
     * Non-static inner class, so clicks can reach the adapter's list and activity directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_info)
        ImageView img_info;
        @BindView(R.id.img_offer)
        ImageView img_offer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the info icon listens for taps; tapping the offer image itself does nothing
            // here.
            img_info.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The offer is read at tap time, so it is the one at the holder's current position.
            OfferPojo mData = mListData.get(getPosition());
            String data = new Gson().toJson(mData);
            Intent in = new Intent(con, OfferDetailActivity.class);
            in.putExtra("data", data);
            con.startActivity(in);
        }
    }
}

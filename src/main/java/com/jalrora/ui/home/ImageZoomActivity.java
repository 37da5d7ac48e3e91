/*
 * Shows one image full screen in a zoomable TouchImageView, with its source taken from the
 * launching intent. onCreate binds the views, stretches the window over a transparent background,
 * then calls init, which sets up the image loader and its display options before either decoding a
 * local file or loading the link as a URL.
 */
package com.jalrora.ui.home;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.utils.TouchImageView;
import com.jalrora.utils.Utils;

public class ImageZoomActivity extends BaseApp {

    /**
     * Activity reference used as the Context for the loader's default configuration.
     */
    private Activity con = this;
    private String TAG = ImageZoomActivity.class.getSimpleName();

    private ImageLoader image_loader;
    private DisplayImageOptions options;

    @BindView(R.id.img_productImage)
    TouchImageView imgProductImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        // Must follow setContentView, since binding looks up img_productImage in the inflated
        // layout, and init later writes to that field.
        ButterKnife.bind(this);

        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    private void init() {
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        // RGB_565 stores two bytes per pixel, so a 1000x1000 image takes about 2,000,000 bytes
        // instead of 4,000,000 with ARGB_8888. The same placeholder shows while loading and on
        // failure.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.mipmap.image_sample)
                .showImageOnFail(R.mipmap.image_sample)
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();


        // type is matched case-insensitively below, so "PATH" also picks the file branch. link is
        // then a file path or a URL to match.
        String type = getIntent().getStringExtra("type");
        String link = getIntent().getStringExtra("link");

        // "path" means a local file; anything else is loaded as a URL
        if (type.equalsIgnoreCase("path")) {
            Bitmap bmp = BitmapFactory.decodeFile(link);
            imgProductImage.setImageBitmap(bmp);
        } else {
            Utils.ImageLoader(image_loader, options, link, imgProductImage);
        }
    }
}

/*
 * Connects ImageZoomActivity's imgProductImage to the TouchImageView with id img_productImage, and
 * clears it on unbind. The one-argument constructor searches the window's decor view. unbind works
 * once: a second call finds target null and throws.
 */
package com.jalrora.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;
import com.jalrora.utils.TouchImageView;

public class ImageZoomActivity_ViewBinding implements Unbinder {
    private ImageZoomActivity target;

    @UiThread
    public ImageZoomActivity_ViewBinding(ImageZoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageZoomActivity_ViewBinding(ImageZoomActivity target, View source) {
        this.target = target;

        // Throws an IllegalStateException naming the field if the id is missing or the view isn't
        // a TouchImageView.
        target.imgProductImage = Utils.findRequiredViewAsType(source, R.id.img_productImage, "field 'imgProductImage'", TouchImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageZoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProductImage = null;
    }
}

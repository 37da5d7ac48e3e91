/*
 * Binds each view field of a PopularRelatedProductsAdapter row holder to its view in the row
 * layout, and later releases them. The constructor looks up nine views by id inside the given
 * source view and stores them on the holder. unbind clears the same nine fields and the stored
 * holder, so it can run only once per binding.
 */
package com.jalrora.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class PopularRelatedProductsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, and a null value marks the
     * binding as already cleared.
     */
    private PopularRelatedProductsAdapter.MyViewHolder target;

    @UiThread
    public PopularRelatedProductsAdapter$MyViewHolder_ViewBinding(PopularRelatedProductsAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts it to the given class; the quoted text
        // names the field in the error raised when the view is missing or has another type.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
        target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtAddtocart = Utils.findRequiredViewAsType(source, R.id.txt_addtocart, "field 'txtAddtocart'", TextView.class);
        target.linear_product = Utils.findRequiredViewAsType(source, R.id.linear_product, "field 'linear_product'", LinearLayout.class);
        target.txtPriceOriginal = Utils.findRequiredViewAsType(source, R.id.txt_price_original, "field 'txtPriceOriginal'", TextView.class);
        target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        PopularRelatedProductsAdapter.MyViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProduct = null;
        target.imgHeart = null;
        target.txtTitle = null;
        target.txtSubtitle = null;
        target.txtPrice = null;
        target.txtAddtocart = null;
        target.linear_product = null;
        target.txtPriceOriginal = null;
        target.txtDiscount = null;
    }
}

/*
 * Looks up the eight views of a product card (image, heart, title, subtitle, prices, discount and
 * add-to-cart) by id inside the inflated card and stores them in the holder's fields. Unbind sets
 * those fields back to null.
 */
package com.jalrora.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class NewArrivalProductsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewArrivalProductsAdapter.MyViewHolder target;

  @UiThread
  public NewArrivalProductsAdapter$MyViewHolder_ViewBinding(NewArrivalProductsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and checks the type, so if an id is missing from the card layout, or
    // points to the wrong view type, the failure happens here rather than as a later null field.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtAddtocart = Utils.findRequiredViewAsType(source, R.id.txt_addtocart, "field 'txtAddtocart'", TextView.class);
    target.txtPriceOriginal = Utils.findRequiredViewAsType(source, R.id.txt_price_original, "field 'txtPriceOriginal'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before it is cleared, so the fields can still be nulled
    // afterwards; a second unbind finds null and throws.
    NewArrivalProductsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.imgHeart = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.txtPrice = null;
    target.txtAddtocart = null;
    target.txtPriceOriginal = null;
    target.txtDiscount = null;
  }
}

/*
 * Wires the nine views of a subcategory product card into the fields of
 * SubCategoryProductsAdapter.MyViewHolder, then releases them in unbind. The constructor resolves
 * each view by id under the card's root view and checks it against the expected widget class.
 * unbind first clears the stored holder and then nulls every field, leaving the holder without
 * view references.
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

public class SubCategoryProductsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubCategoryProductsAdapter.MyViewHolder target;

  @UiThread
  public SubCategoryProductsAdapter$MyViewHolder_ViewBinding(SubCategoryProductsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so a layout id that points at a
    // different widget type fails here rather than later. The description string names the field
    // in that error.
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
  @CallSuper
  public void unbind() {
    SubCategoryProductsAdapter.MyViewHolder target = this.target;
    // Nulling target before the fields makes unbind one-shot: a repeat call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder stops pointing at views of the old layout.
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

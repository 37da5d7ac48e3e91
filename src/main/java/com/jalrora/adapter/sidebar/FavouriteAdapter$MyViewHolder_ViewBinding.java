/*
 * Wires the eleven views of a favourite-product row into FavouriteAdapter.MyViewHolder: heart, two
 * tag images, product image, title, brand line, add-to-cart label, price, discount, original price
 * and pack text. unbind nulls the stored target before clearing the fields. Calling it a second
 * time therefore throws IllegalStateException rather than running again.
 */
package com.jalrora.adapter.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class FavouriteAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FavouriteAdapter.MyViewHolder target;

  @UiThread
  public FavouriteAdapter$MyViewHolder_ViewBinding(FavouriteAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout missing one of these ids, or holding another
    // view class there, fails when the holder is built.
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    // The adapter keeps this second tag view INVISIBLE while a tag shows and collapses it with
    // imgTag when no tag applies.
    target.imgTagTemp = Utils.findRequiredViewAsType(source, R.id.img_tag_temp, "field 'imgTagTemp'", ImageView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtAddtocart = Utils.findRequiredViewAsType(source, R.id.txt_addtocart, "field 'txtAddtocart'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtPriceOriginal = Utils.findRequiredViewAsType(source, R.id.txt_price_original, "field 'txtPriceOriginal'", TextView.class);
    target.txtPack = Utils.findRequiredViewAsType(source, R.id.txt_pack, "field 'txtPack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard is armed before the fields are cleared, so only the first unbind call clears
    // anything.
    this.target = null;

    target.imgHeart = null;
    target.imgTag = null;
    target.imgTagTemp = null;
    target.imgProduct = null;
    target.txtTitle = null;
    target.txtType = null;
    target.txtAddtocart = null;
    target.txtPrice = null;
    target.txtDiscount = null;
    target.txtPriceOriginal = null;
    target.txtPack = null;
  }
}

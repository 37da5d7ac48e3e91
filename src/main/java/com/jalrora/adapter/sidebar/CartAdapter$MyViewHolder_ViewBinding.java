/*
 * Wires the eight views of a cart row into a CartAdapter.MyViewHolder: image, title, delete,
 * option line, minus, quantity, plus and total price. unbind clears them all again. The
 * constructor fills every field before the holder uses any of them. unbind nulls the stored target
 * first, so a repeated call throws instead of clearing twice.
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

public class CartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.MyViewHolder target;

  @UiThread
  public CartAdapter$MyViewHolder_ViewBinding(CartAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a row layout missing one of these ids, or holding a
    // different view class under it, fails at holder construction.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.txtUnitPrice = Utils.findRequiredViewAsType(source, R.id.txt_unit_price, "field 'txtUnitPrice'", TextView.class);
    target.imgMinus = Utils.findRequiredViewAsType(source, R.id.img_minus, "field 'imgMinus'", ImageView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the views can still be
    // cleared after the guard has been armed.
    CartAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.txtTitle = null;
    target.imgDelete = null;
    target.txtUnitPrice = null;
    target.imgMinus = null;
    target.txtQuantity = null;
    target.imgPlus = null;
    target.txtPrice = null;
  }
}

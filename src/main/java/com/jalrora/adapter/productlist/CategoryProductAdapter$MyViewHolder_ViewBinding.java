/*
 * Connects the eleven views of a product row, four ImageViews and seven TextViews, to the matching
 * ids in the row view, and clears them on unbind. The same holder serves both the list and the
 * grid row layouts, so each of those layouts must contain every one of these ids, or the
 * constructor throws at the first one missing.
 */
package com.jalrora.adapter.productlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class CategoryProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CategoryProductAdapter.MyViewHolder target;

  @UiThread
  public CategoryProductAdapter$MyViewHolder_ViewBinding(CategoryProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order; an id whose view has the wrong type throws the same way as a
    // missing view, with the field named in the message.
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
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
    CategoryProductAdapter.MyViewHolder target = this.target;
    // The first unbind takes the target and nulls it, so any later call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven references are dropped, so the holder no longer keeps the row's views.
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

/*
 * Connects the holder's two TextViews to the views with ids txt_title and txt_detail in a row
 * view, and clears them again on unbind. The constructor looks both up at once and throws if
 * either is missing or is not a TextView.
 */
package com.jalrora.adapter.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class ProductAttributesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProductAttributesAdapter.MyViewHolder target;

  @UiThread
  public ProductAttributesAdapter$MyViewHolder_ViewBinding(ProductAttributesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAttributesAdapter.MyViewHolder target = this.target;
    // Nulling target first makes a second unbind throw here, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDetail = null;
  }
}

/*
 * Connects the specification holder's title and detail TextViews to txt_title and txt_detail in
 * its row view, and releases them on unbind. Lookup happens in the constructor and throws if
 * either view is absent or of another type.
 */
package com.jalrora.adapter.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class ProductAttributesSpecificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProductAttributesSpecificationAdapter.MyViewHolder target;

  @UiThread
  public ProductAttributesSpecificationAdapter$MyViewHolder_ViewBinding(ProductAttributesSpecificationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAttributesSpecificationAdapter.MyViewHolder target = this.target;
    // unbind nulls target before clearing the fields, so calling it twice throws here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDetail = null;
  }
}

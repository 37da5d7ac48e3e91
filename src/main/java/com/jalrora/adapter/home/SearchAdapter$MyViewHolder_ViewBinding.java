/*
 * Wires the three views of a search result row into the fields of SearchAdapter.MyViewHolder, and
 * clears them again on unbind. The constructor looks up each view by its id under the row's root
 * view. unbind nulls both those fields and the stored holder.
 */
package com.jalrora.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.MyViewHolder target;

  @UiThread
  public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The string only names the field in the error raised when this id is missing from the layout.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_productName, "field 'txtProductName'", TextView.class);
    target.txtProductCost = Utils.findRequiredViewAsType(source, R.id.txt_productCost, "field 'txtProductCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so unbind works only once: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.txtProductName = null;
    target.txtProductCost = null;
  }
}

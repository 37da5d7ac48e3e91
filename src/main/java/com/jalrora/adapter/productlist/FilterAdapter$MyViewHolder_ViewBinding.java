/*
 * Binds the filter-type label of a filter row to the holder's txt_filter_type field and clears it
 * on unbind.
 */
package com.jalrora.adapter.productlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class FilterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.MyViewHolder target;

  @UiThread
  public FilterAdapter$MyViewHolder_ViewBinding(FilterAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming txt_filter_type if raw_filter has no TextView with that id.
    target.txt_filter_type = Utils.findRequiredViewAsType(source, R.id.txt_filter_type, "field 'txt_filter_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdapter.MyViewHolder target = this.target;
    // unbind throws if it is called twice, since target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_filter_type = null;
  }
}

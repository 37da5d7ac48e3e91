/*
 * Binds the filter row's CheckBox into a FilterSubAdapter.MyViewHolder and later clears it. unbind
 * may run only once: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.jalrora.adapter.productlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class FilterSubAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FilterSubAdapter.MyViewHolder target;

  @UiThread
  public FilterSubAdapter$MyViewHolder_ViewBinding(FilterSubAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required and typed, so a row layout without an rb_filter CheckBox fails here,
    // at holder construction.
    target.rb_filter = Utils.findRequiredViewAsType(source, R.id.rb_filter, "field 'rb_filter'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSubAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_filter = null;
  }
}

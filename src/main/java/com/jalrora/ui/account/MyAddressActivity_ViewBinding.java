/*
 * Connects MyAddressActivity's annotated view fields and its click handler to views found under a
 * root view, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. The required-view lookups fail if a view is missing. Clicks on
 * the add-address button reach onViewClicked through a debouncing listener.
 */
package com.jalrora.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * Holds the add-address button so that unbind can detach its listener.
   */
  private View view7f080039;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewAddressDoorStep = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddressDoorStep, "field 'recyclerViewAddressDoorStep'", RecyclerView.class);
    target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_addNewAddress, "method 'onViewClicked'");
    view7f080039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewAddressDoorStep = null;
    target.txtNoDataMsg = null;
    target.linearNoData = null;
    target.toolbar = null;

    view7f080039.setOnClickListener(null);
    view7f080039 = null;
  }
}

/*
 * Connects StoreCreditActivity's annotated fields and its redeem handler to views in its layout.
 * The constructor finds each view by id under the given root and assigns it to the activity's
 * field. It also attaches a click listener on the redeem button. unbind nulls those fields and
 * detaches the listener, and it works only once per binding.
 */
package com.jalrora.ui.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class StoreCreditActivity_ViewBinding implements Unbinder {
  private StoreCreditActivity target;

  private View btnRedeemRequest;

  @UiThread
  public StoreCreditActivity_ViewBinding(StoreCreditActivity target) {
    // Uses the window's decor view as the root, so onCreate's setContentView must come before
    // binding, as it does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCreditActivity_ViewBinding(final StoreCreditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name if the view is missing or of another type.
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
    target.txtStoreCredits = Utils.findRequiredViewAsType(source, R.id.txt_storeCredits, "field 'txtStoreCredits'", TextView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem_request, "method 'onViewClicked'");
    btnRedeemRequest = view;
    // The handler takes no arguments, so the clicked view is not passed on. The debouncing
    // listener drops a click that comes before an earlier one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCreditActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearActionbar = null;
    target.recyclerView = null;
    target.txtNoDataMsg = null;
    target.txtStoreCredits = null;
    target.linearNoData = null;
    target.toolbar = null;

    // Removing the listener means the redeem button no longer holds a reference to the activity
    // through this binding.
    btnRedeemRequest.setOnClickListener(null);
    btnRedeemRequest = null;
  }
}

/*
 * Connects TrackOrderActivity's annotated view fields to its layout. The constructor looks up each
 * view id under a root view and assigns it, cast to the field's type, to the activity's
 * package-private field. unbind later sets those fields and the stored target back to null.
 */
package com.jalrora.ui.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;
import com.jalrora.ui.account.trackorder.StateProgressBar;

public class TrackOrderActivity_ViewBinding implements Unbinder {
  private TrackOrderActivity target;

  @UiThread
  public TrackOrderActivity_ViewBinding(TrackOrderActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackOrderActivity_ViewBinding(TrackOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.txtOrderStaus = Utils.findRequiredViewAsType(source, R.id.txt_order_staus, "field 'txtOrderStaus'", TextView.class);
    target.stateProgressBar = Utils.findRequiredViewAsType(source, R.id.state_progressBar, "field 'stateProgressBar'", StateProgressBar.class);
    target.txtOrderMsg = Utils.findRequiredViewAsType(source, R.id.txt_order_msg, "field 'txtOrderMsg'", TextView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    target.linearDelivered = Utils.findRequiredViewAsType(source, R.id.linear_delivered, "field 'linearDelivered'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so later calls fail at the guard above.
    this.target = null;

    target.linearActionbar = null;
    target.txtOrderId = null;
    target.imgOrderStatus = null;
    target.txtOrderStaus = null;
    target.stateProgressBar = null;
    target.txtOrderMsg = null;
    target.txtOrderTime = null;
    target.linearDelivered = null;
    target.toolbar = null;
  }
}

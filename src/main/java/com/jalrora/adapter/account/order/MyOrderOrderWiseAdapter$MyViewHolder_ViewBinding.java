/*
 * Looks up the nine views of an order row by id and stores them in the fields of a MyViewHolder,
 * then clears those fields again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails with a message naming the field when the id is missing
 * from the layout or the view is of another type. The constructor must run before unbind, and
 * unbind works only once.
 */
package com.jalrora.adapter.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class MyOrderOrderWiseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; null after unbind, which is how a repeated unbind
   * is detected.
   */
  private MyOrderOrderWiseAdapter.MyViewHolder target;

  @UiThread
  public MyOrderOrderWiseAdapter$MyViewHolder_ViewBinding(MyOrderOrderWiseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOrderMessage = Utils.findRequiredViewAsType(source, R.id.txt_order_message, "field 'txtOrderMessage'", TextView.class);
    target.txtRepeatOrder = Utils.findRequiredViewAsType(source, R.id.txt_repeatOrder, "field 'txtRepeatOrder'", TextView.class);
    target.txtTrackOrder = Utils.findRequiredViewAsType(source, R.id.txt_trackOrder, "field 'txtTrackOrder'", TextView.class);
    target.txtCancelOrder = Utils.findRequiredViewAsType(source, R.id.txt_cancelOrder, "field 'txtCancelOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderOrderWiseAdapter.MyViewHolder target = this.target;
    // A second unbind finds the reference already null and throws, so the fields are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer keeps the
    // holder reachable.
    this.target = null;

    target.imgOrderStatus = null;
    target.txtOrderId = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtOrderMessage = null;
    target.txtRepeatOrder = null;
    target.txtTrackOrder = null;
    target.txtCancelOrder = null;
  }
}

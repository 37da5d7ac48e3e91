/*
 * Finds the order id, product name and amount text views and the plain view vv in an app credit
 * row and stores them on the holder. unbind nulls all four fields and can run only once.
 */
package com.jalrora.adapter.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class AppCreditAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private AppCreditAdapter.MyViewHolder target;

  @UiThread
  public AppCreditAdapter$MyViewHolder_ViewBinding(AppCreditAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txt_order_id = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txt_order_id'", TextView.class);
    target.txt_productName = Utils.findRequiredViewAsType(source, R.id.txt_productName, "field 'txt_productName'", TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    // vv is looked up as a plain View with no type check, because the holder declares it as View.
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCreditAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_order_id = null;
    target.txt_productName = null;
    target.txt_amount = null;
    target.vv = null;
  }
}

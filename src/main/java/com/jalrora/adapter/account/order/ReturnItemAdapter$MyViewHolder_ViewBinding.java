/*
 * Connects the view fields of a ReturnItemAdapter.MyViewHolder to the widgets inside one
 * return-item row, and later clears them. The constructor finds each widget by id in the source
 * view, casts it to the field's type and stores it on the holder. unbind nulls those same eleven
 * fields and drops the holder reference. Each binding can be cleared only once.
 */
package com.jalrora.adapter.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class ReturnItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. Null afterwards marks this binding as already cleared.
   */
  private ReturnItemAdapter.MyViewHolder target;

  @UiThread
  public ReturnItemAdapter$MyViewHolder_ViewBinding(ReturnItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field. ButterKnife uses it in the exception it throws when the id
    // is missing from the row or the view has another class.
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtMainQuantity = Utils.findRequiredViewAsType(source, R.id.txt_mainQuantity, "field 'txtMainQuantity'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.llQuantity = Utils.findRequiredViewAsType(source, R.id.ll_quantity, "field 'llQuantity'", LinearLayout.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtReturnQuantity = Utils.findRequiredViewAsType(source, R.id.txt_returnQuantity, "field 'txtReturnQuantity'", TextView.class);
    target.txtReturnStatus = Utils.findRequiredViewAsType(source, R.id.txt_returnStatus, "field 'txtReturnStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the holder can still be cleared after the field itself is
    // nulled.
    ReturnItemAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later call hits the check above.
    this.target = null;

    target.imgOrderStatus = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtOrderId = null;
    target.txtPrice = null;
    target.txtMainQuantity = null;
    target.txtQuantity = null;
    target.llQuantity = null;
    target.txtComment = null;
    target.txtReturnQuantity = null;
    target.txtReturnStatus = null;
  }
}

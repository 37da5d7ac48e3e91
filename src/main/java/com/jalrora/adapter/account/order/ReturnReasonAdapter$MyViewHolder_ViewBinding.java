/*
 * Connects the single radioReason field of a ReturnReasonAdapter.MyViewHolder to the RadioButton
 * with id radio_reason in the row, and nulls it on unbind. A second unbind throws because the
 * target is cleared on the first.
 */
package com.jalrora.adapter.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class ReturnReasonAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReturnReasonAdapter.MyViewHolder target;

  @UiThread
  public ReturnReasonAdapter$MyViewHolder_ViewBinding(ReturnReasonAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no radio_reason view or it is not a RadioButton.
    target.radioReason = Utils.findRequiredViewAsType(source, R.id.radio_reason, "field 'radioReason'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnReasonAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioReason = null;
  }
}

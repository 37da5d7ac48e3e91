/*
 * Binds the info and offer image views of an offer row to its holder by resource id, and clears
 * them again. The constructor fills the holder's fields and remembers the holder, and unbind nulls
 * those fields and forgets the holder, so unbind works only once per binding.
 */
package com.jalrora.adapter.account.offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class OfferAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OfferAdapter.MyViewHolder target;

  @UiThread
  public OfferAdapter$MyViewHolder_ViewBinding(OfferAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img_info = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'img_info'", ImageView.class);
    target.img_offer = Utils.findRequiredViewAsType(source, R.id.img_offer, "field 'img_offer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_info = null;
    target.img_offer = null;
  }
}

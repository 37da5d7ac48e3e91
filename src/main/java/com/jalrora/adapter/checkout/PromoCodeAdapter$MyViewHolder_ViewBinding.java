/*
 * Looks up the four text views of a promo code row by id inside the inflated row view and stores
 * them in the holder's fields, then sets those fields back to null on unbind.
 */
package com.jalrora.adapter.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class PromoCodeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PromoCodeAdapter.MyViewHolder target;

  @UiThread
  public PromoCodeAdapter$MyViewHolder_ViewBinding(PromoCodeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks one of these ids, or holds a view of
    // another type there, fails at bind time instead of leaving a null field.
    target.txtPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promoCode, "field 'txtPromoCode'", TextView.class);
    target.txtApply = Utils.findRequiredViewAsType(source, R.id.txt_apply, "field 'txtApply'", TextView.class);
    target.txtTermsCondition = Utils.findRequiredViewAsType(source, R.id.txt_termsCondition, "field 'txtTermsCondition'", TextView.class);
    target.txtPromoCodeDiscount = Utils.findRequiredViewAsType(source, R.id.txt_promoCode_discount, "field 'txtPromoCodeDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoCodeAdapter.MyViewHolder target = this.target;
    // The first unbind clears the target, so a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPromoCode = null;
    target.txtApply = null;
    target.txtTermsCondition = null;
    target.txtPromoCodeDiscount = null;
  }
}

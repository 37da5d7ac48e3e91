/*
 * Looks up the offer screen's views by resource id, stores them in the OfferDetailActivity's
 * fields, and sends taps on the offer image, the copy-code button and the shop-now button to the
 * activity's one onViewClicked method. The constructor does every lookup at once, so the
 * activity's layout must already be in place when it runs. unbind reverses each step: it clears
 * the fields and detaches the three click listeners, and it can succeed only once per instance.
 */
package com.jalrora.ui.account.offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class OfferDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here means the
   * bindings were already released.
   */
  private OfferDetailActivity target;

  /**
   * Kept apart from target.imgOffer because unbind clears the activity's fields before it detaches
   * listeners, so this is the handle still left for removing the listener.
   */
  private View imgOfferClickView;

  private View btnCopyCodeClickView;

  private View btnShopNowClickView;

  @UiThread
  public OfferDetailActivity_ViewBinding(OfferDetailActivity target) {
    // Searches from the window's decor view, so ids anywhere in the window are found, both in the
    // toolbar and in the content area; if the content view is not set yet, the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferDetailActivity_ViewBinding(final OfferDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view is not of the given class. A layout that drops or retypes a view
    // therefore fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_offer, "field 'imgOffer' and method 'onViewClicked'");
    target.imgOffer = Utils.castView(view, R.id.img_offer, "field 'imgOffer'", ImageView.class);
    imgOfferClickView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's handling is
    // released on the main thread. The anonymous class captures the final target, which is why
    // unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The same handler serves all three clickable views and receives the tapped view, so the
        // activity tells them apart from that argument.
        target.onViewClicked(clickedView);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCouponCode = Utils.findRequiredViewAsType(source, R.id.txt_coupon_code, "field 'txtCouponCode'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtApplicableDay = Utils.findRequiredViewAsType(source, R.id.txt_Applicable_day, "field 'txtApplicableDay'", TextView.class);
    target.txtApplicableTime = Utils.findRequiredViewAsType(source, R.id.txt_Applicable_time, "field 'txtApplicableTime'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_Discount, "field 'txtDiscount'", TextView.class);
    target.cardApplicable = Utils.findRequiredViewAsType(source, R.id.card_applicable, "field 'cardApplicable'", CardView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_Description, "field 'txtDescription'", TextView.class);
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_code, "field 'btnCopyCode' and method 'onViewClicked'");
    target.btnCopyCode = Utils.castView(view, R.id.btn_copy_code, "field 'btnCopyCode'", Button.class);
    btnCopyCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop_now, "field 'btnShopNow' and method 'onViewClicked'");
    target.btnShopNow = Utils.castView(view, R.id.btn_shop_now, "field 'btnShopNow'", Button.class);
    btnShopNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lienarShop = Utils.findRequiredViewAsType(source, R.id.lienar_shop, "field 'lienarShop'", LinearLayout.class);
    target.cardCode = Utils.findRequiredViewAsType(source, R.id.card_code, "field 'cardCode'", CardView.class);
    target.cardTerms = Utils.findRequiredViewAsType(source, R.id.card_terms, "field 'cardTerms'", CardView.class);
    target.cardDescription = Utils.findRequiredViewAsType(source, R.id.card_description, "field 'cardDescription'", CardView.class);
    // Found as a plain View with no class check, so a view of any type under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferDetailActivity target = this.target;
    // For example, calling unbind twice: the first call nulls this.target, so the second throws
    // here and does not touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linearActionbar = null;
    target.imgOffer = null;
    target.txtName = null;
    target.txtCouponCode = null;
    target.txtDate = null;
    target.txtApplicableDay = null;
    target.txtApplicableTime = null;
    target.txtDiscount = null;
    target.cardApplicable = null;
    target.txtDescription = null;
    target.txtTerms = null;
    target.btnCopyCode = null;
    target.btnShopNow = null;
    target.lienarShop = null;
    target.cardCode = null;
    target.cardTerms = null;
    target.cardDescription = null;
    target.line = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, so a surviving view can no longer call into it.
    imgOfferClickView.setOnClickListener(null);
    imgOfferClickView = null;
    btnCopyCodeClickView.setOnClickListener(null);
    btnCopyCodeClickView = null;
    btnShopNowClickView.setOnClickListener(null);
    btnShopNowClickView = null;
  }
}

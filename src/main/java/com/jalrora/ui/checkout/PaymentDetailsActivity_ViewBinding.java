/*
 * Binds the payment details screen's views into a PaymentDetailsActivity and sends clicks from
 * eight views to the activity's single onViewClicked. The constructor resolves each id under a
 * root view, casts it to its widget type and assigns the activity field. For the clickable ids it
 * also keeps the view in a binding field and attaches a debouncing listener. One clickable view,
 * the back-to-cart text, has no activity field and exists here only as a listener target. unbind
 * nulls every activity field it set, then detaches and forgets all eight listeners; it can run
 * only once.
 */
package com.jalrora.ui.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

/**
 * The activity keeps this object to release its views later. The constructors are marked for the
 * UI thread because they read and wire views.
 */
public class PaymentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a second call.
   */
  private PaymentDetailsActivity target;

  /**
   * Each View field below mirrors one clickable view, so unbind can detach its listener after the
   * matching activity field has already been nulled.
   */
  private View txtApplyView;

  private View imgApproveView;

  private View txtCheckNowView;

  private View txtCancelOrderView;

  private View txtPayView;

  private View txtBackView;

  private View llPopupView;

  /**
   * The only reference to the back-to-cart view in this binding, because the activity has no field
   * for it.
   */
  private View txtBackToCartView;

  /**
   * Searches the whole window through its decor view, so it must run after the layout is set or
   * the required lookups throw.
   */
  @UiThread
  public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A layout that lacks one of these ids, or has a widget of another
   * type, stops construction with an exception after the earlier fields are already assigned.
   */
  @UiThread
  public PaymentDetailsActivity_ViewBinding(final PaymentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtPromoCode = Utils.findRequiredViewAsType(source, R.id.edt_promoCode, "field 'edtPromoCode'", EditText.class);
    // Clickable views are found as a plain View, cast into the activity field, remembered for
    // unbind, and then given a listener. The description names both field and method for the
    // lookup's error message.
    view = Utils.findRequiredView(source, R.id.txt_apply, "field 'txtApply' and method 'onViewClicked'");
    target.txtApply = Utils.castView(view, R.id.txt_apply, "field 'txtApply'", TextView.class);
    txtApplyView = view;
    // All eight listeners forward to the same onViewClicked with the clicked view, so the activity
    // must tell apply, approve, check-now, cancel, pay, back, popup and back-to-cart apart by view
    // id. Debouncing drops rapid repeat clicks, such as a double tap on pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPromoCode = Utils.findRequiredViewAsType(source, R.id.ll_promoCode, "field 'llPromoCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_approve, "field 'imgApprove' and method 'onViewClicked'");
    target.imgApprove = Utils.castView(view, R.id.img_approve, "field 'imgApprove'", ImageView.class);
    imgApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCouponDiscountAmount = Utils.findRequiredViewAsType(source, R.id.txt_coupon_discount_amount, "field 'txtCouponDiscountAmount'", TextView.class);
    target.relativeOfferDiscount = Utils.findRequiredViewAsType(source, R.id.relative_offer_discount, "field 'relativeOfferDiscount'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any widget type with this id satisfies the lookup;
    // line is handled the same way.
    target.vvOfferAvailable = Utils.findRequiredView(source, R.id.vv_offer_available, "field 'vvOfferAvailable'");
    view = Utils.findRequiredView(source, R.id.txt_checkNow, "field 'txtCheckNow' and method 'onViewClicked'");
    target.txtCheckNow = Utils.castView(view, R.id.txt_checkNow, "field 'txtCheckNow'", TextView.class);
    txtCheckNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeOfferAvailable = Utils.findRequiredViewAsType(source, R.id.relative_offer_available, "field 'relativeOfferAvailable'", RelativeLayout.class);
    target.cardPromoCode = Utils.findRequiredViewAsType(source, R.id.card_promoCode, "field 'cardPromoCode'", CardView.class);
    // Plain fields without listeners follow the same required-lookup rule. If the layout changes a
    // widget's type, the cast class here and the activity's field type must change together.
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_totalAmount, "field 'txtTotalAmount'", TextView.class);
    target.llLoyaltyReward = Utils.findRequiredViewAsType(source, R.id.ll_loyaltyReward, "field 'llLoyaltyReward'", LinearLayout.class);
    target.txtAvailableBalanceOnline = Utils.findRequiredViewAsType(source, R.id.txt_availableBalance_online, "field 'txtAvailableBalanceOnline'", TextView.class);
    target.txtBalanceOnline = Utils.findRequiredViewAsType(source, R.id.txt_Balance_online, "field 'txtBalanceOnline'", TextView.class);
    target.imgStoreCredit = Utils.findRequiredViewAsType(source, R.id.img_storeCredit, "field 'imgStoreCredit'", ImageView.class);
    target.llStoreCredit = Utils.findRequiredViewAsType(source, R.id.ll_storeCredit, "field 'llStoreCredit'", LinearLayout.class);
    target.cardOnlineCredit = Utils.findRequiredViewAsType(source, R.id.card_online_credit, "field 'cardOnlineCredit'", CardView.class);
    target.txtPayAmount = Utils.findRequiredViewAsType(source, R.id.txt_payAmount, "field 'txtPayAmount'", TextView.class);
    target.radioCodPayStore = Utils.findRequiredViewAsType(source, R.id.radio_codPayStore, "field 'radioCodPayStore'", RadioButton.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.radioPayOnline = Utils.findRequiredViewAsType(source, R.id.radio_payOnline, "field 'radioPayOnline'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.txt_cancelOrder, "field 'txtCancelOrder' and method 'onViewClicked'");
    target.txtCancelOrder = Utils.castView(view, R.id.txt_cancelOrder, "field 'txtCancelOrder'", TextView.class);
    txtCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txtPay' and method 'onViewClicked'");
    target.txtPay = Utils.castView(view, R.id.txt_pay, "field 'txtPay'", TextView.class);
    txtPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewPromoCode = Utils.findRequiredViewAsType(source, R.id.recyclerView_promoCode, "field 'recyclerViewPromoCode'", RecyclerView.class);
    target.llOffers = Utils.findRequiredViewAsType(source, R.id.ll_offers, "field 'llOffers'", LinearLayout.class);
    target.txtPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promoCode, "field 'txtPromoCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTermsCondition = Utils.findRequiredViewAsType(source, R.id.txt_termsCondition, "field 'txtTermsCondition'", TextView.class);
    target.llPromo = Utils.findRequiredViewAsType(source, R.id.ll_promo, "field 'llPromo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_popup, "field 'llPopup' and method 'onViewClicked'");
    target.llPopup = Utils.castView(view, R.id.ll_popup, "field 'llPopup'", LinearLayout.class);
    llPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.relativeShippingCharge = Utils.findRequiredViewAsType(source, R.id.relative_shipping_charge, "field 'relativeShippingCharge'", RelativeLayout.class);
    target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
    target.txtShippingCharge = Utils.findRequiredViewAsType(source, R.id.txt_shipping_charge, "field 'txtShippingCharge'", TextView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    target.relativeTotal = Utils.findRequiredViewAsType(source, R.id.relative_total, "field 'relativeTotal'", RelativeLayout.class);
    target.card_reward = Utils.findRequiredViewAsType(source, R.id.card_reward, "field 'card_reward'", CardView.class);
    // Bound for its click only: the description names just the method, and the view is kept in
    // txtBackToCartView rather than on the activity.
    view = Utils.findRequiredView(source, R.id.txt_back_to_cart, "method 'onViewClicked'");
    txtBackToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked released before the fields are cleared, so the check above rejects any later call.
    this.target = null;

    // Nulls only the activity fields this binding assigned; back-to-cart has no field, so it is
    // not listed here.
    target.toolbar = null;
    target.linearActionbar = null;
    target.recyclerView = null;
    target.edtPromoCode = null;
    target.txtApply = null;
    target.llPromoCode = null;
    target.imgApprove = null;
    target.txtCouponDiscountAmount = null;
    target.relativeOfferDiscount = null;
    target.vvOfferAvailable = null;
    target.txtCheckNow = null;
    target.relativeOfferAvailable = null;
    target.cardPromoCode = null;
    target.txtTotalAmount = null;
    target.llLoyaltyReward = null;
    target.txtAvailableBalanceOnline = null;
    target.txtBalanceOnline = null;
    target.imgStoreCredit = null;
    target.llStoreCredit = null;
    target.cardOnlineCredit = null;
    target.txtPayAmount = null;
    target.radioCodPayStore = null;
    target.line = null;
    target.radioPayOnline = null;
    target.radioGroup = null;
    target.txtCancelOrder = null;
    target.nestedScroll = null;
    target.txtPay = null;
    target.recyclerViewPromoCode = null;
    target.llOffers = null;
    target.txtPromoCode = null;
    target.txtBack = null;
    target.txtTermsCondition = null;
    target.llPromo = null;
    target.llPopup = null;
    target.rlMain = null;
    target.relativeShippingCharge = null;
    target.txtNoDataMsg = null;
    target.txtShippingCharge = null;
    target.linearNoData = null;
    target.relativeTotal = null;
    target.card_reward = null;

    // Detaching each listener drops its captured reference to the activity, and clearing the
    // stored view leaves the binding holding nothing. The order of the eight pairs does not
    // matter, since each pair touches only its own view.
    txtApplyView.setOnClickListener(null);
    txtApplyView = null;
    imgApproveView.setOnClickListener(null);
    imgApproveView = null;
    txtCheckNowView.setOnClickListener(null);
    txtCheckNowView = null;
    txtCancelOrderView.setOnClickListener(null);
    txtCancelOrderView = null;
    txtPayView.setOnClickListener(null);
    txtPayView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    llPopupView.setOnClickListener(null);
    llPopupView = null;
    txtBackToCartView.setOnClickListener(null);
    txtBackToCartView = null;
  }
}

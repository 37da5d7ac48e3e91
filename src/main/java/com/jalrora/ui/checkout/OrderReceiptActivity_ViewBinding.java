/*
 * Binds the order receipt screen's views into an OrderReceiptActivity and sends clicks from two
 * views to the activity's onViewClicked. A constructor looks up each view id under a root view,
 * casts it to the expected widget type and stores it in the matching activity field. It also
 * attaches click listeners to the share image and the continue-shopping text. unbind reverses
 * this: it nulls every field it set and detaches both listeners, and it may be called only once
 * per binding. The activity's view fields are therefore valid only between construction and
 * unbind.
 */
package com.jalrora.ui.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

/**
 * The activity keeps this object and releases all of its bound views through a single unbind call.
 */
public class OrderReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks a binding that was
   * already released.
   */
  private OrderReceiptActivity target;

  /**
   * Kept apart from target.imgShare because unbind nulls the activity fields before it detaches
   * listeners, and it still needs this reference to remove the share click listener.
   */
  private View imgShareView;

  /**
   * Same role as imgShareView, for the continue-shopping view's listener.
   */
  private View txtContinueShoppingView;

  /**
   * Uses the window's decor view as the search root, so each id can be found anywhere in the
   * activity's window. The content view must already be set, or the required lookups below fail.
   */
  @UiThread
  public OrderReceiptActivity_ViewBinding(OrderReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source, which may be any root that contains all the listed ids. Every
   * lookup is required: a missing id or a view of another type ends construction with an
   * exception, leaving the earlier fields already assigned.
   */
  @UiThread
  public OrderReceiptActivity_ViewBinding(final OrderReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The share image is fetched as a plain View first so the same object can be cast into the
    // field, kept for unbind and given a listener. The description string names both the field and
    // the method for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this same method with the clicked view, so the activity must
        // tell them apart by view id. The listener captures target, which is why unbind detaches
        // it.
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain lookups without listeners. Each cast uses the class in the
    // last argument, so if the layout changes a widget's type, this class and the activity's field
    // type must change together.
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.txtOrderID = Utils.findRequiredViewAsType(source, R.id.txt_orderID, "field 'txtOrderID'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhoneNo = Utils.findRequiredViewAsType(source, R.id.txt_phoneNo, "field 'txtPhoneNo'", TextView.class);
    target.txtFlateNo = Utils.findRequiredViewAsType(source, R.id.txt_flateNo, "field 'txtFlateNo'", TextView.class);
    target.txtStreetName = Utils.findRequiredViewAsType(source, R.id.txt_streetName, "field 'txtStreetName'", TextView.class);
    target.txtCityState = Utils.findRequiredViewAsType(source, R.id.txt_cityState, "field 'txtCityState'", TextView.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
    target.txtCostSubtotal = Utils.findRequiredViewAsType(source, R.id.txt_costSubtotal, "field 'txtCostSubtotal'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtCostDiscount = Utils.findRequiredViewAsType(source, R.id.txt_costDiscount, "field 'txtCostDiscount'", TextView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.txtCostStoreDiscount = Utils.findRequiredViewAsType(source, R.id.txt_costStoreDiscount, "field 'txtCostStoreDiscount'", TextView.class);
    target.rlStoreDiscount = Utils.findRequiredViewAsType(source, R.id.rl_storeDiscount, "field 'rlStoreDiscount'", RelativeLayout.class);
    target.txtShippingCharges = Utils.findRequiredViewAsType(source, R.id.txt_shippingCharges, "field 'txtShippingCharges'", TextView.class);
    target.rlShippingCharge = Utils.findRequiredViewAsType(source, R.id.rl_shippingCharge, "field 'rlShippingCharge'", RelativeLayout.class);
    target.txtCostAmountPaid = Utils.findRequiredViewAsType(source, R.id.txt_costAmountPaid, "field 'txtCostAmountPaid'", TextView.class);
    target.txtCostSavings = Utils.findRequiredViewAsType(source, R.id.txt_costSavings, "field 'txtCostSavings'", TextView.class);
    target.llTotalSaving = Utils.findRequiredViewAsType(source, R.id.ll_totalSaving, "field 'llTotalSaving'", LinearLayout.class);
    target.txtDeliveryDate = Utils.findRequiredViewAsType(source, R.id.txt_deliveryDate, "field 'txtDeliveryDate'", TextView.class);
    target.cardDeliveryDate = Utils.findRequiredViewAsType(source, R.id.card_deliveryDate, "field 'cardDeliveryDate'", CardView.class);
    target.txtProductTitle = Utils.findRequiredViewAsType(source, R.id.txt_productTitle, "field 'txtProductTitle'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.txtOpeningPoints = Utils.findRequiredViewAsType(source, R.id.txt_openingPoints, "field 'txtOpeningPoints'", TextView.class);
    target.txtUsedPoints = Utils.findRequiredViewAsType(source, R.id.txt_usedPoints, "field 'txtUsedPoints'", TextView.class);
    target.txtGainedPoints = Utils.findRequiredViewAsType(source, R.id.txt_gainedPoints, "field 'txtGainedPoints'", TextView.class);
    target.txtClosingPoints = Utils.findRequiredViewAsType(source, R.id.txt_closingPoints, "field 'txtClosingPoints'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.txtOpeningAmount = Utils.findRequiredViewAsType(source, R.id.txt_openingAmount, "field 'txtOpeningAmount'", TextView.class);
    target.txtUsedAmount = Utils.findRequiredViewAsType(source, R.id.txt_usedAmount, "field 'txtUsedAmount'", TextView.class);
    target.txtGainedAmount = Utils.findRequiredViewAsType(source, R.id.txt_gainedAmount, "field 'txtGainedAmount'", TextView.class);
    target.txtClosingAmount = Utils.findRequiredViewAsType(source, R.id.txt_closingAmount, "field 'txtClosingAmount'", TextView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.cardWellnessReward = Utils.findRequiredViewAsType(source, R.id.card_wellnessReward, "field 'cardWellnessReward'", CardView.class);
    target.rl_wellnessrewards = Utils.findRequiredViewAsType(source, R.id.rl_wellnessrewards, "field 'rl_wellnessrewards'", RelativeLayout.class);
    target.txt_wellnessrewards = Utils.findRequiredViewAsType(source, R.id.txt_wellnessrewards, "field 'txt_wellnessrewards'", TextView.class);
    target.txtInstruction = Utils.findRequiredViewAsType(source, R.id.txt_instruction, "field 'txtInstruction'", TextView.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_mainView, "field 'llMainView'", LinearLayout.class);
    // Looked up after every plain field and wired like imgShare to the shared click handler.
    view = Utils.findRequiredView(source, R.id.txt_continueShopping, "field 'txtContinueShopping' and method 'onViewClicked'");
    target.txtContinueShopping = Utils.castView(view, R.id.txt_continueShopping, "field 'txtContinueShopping'", TextView.class);
    txtContinueShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReceiptActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulls each view field on the activity so it no longer points at views after unbind. Activity
    // code that reads these fields afterwards sees null.
    target.toolbar = null;
    target.imgShare = null;
    target.linearActionbar = null;
    target.txtOrderID = null;
    target.txtName = null;
    target.txtPhoneNo = null;
    target.txtFlateNo = null;
    target.txtStreetName = null;
    target.txtCityState = null;
    target.recyclerViewProduct = null;
    target.txtCostSubtotal = null;
    target.txtDiscount = null;
    target.txtCostDiscount = null;
    target.rlDiscount = null;
    target.txtCostStoreDiscount = null;
    target.rlStoreDiscount = null;
    target.txtShippingCharges = null;
    target.rlShippingCharge = null;
    target.txtCostAmountPaid = null;
    target.txtCostSavings = null;
    target.llTotalSaving = null;
    target.txtDeliveryDate = null;
    target.cardDeliveryDate = null;
    target.txtProductTitle = null;
    target.llText = null;
    target.txtOpeningPoints = null;
    target.txtUsedPoints = null;
    target.txtGainedPoints = null;
    target.txtClosingPoints = null;
    target.llPoints = null;
    target.txtOpeningAmount = null;
    target.txtUsedAmount = null;
    target.txtGainedAmount = null;
    target.txtClosingAmount = null;
    target.llAmount = null;
    target.cardWellnessReward = null;
    target.rl_wellnessrewards = null;
    target.txt_wellnessrewards = null;
    target.txtInstruction = null;
    target.llMainView = null;
    target.txtContinueShopping = null;

    // Removing each listener drops its captured reference to the activity, and then the stored
    // view is cleared. After this, the binding holds no view or activity reference.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    txtContinueShoppingView.setOnClickListener(null);
    txtContinueShoppingView = null;
  }
}

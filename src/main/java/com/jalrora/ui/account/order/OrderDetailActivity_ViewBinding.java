/*
 * Binds the order-detail screen's views by id into OrderDetailActivity's fields. These cover the
 * header, the address, the product list, the cost rows, the notes, the courier and reward rows,
 * the action buttons and the no-data state. Taps on two buttons, the cart text and the cart image
 * go to the activity's single onViewClicked method. The constructor performs every lookup, so the
 * activity's layout must be set beforehand. unbind clears the forty-three fields and detaches the
 * four listeners, and it works once per instance.
 */
package com.jalrora.ui.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and cleared first thing in unbind; null marks the binding as
   * released.
   */
  private OrderDetailActivity target;

  private View btnRepeatOrderClickView;

  private View btnTrackOrderClickView;

  private View txtCartClickView;

  /**
   * The cart image is bound only for clicks and has no activity field, so this reference is all
   * unbind has to detach it.
   */
  private View imgCartClickView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root of the window's whole view tree, so views in the toolbar and
    // content area alike are reachable. If a required id is not yet present, construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup in this constructor is required. A missing id or a view of another class throws
    // IllegalStateException, with the quoted field name in the message, so a layout edit that
    // drops any of these views breaks binding at once.
    target.txtOrderID = Utils.findRequiredViewAsType(source, R.id.txt_orderID, "field 'txtOrderID'", TextView.class);
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtDelivered = Utils.findRequiredViewAsType(source, R.id.txt_delivered, "field 'txtDelivered'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhoneNo = Utils.findRequiredViewAsType(source, R.id.txt_phoneNo, "field 'txtPhoneNo'", TextView.class);
    target.txtFlateNo = Utils.findRequiredViewAsType(source, R.id.txt_flateNo, "field 'txtFlateNo'", TextView.class);
    target.txtStreetName = Utils.findRequiredViewAsType(source, R.id.txt_streetName, "field 'txtStreetName'", TextView.class);
    target.txtCityState = Utils.findRequiredViewAsType(source, R.id.txt_cityState, "field 'txtCityState'", TextView.class);
    target.cardAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'cardAddress'", CardView.class);
    // The recycler view is only stored here; its adapter and layout manager are left to the
    // activity.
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
    target.txt_costAmountPaid_lable = Utils.findRequiredViewAsType(source, R.id.txt_costAmountPaid_lable, "field 'txt_costAmountPaid_lable'", TextView.class);
    target.txtCostSavings = Utils.findRequiredViewAsType(source, R.id.txt_costSavings, "field 'txtCostSavings'", TextView.class);
    target.llTotalSaving = Utils.findRequiredViewAsType(source, R.id.ll_totalSaving, "field 'llTotalSaving'", LinearLayout.class);
    target.cardTotal = Utils.findRequiredViewAsType(source, R.id.card_total, "field 'cardTotal'", CardView.class);
    target.txtDeliveryNotes = Utils.findRequiredViewAsType(source, R.id.txt_delivery_notes, "field 'txtDeliveryNotes'", TextView.class);
    target.txtDelayNotes = Utils.findRequiredViewAsType(source, R.id.txt_delay_notes, "field 'txtDelayNotes'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    // Fetched untyped first so that one View can be both cast into the field and given a listener;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_repeatOrder, "field 'btnRepeatOrder' and method 'onViewClicked'");
    target.btnRepeatOrder = Utils.castView(view, R.id.btn_repeatOrder, "field 'btnRepeatOrder'", Button.class);
    btnRepeatOrderClickView = view;
    // The debouncing listener skips a tap that arrives before the main thread has handled the
    // previous one, so a quick double tap on this button reaches onViewClicked once. The listener
    // captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Found as a plain View without a class check, so any view type under this id binds.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Bound the same way as the repeat-order button and sent to the same handler, so onViewClicked
    // separates the two by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_trackOrder, "field 'btnTrackOrder' and method 'onViewClicked'");
    target.btnTrackOrder = Utils.castView(view, R.id.btn_trackOrder, "field 'btnTrackOrder'", Button.class);
    btnTrackOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.rlAllData = Utils.findRequiredViewAsType(source, R.id.rl_allData, "field 'rlAllData'", RelativeLayout.class);
    target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    // The courier card and its two text views are required like every other lookup, so the layout
    // must contain them even when the activity hides them.
    target.card_courier = Utils.findRequiredViewAsType(source, R.id.card_courier, "field 'card_courier'", CardView.class);
    // The cart text is both stored and clickable, unlike the cart image below, which is only
    // clickable.
    view = Utils.findRequiredView(source, R.id.txt_cart, "field 'txtCart' and method 'onViewClicked'");
    target.txtCart = Utils.castView(view, R.id.txt_cart, "field 'txtCart'", TextView.class);
    txtCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt_courier_name = Utils.findRequiredViewAsType(source, R.id.txt_courier_name, "field 'txt_courier_name'", TextView.class);
    target.txt_courier_number = Utils.findRequiredViewAsType(source, R.id.txt_courier_number, "field 'txt_courier_number'", TextView.class);
    target.rl_wellnessrewards = Utils.findRequiredViewAsType(source, R.id.rl_wellnessrewards, "field 'rl_wellnessrewards'", RelativeLayout.class);
    target.txt_wellnessrewards = Utils.findRequiredViewAsType(source, R.id.txt_wellnessrewards, "field 'txt_wellnessrewards'", TextView.class);
    // The toolbar comes late in the sequence, but each lookup is independent, so the order of
    // these assignments does not change the outcome.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only the listener is attached here, yet the lookup is still required, so a layout without
    // this id fails binding.
    view = Utils.findRequiredView(source, R.id.img_cart, "method 'onViewClicked'");
    imgCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // For example, a second unbind call finds this.target already null from the first call and
    // throws, rather than clearing the activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // One field is cleared here for each of the forty-three assigned in the constructor, so the
    // activity stops holding its view tree after unbinding.
    target.txtOrderID = null;
    target.linearActionbar = null;
    target.txtDate = null;
    target.txtDelivered = null;
    target.img_type = null;
    target.rlHeader = null;
    target.txtName = null;
    target.txtPhoneNo = null;
    target.txtFlateNo = null;
    target.txtStreetName = null;
    target.txtCityState = null;
    target.cardAddress = null;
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
    target.txt_costAmountPaid_lable = null;
    target.txtCostSavings = null;
    target.llTotalSaving = null;
    target.cardTotal = null;
    target.txtDeliveryNotes = null;
    target.txtDelayNotes = null;
    target.txtComment = null;
    target.btnRepeatOrder = null;
    target.line = null;
    target.btnTrackOrder = null;
    target.llButtons = null;
    target.rlAllData = null;
    target.txtNoDataMsg = null;
    target.linearNoData = null;
    target.card_courier = null;
    target.txtCart = null;
    target.txt_courier_name = null;
    target.txt_courier_number = null;
    target.rl_wellnessrewards = null;
    target.txt_wellnessrewards = null;
    target.toolbar = null;

    // Runs after the fields are cleared, so it uses the saved click-view references. Detaching
    // each listener removes the captured path from the view back to the activity.
    btnRepeatOrderClickView.setOnClickListener(null);
    btnRepeatOrderClickView = null;
    btnTrackOrderClickView.setOnClickListener(null);
    btnTrackOrderClickView = null;
    txtCartClickView.setOnClickListener(null);
    txtCartClickView = null;
    imgCartClickView.setOnClickListener(null);
    imgCartClickView = null;
  }
}

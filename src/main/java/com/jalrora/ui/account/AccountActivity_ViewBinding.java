/*
 * Connects AccountActivity's fields and its click handler to the inflated layout. The constructor
 * looks up each required view in source and casts it into the matching field of target. For the
 * clickable rows it also installs a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked, and keeps the view in one of the view2131231… fields so unbind can later
 * detach that listener. unbind reverses all of this once: it clears the activity's fields, removes
 * every stored listener, and throws if it is called a second time.
 */
package com.jalrora.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private AccountActivity target;

  /**
   * This field and each view2131231… field below keep one clickable view, so unbind can remove its
   * listener even though some of these views have no field in the activity.
   */
  private View view2131231351;

  private View view2131231316;

  private View view2131231297;

  private View view2131231366;

  private View view2131231377;

  private View view2131231350;

  private View view2131231447;

  private View view2131231408;

  private View view2131231432;

  private View view2131231402;

  private View view2131231422;

  private View view2131231287;

  private View view2131231288;

  /**
   * Keeps the txt_modify_cart view. That row has a click handler but no field in AccountActivity,
   * so this is the only reference to it here.
   */
  private View view2131231365;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The decor view is the root of the whole window, so lookups reach every view placed by
    // setContentView. This constructor therefore only works after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is absent from source. A layout
    // that drops the row fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.txt_edit_Accout_info, "field 'txtEditAccoutInfo' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView, and reports the field description
    // on a mismatch.
    target.txtEditAccoutInfo = Utils.castView(view, R.id.txt_edit_Accout_info, "field 'txtEditAccoutInfo'", TextView.class);
    view2131231351 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. A quick double tap on a row therefore does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, and onViewClicked chooses its action by p0's id.
        target.onViewClicked(p0);
      }
    });
    // The same lookup, cast, store and listen pattern repeats for each clickable row. Only the id,
    // the field and the stored view reference change.
    view = Utils.findRequiredView(source, R.id.txt_change_pass, "field 'txtChangePass' and method 'onViewClicked'");
    target.txtChangePass = Utils.castView(view, R.id.txt_change_pass, "field 'txtChangePass'", TextView.class);
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_address_entries, "field 'txtAddressEntries' and method 'onViewClicked'");
    target.txtAddressEntries = Utils.castView(view, R.id.txt_address_entries, "field 'txtAddressEntries'", TextView.class);
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_modify_wishlist, "field 'txtModifyWishlist' and method 'onViewClicked'");
    target.txtModifyWishlist = Utils.castView(view, R.id.txt_modify_wishlist, "field 'txtModifyWishlist'", TextView.class);
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_history, "field 'txtOrderHistory' and method 'onViewClicked'");
    target.txtOrderHistory = Utils.castView(view, R.id.txt_order_history, "field 'txtOrderHistory'", TextView.class);
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_downloads, "field 'txtDownloads' and method 'onViewClicked'");
    target.txtDownloads = Utils.castView(view, R.id.txt_downloads, "field 'txtDownloads'", TextView.class);
    view2131231350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_your_credit, "field 'txtYourCredit' and method 'onViewClicked'");
    target.txtYourCredit = Utils.castView(view, R.id.txt_your_credit, "field 'txtYourCredit'", TextView.class);
    view2131231447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_return_requests, "field 'txtReturnRequests' and method 'onViewClicked'");
    target.txtReturnRequests = Utils.castView(view, R.id.txt_return_requests, "field 'txtReturnRequests'", TextView.class);
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_transactions, "field 'txtTransactions' and method 'onViewClicked'");
    target.txtTransactions = Utils.castView(view, R.id.txt_transactions, "field 'txtTransactions'", TextView.class);
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recurring_payments, "field 'txtRecurringPayments' and method 'onViewClicked'");
    target.txtRecurringPayments = Utils.castView(view, R.id.txt_recurring_payments, "field 'txtRecurringPayments'", TextView.class);
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_subscribe_unsubscribe, "field 'txtSubscribeUnsubscribe' and method 'onViewClicked'");
    target.txtSubscribeUnsubscribe = Utils.castView(view, R.id.txt_subscribe_unsubscribe, "field 'txtSubscribeUnsubscribe'", TextView.class);
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Notifications, "field 'txtNotifications' and method 'onViewClicked'");
    target.txtNotifications = Utils.castView(view, R.id.txt_Notifications, "field 'txtNotifications'", TextView.class);
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Offers, "field 'txtOffers' and method 'onViewClicked'");
    target.txtOffers = Utils.castView(view, R.id.txt_Offers, "field 'txtOffers'", TextView.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar and the title are never clicked, so the lookup and the cast are done in one call
    // and no view reference is kept for unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // txt_modify_cart has no field in the activity, so it is only looked up, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_modify_cart, "method 'onViewClicked'");
    view2131231365 = view;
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
    // A local copy is taken because the field is nulled two lines down, and the clearing below
    // still needs the activity.
    AccountActivity target = this.target;
    // A second unbind is rejected outright rather than quietly clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so nothing reaches
    // those views through the activity after unbinding.
    target.txtEditAccoutInfo = null;
    target.txtChangePass = null;
    target.txtAddressEntries = null;
    target.txtModifyWishlist = null;
    target.txtOrderHistory = null;
    target.txtDownloads = null;
    target.txtYourCredit = null;
    target.txtReturnRequests = null;
    target.txtTransactions = null;
    target.txtRecurringPayments = null;
    target.txtSubscribeUnsubscribe = null;
    target.txtNotifications = null;
    target.txtOffers = null;
    target.toolbar = null;
    target.txtTitle = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener. The stored reference is then released as well. This covers every view that got a
    // listener, including txt_modify_cart.
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
  }
}

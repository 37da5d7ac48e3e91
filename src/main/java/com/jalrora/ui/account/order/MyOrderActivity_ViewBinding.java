/*
 * Binds the order-list screen's views by id into MyOrderActivity's fields, including the toolbar,
 * the search controls, two recycler views and the data and no-data containers. It routes taps on
 * five views to the activity's single onViewClicked method. All lookups happen in the constructor,
 * so the layout must be set first. unbind clears the thirteen fields and detaches the five
 * listeners, and it fails if called again.
 */
package com.jalrora.ui.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private MyOrderActivity target;

  private View imgSearchClickView;

  private View txtOrderWiseClickView;

  private View txtItemWiseClickView;

  private View txtCartClickView;

  /**
   * The cart image has no field on the activity, so this reference is the only handle unbind has
   * for detaching its listener.
   */
  private View imgCartClickView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the whole window as the search root. Any required id absent from it makes construction
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the field name, if the id is
    // missing or the view has the wrong class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchClickView = view;
    // The debouncing listener drops a repeat tap that comes before the main thread has finished
    // with the previous one. Its captured target keeps the activity reachable until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    // The order-wise and item-wise views are both clickable and share the handler, so
    // onViewClicked has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.txt_Order_wise, "field 'txtOrderWise' and method 'onViewClicked'");
    target.txtOrderWise = Utils.castView(view, R.id.txt_Order_wise, "field 'txtOrderWise'", TextView.class);
    txtOrderWiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Item_wise, "field 'txtItemWise' and method 'onViewClicked'");
    target.txtItemWise = Utils.castView(view, R.id.txt_Item_wise, "field 'txtItemWise'", TextView.class);
    txtItemWiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerViewOrderWise = Utils.findRequiredViewAsType(source, R.id.recyclerView_Order_wise, "field 'recyclerViewOrderWise'", RecyclerView.class);
    target.recyclerViewItemWise = Utils.findRequiredViewAsType(source, R.id.recyclerView_Item_wise, "field 'recyclerViewItemWise'", RecyclerView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_cart, "field 'txtCart' and method 'onViewClicked'");
    target.txtCart = Utils.castView(view, R.id.txt_cart, "field 'txtCart'", TextView.class);
    txtCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fetched without a cast because only the listener is needed, but it is still required: a
    // layout without this id fails here.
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
    MyOrderActivity target = this.target;
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are cleared; the cart image never had one.
    target.toolbar = null;
    target.txtTitle = null;
    target.imgSearch = null;
    target.edtSearch = null;
    target.linearActionbar = null;
    target.txtOrderWise = null;
    target.txtItemWise = null;
    target.recyclerViewOrderWise = null;
    target.recyclerViewItemWise = null;
    target.llData = null;
    target.txtNoDataMsg = null;
    target.linearNoData = null;
    target.txtCart = null;

    // Listeners are detached after the fields are cleared, which is why the separate click-view
    // references exist; each removal drops the view's hold on the activity.
    imgSearchClickView.setOnClickListener(null);
    imgSearchClickView = null;
    txtOrderWiseClickView.setOnClickListener(null);
    txtOrderWiseClickView = null;
    txtItemWiseClickView.setOnClickListener(null);
    txtItemWiseClickView = null;
    txtCartClickView.setOnClickListener(null);
    txtCartClickView = null;
    imgCartClickView.setOnClickListener(null);
    imgCartClickView = null;
  }
}

/*
 * Connects ReturnActivity's annotated fields and its search-icon handler to views in its layout.
 * The constructor finds each view by id under the given root and assigns it to the activity's
 * field. It also attaches a click listener on the search icon that calls onViewClicked with the
 * clicked view. unbind nulls those fields and detaches the listener, and it works only once per
 * binding.
 */
package com.jalrora.ui.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class ReturnActivity_ViewBinding implements Unbinder {
  private ReturnActivity target;

  private View imgSearch;

  @UiThread
  public ReturnActivity_ViewBinding(ReturnActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set. onCreate
    // calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnActivity_ViewBinding(final ReturnActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout, or of another type, makes this lookup throw an
    // exception that names the field.
    target.recyclerView_return = Utils.findRequiredViewAsType(source, R.id.recyclerView_return, "field 'recyclerView_return'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    imgSearch = view;
    // The debouncing listener drops a click that arrives before an earlier click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_return = null;
    target.txtTitle = null;
    target.edtSearch = null;
    target.linearActionbar = null;
    target.txtNoDataMsg = null;
    target.linearNoData = null;
    target.toolbar = null;

    // Detaching the listener means the search icon no longer holds a reference to the activity
    // through this binding.
    imgSearch.setOnClickListener(null);
    imgSearch = null;
  }
}

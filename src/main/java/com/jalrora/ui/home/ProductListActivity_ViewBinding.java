/*
 * Wires the views of a product list screen into fields of a ProductListActivity and routes clicks
 * on thirteen of them to its single onViewClicked method. The constructor looks up each view in
 * the source tree, casts it to the field's declared type and stores it on the target. Clickable
 * views are also kept in this object's own fields so their listeners can be found later. unbind
 * reverses both steps, clearing the target's fields and detaching each listener, and can succeed
 * only once per binding object.
 */
package com.jalrora.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; a null value marks the binding as already released, which is
   * how unbind detects a second call.
   */
  private ProductListActivity target;

  // Views with click listeners, kept so unbind() can detach them.
  private View view2131231171;
  private View view2131230935;
  private View view2131231022;
  private View view2131231320;
  private View view2131231300;
  private View view2131230918;
  private View view2131231127;
  private View view2131231136;
  private View view2131231135;
  private View view2131231126;
  private View view2131231129;
  private View view2131231132;
  private View view2131231134;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Binds against the window's decor view, so each id below is searched in the whole window
    // content; the activity must have set its content view before this runs or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast for the target's field where there is
    // one, remembered in a field here for unbind, then given a listener.
    View view;
    // Each required lookup throws an IllegalStateException quoting the description string if the
    // id is absent from source, so a layout missing any of these views fails during binding rather
    // than later with a null field.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
    target.recyclerViewCategoryProduct = Utils.findRequiredViewAsType(source, R.id.recyclerView_Category_product, "field 'recyclerViewCategoryProduct'", RecyclerView.class);
    target.linearSortby = Utils.findRequiredViewAsType(source, R.id.linear_sortby, "field 'linearSortby'", LinearLayout.class);
    // Clickable views are found untyped first so the same View object can be cast into the
    // target's field and also kept here for unbind; the description names the method too, so a
    // lookup failure points at the click binding as well as the field.
    view = Utils.findRequiredView(source, R.id.relative_sortby, "field 'relativeSortby' and method 'onViewClicked'");
    target.relativeSortby = Utils.castView(view, R.id.relative_sortby, "field 'relativeSortby'", RelativeLayout.class);
    view2131231171 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor forwards to this same method, so onViewClicked has to
        // tell the views apart by the clicked view it is given, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.imgSortby = Utils.findRequiredViewAsType(source, R.id.img_sortby, "field 'imgSortby'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_layout_type, "field 'img_layout_type' and method 'onViewClicked'");
    target.img_layout_type = Utils.castView(view, R.id.img_layout_type, "field 'img_layout_type'", ImageView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgClearApply = Utils.findRequiredViewAsType(source, R.id.img_clear_apply, "field 'imgClearApply'", ImageView.class);
    target.linearClearApply = Utils.findRequiredViewAsType(source, R.id.linear_clear_apply, "field 'linearClearApply'", LinearLayout.class);
    target.linear_brand = Utils.findRequiredViewAsType(source, R.id.linear_brand, "field 'linear_brand'", LinearLayout.class);
    target.lin_rs = Utils.findRequiredViewAsType(source, R.id.lin_rs, "field 'lin_rs'", LinearLayout.class);
    // The cast still goes through the same check as the platform widgets, so the view with this id
    // must be a RangeSeekBar or binding throws.
    target.rs_price = Utils.findRequiredViewAsType(source, R.id.rs_price, "field 'rs_price'", RangeSeekBar.class);
    target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recyclerView_filter, "field 'recyclerViewFilter'", RecyclerView.class);
    target.recyclerViewFilterMain = Utils.findRequiredViewAsType(source, R.id.recyclerView_filter_main, "field 'recyclerViewFilterMain'", RecyclerView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.txt_no_data_msg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txt_no_data_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_no_data, "field 'linear_no_data' and method 'onViewClicked'");
    target.linear_no_data = Utils.castView(view, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linear_footer = Utils.findRequiredViewAsType(source, R.id.linear_footer, "field 'linear_footer'", LinearLayout.class);
    target.linear_filter = Utils.findRequiredViewAsType(source, R.id.linear_filter, "field 'linear_filter'", LinearLayout.class);
    // view_filter is kept as a plain View, so no cast is done and any view class at this id
    // satisfies it.
    target.view_filter = Utils.findRequiredView(source, R.id.view_filter, "field 'view_filter'");
    view = Utils.findRequiredView(source, R.id.txt_clear, "field 'txtClear' and method 'onViewClicked'");
    target.txtClear = Utils.castView(view, R.id.txt_clear, "field 'txtClear'", TextView.class);
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txt_min = Utils.findRequiredViewAsType(source, R.id.txt_min, "field 'txt_min'", TextView.class);
    target.txt_max = Utils.findRequiredViewAsType(source, R.id.txt_max, "field 'txt_max'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_apply, "field 'txtApply' and method 'onViewClicked'");
    target.txtApply = Utils.castView(view, R.id.txt_apply, "field 'txtApply'", TextView.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cart, "field 'imgCart' and method 'onViewClicked'");
    target.imgCart = Utils.castView(view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtCart = Utils.findRequiredViewAsType(source, R.id.txt_cart, "field 'txtCart'", TextView.class);
    target.rlCart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    // linearActionbar is checked against RelativeLayout, not LinearLayout, so the layout must use
    // a RelativeLayout for this id regardless of the field's name.
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.txtFilter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txtFilter'", TextView.class);
    target.txtSortby = Utils.findRequiredViewAsType(source, R.id.txt_sortby, "field 'txtSortby'", TextView.class);
    // Each sort radio button also reports to onViewClicked; the listener is set over any earlier
    // OnClickListener on the view, and the button's own checked toggle still happens before the
    // listener runs.
    view = Utils.findRequiredView(source, R.id.rb_Relevance, "field 'rbRelevance' and method 'onViewClicked'");
    target.rbRelevance = Utils.castView(view, R.id.rb_Relevance, "field 'rbRelevance'", RadioButton.class);
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_price_low_high, "field 'rbPriceLowHigh' and method 'onViewClicked'");
    target.rbPriceLowHigh = Utils.castView(view, R.id.rb_price_low_high, "field 'rbPriceLowHigh'", RadioButton.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_price_high_low, "field 'rbPriceHighLow' and method 'onViewClicked'");
    target.rbPriceHighLow = Utils.castView(view, R.id.rb_price_high_low, "field 'rbPriceHighLow'", RadioButton.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_Favourite, "field 'rbFavourite' and method 'onViewClicked'");
    target.rbFavourite = Utils.castView(view, R.id.rb_Favourite, "field 'rbFavourite'", RadioButton.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rb_feature, rb_latest and rb_popular get a listener but no field on the target, so the
    // activity can react to them only through onViewClicked, which is why the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.rb_feature, "method 'onViewClicked'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_latest, "method 'onViewClicked'");
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_popular, "method 'onViewClicked'");
    view2131231134 = view;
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
    // Copying to a local and nulling this.target first means a second call fails at the check
    // below instead of clearing fields and listeners again.
    ProductListActivity target = this.target;
    // Thrown when unbind runs twice on one binding object; callers that may release more than once
    // must drop their reference to this binding after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to views, so activity code that runs after
    // unbind sees null for each of these and must check before use.
    target.txt_title = null;
    target.img_category = null;
    target.recyclerViewCategoryProduct = null;
    target.linearSortby = null;
    target.relativeSortby = null;
    target.imgSortby = null;
    target.img_layout_type = null;
    target.imgClearApply = null;
    target.linearClearApply = null;
    target.linear_brand = null;
    target.lin_rs = null;
    target.rs_price = null;
    target.recyclerViewFilter = null;
    target.recyclerViewFilterMain = null;
    target.imgFilter = null;
    target.txt_no_data_msg = null;
    target.linear_no_data = null;
    target.linear_footer = null;
    target.linear_filter = null;
    target.view_filter = null;
    target.txtClear = null;
    target.txt_min = null;
    target.txt_max = null;
    target.txtApply = null;
    target.imgCart = null;
    target.txtCart = null;
    target.rlCart = null;
    target.linearActionbar = null;
    target.txtFilter = null;
    target.txtSortby = null;
    target.rbRelevance = null;
    target.rbPriceLowHigh = null;
    target.rbPriceHighLow = null;
    target.rbFavourite = null;
    target.toolbar = null;

    // Each remembered view loses its listener, which holds the activity through the final target
    // parameter; the field is then nulled so this binding no longer holds the view either.
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    // rb_feature, rb_latest and rb_popular are released only here, since the target never held
    // them in fields.
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    // Last of the thirteen listener views; after this the binding holds no views and no target,
    // and a further unbind call throws because target is null.
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
  }
}

/*
 * Binds SubCategoryActivity's annotated fields to views found under a root view and wires the
 * view-all link's clicks to onViewClicked; unbind clears the fields and the listener again. It
 * should be created after the layout is set, and unbind may be called only once.
 */
package com.jalrora.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.jalrora.R;

public class SubCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SubCategoryActivity target;

  private View txtViewAllLatestView;

  @UiThread
  public SubCategoryActivity_ViewBinding(SubCategoryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubCategoryActivity_ViewBinding(final SubCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or has the wrong type,
    // so a layout change fails at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerViewSubCategory = Utils.findRequiredViewAsType(source, R.id.recyclerView_sub_Category, "field 'recyclerViewSubCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_view_all_latest, "field 'txtViewAllLatest' and method 'onViewClicked'");
    target.txtViewAllLatest = Utils.castView(view, R.id.txt_view_all_latest, "field 'txtViewAllLatest'", TextView.class);
    txtViewAllLatestView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens the
    // product list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerViewLatest = Utils.findRequiredViewAsType(source, R.id.recyclerView_latest, "field 'recyclerViewLatest'", RecyclerView.class);
    target.linearLatest = Utils.findRequiredViewAsType(source, R.id.linear_latest, "field 'linearLatest'", LinearLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerViewSubCategory = null;
    target.txtViewAllLatest = null;
    target.recyclerViewLatest = null;
    target.linearLatest = null;
    target.slider = null;
    target.toolbar = null;
    target.img_category = null;

    // Removing the listener stops the kept view from referencing the activity after unbinding.
    txtViewAllLatestView.setOnClickListener(null);
    txtViewAllLatestView = null;
  }
}

/*
 * Connects MyFavouriteActivity's four view fields to the matching views in its layout, and clears
 * them again on unbind. Each lookup carries the field's name, so a view that is missing or of the
 * wrong type fails with that name. unbind can run only once: a second call finds target already
 * null and throws IllegalStateException.
 */
package com.jalrora.ui.home.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class MyFavouriteActivity_ViewBinding implements Unbinder {
  private MyFavouriteActivity target;

  @UiThread
  public MyFavouriteActivity_ViewBinding(com.jalrora.ui.home.sidebar.MyFavouriteActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavouriteActivity_ViewBinding(com.jalrora.ui.home.sidebar.MyFavouriteActivity target, View source) {
    this.target = target;

    target.recyclerViewFavourite = Utils.findRequiredViewAsType(source, R.id.recyclerView_Favourite, "field 'recyclerViewFavourite'", RecyclerView.class);
    target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
    target.txt_no_data_msg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txt_no_data_msg'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.jalrora.ui.home.sidebar.MyFavouriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFavourite = null;
    target.linear_no_data = null;
    target.txt_no_data_msg = null;
    target.toolbar = null;
  }
}

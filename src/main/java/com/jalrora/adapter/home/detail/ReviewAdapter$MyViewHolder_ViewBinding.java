/*
 * Connects the review holder's text, user-name and star-container views to txt_review,
 * txt_userName and ll_stars in the row, and clears all three on unbind. Each lookup throws at once
 * if the view is missing or not of the expected type.
 */
package com.jalrora.adapter.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class ReviewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.MyViewHolder target;

  @UiThread
  public ReviewAdapter$MyViewHolder_ViewBinding(ReviewAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txtReview = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'txtReview'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_userName, "field 'txtUserName'", TextView.class);
    target.llStars = Utils.findRequiredViewAsType(source, R.id.ll_stars, "field 'llStars'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAdapter.MyViewHolder target = this.target;
    // A cleared binding has a null target, so a repeat unbind throws here rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReview = null;
    target.txtUserName = null;
    target.llStars = null;
  }
}

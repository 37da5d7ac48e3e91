/*
 * Connects FeedbackActivity's annotated fields to views in a given root, and routes clicks on the
 * submit button and the time label to onViewClicked. The constructor looks up every view by id and
 * casts it to its field type. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind nulls the activity's fields and those listeners, and it throws if it is called
 * a second time.
 */
package com.jalrora.ui.home.sidebar.infopages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so that unbind can remove the click listeners after the activity fields are nulled.
   */
  private View viewBtnSubmit;
  private View viewTxtSelectTime;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the activity window's decor view as the root, so setContentView must already have run,
    // as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has a different type, so a
    // layout without one of these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", TextInputEditText.class);
    target.layoutEdtComment = Utils.findRequiredViewAsType(source, R.id.layout_edt_comment, "field 'layoutEdtComment'", TextInputLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
    target.layoutEdtName = Utils.findRequiredViewAsType(source, R.id.layout_edt_name, "field 'layoutEdtName'", TextInputLayout.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", TextInputEditText.class);
    target.layoutEdtNumber = Utils.findRequiredViewAsType(source, R.id.layout_edt_number, "field 'layoutEdtNumber'", TextInputLayout.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", TextInputEditText.class);
    target.layoutEdtEmail = Utils.findRequiredViewAsType(source, R.id.layout_edt_email, "field 'layoutEdtEmail'", TextInputLayout.class);
    // The lookup and the cast are done separately here so that the same view can be stored in the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled. A fast double tap therefore doesn't run onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rbWeekday = Utils.findRequiredViewAsType(source, R.id.rb_weekday, "field 'rbWeekday'", AppCompatRadioButton.class);
    target.rbWeekend = Utils.findRequiredViewAsType(source, R.id.rb_weekend, "field 'rbWeekend'", AppCompatRadioButton.class);
    target.rbAllday = Utils.findRequiredViewAsType(source, R.id.rb_allday, "field 'rbAllday'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_select_time, "field 'txtSelectTime' and method 'onViewClicked'");
    target.txtSelectTime = Utils.castView(view, R.id.txt_select_time, "field 'txtSelectTime'", TextView.class);
    viewTxtSelectTime = view;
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
    FeedbackActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linearActionbar = null;
    target.edtComment = null;
    target.layoutEdtComment = null;
    target.edtName = null;
    target.layoutEdtName = null;
    target.edtNumber = null;
    target.layoutEdtNumber = null;
    target.edtEmail = null;
    target.layoutEdtEmail = null;
    target.btnSubmit = null;
    target.recyclerView = null;
    target.rbWeekday = null;
    target.rbWeekend = null;
    target.rbAllday = null;
    target.txtSelectTime = null;

    // Removing the listeners stops a later click from calling onViewClicked on an activity whose
    // view fields are now null.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTxtSelectTime.setOnClickListener(null);
    viewTxtSelectTime = null;
  }
}

/*
 * Connects the views of InquiryActivity's layout to its annotated fields and routes submit clicks
 * to onViewClicked, as ButterKnife.bind(this) does for that activity. The constructor fills every
 * field from the source view and keeps the submit button so unbind can detach its listener. unbind
 * clears the target and each field, and may run only once per binding.
 */
package com.jalrora.ui.home.sidebar.infopages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class InquiryActivity_ViewBinding implements Unbinder {
  private InquiryActivity target;

  /**
   * Keeps the submit button view so unbind can remove its click listener.
   */
  private View view2131230784;

  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryActivity_ViewBinding(final InquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout change fails at bind time instead of
    // later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
    target.layoutEdtName = Utils.findRequiredViewAsType(source, R.id.layout_edt_name, "field 'layoutEdtName'", TextInputLayout.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", TextInputEditText.class);
    target.layoutEdtNumber = Utils.findRequiredViewAsType(source, R.id.layout_edt_number, "field 'layoutEdtNumber'", TextInputLayout.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", TextInputEditText.class);
    target.layoutEdtEmail = Utils.findRequiredViewAsType(source, R.id.layout_edt_email, "field 'layoutEdtEmail'", TextInputLayout.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", AppCompatSpinner.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", TextInputEditText.class);
    target.layoutEdtComment = Utils.findRequiredViewAsType(source, R.id.layout_edt_comment, "field 'layoutEdtComment'", TextInputLayout.class);
    // The button is found once and used both for the field and for the listener, which is why the
    // lookup and the cast are split.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230784 = view;
    // DebouncingOnClickListener ignores a click that follows another within the same frame, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the switch in onViewClicked sees the btn_submit id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linearActionbar = null;
    target.edtName = null;
    target.layoutEdtName = null;
    target.edtNumber = null;
    target.layoutEdtNumber = null;
    target.edtEmail = null;
    target.layoutEdtEmail = null;
    target.spinnerType = null;
    target.edtComment = null;
    target.layoutEdtComment = null;
    target.btnSubmit = null;

    // Detaching the listener drops its reference to the activity, which it holds through the
    // captured target.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}

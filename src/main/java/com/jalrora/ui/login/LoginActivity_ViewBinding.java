/*
 * Connects LoginActivity to its layout. It finds the two text fields, their input layouts and the
 * submit button, and stores them in the activity's fields. It also attaches click listeners to
 * four views, and each listener forwards to onViewClicked. The clickable views are kept in this
 * object's own fields as well, so unbind can detach their listeners and drop every reference to
 * the activity and its views.
 */
package com.jalrora.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove it; each is assigned right
   * after its lookup in the constructor.
   */
  private View view2131230784;
  private View view2131231338;
  private View view2131231355;
  private View view2131231418;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    // The submit button is both a field and a click target, so it is found once as a plain View
    // for the listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230784 = view;
    // DebouncingOnClickListener drops clicks that come in before an earlier one has been fully
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register, forgot-password and skip texts have no field in the activity, only the
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_register, "method 'onViewClicked'");
    view2131231418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "method 'onViewClicked'");
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_skip, "method 'onViewClicked'");
    view2131231338 = view;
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
    LoginActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.inputLayoutEmail = null;
    target.edtPassword = null;
    target.inputLayoutPassword = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer hold this binding's listener objects and,
    // through them, the activity.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231418.setOnClickListener(null);
    view2131231418 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
  }
}

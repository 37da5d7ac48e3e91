/*
 * Binds SettingActivity's toolbar and three checkboxes, and sends clicks on the submit button to
 * onViewClicked. The click listener is a DebouncingOnClickListener, so rapid repeat clicks are
 * dropped rather than starting several saves. unbind nulls the fields, detaches that listener, and
 * throws IllegalStateException if it is called a second time.
 */
package com.jalrora.ui.home.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View btnSubmit;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cbPushNotification = Utils.findRequiredViewAsType(source, R.id.cb_push_notification, "field 'cbPushNotification'", AppCompatCheckBox.class);
    target.cbSms = Utils.findRequiredViewAsType(source, R.id.cb_sms, "field 'cbSms'", AppCompatCheckBox.class);
    target.cbEmail = Utils.findRequiredViewAsType(source, R.id.cb_email, "field 'cbEmail'", AppCompatCheckBox.class);
    // The lookup names onViewClicked, so a missing button reports which method needed it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmit = view;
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
    com.jalrora.ui.home.sidebar.SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cbPushNotification = null;
    target.cbSms = null;
    target.cbEmail = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}

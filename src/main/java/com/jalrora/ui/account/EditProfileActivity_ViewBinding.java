/*
 * Binds the views of an edit-profile screen to fields on the activity and wires four of them to
 * the activity's single click handler, then undoes that work on request. The constructor finds
 * each view by resource id under the source view, casts it to the field's type and stores it on
 * the target. The four clickable views are also kept here, so their listeners can be cleared
 * later. unbind may run once after construction: it nulls the target's fields and detaches the
 * listeners. Both the constructors and unbind are marked for the UI thread.
 */
package com.jalrora.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been cleared.
   */
  private EditProfileActivity target;

  /**
   * This field and the three that follow are kept only so unbind can remove the click listeners
   * installed here. The target's typed fields are nulled separately.
   */
  private View imgProfileView;

  private View btnSubmitView;

  private View txtBirthDateView;

  private View txtMarriageAnniversaryView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first and then cast, so the same
    // instance gets both the typed field and the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string names the field and the method, and the library uses it when it
    // reports a lookup failure.
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'onViewClicked'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    imgProfileView = view;
    // All four listeners forward to the same onViewClicked, so that method must tell its sources
    // apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    target.inputLayoutNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_number, "field 'inputLayoutNumber'", TextInputLayout.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_Birth_Date, "field 'txtBirthDate' and method 'onViewClicked'");
    target.txtBirthDate = Utils.castView(view, R.id.txt_Birth_Date, "field 'txtBirthDate'", TextView.class);
    txtBirthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Marriage_Anniversary, "field 'txtMarriageAnniversary' and method 'onViewClicked'");
    target.txtMarriageAnniversary = Utils.castView(view, R.id.txt_Marriage_Anniversary, "field 'txtMarriageAnniversary'", TextView.class);
    txtMarriageAnniversaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views get no listener, so no extra reference is kept for them.
    target.spinnerBloodGroup = Utils.findRequiredViewAsType(source, R.id.spinner_blood_group, "field 'spinnerBloodGroup'", AppCompatSpinner.class);
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
    target.edtBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.edt_bank_account_number, "field 'edtBankAccountNumber'", EditText.class);
    target.edtBankBranchName = Utils.findRequiredViewAsType(source, R.id.edt_bank_branch_name, "field 'edtBankBranchName'", EditText.class);
    target.edtBankHoldername = Utils.findRequiredViewAsType(source, R.id.edt_bank_holdername, "field 'edtBankHoldername'", EditText.class);
    target.edtBankIfscCode = Utils.findRequiredViewAsType(source, R.id.edt_bank_ifsc_code, "field 'edtBankIfscCode'", EditText.class);
    target.edtBankGstNumber = Utils.findRequiredViewAsType(source, R.id.edt_bank_gst_number, "field 'edtBankGstNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the target's fields can still be cleared
    // afterward.
    EditProfileActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.imgProfile = null;
    target.txtTitle = null;
    target.edtName = null;
    target.edtEmail = null;
    target.edtNumber = null;
    target.btnSubmit = null;
    target.inputLayoutName = null;
    target.inputLayoutEmail = null;
    target.inputLayoutNumber = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.txtBirthDate = null;
    target.txtMarriageAnniversary = null;
    target.spinnerBloodGroup = null;
    target.edtBankName = null;
    target.edtBankAccountNumber = null;
    target.edtBankBranchName = null;
    target.edtBankHoldername = null;
    target.edtBankIfscCode = null;
    target.edtBankGstNumber = null;

    // Each anonymous listener captures the target, so removing it from the view drops that hold.
    // Nulling the saved view then releases this binding's own reference.
    imgProfileView.setOnClickListener(null);
    imgProfileView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    txtBirthDateView.setOnClickListener(null);
    txtBirthDateView = null;
    txtMarriageAnniversaryView.setOnClickListener(null);
    txtMarriageAnniversaryView = null;
  }
}

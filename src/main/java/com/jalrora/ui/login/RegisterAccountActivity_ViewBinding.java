/*
 * Wires the registration screen's widgets into RegisterAccountActivity's fields and click handler,
 * and later releases them. The constructor looks up each view by id under a root view, casts it to
 * the field's widget type and assigns it. A missing id or a wrong widget type fails at once with
 * the quoted field description. Only the submit button and the policy text get listeners, both
 * routed to the activity's onViewClicked, and those two views are also kept here so unbind can
 * detach their listeners. unbind may run once: it clears every assigned field and both listeners,
 * and a second call throws.
 */
package com.jalrora.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

/**
 * Implements ButterKnife's Unbinder so the activity can release its views through one call.
 */
public class RegisterAccountActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, and that null is what marks the
     * binding as already cleared.
     */
    private RegisterAccountActivity target;

    /**
     * Kept apart from target.btnSubmit because unbind nulls the activity's fields first and still
     * needs this view to remove its listener.
     */
    private View viewBtnSubmit;
    private View viewTxtPolicy;

    @UiThread
    public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
        // Uses the window's decor view as the root, so this must run after the layout has been set
        // on the activity, or the first lookup finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each pair of lines finds a view and then casts it: findRequiredView throws when the id
        // is absent, castView throws when the widget is another class, and the quoted text names
        // the field in that error.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
        target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edt_name, "field 'edtName'");
        target.edtName = Utils.castView(view, R.id.edt_name, "field 'edtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
        target.edtEmail = Utils.castView(view, R.id.edt_email, "field 'edtEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
        target.edtNumber = Utils.castView(view, R.id.edt_number, "field 'edtNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
        target.edtPassword = Utils.castView(view, R.id.edt_password, "field 'edtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_confi_password, "field 'edtConfiPassword'");
        target.edtConfiPassword = Utils.castView(view, R.id.edt_confi_password, "field 'edtConfiPassword'", EditText.class);
        // The description names both the field and the method because this one view fills both
        // roles.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        // ButterKnife's debouncing listener ignores clicks that arrive right after one it has just
        // handled, so a quick double tap on submit reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view along, so onViewClicked must check its id to tell submit
                // apart from policy.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_policy, "field 'txtPolicy' and method 'onViewClicked'");
        target.txtPolicy = Utils.castView(view, R.id.txt_policy, "field 'txtPolicy'", TextView.class);
        viewTxtPolicy = view;
        // Uses the same handler as submit; the id of the view passed in is the only thing that
        // tells the two clicks apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_policy, "field 'checkboxPolicy'");
        target.checkboxPolicy = Utils.castView(view, R.id.checkbox_policy, "field 'checkboxPolicy'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.input_layout_name, "field 'inputLayoutName'");
        target.inputLayoutName = Utils.castView(view, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.input_layout_email, "field 'inputLayoutEmail'");
        target.inputLayoutEmail = Utils.castView(view, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.input_layout_number, "field 'inputLayoutNumber'");
        target.inputLayoutNumber = Utils.castView(view, R.id.input_layout_number, "field 'inputLayoutNumber'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.input_layout_password, "field 'inputLayoutPassword'");
        target.inputLayoutPassword = Utils.castView(view, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.input_layout_cpassword, "field 'inputLayoutCpassword'");
        target.inputLayoutCpassword = Utils.castView(view, R.id.input_layout_cpassword, "field 'inputLayoutCpassword'", TextInputLayout.class);
        // The retailer checkbox and bank card fields are required like all the others, so the
        // layout must contain every one of these ids even if some are hidden.
        view = Utils.findRequiredView(source, R.id.ch_retailer, "field 'chRetailer'");
        target.chRetailer = Utils.castView(view, R.id.ch_retailer, "field 'chRetailer'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.edt_bank_name, "field 'edtBankName'");
        target.edtBankName = Utils.castView(view, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_bank_account_number, "field 'edtBankAccountNumber'");
        target.edtBankAccountNumber = Utils.castView(view, R.id.edt_bank_account_number, "field 'edtBankAccountNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_bank_branch_name, "field 'edtBankBranchName'");
        target.edtBankBranchName = Utils.castView(view, R.id.edt_bank_branch_name, "field 'edtBankBranchName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_bank_holdername, "field 'edtBankHoldername'");
        target.edtBankHoldername = Utils.castView(view, R.id.edt_bank_holdername, "field 'edtBankHoldername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_bank_ifsc_code, "field 'edtBankIfscCode'");
        target.edtBankIfscCode = Utils.castView(view, R.id.edt_bank_ifsc_code, "field 'edtBankIfscCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_bank_gst_number, "field 'edtBankGstNumber'");
        target.edtBankGstNumber = Utils.castView(view, R.id.edt_bank_gst_number, "field 'edtBankGstNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.card_bank, "field 'cardBank'");
        target.cardBank = Utils.castView(view, R.id.card_bank, "field 'cardBank'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAccountActivity target = this.target;
        // Target is checked and cleared before anything else, so a repeat call throws here instead
        // of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtTitle = null;
        target.edtName = null;
        target.edtEmail = null;
        target.edtNumber = null;
        target.edtPassword = null;
        target.edtConfiPassword = null;
        target.btnSubmit = null;
        target.txtPolicy = null;
        target.checkboxPolicy = null;
        target.inputLayoutName = null;
        target.inputLayoutEmail = null;
        target.inputLayoutNumber = null;
        target.inputLayoutPassword = null;
        target.inputLayoutCpassword = null;
        target.chRetailer = null;
        target.edtBankName = null;
        target.edtBankAccountNumber = null;
        target.edtBankBranchName = null;
        target.edtBankHoldername = null;
        target.edtBankIfscCode = null;
        target.edtBankGstNumber = null;
        target.cardBank = null;

        // Listeners are removed through the kept view references, because target.btnSubmit and
        // target.txtPolicy are already null at this point.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTxtPolicy.setOnClickListener(null);
        viewTxtPolicy = null;
    }
}

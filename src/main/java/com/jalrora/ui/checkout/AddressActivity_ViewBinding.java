/*
 * Binds the views of an AddressActivity layout into the activity's fields and sends clicks on the
 * add-new-address and continue text views to the activity's onViewClicked. The two-argument
 * constructor looks up each view by id in the given source view and casts it to the field's type.
 * The one-argument form uses the activity window as that source. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears every bound field and may run
 * only once per binding.
 */
package com.jalrora.ui.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

/**
 * Holds the activity until unbind sets it to null, and that null marks the binding as cleared.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept only so unbind can remove the click listener from each view.
   */
  private View txtAddNewAddressView;
  private View txtContinueView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error Butter Knife raises when a required id is
    // missing from the source.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioDoorStep = Utils.findRequiredViewAsType(source, R.id.radio_doorStep, "field 'radioDoorStep'", RadioButton.class);
    target.radioPickUp = Utils.findRequiredViewAsType(source, R.id.radio_pickUp, "field 'radioPickUp'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // This view fills a field and is a click target, so it is fetched once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.txt_addNewAddress, "field 'txtAddNewAddress' and method 'onViewClicked'");
    target.txtAddNewAddress = Utils.castView(view, R.id.txt_addNewAddress, "field 'txtAddNewAddress'", TextView.class);
    txtAddNewAddressView = view;
    // A debouncing listener drops clicks that follow too quickly, so a fast double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_continue, "field 'txtContinue' and method 'onViewClicked'");
    target.txtContinue = Utils.castView(view, R.id.txt_continue, "field 'txtContinue'", TextView.class);
    txtContinueView = view;
    // Both click targets share onViewClicked, which receives the clicked view so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerViewAddressDoorStep = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddressDoorStep, "field 'recyclerViewAddressDoorStep'", RecyclerView.class);
    target.recyclerViewAddressPickup = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddressPickup, "field 'recyclerViewAddressPickup'", RecyclerView.class);
    target.cardAddAddress = Utils.findRequiredViewAsType(source, R.id.card_addAddress, "field 'cardAddAddress'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind fails here instead of writing nulls into an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.radioDoorStep = null;
    target.radioPickUp = null;
    target.radioGroup = null;
    target.txtAddNewAddress = null;
    target.txtContinue = null;
    target.recyclerViewAddressDoorStep = null;
    target.recyclerViewAddressPickup = null;
    target.cardAddAddress = null;

    // The anonymous listeners hold the activity, so removing them lets a released activity go free
    // of the views.
    txtAddNewAddressView.setOnClickListener(null);
    txtAddNewAddressView = null;
    txtContinueView.setOnClickListener(null);
    txtContinueView = null;
  }
}

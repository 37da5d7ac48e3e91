/*
 * Wires the views of one door-step address row into an AddressDoorStepAdapter.MyViewHolder, and
 * later lets them go. ButterKnife.bind in the holder's constructor reaches this constructor, which
 * finds each view by id in the inflated row and stores it in the matching holder field. unbind()
 * reverses this once by nulling every field, so the holder stops keeping the views.
 */
package com.jalrora.adapter.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class AddressDoorStepAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AddressDoorStepAdapter.MyViewHolder target;

    @UiThread
    public AddressDoorStepAdapter$MyViewHolder_ViewBinding(AddressDoorStepAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the row layout lacks the id or
        // the view is not of the given class, so the layout and the holder's field types must
        // agree.
        target.checkboxName = Utils.findRequiredViewAsType(source, R.id.checkbox_Name, "field 'checkboxName'", CheckBox.class);
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
        target.txtPhoneNo = Utils.findRequiredViewAsType(source, R.id.txt_phoneNo, "field 'txtPhoneNo'", TextView.class);
        target.txtFlateNo = Utils.findRequiredViewAsType(source, R.id.txt_flateNo, "field 'txtFlateNo'", TextView.class);
        target.txtStreetName = Utils.findRequiredViewAsType(source, R.id.txt_streetName, "field 'txtStreetName'", TextView.class);
        target.txtCityState = Utils.findRequiredViewAsType(source, R.id.txt_cityState, "field 'txtCityState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressDoorStepAdapter.MyViewHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind() call find null and
        // throw, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkboxName = null;
        target.imgEdit = null;
        target.imgRemove = null;
        target.txtPhoneNo = null;
        target.txtFlateNo = null;
        target.txtStreetName = null;
        target.txtCityState = null;
    }
}

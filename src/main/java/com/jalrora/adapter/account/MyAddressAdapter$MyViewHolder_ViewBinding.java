/*
 * Connects MyViewHolder's view fields to the row layout's views by id and clears them again on
 * unbind. Each lookup is required: a missing view or one of the wrong type fails, naming the field
 * in its message. unbind may run only once per binding.
 */
package com.jalrora.adapter.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class MyAddressAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MyAddressAdapter.MyViewHolder target;

    @UiThread
    public MyAddressAdapter$MyViewHolder_ViewBinding(MyAddressAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each id and class here must match the row_address_doorstep layout and the @BindView
        // fields in MyAddressAdapter.
        target.checkboxName = Utils.findRequiredViewAsType(source, R.id.checkbox_Name, "field 'checkboxName'", CheckBox.class);
        target.txtPhoneNo = Utils.findRequiredViewAsType(source, R.id.txt_phoneNo, "field 'txtPhoneNo'", TextView.class);
        target.txtFlateNo = Utils.findRequiredViewAsType(source, R.id.txt_flateNo, "field 'txtFlateNo'", TextView.class);
        target.txtStreetName = Utils.findRequiredViewAsType(source, R.id.txt_streetName, "field 'txtStreetName'", TextView.class);
        target.txtCityState = Utils.findRequiredViewAsType(source, R.id.txt_cityState, "field 'txtCityState'", TextView.class);
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        target.imgRemove = Utils.findRequiredViewAsType(source, R.id.img_remove, "field 'imgRemove'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAddressAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkboxName = null;
        target.txtPhoneNo = null;
        target.txtFlateNo = null;
        target.txtStreetName = null;
        target.txtCityState = null;
        target.imgEdit = null;
        target.imgRemove = null;
    }
}

/*
 * Wires the views of one pickup-store row into an AddressPickUpAdapter.MyViewHolder and releases
 * them later. The constructor runs through ButterKnife.bind in the holder. It finds each view by
 * id in the inflated row and assigns it to the matching holder field. unbind() then nulls those
 * fields exactly once.
 */
package com.jalrora.adapter.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class AddressPickUpAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AddressPickUpAdapter.MyViewHolder target;

    @UiThread
    public AddressPickUpAdapter$MyViewHolder_ViewBinding(AddressPickUpAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing from the row layout
        // or the view has a different class.
        target.checkboxName = Utils.findRequiredViewAsType(source, R.id.checkbox_Name, "field 'checkboxName'", CheckBox.class);
        target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_storeName, "field 'txtStoreName'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
        target.txtGetDirection = Utils.findRequiredViewAsType(source, R.id.txt_getDirection, "field 'txtGetDirection'", TextView.class);
        target.llStoreAddress = Utils.findRequiredViewAsType(source, R.id.ll_storeAddress, "field 'llStoreAddress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressPickUpAdapter.MyViewHolder target = this.target;
        // target is cleared first, so calling unbind() again throws instead of silently running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkboxName = null;
        target.txtStoreName = null;
        target.txtAddress = null;
        target.txtCall = null;
        target.txtGetDirection = null;
        target.llStoreAddress = null;
    }
}

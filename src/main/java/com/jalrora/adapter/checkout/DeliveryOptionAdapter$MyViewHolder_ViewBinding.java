/*
 * Wires a delivery-option row's radio button, cost text and date text into a
 * DeliveryOptionAdapter.MyViewHolder, and later releases them. The constructor runs through
 * ButterKnife.bind in the holder. It finds each view by id in the row, and unbind() nulls the
 * fields once.
 */
package com.jalrora.adapter.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class DeliveryOptionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DeliveryOptionAdapter.MyViewHolder target;

    @UiThread
    public DeliveryOptionAdapter$MyViewHolder_ViewBinding(DeliveryOptionAdapter.MyViewHolder target, View source) {
        this.target = target;

        // These lookups throw, naming the field, if the row layout lacks the id or holds a view of
        // another class.
        target.radioName = Utils.findRequiredViewAsType(source, R.id.radio_name, "field 'radioName'", RadioButton.class);
        target.txtDeliveryCost = Utils.findRequiredViewAsType(source, R.id.txt_deliveryCost, "field 'txtDeliveryCost'", TextView.class);
        target.txtDeliveryDate = Utils.findRequiredViewAsType(source, R.id.txt_deliveryDate, "field 'txtDeliveryDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryOptionAdapter.MyViewHolder target = this.target;
        // Nulling target before the fields makes any repeated unbind() call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioName = null;
        target.txtDeliveryCost = null;
        target.txtDeliveryDate = null;
    }
}

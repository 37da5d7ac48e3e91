/*
 * Wires the four text views of an order-receipt row into a ProductOrderReceiptAdapter.MyViewHolder
 * and releases them later. The constructor runs through ButterKnife.bind in the holder and finds
 * each view by id. unbind() nulls the fields once.
 */
package com.jalrora.adapter.checkout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class ProductOrderReceiptAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ProductOrderReceiptAdapter.MyViewHolder target;

    @UiThread
    public ProductOrderReceiptAdapter$MyViewHolder_ViewBinding(ProductOrderReceiptAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the id is missing from the row
        // layout or the view is not a TextView.
        target.txtProductTitle = Utils.findRequiredViewAsType(source, R.id.txt_productTitle, "field 'txtProductTitle'", TextView.class);
        target.txtProductCost = Utils.findRequiredViewAsType(source, R.id.txt_productCost, "field 'txtProductCost'", TextView.class);
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_companyName, "field 'txtCompanyName'", TextView.class);
        target.txtProductQuantity = Utils.findRequiredViewAsType(source, R.id.txt_productQuantity, "field 'txtProductQuantity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductOrderReceiptAdapter.MyViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind() throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtProductTitle = null;
        target.txtProductCost = null;
        target.txtCompanyName = null;
        target.txtProductQuantity = null;
    }
}

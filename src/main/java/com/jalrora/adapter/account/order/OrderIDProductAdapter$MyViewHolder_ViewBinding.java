/*
 * Wires the views of one order-product row into an OrderIDProductAdapter.MyViewHolder and later
 * releases them. The constructor looks up each of the seventeen views by resource id inside the
 * row's root view and stores it in the matching holder field. unbind nulls those same fields and
 * drops the holder reference. ButterKnife.bind, called from the holder's constructor, finds this
 * class by the holder's binary class name plus the _ViewBinding suffix, so the name must match the
 * holder exactly. unbind may run only once per binding.
 */
package com.jalrora.adapter.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class OrderIDProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private OrderIDProductAdapter.MyViewHolder target;

    /**
     * Every lookup is required: findRequiredViewAsType throws IllegalStateException when an id is
     * absent from source or the view is not of the given class, and the quoted field text goes
     * into that message. A layout missing any of these ids therefore fails here, when the row is
     * created, rather than later at bind time.
     */
    @UiThread
    public OrderIDProductAdapter$MyViewHolder_ViewBinding(OrderIDProductAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.txtProductTitle = Utils.findRequiredViewAsType(source, R.id.txt_productTitle, "field 'txtProductTitle'", TextView.class);
        target.txtProductCost = Utils.findRequiredViewAsType(source, R.id.txt_productCost, "field 'txtProductCost'", TextView.class);
        target.txtOptions = Utils.findRequiredViewAsType(source, R.id.txt_options, "field 'txtOptions'", TextView.class);
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_companyName, "field 'txtCompanyName'", TextView.class);
        target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
        target.llQuantity = Utils.findRequiredViewAsType(source, R.id.ll_quantity, "field 'llQuantity'", LinearLayout.class);
        target.txtProductQuantity = Utils.findRequiredViewAsType(source, R.id.txt_productQuantity, "field 'txtProductQuantity'", TextView.class);
        target.txtReview = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'txtReview'", TextView.class);
        target.imgReview = Utils.findRequiredViewAsType(source, R.id.img_review, "field 'imgReview'", ImageView.class);
        target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
        target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txt_return, "field 'txtReturn'", TextView.class);
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.llReturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
        target.txtAddTocart = Utils.findRequiredViewAsType(source, R.id.txt_addTocart, "field 'txtAddTocart'", TextView.class);
        target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", LinearLayout.class);
        target.txtReturnQuantity = Utils.findRequiredViewAsType(source, R.id.txt_returnQuantity, "field 'txtReturnQuantity'", TextView.class);
        target.txtReturnStatus = Utils.findRequiredViewAsType(source, R.id.txt_returnStatus, "field 'txtReturnStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the fields can still be
        // reached after this.target is gone.
        OrderIDProductAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind on this object hits the
        // check above and throws.
        this.target = null;

        // Nulling every view field lets the holder outlive its views without keeping the row's
        // view tree reachable through them.
        target.txtProductTitle = null;
        target.txtProductCost = null;
        target.txtOptions = null;
        target.txtCompanyName = null;
        target.txtQuantity = null;
        target.llQuantity = null;
        target.txtProductQuantity = null;
        target.txtReview = null;
        target.imgReview = null;
        target.llReview = null;
        target.txtReturn = null;
        target.imgReturn = null;
        target.llReturn = null;
        target.txtAddTocart = null;
        target.llActions = null;
        target.txtReturnQuantity = null;
        target.txtReturnStatus = null;
    }
}

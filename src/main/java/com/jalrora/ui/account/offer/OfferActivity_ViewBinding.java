/*
 * Connects OfferActivity's four annotated view fields to views found by id under a root view. The
 * one-argument constructor takes the window's decor view as that root, so setContentView must have
 * run first. Each lookup requires the view to exist and to have the stated type; otherwise it
 * throws. unbind then sets every field back to null.
 */
package com.jalrora.ui.account.offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class OfferActivity_ViewBinding implements Unbinder {
    private OfferActivity target;

    @UiThread
    public OfferActivity_ViewBinding(OfferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfferActivity_ViewBinding(OfferActivity target, View source) {
        // Held so that unbind can reach the same activity's fields later.
        this.target = target;

        target.recyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.recyclerView_Offer, "field 'recyclerViewOffer'", RecyclerView.class);
        target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferActivity target = this.target;
        // Clearing target first makes a repeated unbind fail loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewOffer = null;
        target.txtNoDataMsg = null;
        target.linearNoData = null;
        target.toolbar = null;
    }
}

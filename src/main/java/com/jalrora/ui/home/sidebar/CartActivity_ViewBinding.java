/*
 * Connects CartActivity to its layout. The constructor finds each required view in the source view
 * (the window's decor view by default), stores it in the matching activity field, and attaches
 * debounced click listeners to the checkout button and the no-data panel, both forwarding to
 * onViewClicked. unbind undoes this by clearing the fields and listeners, and it can run only
 * once.
 */
package com.jalrora.ui.home.sidebar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the activity fields are cleared.
     */
    private View txtCheckoutView;
    private View linearNoDataView;

    @UiThread
    public CartActivity_ViewBinding(CartActivity target) {
        // With no source view given, the lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CartActivity_ViewBinding(final CartActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total, "field 'txtSubTotal'", TextView.class);
        target.relativeSubTotal = Utils.findRequiredViewAsType(source, R.id.relative_sub_total, "field 'relativeSubTotal'", RelativeLayout.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
        target.relativeTotal = Utils.findRequiredViewAsType(source, R.id.relative_total, "field 'relativeTotal'", RelativeLayout.class);
        View view;
        // The same view is found once and used for both the field and the listener; castView
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.txt_checkout, "field 'txtCheckout' and method 'onViewClicked'");
        target.txtCheckout = Utils.castView(view, R.id.txt_checkout, "field 'txtCheckout'", TextView.class);
        txtCheckoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerViewCart = Utils.findRequiredViewAsType(source, R.id.recyclerView_cart, "field 'recyclerViewCart'", RecyclerView.class);
        target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_no_data, "field 'linearNoData' and method 'onViewClicked'");
        target.linearNoData = Utils.castView(view, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
        linearNoDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.card_total = Utils.findRequiredViewAsType(source, R.id.card_total, "field 'card_total'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartActivity target = this.target;
        // Clearing target first makes a second call throw IllegalStateException instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtTitle = null;
        target.txtSubTotal = null;
        target.relativeSubTotal = null;
        target.txtTotal = null;
        target.relativeTotal = null;
        target.txtCheckout = null;
        target.recyclerViewCart = null;
        target.txtNoDataMsg = null;
        target.linearNoData = null;
        target.card_total = null;

        // Removing the listeners stops a later click from calling onViewClicked on an activity
        // whose fields are now null.
        txtCheckoutView.setOnClickListener(null);
        txtCheckoutView = null;
        linearNoDataView.setOnClickListener(null);
        linearNoDataView = null;
    }
}

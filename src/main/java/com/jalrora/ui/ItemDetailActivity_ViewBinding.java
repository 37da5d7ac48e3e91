/*
 * Connects ItemDetailActivity's annotated fields and click handler to the views of its layout, and
 * can undo that connection later. The constructor looks up each required view in a source view,
 * defaulting to the activity's window decor view, casts it and writes it into the activity's
 * field. Six of those views also get a debouncing click listener that forwards to onViewClicked,
 * and are kept in this object's own fields. unbind clears every activity field, detaches those six
 * listeners, and may run only once per instance.
 */
package com.jalrora.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrora.R;

public class ItemDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private ItemDetailActivity target;

    /**
     * Views holding a click listener, kept so unbind can remove the listeners even after the
     * activity's fields are cleared.
     */
    private View imgMinusView;
    private View imgPlusView;
    private View linearShareView;
    private View linearWishlistView;
    private View txtAddToCartView;
    private View txtAddReviewView;

    @UiThread
    public ItemDetailActivity_ViewBinding(ItemDetailActivity target) {
        // With no explicit root the whole window's decor view is searched, so this must run after
        // the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ItemDetailActivity_ViewBinding(final ItemDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // For clickable views the lookup and the cast are split so the same View object is both
        // assigned to the field and given the listener; the description also names the handler.
        view = Utils.findRequiredView(source, R.id.img_minus, "field 'imgMinus' and method 'onViewClicked'");
        target.imgMinus = Utils.castView(view, R.id.img_minus, "field 'imgMinus'", ImageView.class);
        imgMinusView = view;
        // The debouncing listener ignores further clicks on debounced views until a runnable it
        // posts to the clicked view has run, then calls onViewClicked with the clicked view so the
        // activity's switch can tell buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_plus, "field 'imgPlus' and method 'onViewClicked'");
        target.imgPlus = Utils.castView(view, R.id.img_plus, "field 'imgPlus'", ImageView.class);
        imgPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
        target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
        linearShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_wishlist, "field 'linearWishlist' and method 'onViewClicked'");
        target.linearWishlist = Utils.castView(view, R.id.linear_wishlist, "field 'linearWishlist'", LinearLayout.class);
        linearWishlistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three views have no click handler, so a single typed lookup suffices.
        target.txtProductSold = Utils.findRequiredViewAsType(source, R.id.txt_product_sold, "field 'txtProductSold'", TextView.class);
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
        target.txtNoReview = Utils.findRequiredViewAsType(source, R.id.txt_no_review, "field 'txtNoReview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_add_to_cart, "field 'txtAddToCart' and method 'onViewClicked'");
        target.txtAddToCart = Utils.castView(view, R.id.txt_add_to_cart, "field 'txtAddToCart'", TextView.class);
        txtAddToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_add_review, "field 'txtAddReview' and method 'onViewClicked'");
        target.txtAddReview = Utils.castView(view, R.id.txt_add_review, "field 'txtAddReview'", TextView.class);
        txtAddReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemDetailActivity target = this.target;
        // A second call fails here instead of touching fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the guard above trips on any later call.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout's views.
        target.toolbar = null;
        target.imgMinus = null;
        target.txtQuantity = null;
        target.imgPlus = null;
        target.linearShare = null;
        target.linearWishlist = null;
        target.txtProductSold = null;
        target.txtDetails = null;
        target.txtNoReview = null;
        target.txtAddToCart = null;
        target.txtAddReview = null;

        // Removing each listener breaks the link from the view back to the activity, which the
        // anonymous listener holds as target.
        imgMinusView.setOnClickListener(null);
        imgMinusView = null;
        imgPlusView.setOnClickListener(null);
        imgPlusView = null;
        linearShareView.setOnClickListener(null);
        linearShareView = null;
        linearWishlistView.setOnClickListener(null);
        linearWishlistView = null;
        txtAddToCartView.setOnClickListener(null);
        txtAddToCartView = null;
        txtAddReviewView.setOnClickListener(null);
        txtAddReviewView = null;
    }
}

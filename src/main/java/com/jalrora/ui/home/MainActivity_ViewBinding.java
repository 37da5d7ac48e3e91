/*
 * Connects MainActivity's view fields and click handling to its inflated layout, and undoes both
 * on unbind. The constructor looks up each required view in source, casts it to the field's type
 * and stores it on the target. Nine clickable views also get a debounced listener that forwards to
 * target.onViewClicked, and each of those views is kept in its own view field. unbind may run at
 * most once: it clears the target's fields, then detaches every stored listener.
 */
package com.jalrora.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.jalrora.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks these bindings as already cleared.
     */
    private MainActivity target;

    /**
     * Each of these nine fields keeps one view that received a click listener, so unbind can
     * remove that listener even where the target has no field for the view, as with the one in
     * view2131230918.
     */
    private View view2131231441;
    private View view2131231442;
    private View view2131230918;
    private View view2131231009;
    private View view2131231010;
    private View view2131231011;
    private View view2131231012;
    private View view2131231021;
    private View view2131231311;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no explicit root, views are searched from the window's decor view, so this form
        // needs the content view to have been set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused holder: each clickable view is fetched once as a plain View, then cast for its
        // field, stored for unbind and given its listener.
        View view;
        // If the id is absent from source or the view has another type, the lookup throws an
        // IllegalStateException naming the field. A layout that drops any of these ids therefore
        // fails here, at binding time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        // The description names both the field and the method, so a missing-view error also shows
        // that the click handler is lost.
        view = Utils.findRequiredView(source, R.id.txt_view_all_latest, "field 'txtViewAllLatest' and method 'onViewClicked'");
        target.txtViewAllLatest = Utils.castView(view, R.id.txt_view_all_latest, "field 'txtViewAllLatest'", TextView.class);
        view2131231441 = view;
        // DebouncingOnClickListener collapses quick repeated taps, so they don't each reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same handler with the clicked view, so
                // onViewClicked has to tell the nine sources apart itself.
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewLatest = Utils.findRequiredViewAsType(source, R.id.recyclerView_latest, "field 'recyclerViewLatest'", RecyclerView.class);
        target.linearLatest = Utils.findRequiredViewAsType(source, R.id.linear_latest, "field 'linearLatest'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_view_all_popular, "field 'txtViewAllPopular' and method 'onViewClicked'");
        target.txtViewAllPopular = Utils.castView(view, R.id.txt_view_all_popular, "field 'txtViewAllPopular'", TextView.class);
        view2131231442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewPopular = Utils.findRequiredViewAsType(source, R.id.recyclerView_popular, "field 'recyclerViewPopular'", RecyclerView.class);
        target.linearPopular = Utils.findRequiredViewAsType(source, R.id.linear_popular, "field 'linearPopular'", LinearLayout.class);
        // The four category slots repeat one pattern: an image, a label, a clickable row and a vv
        // view. Only the rows get listeners.
        target.imgCategory1 = Utils.findRequiredViewAsType(source, R.id.img_category1, "field 'imgCategory1'", ImageView.class);
        target.txtCategory1 = Utils.findRequiredViewAsType(source, R.id.txt_category1, "field 'txtCategory1'", TextView.class);
        // linear_category is bound as a plain field with no listener, unlike linear_category1 to
        // linear_category4.
        target.linearCategory = Utils.findRequiredViewAsType(source, R.id.linear_category, "field 'linearCategory'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_category1, "field 'linearCategory1' and method 'onViewClicked'");
        target.linearCategory1 = Utils.castView(view, R.id.linear_category1, "field 'linearCategory1'", LinearLayout.class);
        view2131231009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up without a type, so this stays a plain View and any widget class may sit at
        // vv_category1.
        target.vvCategory1 = Utils.findRequiredView(source, R.id.vv_category1, "field 'vvCategory1'");
        target.imgCategory2 = Utils.findRequiredViewAsType(source, R.id.img_category2, "field 'imgCategory2'", ImageView.class);
        target.txtCategory2 = Utils.findRequiredViewAsType(source, R.id.txt_category2, "field 'txtCategory2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_category2, "field 'linearCategory2' and method 'onViewClicked'");
        target.linearCategory2 = Utils.castView(view, R.id.linear_category2, "field 'linearCategory2'", LinearLayout.class);
        view2131231010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vvCategory2 = Utils.findRequiredView(source, R.id.vv_category2, "field 'vvCategory2'");
        target.imgCategory3 = Utils.findRequiredViewAsType(source, R.id.img_category3, "field 'imgCategory3'", ImageView.class);
        target.txtCategory3 = Utils.findRequiredViewAsType(source, R.id.txt_category3, "field 'txtCategory3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_category3, "field 'linearCategory3' and method 'onViewClicked'");
        target.linearCategory3 = Utils.castView(view, R.id.linear_category3, "field 'linearCategory3'", LinearLayout.class);
        view2131231011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vvCategory3 = Utils.findRequiredView(source, R.id.vv_category3, "field 'vvCategory3'");
        target.imgCategory4 = Utils.findRequiredViewAsType(source, R.id.img_category4, "field 'imgCategory4'", ImageView.class);
        target.txtCategory4 = Utils.findRequiredViewAsType(source, R.id.txt_category4, "field 'txtCategory4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_category4, "field 'linearCategory4' and method 'onViewClicked'");
        target.linearCategory4 = Utils.castView(view, R.id.linear_category4, "field 'linearCategory4'", LinearLayout.class);
        view2131231012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vvCategory4 = Utils.findRequiredView(source, R.id.vv_category4, "field 'vvCategory4'");
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.txtViewMore = Utils.findRequiredViewAsType(source, R.id.txt_view_more, "field 'txtViewMore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_more, "field 'linearMore' and method 'onViewClicked'");
        target.linearMore = Utils.castView(view, R.id.linear_more, "field 'linearMore'", LinearLayout.class);
        view2131231021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_close is bound as a field only; this class attaches no listener to it.
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
        target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearch, "field 'recyclerViewSearch'", RecyclerView.class);
        // txt_cart here and img_cart below both forward to onViewClicked, so a tap on either
        // reaches the handler.
        view = Utils.findRequiredView(source, R.id.txt_cart, "field 'txtCart' and method 'onViewClicked'");
        target.txtCart = Utils.castView(view, R.id.txt_cart, "field 'txtCart'", TextView.class);
        view2131231311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_cart has no field on the target, so the description names only the method.
        // view2131230918 is the only reference kept, so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.img_cart, "method 'onViewClicked'");
        view2131230918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and nulling this.target first makes a second unbind throw instead of working on
        // fields that are already cleared.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the 37 fields assigned in the constructor, one for one. img_cart has no
        // field, so it isn't in this list.
        target.toolbar = null;
        target.navView = null;
        target.drawerLayout = null;
        target.txtTitle = null;
        target.slider = null;
        target.imgSearch = null;
        target.edtSearch = null;
        target.txtViewAllLatest = null;
        target.recyclerViewLatest = null;
        target.linearLatest = null;
        target.txtViewAllPopular = null;
        target.recyclerViewPopular = null;
        target.linearPopular = null;
        target.imgCategory1 = null;
        target.txtCategory1 = null;
        target.linearCategory = null;
        target.linearCategory1 = null;
        target.vvCategory1 = null;
        target.imgCategory2 = null;
        target.txtCategory2 = null;
        target.linearCategory2 = null;
        target.vvCategory2 = null;
        target.imgCategory3 = null;
        target.txtCategory3 = null;
        target.linearCategory3 = null;
        target.vvCategory3 = null;
        target.imgCategory4 = null;
        target.txtCategory4 = null;
        target.linearCategory4 = null;
        target.vvCategory4 = null;
        target.imgMore = null;
        target.txtViewMore = null;
        target.linearMore = null;
        target.imgClose = null;
        target.rlDialog = null;
        target.recyclerViewSearch = null;
        target.txtCart = null;

        // Each listener holds the captured target, so removing it stops a view that outlives this
        // object from keeping the activity reachable. These fields are non-null here because the
        // constructor sets all nine or throws.
        view2131231441.setOnClickListener(null);
        view2131231441 = null;
        view2131231442.setOnClickListener(null);
        view2131231442 = null;
        view2131231009.setOnClickListener(null);
        view2131231009 = null;
        view2131231010.setOnClickListener(null);
        view2131231010 = null;
        view2131231011.setOnClickListener(null);
        view2131231011 = null;
        view2131231012.setOnClickListener(null);
        view2131231012 = null;
        view2131231021.setOnClickListener(null);
        view2131231021 = null;
        view2131231311.setOnClickListener(null);
        view2131231311 = null;
        // Declared third among the fields but attached last in the constructor, img_cart's view is
        // also released last.
        view2131230918.setOnClickListener(null);
        view2131230918 = null;
    }
}

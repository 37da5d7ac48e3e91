/*
 * Fills NotificationActivity's annotated view fields by looking up each id in a view tree, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root, so it must run after setContentView. Otherwise the lookups find nothing.
 * findRequiredViewAsType fails with an exception when an id is missing or the view has another
 * type. Binding therefore stops at the first layout mismatch rather than leaving a field null.
 */
package com.jalrora.ui.account.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;

    @UiThread
    public NotificationActivity_ViewBinding(NotificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        // target is kept only so that unbind knows which activity's fields to clear.
        this.target = target;

        target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
        target.recyclerViewNotification = Utils.findRequiredViewAsType(source, R.id.recyclerView_Notification, "field 'recyclerViewNotification'", RecyclerView.class);
        target.txtNoDataMsg = Utils.findRequiredViewAsType(source, R.id.txt_no_data_msg, "field 'txtNoDataMsg'", TextView.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of running again without effect.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearActionbar = null;
        target.recyclerViewNotification = null;
        target.txtNoDataMsg = null;
        target.linearNoData = null;
        target.toolbar = null;
    }
}

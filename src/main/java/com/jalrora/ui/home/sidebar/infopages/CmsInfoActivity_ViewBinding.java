/*
 * Binds the four annotated view fields of CmsInfoActivity by id, and clears them again on unbind.
 */
package com.jalrora.ui.home.sidebar.infopages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class CmsInfoActivity_ViewBinding implements Unbinder {
  private CmsInfoActivity target;

  @UiThread
  public CmsInfoActivity_ViewBinding(CmsInfoActivity target) {
    // Looks the views up in the activity window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CmsInfoActivity_ViewBinding(CmsInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type. A layout
    // that lacks one of these ids therefore fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.linearActionbar = Utils.findRequiredViewAsType(source, R.id.linear_actionbar, "field 'linearActionbar'", RelativeLayout.class);
    target.webCmsInfo = Utils.findRequiredViewAsType(source, R.id.web_cmsInfo, "field 'webCmsInfo'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then clearing target makes a second unbind throw instead of running twice.
    CmsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.linearActionbar = null;
    target.webCmsInfo = null;
  }
}

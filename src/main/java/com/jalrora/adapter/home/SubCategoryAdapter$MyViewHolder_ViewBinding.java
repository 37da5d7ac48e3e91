/*
 * Finds a sub-category row's image and name views by id and assigns them to the holder's fields.
 * unbind nulls both fields and refuses a second call.
 */
package com.jalrora.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class SubCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SubCategoryAdapter.MyViewHolder target;

  @UiThread
  public SubCategoryAdapter$MyViewHolder_ViewBinding(SubCategoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The layout id is img_subCategory while the field is imgCategory. The quoted field name is
    // what the error reports if that id is missing or is not an ImageView.
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_subCategory, "field 'imgCategory'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.txtName = null;
  }
}

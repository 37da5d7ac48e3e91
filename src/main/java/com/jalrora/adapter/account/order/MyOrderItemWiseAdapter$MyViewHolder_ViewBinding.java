/*
 * Finds the nine views of an item-wise order row and stores them on the holder: title, price,
 * discount, original price, company name, quantity, add-to-cart button, last purchase date and
 * left layout. unbind sets each of the nine fields back to null and can run only once.
 */
package com.jalrora.adapter.account.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrora.R;

public class MyOrderItemWiseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which is how a second unbind is caught.
   */
  private MyOrderItemWiseAdapter.MyViewHolder target;

  @UiThread
  public MyOrderItemWiseAdapter$MyViewHolder_ViewBinding(MyOrderItemWiseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the resource ids (txtTitle for txt_title). The description string
    // names the field, so the error raised when a required view is missing points at the right
    // field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtPriceOriginal = Utils.findRequiredViewAsType(source, R.id.txt_price_original, "field 'txtPriceOriginal'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_companyName, "field 'txtCompanyName'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.txtAddtocart = Utils.findRequiredViewAsType(source, R.id.txt_addtocart, "field 'txtAddtocart'", TextView.class);
    // This id is mixed case in the layout, unlike the other ids.
    target.txtLastPurchaseDate = Utils.findRequiredViewAsType(source, R.id.txt_Last_Purchase_Date, "field 'txtLastPurchaseDate'", TextView.class);
    target.linearLeft = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linearLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderItemWiseAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtPrice = null;
    target.txtDiscount = null;
    target.txtPriceOriginal = null;
    target.txtCompanyName = null;
    target.txtQuantity = null;
    target.txtAddtocart = null;
    target.txtLastPurchaseDate = null;
    target.linearLeft = null;
  }
}

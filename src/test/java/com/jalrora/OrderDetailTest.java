/*
 * Opens the order detail screen for orders placed through OrderRun and checks addresses, line
 * items, totals and button behaviour. Separate tests cover three cases: a store-pickup order using
 * a coupon and store credit, a home-delivery order that is cancelled and then tracked, and an
 * order whose detail the shop refuses.
 */
package com.jalrora;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrora.ui.account.order.OrderDetailActivity;
import com.jalrora.ui.account.order.TrackOrderActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailTest extends OrderRun {

    @Test
    public void storeOrderShowsLinesTotalsWithCouponAndCreditSavedAndRepeats() {
        String cid = storedLogin("Cust", "9100000002");
        // A store credit of 60 comes from a returned earlier order, so the next order can spend
        // it.
        credit(cid, "C-0", 60);
        // Two lines, the SAVE10 coupon, the full 60 of credit and a store id make a pickup order.
        // It is shown with the store's name and address instead of the customer's.
        order(cid, "S-1", "1:1:2,8:8:1", "coupon_code", "SAVE10", "store_credit_discount", "60", "store_id", "1");
        OrderDetailActivity d = orderDetail("S-1");
        assertEquals("Pending", text(d, R.id.txt_delivered));
        assertEquals("Jalrora Central", text(d, R.id.txt_name));
        assertEquals("12 Station Road, Ahmedabad", text(d, R.id.txt_flateNo));
        RecyclerView lines = d.findViewById(R.id.recyclerViewProduct);
        assertEquals("Alphonso Mango", text(row(lines, 0), R.id.txt_productTitle));
        assertEquals("Aloe Shampoo", text(row(lines, 1), R.id.txt_productTitle));
        assertEquals("\u20B9714.00", text(d, R.id.txt_costSubtotal));
        // The coupon takes 10% of 714.00, which is 71.40. With the 60.00 credit, 714.00 − 71.40 −
        // 60.00 = 582.60 is paid, and savings are 71.40 + 60.00 = 131.40.
        assertEquals("- \u20B971.40", text(d, R.id.txt_costDiscount));
        assertEquals("- \u20B960.00", text(d, R.id.txt_costStoreDiscount));
        assertEquals("\u20B9582.60", text(d, R.id.txt_costAmountPaid));
        assertEquals("\u20B9131.40", text(d, R.id.txt_costSavings));
        // While the order is Pending, the track button carries the cancel label.
        assertEquals(d.getString(R.string.txt_cancel_order), text(d, R.id.btn_trackOrder));

        click(d, R.id.btn_repeatOrder);
        yes();
        await("repeat", () -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        String cart = inCart(cid);
        assertTrue(cart.contains("Alphonso Mango") && cart.contains("Aloe Shampoo"));
        // Repeating two lines gives a cart badge of 2.
        assertEquals("2", prefs().getString(Constants.bedge_cart, ""));
    }

    @Test
    public void homeOrderIsCancelledThenTracked() {
        String cid = storedLogin("Cust", "9100000003");
        String oid = order(cid, "H-1", "3:0:4");
        OrderDetailActivity d = orderDetail("H-1");
        // A home order shows the address fields that order() sends by default.
        assertEquals("Asha", text(d, R.id.txt_name));
        assertEquals("5 Park Street", text(d, R.id.txt_flateNo));
        assertEquals("Surat, Gujarat, 395001", text(d, R.id.txt_cityState));
        assertEquals("\u20B9120.00", text(d, R.id.txt_costAmountPaid));
        // With no coupon or credit, the savings row stays hidden.
        assertEquals(View.GONE, d.findViewById(R.id.ll_totalSaving).getVisibility());

        // The first tap cancels the order. Once it is Cancelled, the same button is relabelled
        // Track Order and opens tracking.
        click(d, R.id.btn_trackOrder);
        yes();
        await("cancel", () -> text(d, R.id.txt_delivered).equals("Cancelled"));
        assertEquals("Cancelled", status(cid, oid));
        assertEquals(d.getString(R.string.txt_Track_Order), text(d, R.id.btn_trackOrder));
        click(d, R.id.btn_trackOrder);
        TrackOrderActivity t = follow(d, TrackOrderActivity.class);
        assertTrue(text(t, R.id.txt_order_id).endsWith("H-1"));
        d.onBackPressed();
        // Back returns RESULT_OK with an order-history extra that now mentions Cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertTrue(shadowOf(d).getResultIntent().getStringExtra(Constants.intent_data_order_history).contains("Cancelled"));
    }

    @Test
    public void refusedReturnSettingLeavesNoSpinner() {
        String oid = order(storedLogin("Cust", "9100000011"), "F-1", "3:0:1");
        // A "status" setting overrides the settings reply's own status, so the shop refuses it.
        shop.setSetting("status", 0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra(Constants.param_order_id, oid);
        OrderDetailActivity d = open(OrderDetailActivity.class, i);
        // The test passes only when the try-again toast has shown and no loading spinner remains.
        await("refused", () -> d.getString(R.string.try_again).equals(lastToast()) && !loading());
    }
}

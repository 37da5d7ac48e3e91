/*
 * Drives the order-history screen end to end against the shop's server. It places twelve orders
 * through OrderRun.order, opens the screen from the account page, and then works through one
 * sequence on the same activity: paging, searching, cancelling, adding an item to the cart,
 * clearing the filter, repeating an order, and following the track and detail links. Each step
 * that changes data is checked both on screen and on the server through status and inCart. Later
 * assertions rely on the state that earlier steps leave behind, so the order of steps matters.
 */
package com.jalrora;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrora.ui.account.order.MyOrderActivity;
import com.jalrora.ui.account.order.OrderDetailActivity;
import com.jalrora.ui.account.order.TrackOrderActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.utils.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderTest extends OrderRun {

    @Test
    public void listsSearchesPagesCancelsRepeatsAndAddsItemsToCart() {
        String cid = storedLogin("Cust", "9100000001");
        // Ten bulk orders (B0 to B9) plus M-1 and T-2 make twelve orders. That is two more than a
        // first page of ten, so the newest-first list needs a second page.
        for (int i = 0; i < 10; i++) order(cid, "B" + i, "2:3:1");
        String mango = order(cid, "M-1", "1:1:2"), tomato = order(cid, "T-2", "3:0:3");
        MyOrderActivity a = fromAccount(R.id.txt_order_history, MyOrderActivity.class);
        RecyclerView orders = a.findViewById(R.id.recyclerView_Order_wise), items = a.findViewById(R.id.recyclerView_Item_wise);
        // The item-wise list settles at three rows, while the orders cover product ids 2, 1 and 3.
        await("orders", () -> orders.getAdapter().getItemCount() == 10 && items.getAdapter().getItemCount() == 3);
        assertEquals("T-2", text(row(orders, 0), R.id.txt_order_id));
        assertEquals("Tomato", text(row(orders, 0), R.id.txt_title));
        assertEquals(Constants.symbol_rupees + "90.00", text(row(orders, 0), R.id.txt_price));
        // Scrolling far past the end loads the next page. B0, placed first, then sits last at row
        // 11.
        orders.scrollBy(0, 100000);
        await("second page", () -> orders.getAdapter().getItemCount() == 12);
        assertEquals("B0", text(row(orders, 11), R.id.txt_order_id));

        click(a, R.id.img_search);
        type(a, R.id.edt_search, "mango");
        click(a, R.id.img_search);
        await("search", () -> orders.getAdapter().getItemCount() == 1 && items.getAdapter().getItemCount() == 1);
        assertEquals("M-1", text(row(orders, 0), R.id.txt_order_id));
        // Cancelling M-1 must relabel the row, hide its cancel link and record Cancelled on the
        // server.
        tap(row(orders, 0), R.id.txt_cancelOrder);
        yes();
        await("cancel", () -> text(row(orders, 0), R.id.txt_order_message).equals("Cancelled"));
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.txt_cancelOrder).getVisibility());
        assertEquals("Cancelled", status(cid, mango));

        tap(row(items, 0), R.id.txt_addtocart);
        await("item to cart", () -> text(row(items, 0), R.id.txt_addtocart).equals(a.getString(R.string.txt_addedInCart)));
        assertTrue(inCart(cid).contains("Alphonso Mango"));
        // The cart badge count lives in preferences. It reads "1" after this item and "2" after
        // the repeat below.
        assertEquals("1", prefs().getString(Constants.bedge_cart, ""));

        type(a, R.id.edt_search, "T-2");
        click(a, R.id.img_search);
        // Waiting for loading to end as well keeps the count check from running while a search
        // request is still open.
        await("order number", () -> text(row(orders, 0), R.id.txt_order_id).equals("T-2") && !loading());
        assertEquals(1, orders.getAdapter().getItemCount());
        // A search by order number leaves the item-wise list empty, and that list may update after
        // the order list does.
        await("no item of the order number", () -> items.getAdapter().getItemCount() == 0);

        type(a, R.id.edt_search, "xyz");
        click(a, R.id.img_search);
        await("no match", () -> a.findViewById(R.id.ll_data).getVisibility() == View.GONE && !loading());
        assertEquals("No orders yet", text(a, R.id.txt_no_data_msg));
        // Going back clears the filter and brings back the unfiltered first page of ten.
        a.onBackPressed();
        await("unfiltered", () -> orders.getAdapter().getItemCount() == 10 && !loading());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_data).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linear_no_data).getVisibility());
        tap(row(orders, 0), R.id.txt_repeatOrder);
        yes();
        await("repeat", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(CartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(inCart(cid).contains("Tomato"));
        assertEquals("2", prefs().getString(Constants.bedge_cart, ""));
        // Repeating T-2 copies its lines into the cart but leaves the original order Pending.
        assertEquals("Pending", status(cid, tomato));

        tap(row(orders, 0), R.id.txt_trackOrder);
        Intent track = shadowOf(a).peekNextStartedActivity();
        assertEquals("T-2", track.getStringExtra("productOrderID"));
        follow(a, TrackOrderActivity.class);
        // Row 1 is M-1, the second-newest order.
        row(orders, 1).performClick();
        OrderDetailActivity d = follow(a, OrderDetailActivity.class);
        await("detail", () -> text(d, R.id.txt_orderID).equals("M-1"));
    }
}

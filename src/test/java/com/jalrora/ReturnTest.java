/*
 * Tests returns filed from an order's detail screen and the list of return requests, checking what
 * the shop stored through api(). fileReturn() drives one return dialog: a submit with no reason
 * must be refused with the select-reason toast and store nothing, then a reason, extra quantity
 * and comment are chosen and the return is submitted. returns() fetches the customer's stored
 * returns, and line() flattens one into product|quantity|reason|comment for compact asserts.
 */
package com.jalrora;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrora.ui.account.order.OrderDetailActivity;
import com.jalrora.ui.account.order.ReturnActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

public class ReturnTest extends OrderRun {

    static String line(JsonElement r) {
        JsonObject o = r.getAsJsonObject();
        return o.get("product").getAsString() + "|" + o.get("quantity").getAsString() + "|" + o.get("reason").getAsString() + "|" + o.get("comment").getAsString();
    }

    JsonArray returns(String cid) {
        return api("return/returnCustomerwiseDetails", "customer_id", cid, "search", "").getAsJsonArray("data");
    }

    /**
     * line is both the product row and the number of returns expected before this one, so rows
     * must be returned in order starting from 0.
     */
    void fileReturn(String cid, OrderDetailActivity d, int line, int reason, int adds, String comment) {
        RecyclerView lines = d.findViewById(R.id.recyclerViewProduct);
        tap(row(lines, line), R.id.ll_return);
        Dialog g = dialog();
        View v = g.getWindow().getDecorView();
        tap(v, R.id.btn_submit);
        assertEquals(d.getString(R.string.txt_select_reason), lastToast());
        assertEquals(line, returns(cid).size());
        tap(row(v.findViewById(R.id.recyclerView), reason), R.id.radio_reason);
        // Each tap on img_add raises the quantity by one; in the test, one add on row 0 gives a
        // stored quantity of 2.
        for (int i = 0; i < adds; i++) tap(v, R.id.img_add);
        type(v, R.id.edt_comment, comment);
        tap(v, R.id.btn_submit);
        // Done once the row's return quantity label becomes visible.
        await("return shown", () -> row(lines, line).findViewById(R.id.txt_returnQuantity).getVisibility() == View.VISIBLE);
    }

    @Test
    public void itemsOfACompletedOrderAreReturnedWithReasonQuantityAndComment() {
        String cid = storedLogin("Cust", "9100000004");
        // The order is set to Completed so its lines offer returns; row 2 still shows no return
        // button.
        shop.setOrderStatus(order(cid, "R-1", "1:1:3,8:7:1,5:5:1"), "Completed");
        OrderDetailActivity d = orderDetail("R-1");
        RecyclerView lines = d.findViewById(R.id.recyclerViewProduct);
        assertEquals(View.GONE, row(lines, 2).findViewById(R.id.ll_return).getVisibility());

        // Row 0 gets reason 1, one add and a comment; row 1 gets reason 0, no add and an empty
        // comment.
        fileReturn(cid, d, 0, 1, 1, "Two were bruised");
        assertEquals("2 " + d.getString(R.string.txt_quantities_are) + " " + d.getString(R.string.txt_return_requested_pending),
                text(row(lines, 0), R.id.txt_returnQuantity));
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.ll_return).getVisibility());
        fileReturn(cid, d, 1, 0, 0, "");
        JsonArray r = returns(cid);
        assertEquals(2, r.size());
        // The later return comes first in the shop's list, so row 1's Aloe Shampoo precedes row
        // 0's Alphonso Mango.
        assertEquals("Aloe Shampoo|1|Damaged product|", line(r.get(0)));
        assertEquals("Alphonso Mango|2|Wrong item received|Two were bruised", line(r.get(1)));
    }

    @Test
    public void returnRequestsAreListedAndSearched() {
        String cid = storedLogin("Cust", "9100000005");
        credit(cid, "R-2", 30);
        returned(cid, order(cid, "R-3", "8:7:2"), "quantity", "2", "return_reason_id", "3", "comment", "Too thin", "invoice_no", "RT-9");
        ReturnActivity a = fromAccount(R.id.txt_return_requests, ReturnActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView_return);
        await("returns", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Aloe Shampoo", text(row(rv, 0), R.id.txt_title));
        assertEquals("Too thin", text(row(rv, 0), R.id.txt_comment));
        assertEquals(a.getString(R.string.txt_returnID) + "RT-9", text(row(rv, 0), R.id.txt_order_id));
        assertEquals("Tomato", text(row(rv, 1), R.id.txt_title));
        // The first tap on img_search opens the field and the second sends the typed words; later
        // searches need only the one tap.
        click(a, R.id.img_search);
        type(a, R.id.edt_search, "tomato");
        click(a, R.id.img_search);
        await("search", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Tomato", text(row(rv, 0), R.id.txt_title));
        type(a, R.id.edt_search, "xyz");
        click(a, R.id.img_search);
        // Also waits for loading to end, so the empty panel checked is the one for the xyz search.
        await("no match", () -> a.findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE && !loading());
        assertEquals("No returns yet", text(a, R.id.txt_no_data_msg));
        assertEquals(0, rv.getChildCount());
    }

    /** A customer with eleven return requests; a new shop given the same calls has the same ids. */
    String elevenReturns() {
        String cid = storedLogin("Cust", "9100000008");
        // Eleven one-item orders, each returned: one more than the first page of ten.
        for (int i = 0; i < 11; i++) returned(cid, order(cid, "P-" + i, "3:0:1"), "quantity", "1", "return_reason_id", "1");
        return cid;
    }

    @Test
    public void aPageThatFailedToLoadLoadsOnTheNextScroll() throws IOException {
        String cid = elevenReturns();
        ReturnActivity a = fromAccount(R.id.txt_return_requests, ReturnActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView_return);
        await("first page", () -> rv.getAdapter().getItemCount() == 10 && !loading());
        shop.stop();
        rv.scrollBy(0, 100000);
        // Reads the activity's check_scroll field by reflection and waits for it to become true
        // after the failed request.
        await("second page failed", () -> ReflectionHelpers.<Boolean>getField(a, "check_scroll"));
        startShop();
        // The restarted shop is empty, so the same calls are made again; an equal customer id
        // shows the records were rebuilt the same way.
        assertEquals(cid, elevenReturns());
        // Scrolling back a little and then to the end fires the scroll listener again, which asks
        // for page 2 once more.
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 100000);
        await("second page", () -> rv.getAdapter().getItemCount() == 11);
    }
}

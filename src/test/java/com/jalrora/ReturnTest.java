package com.jalrora;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.jalrora.ui.account.order.OrderDetailActivity;
import com.jalrora.ui.account.order.ReturnActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReturnTest extends OrderRun {

    JsonArray returns(String cid, String search) {
        return api("return/returnCustomerwiseDetails", "customer_id", cid, "search", search).getAsJsonArray("data");
    }

    void fileReturn(String cid, OrderDetailActivity d, int line, int reason, int adds, String comment) {
        RecyclerView lines = d.findViewById(R.id.recyclerViewProduct);
        tap(row(lines, line), R.id.ll_return);
        Dialog g = dialog();
        View v = g.getWindow().getDecorView();
        tap(v, R.id.btn_submit);
        assertEquals(d.getString(R.string.txt_select_reason), lastToast());
        assertEquals(line, returns(cid, "").size());
        tap(row(v.findViewById(R.id.recyclerView), reason), R.id.radio_reason);
        for (int i = 0; i < adds; i++) tap(v, R.id.img_add);
        type(v, R.id.edt_comment, comment);
        tap(v, R.id.btn_submit);
        await("return shown", () -> row(lines, line).findViewById(R.id.txt_returnQuantity).getVisibility() == View.VISIBLE);
    }

    @Test
    public void itemsOfACompletedOrderAreReturnedWithReasonQuantityAndComment() {
        String cid = login("9100000004");
        shop.setOrderStatus(order(cid, "R-1", "1:1:3,8:7:1,5:5:1"), "Completed");
        OrderDetailActivity d = detail(0, "R-1");
        RecyclerView lines = d.findViewById(R.id.recyclerViewProduct);
        assertEquals(View.GONE, row(lines, 2).findViewById(R.id.ll_return).getVisibility());

        fileReturn(cid, d, 0, 1, 1, "Two were bruised");
        assertEquals("2 " + d.getString(R.string.txt_quantities_are) + " " + d.getString(R.string.txt_return_requested_pending),
                text(row(lines, 0), R.id.txt_returnQuantity));
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.ll_return).getVisibility());
        fileReturn(cid, d, 1, 0, 0, "");
        JsonArray r = returns(cid, "");
        assertEquals(2, r.size());
        assertEquals("Aloe Shampoo|1|Damaged product|", r.get(0).getAsJsonObject().get("product").getAsString() + "|"
                + r.get(0).getAsJsonObject().get("quantity").getAsString() + "|" + r.get(0).getAsJsonObject().get("reason").getAsString()
                + "|" + r.get(0).getAsJsonObject().get("comment").getAsString());
        assertEquals("Alphonso Mango|2|Wrong item received|Two were bruised", r.get(1).getAsJsonObject().get("product").getAsString() + "|"
                + r.get(1).getAsJsonObject().get("quantity").getAsString() + "|" + r.get(1).getAsJsonObject().get("reason").getAsString()
                + "|" + r.get(1).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void returnRequestsAreListedAndSearched() {
        String cid = login("9100000005");
        credit(cid, "R-2", 30);
        String oid = order(cid, "R-3", "8:7:2");
        shop.setOrderStatus(oid, "Completed");
        String opid = api("order/order_details", "order_id", oid, "customer_id", cid).getAsJsonObject("data").getAsJsonArray("product")
                .get(0).getAsJsonObject().get("order_product_id").getAsString();
        api("return/returnProducts", "order_id", oid, "customer_id", cid, "order_product_id", opid, "quantity", "2", "return_reason_id", "3",
                "comment", "Too thin", "invoice_no", "RT-9");
        ReturnActivity a = fromAccount(R.id.txt_return_requests, ReturnActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView_return);
        await("returns", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Aloe Shampoo", text(row(rv, 0), R.id.txt_title));
        assertEquals("Too thin", text(row(rv, 0), R.id.txt_comment));
        assertEquals(a.getString(R.string.txt_returnID) + "RT-9", text(row(rv, 0), R.id.txt_order_id));
        assertEquals("Tomato", text(row(rv, 1), R.id.txt_title));
        click(a, R.id.img_search);
        type(a, R.id.edt_search, "tomato");
        click(a, R.id.img_search);
        await("search", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Tomato", text(row(rv, 0), R.id.txt_title));
    }
}

package com.jalrora;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrora.ui.account.AccountActivity;
import com.jalrora.ui.account.order.MyOrderActivity;
import com.jalrora.ui.account.order.OrderDetailActivity;

/** Customers and orders made straight through the shop's routes, as the checkout would. */
public abstract class OrderRun extends JobRun {

    /** Places an order of lines "productId:optionValueId:quantity"; extra fields as key, value. */
    String order(String cid, String inv, String lines, String... extra) {
        StringBuilder p = new StringBuilder("[");
        for (String l : lines.split(",")) {
            String[] f = l.split(":");
            p.append(p.length() > 1 ? "," : "").append("{\"product_id\":\"").append(f[0]).append("\",\"quantity\":\"").append(f[2])
                    .append("\",\"option\":[{\"product_option_value_id\":\"").append(f[1]).append("\"}]}");
        }
        String[] kv = {"customer_id", cid, "invoice_no", inv, "product", p + "]", "payment_code", "cod", "firstname", "Asha",
                "telephone", "9000000000", "address_1", "5 Park Street", "city", "Surat", "zone_name", "Gujarat", "postcode", "395001",
                "estimated_date", "2099-01-10"};
        JsonObject r = api("order/add", plus(kv, extra));
        if (!r.get("status").getAsBoolean()) throw new AssertionError(r);
        return r.get("order_id").getAsString();
    }

    static JsonObject details(String cid, String oid) {
        return api("order/order_details", "order_id", oid, "customer_id", cid).getAsJsonObject("data");
    }

    /** The latest status of an order on the server. */
    static String status(String cid, String oid) {
        return details(cid, oid).getAsJsonArray("history").get(0).getAsJsonObject().get("order_status_name").getAsString();
    }

    /** The customer's cart on the server. */
    static String inCart(String cid) {
        return String.valueOf(api("cart/products", "customer_id", cid).get("data"));
    }

    /** Completes the order and asks the shop to take back its first line (return fields as key, value); returns the return id. */
    String returned(String cid, String oid, String... fields) {
        shop.setOrderStatus(oid, "Completed");
        String opid = details(cid, oid).getAsJsonArray("product").get(0).getAsJsonObject().get("order_product_id").getAsString();
        return api("return/returnProducts", plus(new String[]{"order_id", oid, "customer_id", cid, "order_product_id", opid}, fields))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("return_id").getAsString();
    }

    /** Gives store credit, as the shop does for a returned item of a completed order. */
    void credit(String cid, String inv, double amount) {
        shop.setReturnStatus(returned(cid, order(cid, inv, "3:0:1"), "quantity", "1", "return_reason_id", "1"), "Credited", "Credit", amount);
    }

    /** Opens My orders from the account screen and the detail of the first order row. */
    static OrderDetailActivity orderDetail(String inv) {
        MyOrderActivity m = fromAccount(R.id.txt_order_history, MyOrderActivity.class);
        RecyclerView rv = m.findViewById(R.id.recyclerView_Order_wise);
        await("orders", () -> rv.getAdapter().getItemCount() > 0);
        row(rv, 0).performClick();
        OrderDetailActivity d = follow(m, OrderDetailActivity.class);
        await("detail of " + inv, () -> text(d, R.id.txt_orderID).equals(inv) && d.findViewById(R.id.recyclerViewProduct).isShown());
        return d;
    }

    /** Opens the account screen, taps one of its entries and follows to the screen it starts. */
    static <T extends Activity> T fromAccount(int id, Class<T> cls) {
        Activity acc = open(AccountActivity.class);
        click(acc, id);
        return follow(acc, cls);
    }
}

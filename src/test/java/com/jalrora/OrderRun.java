package com.jalrora;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrora.ui.account.order.MyOrderActivity;
import com.jalrora.ui.account.order.OrderDetailActivity;
import com.jalrora.utils.Constants;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Customers and orders made straight through the shop's routes, as the checkout would. */
public abstract class OrderRun extends JobRun {

    /** Registers a customer with bank details and logs the app in as that customer. */
    String login(String tel) {
        JsonObject u = api("customer/register", "firstname", "Cust" + tel, "telephone", tel, "password", "pw", "device_id", "dev",
                "bank_name", "SBI", "bank_account_no", "1234", "bank_branch", "Surat", "bank_ifsc_code", "SBIN01", "gst_no", "GST1",
                "bank_customer_name", "Cust").getAsJsonObject("data");
        prefs().edit().putString(Constants.u_id, u.get("customer_id").getAsString()).putString(Constants.u_data, u.toString())
                .putString(Constants.param_device_id, "dev").commit();
        return u.get("customer_id").getAsString();
    }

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
        String[] all = java.util.Arrays.copyOf(kv, kv.length + extra.length);
        System.arraycopy(extra, 0, all, kv.length, extra.length);
        JsonObject r = api("order/add", all);
        if (!r.get("status").getAsBoolean()) throw new AssertionError(r);
        return r.get("order_id").getAsString();
    }

    /** Gives store credit, as the shop does for a returned item of a completed order. */
    void credit(String cid, String inv, double amount) {
        String oid = order(cid, inv, "3:0:1");
        shop.setOrderStatus(oid, "Completed");
        String opid = api("order/order_details", "order_id", oid, "customer_id", cid).getAsJsonObject("data").getAsJsonArray("product")
                .get(0).getAsJsonObject().get("order_product_id").getAsString();
        shop.setReturnStatus(api("return/returnProducts", "order_id", oid, "customer_id", cid, "order_product_id", opid, "quantity", "1",
                "return_reason_id", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("return_id").getAsString(), "Credited", "Credit", amount);
    }

    /** Opens My orders from the account screen and the detail of one order row. */
    static OrderDetailActivity detail(int i, String inv) {
        MyOrderActivity m = fromAccount(R.id.txt_order_history, MyOrderActivity.class);
        RecyclerView rv = m.findViewById(R.id.recyclerView_Order_wise);
        await("orders", () -> rv.getAdapter().getItemCount() > i);
        row(rv, i).performClick();
        OrderDetailActivity d = follow(m, OrderDetailActivity.class);
        await("detail of " + inv, () -> text(d, R.id.txt_orderID).equals(inv) && d.findViewById(R.id.recyclerViewProduct).isShown());
        return d;
    }

    /** The view of a list row, after laying the list out as a frame would. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        if (h == null) throw new AssertionError("no row " + i);
        return h.itemView;
    }

    static void tap(View v, int id) {
        v.findViewById(id).performClick();
        await("click", () -> true);
    }

    /** Opens the account screen, taps one of its entries and follows to the screen it starts. */
    static <T extends android.app.Activity> T fromAccount(int id, Class<T> cls) {
        android.app.Activity acc = open(com.jalrora.ui.account.AccountActivity.class);
        click(acc, id);
        return follow(acc, cls);
    }

    static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    static void type(View v, int id, String s) {
        ((android.widget.TextView) v.findViewById(id)).setText(s);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}

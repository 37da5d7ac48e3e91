package com.jalrora;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrora.ui.checkout.AddressActivity;
import com.jalrora.ui.home.sidebar.CartActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the checkout tests (cart, address, payment, receipt). */
public abstract class CheckoutRun extends JobRun {

    static String t(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        await("tap", () -> true);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        await(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, cls);
    }

    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the address screen has the states from the server (as a user waits for the screen). */
    static void loaded(AddressActivity a) {
        await("states", () -> !((java.util.List<?>) field(a, "listState")).isEmpty());
    }

    /** Opens the cart of a logged-in customer and checks out to the address screen. */
    static AddressActivity checkout() {
        CartActivity cart = open(CartActivity.class);
        await("cart", () -> row(cart, R.id.recyclerView_cart, 0) != null);
        click(cart, R.id.txt_checkout);
        AddressActivity a = next(cart, AddressActivity.class);
        loaded(a);
        return a;
    }

    void cart(String cid, String... productQty) {
        for (int i = 0; i < productQty.length; i += 2)
            api("cart/add", "customer_id", cid, "product_id", productQty[i], "quantity", productQty[i + 1]);
    }

    JsonObject lastOrder(String cid) {
        String oid = api("order/getAllOrder", "customer_id", cid).getAsJsonArray("data").get(0).getAsJsonObject().get("order_id").getAsString();
        return api("order/order_details", "customer_id", cid, "order_id", oid).getAsJsonObject("data");
    }

    static String lines(JsonObject order) {
        StringBuilder b = new StringBuilder();
        for (com.google.gson.JsonElement e : order.getAsJsonArray("product"))
            b.append(e.getAsJsonObject().get("name").getAsString()).append(" x").append(e.getAsJsonObject().get("quantity").getAsString()).append(";");
        return b.toString();
    }

    static String totals(JsonObject order) {
        StringBuilder b = new StringBuilder();
        for (com.google.gson.JsonElement e : order.getAsJsonArray("total"))
            b.append(e.getAsJsonObject().get("code").getAsString()).append("=").append(e.getAsJsonObject().get("value").getAsString()).append(";");
        return b.toString();
    }
}

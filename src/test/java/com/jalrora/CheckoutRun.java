package com.jalrora;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrora.ui.checkout.AddressActivity;
import com.jalrora.ui.checkout.PaymentDetailsActivity;
import com.jalrora.ui.home.sidebar.CartActivity;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Helpers of the checkout tests (cart, address, payment, receipt). */
public abstract class CheckoutRun extends OrderRun {

    /** Waits until the address screen has the states from the server (as a user waits for the screen). */
    static void loaded(AddressActivity a) {
        await("states", () -> !((List<?>) ReflectionHelpers.getField(a, "listState")).isEmpty());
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

    /** Follows to the payment screen and waits for its amounts. */
    static PaymentDetailsActivity payment(Activity from) {
        PaymentDetailsActivity pay = next(from, PaymentDetailsActivity.class);
        await("amounts", () -> shown(pay, R.id.rl_main));
        return pay;
    }

    static void cart(String cid, String... productQty) {
        for (int i = 0; i < productQty.length; i += 2)
            api("cart/add", "customer_id", cid, "product_id", productQty[i], "quantity", productQty[i + 1]);
    }

    static JsonObject lastOrder(String cid) {
        return details(cid, api("order/getAllOrder", "customer_id", cid).getAsJsonArray("data").get(0).getAsJsonObject().get("order_id").getAsString());
    }

    static String lines(JsonObject order) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : order.getAsJsonArray("product"))
            b.append(e.getAsJsonObject().get("name").getAsString()).append(" x").append(e.getAsJsonObject().get("quantity").getAsString()).append(";");
        return b.toString();
    }

    static String totals(JsonObject order) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : order.getAsJsonArray("total"))
            b.append(e.getAsJsonObject().get("code").getAsString()).append("=").append(e.getAsJsonObject().get("value").getAsString()).append(";");
        return b.toString();
    }
}

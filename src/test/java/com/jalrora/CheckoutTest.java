/*
 * Runs the checkout flow against the stub shop and compares each screen with what the server then
 * holds. The first test goes from cart edits through a new door-step address, payment and receipt,
 * then checks the order the server lists. The other tests cover a state list that fails to load, a
 * guest checkout, store pickup with a coupon and store credit, and the order OTP. Cart lines,
 * addresses and settings are seeded through api and storedLogin, and each screen is reached with
 * next or follow from the one before it.
 */
package com.jalrora;

import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.jalrora.ui.checkout.AddressActivity;
import com.jalrora.ui.checkout.OrderReceiptActivity;
import com.jalrora.ui.checkout.PaymentDetailsActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.sidebar.CartActivity;
import com.jalrora.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import shopstub.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends CheckoutRun {

    @Test
    public void doorStepCashOnDeliveryOrderIsTheOrderTheServerLists() {
        String cid = storedLogin("Asha", "9876500001");
        // The arguments are pairs of product id and quantity: 1x1, 3x2 and 6x1.
        cart(cid, "1", "1", "3", "2", "6", "1");
        CartActivity cart = open(CartActivity.class);
        await("cart", () -> row(cart, R.id.recyclerView_cart, 2) != null);
        View mango = row(cart, R.id.recyclerView_cart, 0);
        assertEquals("Alphonso Mango|1|₹225.00", text(mango, R.id.txt_title) + "|" + text(mango, R.id.txt_quantity) + "|" + text(mango, R.id.txt_price));
        // The displayed total must be the server's second totals entry with the rupee sign in
        // front.
        assertEquals("₹" + api("cart/products", "customer_id", cid).getAsJsonObject("data").getAsJsonArray("totals").get(1).getAsJsonObject().get("value").getAsString(),
                text(cart, R.id.txt_total));
        // Deleting the third line needs the confirm dialog; afterwards the server holds two lines.
        tap(row(cart, R.id.recyclerView_cart, 2), R.id.img_delete);
        yes();
        await("bread removed", () -> row(cart, R.id.recyclerView_cart, 2) == null && row(cart, R.id.recyclerView_cart, 1) != null);
        assertEquals(2, api("cart/products", "customer_id", cid).getAsJsonObject("data").getAsJsonArray("products").size());
        // Mango goes from 1 to 2 and tomato from 2 to 1: 2 x 225 + 30 = 480.
        tap(row(cart, R.id.recyclerView_cart, 0), R.id.img_plus);
        tap(row(cart, R.id.recyclerView_cart, 1), R.id.img_minus);
        assertEquals("2|1", text(row(cart, R.id.recyclerView_cart, 0), R.id.txt_quantity) + "|" + text(row(cart, R.id.recyclerView_cart, 1), R.id.txt_quantity));
        assertEquals("₹480.00", text(cart, R.id.txt_total));
        click(cart, R.id.txt_checkout);

        AddressActivity address = next(cart, AddressActivity.class);
        // The quantity change has reached the server by the time the address screen opens.
        assertEquals("2", api("cart/products", "customer_id", cid).getAsJsonObject("data").getAsJsonArray("products").get(0).getAsJsonObject().get("quantity").getAsString());
        loaded(address);
        // Continue with no address chosen only shows a toast and starts nothing.
        click(address, R.id.txt_continue);
        assertEquals(address.getString(R.string.txt_select_address), lastToast());
        assertNull(shadowOf(address).peekNextStartedActivity());
        click(address, R.id.txt_addNewAddress);
        View d = dialog().findViewById(android.R.id.content);
        fillAddress(d, R.id.radio_home, "Asha", "9876500001", "5 Hill Road", "Kothrud", "Mumbai", "411001", "Maharashtra");
        tap(d, R.id.txt_addAddress);
        await("address added", () -> row(address, R.id.recyclerViewAddressDoorStep, 0) != null);
        // The edit changes only the city; both the row and the server must then show Pune.
        tap(row(address, R.id.recyclerViewAddressDoorStep, 0), R.id.img_edit);
        d = dialog().findViewById(android.R.id.content);
        type(d, R.id.edt_city, "Pune");
        tap(d, R.id.txt_addAddress);
        await("address edited", () -> text(row(address, R.id.recyclerViewAddressDoorStep, 0), R.id.txt_cityState).startsWith("Pune"));
        assertEquals("Pune", api("customer/list_address", "customer_id", cid).getAsJsonArray("data").get(0).getAsJsonObject().get("city").getAsString());
        click(address, R.id.txt_continue);

        PaymentDetailsActivity pay = payment(address);
        // 480 plus 50 shipping gives 530; this screen prints whole rupees, while the receipt
        // prints two decimals.
        assertEquals("₹480|₹50|₹530", text(pay, R.id.txt_totalAmount) + "|" + text(pay, R.id.txt_shipping_charge) + "|" + text(pay, R.id.txt_payAmount));
        click(pay, R.id.txt_pay);

        OrderReceiptActivity receipt = next(pay, OrderReceiptActivity.class);
        // lastOrder takes the first order the server lists for this customer.
        JsonObject order = lastOrder(cid);
        assertEquals(order.get("invoice_no").getAsString(), text(receipt, R.id.txt_orderID));
        assertEquals("Asha|5 Hill Road|Pune, Maharashtra, 411001", text(receipt, R.id.txt_name) + "|" + text(receipt, R.id.txt_flateNo) + "|" + text(receipt, R.id.txt_cityState));
        View r1 = row(receipt, R.id.recyclerViewProduct, 1);
        assertEquals("Tomato|₹30.00", text(r1, R.id.txt_productTitle) + "|" + text(r1, R.id.txt_productCost));
        assertEquals("₹480.00|₹50.00|₹530.00", text(receipt, R.id.txt_costSubtotal) + "|" + text(receipt, R.id.txt_shippingCharges) + "|" + text(receipt, R.id.txt_costAmountPaid));
        assertEquals("Alphonso Mango x2;Tomato x1;", lines(order));
        assertEquals("sub_total=480.00;shipping=50.00;total=530.00;", totals(order));
        assertEquals("cod", order.get("payment_code").getAsString());
        // The cart request reports status false once the order is placed.
        assertEquals(false, api("cart/products", "customer_id", cid).get("status").getAsBoolean());
        click(receipt, R.id.txt_continueShopping);
        // Continue shopping starts MainActivity and finishes the receipt.
        assertEquals(MainActivity.class.getName(), shadowOf(receipt).getNextStartedActivity().getComponent().getClassName());
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void anAddressSavedWithoutTheStateListAsksForAState() {
        cart(storedLogin("Anil", "9876500004"), "2", "1");
        CartActivity cart = open(CartActivity.class);
        await("cart", () -> row(cart, R.id.recyclerView_cart, 0) != null);
        click(cart, R.id.txt_checkout);
        await("address screen", () -> started(AddressActivity.class));
        // The server stops after the address screen is started but before it is built, so its
        // state request fails.
        shop.stop();
        AddressActivity address = follow(cart, AddressActivity.class);
        await("no states", () -> address.getString(R.string.try_again).equals(lastToast()) && !loading());
        click(address, R.id.txt_addNewAddress);
        View d = dialog().findViewById(android.R.id.content);
        fillAddress(d, R.id.radio_home, "Anil", "9876500004", "5 Hill Road", "Kothrud", "Pune", "411001", "Maharashtra");
        tap(d, R.id.txt_addAddress);
        // With no state list loaded, saving the address asks for a state.
        assertEquals(address.getString(R.string.please_select_state), lastToast());
    }

    @Test
    public void guestCheckoutOpensLogin() {
        CartActivity cart = open(CartActivity.class);
        click(cart, R.id.txt_checkout);
        // Without a stored login, checkout leads to LoginActivity.
        follow(cart, LoginActivity.class);
    }

    @Test
    public void storePickupWithCouponAndStoreCreditPaidAtStore() {
        String cid = storedLogin("Ravi", "9876500002");
        credit(cid, "X" + cid, 60);
        cart(cid, "8", "2", "7", "1");
        AddressActivity address = checkout();
        click(address, R.id.radio_pickUp);
        click(address, R.id.txt_continue);
        assertEquals(address.getString(R.string.txt_select_address), lastToast());
        assertNull(shadowOf(address).peekNextStartedActivity());
        // Picks the first store; continue was refused above until one is chosen.
        tap(row(address, R.id.recyclerViewAddressPickup, 0), R.id.checkbox_Name);
        row(address, R.id.recyclerViewAddressPickup, 0);
        click(address, R.id.txt_continue);

        PaymentDetailsActivity pay = next(address, PaymentDetailsActivity.class);
        assertEquals("Pay at Store", text(pay, R.id.radio_codPayStore));
        await("store credit", () -> shown(pay, R.id.card_online_credit));
        type(pay, R.id.edt_promoCode, "SAVE10");
        click(pay, R.id.txt_apply);
        await("coupon", () -> shown(pay, R.id.relative_offer_discount));
        // Subtotal 339, SAVE10 takes 10% (33.90), store credit takes 60 and shipping adds 50: 339
        // - 33.90 - 60 + 50 = 295.10, which this screen prints as ₹295.1.
        assertEquals("₹33.90|₹60.00|₹295.1", text(pay, R.id.txt_coupon_discount_amount) + "|" + text(pay, R.id.txt_Balance_online) + "|" + text(pay, R.id.txt_payAmount));
        click(pay, R.id.txt_pay);

        OrderReceiptActivity receipt = next(pay, OrderReceiptActivity.class);
        JsonObject order = lastOrder(cid);
        assertEquals(order.get("invoice_no").getAsString(), text(receipt, R.id.txt_orderID));
        assertEquals("Jalrora Central|12 Station Road, Ahmedabad", text(receipt, R.id.txt_name) + "|" + text(receipt, R.id.txt_flateNo));
        assertEquals("- ₹33.90|- ₹60.00|₹295.10", text(receipt, R.id.txt_costDiscount) + "|" + text(receipt, R.id.txt_costStoreDiscount) + "|" + text(receipt, R.id.txt_costAmountPaid));
        assertEquals("Aloe Shampoo x2;Herbal Soap x1;", lines(order));
        // The server's totals still carry the 50 shipping line for a pickup order.
        assertEquals("sub_total=339.00;coupon=-33.90;credit=-60.00;shipping=50.00;total=295.10;", totals(order));
        // The order records payment code sp and the chosen store's name.
        assertEquals("sp|Jalrora Central", order.get("payment_code").getAsString() + "|" + order.get("store_name").getAsString());
    }

    @Test
    public void orderOtpGoesToTheAddressPhoneAndMustBeTyped() {
        String cid = storedLogin("Meera", "9876500003");
        // The address phone differs from the login phone, so the code must go to the address
        // phone.
        api("customer/add_address", "customer_id", cid, "firstname", "Meera", "phone", "9123400003", "address_1", "1 Ring Road", "area", "Adajan",
                "city", "Surat", "postcode", "395009", "zone_id", "1475", "address_type", "1", "default_address", "1");
        shop.setSetting("otp_placeorder_time", 1);
        cart(cid, "2", "1");
        AddressActivity address = checkout();
        // Waits until the screen has read the OTP setting from the server.
        await("otp setting", () -> (int) ReflectionHelpers.getField(address, "otp_required") == 1);
        row(address, R.id.recyclerViewAddressDoorStep, 0);
        click(address, R.id.txt_continue);
        // Waits for the code dialog sent to this phone; the message must start with the
        // place-order prefix.
        View d = awaitCode("9123400003", address.getString(R.string.otp_txt_prefix_place_order) + " ").findViewById(android.R.id.content);
        String sms = ShopServer.lastMessage("9123400003");
        // Picks a code that cannot equal the one sent: 1111 if the message ends in 0000, otherwise
        // 0000.
        type(d, R.id.edt_otp, sms.endsWith("0000") ? "1111" : "0000");
        tap(d, R.id.txt_submit);
        assertEquals(address.getString(R.string.error_OTP_not_match), ((TextView) d.findViewById(R.id.edt_otp)).getError().toString());
        assertNull(shadowOf(address).peekNextStartedActivity());
        // The last four characters of the message are the code.
        type(d, R.id.edt_otp, sms.substring(sms.length() - 4));
        tap(d, R.id.txt_submit);
        follow(address, PaymentDetailsActivity.class);
        // After the screen is paused, delivering the same SMS must not start a further screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(address);
        receiveSms("IM-PLANET", sms);
        assertNull(nextScreen(address));
    }
}

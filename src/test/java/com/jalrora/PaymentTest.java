/*
 * Takes a logged-in customer with a default address and a server cart through the address step to
 * the payment screen. It then checks coupon handling, the totals recorded on the placed order, and
 * what happens when payment fails. toPayment sets the cid field that noOrder and the order checks
 * read later, so it must run first in each test.
 */
package com.jalrora;

import com.jalrora.ui.checkout.AddressActivity;
import com.jalrora.ui.checkout.OrderReceiptActivity;
import com.jalrora.ui.checkout.PaymentDetailsActivity;
import com.jalrora.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PaymentTest extends CheckoutRun {
    /**
     * Set by toPayment; read by noOrder and by the final server checks.
     */
    String cid;

    PaymentDetailsActivity toPayment(String phone, String... productQty) {
        cid = storedLogin("Kiran", phone);
        // A default address on the server gives the address step a row to continue with.
        api("customer/add_address", "customer_id", cid, "firstname", "Kiran", "phone", phone, "address_1", "9 Park Street", "area", "Vastrapur",
                "city", "Ahmedabad", "postcode", "380015", "zone_id", "1475", "address_type", "2", "default_address", "1");
        cart(cid, productQty);
        AddressActivity a = checkout();
        row(a, R.id.recyclerViewAddressDoorStep, 0);
        click(a, R.id.txt_continue);
        return payment(a);
    }

    boolean noOrder() {
        // The order list request reports status false when the customer has no orders.
        return !api("order/getAllOrder", "customer_id", cid).get("status").getAsBoolean();
    }

    @Test
    public void offersListTheServersCouponsWhichTheServerValidates() {
        Locale before = Locale.getDefault();
        // A German default locale writes decimals with a comma, so dot-formatted amounts below
        // show the screen ignores the default locale. The finally block restores the locale for
        // other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            PaymentDetailsActivity pay = toPayment("9876500011", "1", "1", "3", "3", "4", "1");
            click(pay, R.id.txt_checkNow);
            assertEquals("SAVE10|FLAT50", text(row(pay, R.id.recyclerView_promoCode, 0), R.id.txt_promoCode) + "|" + text(row(pay, R.id.recyclerView_promoCode, 1), R.id.txt_promoCode));
            tap(row(pay, R.id.recyclerView_promoCode, 1), R.id.txt_apply);
            // FLAT50 is refused with a ₹500.0 minimum-total toast, and no discount row appears.
            await("minimum", () -> (pay.getString(R.string.txt_minimum_total) + " ₹500.0").equals(lastToast()));
            assertFalse(shown(pay, R.id.relative_offer_discount));
            click(pay, R.id.txt_checkNow);
            tap(row(pay, R.id.recyclerView_promoCode, 0), R.id.txt_apply);
            await("coupon", () -> shown(pay, R.id.relative_offer_discount));
            assertEquals("₹33.88|₹354.87", text(pay, R.id.txt_coupon_discount_amount) + "|" + text(pay, R.id.txt_payAmount));
            type(pay, R.id.edt_promoCode, "BOGUS");
            click(pay, R.id.txt_apply);
            // An unknown typed code is rejected, and the SAVE10 discount row shown before it
            // disappears.
            await("invalid", () -> "This coupon code is not valid".equals(lastToast()));
            assertFalse(shown(pay, R.id.relative_offer_discount));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void removedCouponLeavesNoStaleShippingCharge() {
        PaymentDetailsActivity pay = toPayment("9876500012", "1", "2", "3", "2");
        assertFalse(shown(pay, R.id.relative_shipping_charge));
        type(pay, R.id.edt_promoCode, "FLAT50");
        click(pay, R.id.txt_apply);
        await("coupon", () -> shown(pay, R.id.relative_offer_discount));
        // With FLAT50 applied, a ₹50 shipping charge appears beside the discount, while the
        // payable amount stays ₹510.
        assertEquals("₹50|₹510", text(pay, R.id.txt_shipping_charge) + "|" + text(pay, R.id.txt_payAmount));
        // Removing the coupon hides both rows. The placed order then records sub_total and total
        // both as 510.00, with no shipping left behind.
        click(pay, R.id.img_approve);
        assertFalse(shown(pay, R.id.relative_shipping_charge) || shown(pay, R.id.relative_offer_discount));
        assertEquals("₹510", text(pay, R.id.txt_payAmount));
        click(pay, R.id.txt_pay);
        next(pay, OrderReceiptActivity.class);
        assertEquals("sub_total=510.00;total=510.00;", totals(lastOrder(cid)));
    }

    @Test
    public void paymentThatDoesNotGoThroughPlacesNoOrderAndCancelEmptiesTheCart() {
        PaymentDetailsActivity pay = toPayment("9876500013", "2", "1");
        // Clearing paymentMethod through reflection makes Pay ask for a payment option first.
        ReflectionHelpers.setField(pay, "paymentMethod", "");
        click(pay, R.id.txt_pay);
        assertEquals(pay.getString(R.string.txt_select_payment_option), lastToast());
        click(pay, R.id.radio_payOnline);
        click(pay, R.id.txt_pay);
        // An online payment that does not complete places no order.
        await("unpaid", () -> "Payment was not completed. Your order has not been placed".equals(lastToast()));
        assertEquals(true, noOrder());
        click(pay, R.id.txt_cancelOrder);
        yes();
        next(pay, MainActivity.class);
        // Cancelling from the payment screen returns home and leaves the server cart empty too.
        assertEquals(true, noOrder() && !api("cart/products", "customer_id", cid).get("status").getAsBoolean());
    }
}

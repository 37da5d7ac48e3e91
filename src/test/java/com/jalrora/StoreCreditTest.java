/*
 * Tests the store credit screen: credits from returns add to the balance, transactions are listed
 * newest first, and the withdrawal dialog checks the amount before sending it. balance() asks the
 * shop for the customer's total directly, so the server figure can be compared with the screen
 * before and after a withdrawal. ask() types an amount in the dialog and submits it.
 */
package com.jalrora;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrora.ui.account.order.StoreCreditActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StoreCreditTest extends OrderRun {

    String balance(String cid) {
        return api("return/returnPriceCustomerwise", "customer_id", cid).getAsJsonObject("data").get("total_amount").getAsString();
    }

    void ask(View v, String amount) {
        type(v, R.id.edt_amount, amount);
        tap(v, R.id.txt_submit);
    }

    @Test
    public void balanceAndTransactionsShownAndAValidWithdrawalSent() {
        String cid = storedLogin("Cust", "9100000007", "bank_name", "SBI", "bank_account_no", "1234", "bank_branch", "Surat",
                "bank_ifsc_code", "SBIN01", "gst_no", "GST1", "bank_customer_name", "Cust");
        credit(cid, "W-1", 250);
        credit(cid, "W-2", 40);
        StoreCreditActivity a = fromAccount(R.id.txt_your_credit, StoreCreditActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await("credit", () -> rv.getAdapter().getItemCount() == 2);
        // 250 and 40 make 290.00, and the later credit is listed first.
        assertEquals("\u20B9290.00", text(a, R.id.txt_storeCredits));
        assertEquals("\u20B940.00", text(row(rv, 0), R.id.txt_amount));
        assertEquals("\u20B9250.00", text(row(rv, 1), R.id.txt_amount));

        click(a, R.id.btn_redeem_request);
        View v = dialog().getWindow().getDecorView();
        TextInputLayout layout = v.findViewById(R.id.input_layout_amount);
        // 150 is refused as under the minimum and 300 as over the 290.00 balance, and neither
        // changes the server total; 290 goes through, adds a pending withdrawal row on top and
        // takes the balance to 0.00.
        ask(v, "150");
        assertEquals(a.getString(R.string.error_minimum_withdraw), String.valueOf(layout.getError()));
        ask(v, "300");
        assertEquals(a.getString(R.string.error_not_withdraw) + " \u20B9290.00", String.valueOf(layout.getError()));
        assertEquals("290.00", balance(cid));
        ask(v, "290");
        await("withdrawal", () -> rv.getAdapter().getItemCount() == 3 && !loading());
        assertEquals("0.00", balance(cid));
        assertEquals("\u20B90.00", text(a, R.id.txt_storeCredits));
        assertEquals(a.getString(R.string.txt_withdraw_request_pending), text(row(rv, 0), R.id.txt_order_id));
    }
}

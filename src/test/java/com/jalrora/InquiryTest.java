/*
 * Drives the inquiry form as a customer just registered through the UI. A nine-digit phone is
 * refused with an error on the number field and the screen stays open. A ten-digit number sends
 * the form and closes the screen, and the shop receives the name, email, comment and the type
 * picked at spinner position 3. The server is then stopped before a second submit, which must end
 * in a try-again toast with no loading spinner left showing.
 */
package com.jalrora;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;

import com.google.gson.JsonObject;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.sidebar.infopages.InquiryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InquiryTest extends JobRun {

    @Test
    public void inquirySentShortPhoneRefusedAndNetworkFailureLeavesNoSpinner() {
        MainActivity main = register("Kiran", "9800000004");
        drawer(main, R.id.nav_Inquiry);
        InquiryActivity inquiry = follow(main, InquiryActivity.class);
        type(inquiry, R.id.edt_name, "Kiran Rao");
        type(inquiry, R.id.edt_email, "kiran@example.com");
        type(inquiry, R.id.edt_comment, "When do you deliver to Surat?");
        ((AppCompatSpinner) inquiry.findViewById(R.id.spinner_type)).setSelection(3);

        // Nine digits, one short of the ten accepted below.
        type(inquiry, R.id.edt_number, "981112223");
        click(inquiry, R.id.btn_submit);
        assertEquals(inquiry.getString(R.string.error_phone_invalid),
                String.valueOf(((TextInputLayout) inquiry.findViewById(R.id.layout_edt_number)).getError()));
        assertFalse(inquiry.isFinishing());

        type(inquiry, R.id.edt_number, "9811122234");
        click(inquiry, R.id.btn_submit);
        await("inquiry sent", inquiry::isFinishing);
        assertEquals(inquiry.getString(R.string.Inquiry_Send), lastToast());
        JsonObject sent = receivedForm("inquiry", "Kiran Rao", "9811122234", "When do you deliver to Surat?");
        assertEquals("kiran@example.com", sent.get("email").getAsString());
        // Spinner position 3 is sent as "Delivery".
        assertEquals("Delivery", sent.get("in_type").getAsString());
        assertTrue(((TextInputLayout) inquiry.findViewById(R.id.layout_edt_number)).getError() == null);

        drawer(main, R.id.nav_Inquiry);
        InquiryActivity again = follow(main, InquiryActivity.class);
        type(again, R.id.edt_number, "9811122234");
        // Stopping the server makes the request fail at the network level; JobRun starts a fresh
        // server before the next test.
        shop.stop();
        click(again, R.id.btn_submit);
        await("try again", () -> again.getString(R.string.try_again).equals(lastToast()));
        // loading() scans every shown dialog, so a spinner hidden behind a later dialog still
        // counts.
        assertFalse("spinner left up", loading());
    }
}

/*
 * Tests password reset by SMS code. A code is requested from the forgot-password screen. A wrong
 * code is refused while the old password still works, and the right code typed in sets a new
 * password and a matching stored hash. For a second customer the code comes from an incoming SMS,
 * so the code field is not typed into.
 */
package com.jalrora.login;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.login.ForgotPasswordActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import shopstub.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordTest extends JobRun {
    /**
     * The server's reset message starts with this text, and the code is the rest of the message.
     */
    static final String PREFIX = "Your Jalrora password reset OTP is ";

    /**
     * Creates a customer with password old1, goes from login to the forgot-password screen,
     * submits the phone and waits until the server has sent the reset code.
     */
    private Activity askCode(String phone) {
        newCustomer("Nisha", phone, "old1");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.txt_forgot_password);
        Activity forgot = follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.edt_email, phone);
        click(forgot, R.id.btn_submit);
        awaitCode(phone, PREFIX);
        return forgot;
    }

    private void submit(Activity forgot, String code, String password, boolean accepted) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A null code leaves the field as it is, so it can be filled from the received SMS.
        if (code != null) ((TextView) d.findViewById(R.id.edt_otp)).setText(code);
        ((TextView) d.findViewById(R.id.edt_password)).setText(password);
        ((TextView) d.findViewById(R.id.edt_confirm_password)).setText(password);
        d.findViewById(R.id.txt_submit).performClick();
        // Only an accepted reset waits for the screen to finish. A refused one just runs the main
        // looper so the error state is in place before it is checked.
        if (accepted) await("reset", forgot::isFinishing);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void resetByTheSmsCodeTypedOrReadFromTheInboxAfterAWrongCode() throws Exception {
        Activity forgot = askCode("9876500031");
        String code = ShopServer.lastMessage("9876500031").substring(PREFIX.length());
        // The wrong code drops the first digit and appends another: 4821 becomes 8219, and a code
        // starting with 9 gets a 0 appended instead. The appended digit always differs from the
        // dropped one, so the result can never equal the real code.
        submit(forgot, code.substring(1) + (code.charAt(0) == '9' ? "0" : "9"), "new1", false);
        assertEquals(forgot.getString(R.string.error_OTP_not_match), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_otp)).getError().toString());
        assertFalse(forgot.isFinishing());
        assertTrue(logsIn("9876500031", "old1"));
        submit(forgot, code, "new1", true);
        assertEquals("Your password has been changed", lastToast());
        logIn("9876500031", "new1");
        assertEquals(Utils.passwordHash(prefs().getString(Constants.u_id, ""), "new1"), prefs().getString(Constants.u_pass, ""));

        forgot = askCode("9876500032");
        receiveSms("im-planet", ShopServer.lastMessage("9876500032"));
        submit(forgot, null, "new2", true);
        assertTrue(logsIn("9876500032", "new2"));
        assertFalse(logsIn("9876500032", "old1"));
    }
}

/*
 * Tests registration with an SMS code. A retailer with bank details registers by letting the app
 * read the code from an incoming SMS. A second customer is first refused for a mismatched
 * confirmation, with no SMS sent, and then types the code into the dialog. Each run ends on the
 * home screen with the new customer's id, hash and data stored, checked against the server's
 * login.
 */
package com.jalrora.login;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.ui.login.RegisterAccountActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shopstub.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends JobRun {
    /**
     * The server's registration message starts with this text, and the code is the rest of the
     * message.
     */
    static final String PREFIX = "Your Jalrora registration OTP is ";

    /**
     * Opens registration from login, waits until the latest dialog is no longer showing, fills
     * name, phone, password and confirmation and ticks the policy box. The form is not submitted
     * here.
     */
    private RegisterAccountActivity fill(String name, String phone, String password, String confirm) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.txt_register);
        RegisterAccountActivity reg = follow(login, RegisterAccountActivity.class);
        await("OTP setting", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(reg, R.id.edt_name, name);
        type(reg, R.id.edt_number, phone);
        type(reg, R.id.edt_password, password);
        type(reg, R.id.edt_confi_password, confirm);
        ((CheckBox) reg.findViewById(R.id.checkbox_policy)).setChecked(true);
        return reg;
    }

    @Test
    public void registerWithTheSmsCodeReadFromTheInboxOrTypedIn() throws Exception {
        // Sets the server's otp_register_time to 1 before the registration screen is opened.
        shop.setSetting("otp_register_time", 1);
        RegisterAccountActivity reg = fill("Meena", "9876500021", "tulsi7", "tulsi7");
        ((CheckBox) reg.findViewById(R.id.ch_retailer)).setChecked(true);
        type(reg, R.id.edt_bank_name, "State Bank");
        type(reg, R.id.edt_bank_ifsc_code, "SBIN0000001");
        click(reg, R.id.btn_submit);
        awaitCode("9876500021", PREFIX);
        // The received SMS alone finishes registration, with no code typed. The bank IFSC code
        // entered for the retailer must then reach the server.
        receiveSms("IM-PLANET", ShopServer.lastMessage("9876500021"));
        awaitFollow(reg, MainActivity.class);
        JSONObject user = json("customer/login", "email", "9876500021", "password", "tulsi7").getJSONObject("data");
        assertEquals("SBIN0000001", user.getString("bank_ifsc_code"));
        assertEquals(user.getString("customer_id"), prefs().getString(Constants.u_id, ""));
        assertEquals(Utils.passwordHash(user.getString("customer_id"), "tulsi7"), prefs().getString(Constants.u_pass, ""));

        reg = fill("Arjun", "9876500022", "neem44", "neem45");
        click(reg, R.id.btn_submit);
        // The mismatched confirmation is caught on the device: the error sits on the confirmation
        // layout and no SMS is sent to the phone.
        assertEquals(reg.getString(R.string.error_password_same), ((TextInputLayout) reg.findViewById(R.id.input_layout_cpassword)).getError());
        assertNull(ShopServer.lastMessage("9876500022"));
        type(reg, R.id.edt_confi_password, "neem44");
        click(reg, R.id.btn_submit);
        Dialog otp = awaitCode("9876500022", PREFIX);
        ((TextView) otp.findViewById(R.id.edt_otp)).setText(ShopServer.lastMessage("9876500022").substring(PREFIX.length()));
        otp.findViewById(R.id.txt_submit).performClick();
        awaitFollow(reg, MainActivity.class);
        assertEquals("Arjun", new JSONObject(prefs().getString(Constants.u_data, "")).getString("firstname"));
        // Only the confirmed password logs in; the mismatched one is refused.
        assertTrue(logsIn("9876500022", "neem44"));
        assertFalse(logsIn("9876500022", "neem45"));
    }
}

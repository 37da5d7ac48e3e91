/*
 * Tests the change-password dialog on the account screen. A wrong old password leaves the dialog
 * open with an error and keeps the old login. Two changes in a row then each replace the password
 * on the server and the stored hash.
 */
package com.jalrora.account;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.account.AccountActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangePasswordTest extends JobRun {

    /**
     * Opens a new dialog from the account screen and fills the old password, the new one and a
     * matching confirmation, then presses the dialog's submit view. Returns the dialog so callers
     * can check its error or whether it is still showing.
     */
    private static Dialog change(AccountActivity account, String old, String password) {
        click(account, R.id.txt_change_pass);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edt_oldpassword)).setText(old);
        ((TextView) d.findViewById(R.id.edt_newpassword)).setText(password);
        ((TextView) d.findViewById(R.id.edt_confirm_password)).setText(password);
        d.findViewById(R.id.txt_addMember).performClick();
        return d;
    }

    @Test
    public void passwordChangedTwiceAfterAWrongOldPasswordIsRefused() throws Exception {
        newCustomer("Farah", "9876500061", "pw1");
        MainActivity main = logIn("9876500061", "pw1");
        drawer(main, R.id.nav_account);
        AccountActivity account = follow(main, AccountActivity.class);

        Dialog d = change(account, "pw9", "pw2");
        assertEquals(account.getString(R.string.error_password_invalid), ((TextInputLayout) d.findViewById(R.id.layout_edt_oldpassword)).getError());
        assertTrue(d.isShowing());
        // A refused change leaves the dialog open, so it is dismissed here; the next change call
        // opens a fresh dialog.
        d.dismiss();
        assertTrue(logsIn("9876500061", "pw1"));

        change(account, "pw1", "pw2");
        await("changed", () -> "Password changed".equals(lastToast()));
        assertTrue(logsIn("9876500061", "pw2"));
        assertFalse(logsIn("9876500061", "pw1"));
        // The stored password must equal passwordHash of the stored user id and the new password,
        // so the saved login follows the change.
        assertEquals(Utils.passwordHash(prefs().getString(Constants.u_id, ""), "pw2"), prefs().getString(Constants.u_pass, ""));

        // Both changes show the same toast text, so it is cleared first; otherwise the second wait
        // could pass on the first change's toast.
        ShadowToast.reset();
        change(account, "pw2", "pw3");
        await("changed again", () -> "Password changed".equals(lastToast()));
        assertTrue(logsIn("9876500061", "pw3"));
        assertEquals(Utils.passwordHash(prefs().getString(Constants.u_id, ""), "pw3"), prefs().getString(Constants.u_pass, ""));
    }
}

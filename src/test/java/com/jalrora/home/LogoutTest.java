/*
 * Checks, for two customers in turn, what logging out from the drawer does after confirmation. The
 * stored user id must become "0", the stored user data and password hash must be emptied, the main
 * screen must finish, and login must open with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.jalrora.home;

import android.content.Intent;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LogoutTest extends JobRun {

    @Test
    public void logoutClearsTheStoredLoginAndOpensLogin() {
        newCustomer("Hari", "9876500081", "pw1");
        newCustomer("Isha", "9876500082", "pw2");
        for (String phone : new String[]{"9876500081", "9876500082"}) {
            MainActivity main = logIn(phone, phone.endsWith("1") ? "pw1" : "pw2");
            drawer(main, R.id.nav_logout);
            yes();
            assertEquals("0", prefs().getString(Constants.u_id, ""));
            // Both reads default to "x", so an empty joined result shows that both keys are
            // present and hold empty strings.
            assertEquals("", prefs().getString(Constants.u_data, "x") + prefs().getString(Constants.u_pass, "x"));
            assertTrue(main.isFinishing());
            Intent next = follow(main, LoginActivity.class).getIntent();
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        }
    }
}

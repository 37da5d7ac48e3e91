/*
 * Tests the notification settings screen. Each save sets the three checkboxes and submits them,
 * then checks that the flags in the stored user data match those the server returns on login.
 * Reopening the screen must show the saved states.
 */
package com.jalrora.home;

import android.widget.CheckBox;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.sidebar.SettingActivity;
import com.jalrora.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingTest extends JobRun {

    /**
     * Returns the push, SMS and mail flags joined in that order; for example, push on with the
     * others off gives "100". The toast is reset first so the wait sees this save's toast and not
     * an earlier one.
     */
    private static String saved(SettingActivity s, boolean push, boolean sms, boolean mail) throws Exception {
        ((CheckBox) s.findViewById(R.id.cb_push_notification)).setChecked(push);
        ((CheckBox) s.findViewById(R.id.cb_sms)).setChecked(sms);
        ((CheckBox) s.findViewById(R.id.cb_email)).setChecked(mail);
        ShadowToast.reset();
        click(s, R.id.btn_submit);
        await("saved", () -> "Settings saved".equals(lastToast()));
        JSONObject stored = new JSONObject(prefs().getString(Constants.u_data, ""));
        // The server's copy is read by logging in with the phone number passed as the email
        // parameter.
        JSONObject server = json("customer/login", "email", "9876500071", "password", "pw1").getJSONObject("data");
        String flags = "setting_pushnotification setting_sms setting_gmail", s1 = "", s2 = "";
        for (String k : flags.split(" ")) {
            s1 += stored.getString(k);
            s2 += server.getString(k);
        }
        assertEquals(s2, s1);
        return s1;
    }

    @Test
    public void switchesSavedByTheServerAndShownAgain() throws Exception {
        newCustomer("Gita", "9876500071", "pw1");
        MainActivity main = logIn("9876500071", "pw1");
        drawer(main, R.id.nav_setting);
        SettingActivity settings = follow(main, SettingActivity.class);
        // A new customer starts with SMS checked.
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_sms)).isChecked());

        assertEquals("100", saved(settings, true, false, false));
        drawer(main, R.id.nav_setting);
        settings = follow(main, SettingActivity.class);
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_push_notification)).isChecked());
        assertTrue(!((CheckBox) settings.findViewById(R.id.cb_sms)).isChecked() && !((CheckBox) settings.findViewById(R.id.cb_email)).isChecked());
        assertEquals("011", saved(settings, false, true, true));
    }
}

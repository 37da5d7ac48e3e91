package com.jalrora.login;

import android.app.Activity;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.SplashActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginTest extends JobRun {

    @Test
    public void logInByPhoneAndByEmailAfterAWrongPassword() throws Exception {
        String asha = newCustomer("Asha", "9876500001", "mango1", "email", "asha@example.com").get("customer_id").getAsString();
        String ravi = newCustomer("Ravi", "9876500002", "kela22", "email", "ravi@example.com").get("customer_id").getAsString();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermissions(splash, true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LoginActivity login = follow(splash, LoginActivity.class);

        type(login, R.id.edt_email, "9876500001");
        type(login, R.id.edt_password, "mango2");
        click(login, R.id.btn_submit);
        await("refusal", () -> "Wrong mobile number, e-mail or password".equals(lastToast()));
        assertFalse(started(MainActivity.class));
        assertEquals("", prefs().getString(Constants.u_data, ""));

        type(login, R.id.edt_password, "mango1");
        click(login, R.id.btn_submit);
        MainActivity main = awaitFollow(login, MainActivity.class);
        assertEquals(asha, prefs().getString(Constants.u_id, ""));
        assertEquals("mango1", prefs().getString(Constants.u_pass, ""));
        assertEquals("Asha", text(main, R.id.txt_username));

        main = logIn("RAVI@example.com", "kela22");
        assertEquals(ravi, prefs().getString(Constants.u_id, ""));
        assertEquals("ravi@example.com", new JSONObject(prefs().getString(Constants.u_data, "")).getString("email"));
        assertEquals("Ravi", text(main, R.id.txt_username));
    }
}

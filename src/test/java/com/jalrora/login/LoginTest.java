/*
 * Tests customer login. Starting from the splash screen, a wrong password is refused with a toast
 * and nothing is stored. The right password by phone stores the id, the password hash and the user
 * data and opens the home screen. Login by e-mail also works when the case differs. A second test
 * replaces the server with a plain HTML page and checks that both an error status and a 200 page
 * that is not the expected reply end in the retry toast.
 */
package com.jalrora.login;

import android.app.Activity;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.SplashActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginTest extends JobRun {

    @Test
    public void logInByPhoneAndByEmailAfterAWrongPassword() throws Exception {
        String asha = newCustomer("Asha", "9876500001", "mango1", "email", "asha@example.com").get("customer_id").getAsString();
        String ravi = newCustomer("Ravi", "9876500002", "kela22", "email", "ravi@example.com").get("customer_id").getAsString();
        // The splash screen is granted its permissions and the main looper is run two seconds
        // ahead, so it moves on to login.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermissions(splash, true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LoginActivity login = follow(splash, LoginActivity.class);

        type(login, R.id.edt_email, "9876500001");
        type(login, R.id.edt_password, "mango2");
        click(login, R.id.btn_submit);
        // Submit is pressed twice before waiting. Afterwards only the refusal is expected: no home
        // screen was started and no user data was stored.
        click(login, R.id.btn_submit);
        await("refusal", () -> "Wrong mobile number, e-mail or password".equals(lastToast()) && !loading());
        assertFalse(started(MainActivity.class));
        assertEquals("", prefs().getString(Constants.u_data, ""));

        type(login, R.id.edt_password, "mango1");
        click(login, R.id.btn_submit);
        MainActivity main = awaitFollow(login, MainActivity.class);
        assertEquals(asha, prefs().getString(Constants.u_id, ""));
        // The stored password is passwordHash of the customer id and the plain password.
        assertEquals(Utils.passwordHash(asha, "mango1"), prefs().getString(Constants.u_pass, ""));
        assertEquals("Asha", text(main, R.id.txt_username));

        // An upper-case e-mail must still log Ravi in, and the stored data keeps the lower-case
        // address.
        main = logIn("RAVI@example.com", "kela22");
        assertEquals(ravi, prefs().getString(Constants.u_id, ""));
        assertEquals("ravi@example.com", new JSONObject(prefs().getString(Constants.u_data, "")).getString("email"));
        assertEquals("Ravi", text(main, R.id.txt_username));
    }

    @Test
    public void anErrorStatusOrAPageThatIsNoReplyEndsInTryAgain() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The port is taken from the end of the server's base URL, so once that server stops, the
        // HTML page listens where the app already sends requests.
        int port = Integer.parseInt(shop.baseUrl().replaceAll(".*:", ""));
        shop.stop();
        // The status is kept in an array so the handler lambda can read the value the loop sets.
        int[] status = {500};
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        page.createContext("/", x -> {
            byte[] b = "<html><body>Service unavailable</body></html>".getBytes(UTF_8);
            x.sendResponseHeaders(status[0], b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        page.start();
        try {
            // Status 500 covers an error reply; 200 covers a successful status whose body is HTML
            // instead of the expected reply.
            for (int s : new int[]{500, 200}) {
                status[0] = s;
                ShadowToast.reset();
                type(login, R.id.edt_email, "9876500001");
                type(login, R.id.edt_password, "mango1");
                click(login, R.id.btn_submit);
                await("try again after " + s, () -> login.getString(R.string.try_again).equals(lastToast()) && !loading());
            }
        } finally {
            // Stopped with no delay, so the port is released even when a wait inside the loop
            // fails.
            page.stop(0);
        }
    }
}

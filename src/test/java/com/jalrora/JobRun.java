package com.jalrora;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrora.utils.Constants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shopstub.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh replacement shop server (stubs/server) for each test, the app
 * pointed at it through the jalrora.server setting, and helpers that drive screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobRun {
    private static ShopServer server;
    private static int port;
    protected ShopServer shop;

    @Before
    public void startShop() throws IOException {
        if (server != null) server.stop();
        server = ShopServer.start(port);
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        System.setProperty("jalrora.server", server.baseUrl());
        shop = server;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        if (!expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next.getComponent().getClassName());
        return (T) Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Answers each runtime permission request of the activity as a user would, until it asks no more. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest last = null;
        for (ShadowActivity.PermissionsRequest r; (r = shadow.getLastRequestedPermission()) != null && r != last; ) {
            last = r;
            int[] results = new int[r.requestedPermissions.length];
            java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
            activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
            if (!grant) return;
        }
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MediaPrefs, 0);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts a form to a route of the replacement server, as the shop's own tools would, and returns its reply. */
    public static org.json.JSONObject api(String route, String... kv) {
        try {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("jalrora.server") + "/upload/index.php?route=api/" + route).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(b.toString().getBytes("UTF-8"));
            return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen (as opened from the splash) and returns the main screen it opens. */
    public static com.jalrora.ui.home.MainActivity logIn(String user, String password) {
        Activity login = open(com.jalrora.ui.login.LoginActivity.class);
        type(login, R.id.edt_email, user);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_submit);
        await("login", () -> started(com.jalrora.ui.home.MainActivity.class));
        return follow(login, com.jalrora.ui.home.MainActivity.class);
    }

    /** Picks a drawer item of the main screen, as a tap on it would. */
    public static void drawer(Activity main, int item) {
        android.view.Menu menu = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        if (!menu.findItem(item).isVisible()) throw new AssertionError("drawer item hidden");
        menu.performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen started last is of this class. */
    public static boolean started(Class<? extends Activity> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName());
    }

    /** BaseApp keeps the preferences of the first application in a static field; each test has a new application. */
    @Before
    public void dropCachedPrefs() throws Exception {
        java.lang.reflect.Field f = BaseApp.class.getDeclaredField("mediaPrefs");
        f.setAccessible(true);
        f.set(null, null);
    }
}

package com.jalrora;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.login.RegisterAccountActivity;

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

    /** Registers a new customer on the register screen and opens the home screen that it starts. */
    public static MainActivity register(String name, String phone) {
        RegisterAccountActivity reg = open(RegisterAccountActivity.class);
        type(reg, R.id.edt_name, name);
        type(reg, R.id.edt_number, phone);
        type(reg, R.id.edt_password, "pass123");
        type(reg, R.id.edt_confi_password, "pass123");
        ((CompoundButton) reg.findViewById(R.id.checkbox_policy)).setChecked(true);
        click(reg, R.id.btn_submit);
        await("registration", () -> shadowOf(reg).peekNextStartedActivity() != null);
        return follow(reg, MainActivity.class);
    }

    /** Taps a drawer item of the home screen; it must be shown. */
    public static void drawer(MainActivity main, int itemId) {
        android.view.Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        if (!menu.findItem(itemId).isVisible()) throw new AssertionError("drawer item hidden");
        menu.performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a list row, after laying the list out as on screen (null if there is no such row). */
    public static View row(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** Each test is a new app process: drop the preferences and database instances that the app keeps in static fields. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        for (java.lang.reflect.Field cached : new java.lang.reflect.Field[]{BaseApp.class.getDeclaredField("mediaPrefs"),
                com.jalrora.sqlite.DatabaseHelper.class.getDeclaredField("databasehelper")}) {
            cached.setAccessible(true);
            cached.set(null, null);
        }
    }
}

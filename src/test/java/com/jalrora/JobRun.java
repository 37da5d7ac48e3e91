package com.jalrora;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.ui.login.RegisterAccountActivity;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import org.json.JSONException;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import shopstub.ShopServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh replacement shop server (stubs/server) for each test, the app
 * pointed at it through the jalrora.server setting, and helpers that drive screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobRun {
    protected static ShopServer shop;
    private static int port;

    @Before
    public void startShop() throws IOException {
        if (shop != null) shop.stop();
        shop = ShopServer.start(port);
        port = Integer.parseInt(shop.baseUrl().replaceAll(".*:", ""));
        System.setProperty("jalrora.server", shop.baseUrl());
    }

    /** Points the shop server at a copy of its data with these edits, for the tests of a class (call it from a @BeforeClass). */
    public static void shopData(Consumer<JsonObject> edit) throws IOException {
        JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/shop-data.json")), UTF_8)).getAsJsonObject();
        edit.accept(d);
        Path f = Files.createTempFile("shop", ".json");
        f.toFile().deleteOnExit();
        Files.write(f, d.toString().getBytes(UTF_8));
        System.setProperty("jalrora.data", f.toString());
    }

    /** The next class's tests have the shop's usual data again. */
    @AfterClass
    public static void usualData() {
        System.clearProperty("jalrora.data");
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
        Intent next = nextScreen(from);
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        if (!expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next.getComponent().getClassName());
        return (T) Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The next screen that the activity started, past the system's permission dialogs. */
    public static Intent nextScreen(Activity from) {
        Intent next;
        do next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * Answers each runtime permission request of the activity as the system does: through the
     * permission dialog's result, one request at a time, until it asks no more or the user refuses.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        for (ShadowActivity.IntentForResult asked; (asked = shadow.getNextStartedActivityForResult()) != null; ) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.intent.getAction())) continue;
            String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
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

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts a form to a route of the replacement server (setup and server-side checks) and returns its reply. */
    public static JsonObject api(String route, String... kv) {
        try {
            StringBuilder q = new StringBuilder("route=api/" + route);
            for (int i = 0; i < kv.length; i += 2)
                q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jalrora.server") + "/upload/index.php").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(q.toString().getBytes("UTF-8"));
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The same reply, as org.json reads it. */
    public static org.json.JSONObject json(String route, String... kv) {
        try {
            return new org.json.JSONObject(api(route, kv).toString());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The two lists of key, value pairs as one. */
    public static String[] plus(String[] kv, String... more) {
        String[] all = Arrays.copyOf(kv, kv.length + more.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        return all;
    }

    /** Registers a customer on the server (more register fields as key, value) and returns the customer record of the reply. */
    public static JsonObject newCustomer(String name, String phone, String password, String... more) {
        return api("customer/register", plus(new String[]{"firstname", name, "telephone", phone, "password", password}, more)).getAsJsonObject("data");
    }

    /** Registers a customer on the server (more register fields as key, value) and stores the login as LoginActivity does; returns the customer id. */
    public static String storedLogin(String name, String phone, String... more) {
        JsonObject u = newCustomer(name, phone, "pw1234", more);
        String id = u.get("customer_id").getAsString();
        prefs().edit().putString(Constants.u_id, id).putString(Constants.u_login_type, Constants.login_normal).putString(Constants.u_pass, Utils.passwordHash(id, "pw1234"))
                .putString(Constants.u_data, u.toString()).commit();
        return id;
    }

    /** Lays out a RecyclerView of the screen at full height, so that every row is bound, and returns row i. */
    public static View row(Activity a, int recyclerId, int i) {
        return row((RecyclerView) a.findViewById(recyclerId), i);
    }

    public static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Waits until the list of the screen shows at least n views with this id and returns their texts. */
    public static List<String> rows(Activity a, int list, int id, int n) {
        await(n + " rows", () -> texts(a.findViewById(list), id).size() >= n);
        return texts(a.findViewById(list), id);
    }

    /** Taps the row at this adapter position of the screen's list. */
    public static void tapRow(Activity a, int list, int pos) {
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Taps the view with this id inside v and runs what the tap posted. */
    public static void tap(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps Yes on the confirm dialog shown last. */
    public static void yes() {
        dialog().findViewById(R.id.txt_yes).performClick();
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
        return next(reg, MainActivity.class);
    }

    /** Logs in through the login screen (as opened from the splash) and returns the main screen it opens. */
    public static MainActivity logIn(String user, String password) {
        return logIn(open(LoginActivity.class), user, password);
    }

    /** Logs in through this login screen and returns the main screen it opens. */
    public static MainActivity logIn(LoginActivity login, String user, String password) {
        type(login, R.id.edt_email, user);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_submit);
        return awaitFollow(login, MainActivity.class);
    }

    /** Whether the shop's login route accepts this user and password. */
    public static boolean logsIn(String user, String password) throws JSONException {
        return json("customer/login", "email", user, "password", password).getBoolean("status");
    }

    /** Waits until the activity has started a screen and opens it, checking that it is of this class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        await(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, cls);
    }

    /** Waits until the screen started last is of this class and opens it. */
    public static <T extends Activity> T awaitFollow(Activity from, Class<T> cls) {
        await(cls.getSimpleName(), () -> started(cls));
        return follow(from, cls);
    }

    /** The drawer menu of the main screen. */
    public static Menu menu(Activity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    /** Picks a drawer item of the main screen, as a tap on it would. */
    public static void drawer(Activity main, int item) {
        Menu menu = menu(main);
        if (!menu.findItem(item).isVisible()) throw new AssertionError("drawer item hidden");
        menu.performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen started last is of this class. */
    public static boolean started(Class<? extends Activity> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName());
    }

    /** Whether any loading dialog (BaseApp's spinner) is still showing, not only the newest dialog. */
    public static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && spinner(d.getWindow().getDecorView())) return true;
        return false;
    }

    private static boolean spinner(View v) {
        if (v instanceof ProgressBar) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (spinner(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** All the text shown inside a view, one line per TextView. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Texts of the shown views with this id under root, in layout order (after a layout pass). */
    public static List<String> texts(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Each test is a new app process: drop the preferences and the database that the app keeps in static fields. */
    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(BaseApp.class, "mediaPrefs", null);
        ReflectionHelpers.setStaticField(com.jalrora.sqlite.DatabaseHelper.class, "databasehelper", null);
    }

    /** Opens the product detail screen of a product and waits for its title. */
    public static ProductDetail_WellnessProductActivity detail(String id, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetail_WellnessProductActivity.class);
        ProductDetail_WellnessProductActivity p = open(ProductDetail_WellnessProductActivity.class, i.putExtra(Constants.intent_data_product_id, id));
        await(title, () -> text(p, R.id.txt_productTitle).equals(title));
        return p;
    }

    /** The guest's cart on the server. */
    public static String guestCart() {
        return api("cart/products", "customer_id", "0", "device_id", "").toString();
    }

    /** Checks the one form of this kind ("feedback" or "inquiry") that the shop received from the logged-in customer and returns it. */
    public static JsonObject receivedForm(String kind, String name, String mobile, String comment) {
        assertEquals(1, shop.received(kind).size());
        JsonObject sent = shop.received(kind).get(0);
        assertEquals(prefs().getString(Constants.u_id, ""), sent.get("customer_id").getAsString());
        assertEquals(name, sent.get("name").getAsString());
        assertEquals(mobile, sent.get("fb_mobile").getAsString());
        assertEquals(comment, sent.get("fb_comment").getAsString());
        return sent;
    }

    private static byte[] septets(String s) {
        byte[] o = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0, bit = 0; i < s.length(); i++, bit += 7) {
            o[bit / 8] |= (byte) (s.charAt(i) << (bit % 8));
            if (bit % 8 > 1) o[bit / 8 + 1] |= (byte) (s.charAt(i) >> (8 - bit % 8));
        }
        return o;
    }

    /** The phone receives an SMS (a GSM SMS-DELIVER PDU) from the gateway's alphanumeric sender. */
    public static void receiveSms(String from, String body) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0);
        o.write(4);
        o.write((from.length() * 7 + 3) / 4);
        o.write(0xD0);
        o.writeBytes(septets(from));
        o.writeBytes(new byte[]{0, 0, 0x42, 0x10, 0x10, 0, 0, 0, 0});
        o.write(body.length());
        o.writeBytes(septets(body));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{o.toByteArray()}).putExtra("format", "3gpp"));
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the OTP SMS to the phone and the dialog that asks for it, checks that the SMS is the prefix and 4 digits and returns the dialog. */
    public static Dialog awaitCode(String phone, String prefix) {
        await("OTP SMS", () -> ShopServer.lastMessage(phone) != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_otp) != null);
        String sms = ShopServer.lastMessage(phone);
        if (!sms.matches(prefix + "\\d{4}")) throw new AssertionError(sms);
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the address form of a dialog (name, phone, street, area, city, pincode, state) and checks its address type. */
    public static void fillAddress(View form, int type, String... v) {
        int[] ids = {R.id.edt_name, R.id.edt_phone, R.id.edt_streetAddress, R.id.edt_area, R.id.edt_city, R.id.edt_pincode};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], v[i]);
        Spinner s = form.findViewById(R.id.spinner_state);
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).toString().equals(v[6])) s.setSelection(i);
        ((RadioButton) form.findViewById(type)).setChecked(true);
    }
}

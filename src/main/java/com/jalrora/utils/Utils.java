/*
 * Static helpers shared by the screens. They read the server's status flag, write strings to
 * shared preferences and hash a password for on-device checks. Others check the network, hide the
 * keyboard and show toasts from any thread. The rest load images, format numbers and prices, and
 * make random digits and order and invoice numbers. They also start camera and gallery intents and
 * store, crop and share bitmaps. Every method stands alone. openCamera stores its output path in
 * MediaPrefs before starting, so the result for request 11 can find the photo.
 */
package com.jalrora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class Utils {

    /**
     * Weights and amounts, at most two decimals, "." always and no grouping.
     */
    public static final DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * No instances; every member is static.
     */
    private Utils() {
    }

    /**
     * A reply is a success when its "status" is true; a missing key counts as a failure.
     */
    public static boolean checkStatus(JSONObject json) {
        // optBoolean also reads the string "true" as true, and gives false for any other value.
        return json.optBoolean(Constants.param_status);
    }

    public static void storeStateOfString(SharedPreferences prefs, String key, String value) {
        // apply writes to disk in the background and returns at once; the new value can be read
        // from the same prefs right away.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * What is kept of a password to check it on the device: SHA-256 of the customer id and the
     * password, in hex, never the password itself.
     */
    public static String passwordHash(String customerId, String password) {
        try {
            StringBuilder sb = new StringBuilder();
            // Example: customer id 42 with password abc hashes the text "42:abc". The colon keeps
            // id 4 with password 2abc from giving the same input, and each byte becomes two
            // lowercase hex digits, 64 in all.
            for (byte b : MessageDigest.getInstance("SHA-256").digest((customerId + ":" + password).getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static boolean hasConnection(Context context) {
        // With no active network this gives null, reported as no connection; a network that exists
        // but is not connected also counts as none.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Safe from any thread, e.g. an OkHttp callback.
     */
    public static void showToast_onThread(final Activity activity, final String msg) {
        activity.runOnUiThread(() -> showToast(activity, msg));
    }

    public static void toast_onThread(Activity activity, String msg) {
        showToast_onThread(activity, msg);
    }

    /**
     * Uses the decor view's window token, so it works whichever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void ImageLoader(ImageLoader loader, DisplayImageOptions options, String url, ImageView view) {
        loader.displayImage(url, view, options);
    }

    /**
     * Round image; placeholder is shown while loading, for an empty url and on failure.
     */
    public static void ImageLoaderCircular(ImageLoader loader, DisplayImageOptions options, String url, ImageView view, int placeholder) {
        // A new options object is built from the caller's, with the three placeholders and the
        // round displayer set on top.
        loader.displayImage(url, view, new DisplayImageOptions.Builder().cloneFrom(options)
                .showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
                .displayer(new CircleBitmapDisplayer()).build());
    }

    /**
     * Plain "0.00" text (e.g. 1234.5 gives "1234.50"), read back with Double.parseDouble.
     */
    public static String PricePattern(double price) {
        return String.format(Locale.ENGLISH, "%.2f", price);
    }

    /**
     * One decimal, rounded: 3.67 gives "3.7".
     */
    public static String PricePattern_1digit(double value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }

    public static String StarFormat(String rating) {
        // A rating that is not a number throws NumberFormatException.
        return PricePattern_1digit(Double.parseDouble(rating));
    }

    public static String PriceFormat(String price) {
        return PricePattern(Double.parseDouble(price));
    }

    /**
     * "10.0" gives "10".
     */
    public static String PricewithoutPoint(String value) {
        // Rounds instead of cutting: "10.6" gives "11".
        return String.format(Locale.ENGLISH, "%.0f", Double.parseDouble(value));
    }

    public static String getAmountWithSymbol(String amount) {
        return Constants.symbol_rupees + amount;
    }

    public static String ChangeDatePattern(String date, String fromPattern, String toPattern) {
        return DateUtils.formateDate(date, fromPattern, toPattern);
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isTimeAfter(Date start, Date end) {
        // Only a strictly later end counts, so equal times give false.
        return end.after(start);
    }

    /**
     * Digits only, used as the SMS OTP.
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Each digit is drawn on its own, so leading zeros stay and the length is exact; a length
        // of 0 gives an empty string.
        for (int i = 0; i < length; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public static String getOrderNumber(String customerId) {
        // Customer id followed by the current milliseconds, e.g. id 7 at 1000 ms gives "71000".
        // Two calls in the same millisecond for one customer give the same number.
        return customerId + System.currentTimeMillis();
    }

    public static String getInvoiceNumber(String customerId, String productId) {
        return customerId + productId + System.currentTimeMillis();
    }

    /**
     * Request 11; the output file's path is stored under Constants.image_path.
     */
    public static void openCamera(Activity activity) {
        // The file goes in the app's own external pictures folder. Its path is stored before the
        // camera starts, so the handler for request 11 can read it back, even if the activity is
        // recreated.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        storeStateOfString(activity.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE), Constants.image_path, file.getAbsolutePath());
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), 11);
    }

    /**
     * Request 22.
     */
    public static void openGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 22);
    }

    /**
     * File path of a picked image; a file Uri gives its own path.
     */
    public static String getPath(Uri uri, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor, as for a file Uri, falls back to the Uri's own path.
        if (cursor == null) return uri.getPath();
        cursor.moveToFirst();
        // getColumnIndexOrThrow throws when the provider has no DATA column.
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    /**
     * JPEG in the public pictures folder, or null when it can't be written.
     */
    public static File storeImage(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked; if the folder can't be made, opening the file fails
        // and null is returned.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream whether the write succeeds or fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Centre circle of the bitmap.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        // Example: a 200x100 bitmap gives size 100 and is drawn at x -50, so its middle 100
        // columns fill the circle.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps bitmap pixels only where the circle was drawn; the rest stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return out;
    }

    public static void ShareData(Activity activity, String text) {
        share(activity, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    public static void ShareBitmapWithData(Activity activity, Uri image, String text) {
        share(activity, new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, image).putExtra(Intent.EXTRA_TEXT, text));
    }

    public static void ShareBitmap(Activity activity, Bitmap bitmap) {
        // The bitmap is first added to the device's media store under the title Receipt, then
        // shared by the returned Uri.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Receipt", null);
        share(activity, new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(path)));
    }

    private static void share(Activity activity, Intent intent) {
        // createChooser makes the user pick the target app each time; the null title gives the
        // chooser no title of its own.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The view as drawn now, on white.
     */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted white first, so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}

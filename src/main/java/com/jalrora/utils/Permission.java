/*
 * Checks and requests single Android runtime permissions: writing contacts, receiving SMS, writing
 * and reading external storage, and making phone calls. Each public check and request pair passes
 * its own permission constant to one shared check helper and one shared request helper.
 */
package com.jalrora.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions; each request goes through ActivityCompat, so the activity's
 * onRequestPermissionsResult gets the request code.
 */
public class Permission {

    public static boolean checkPermission_WriteContact(Activity activity) {
        return check(activity, Manifest.permission.WRITE_CONTACTS);
    }

    /**
     * Meant for when the matching check returns false; requestCode tells this request's result
     * apart from others.
     */
    public static void requestPermission_WriteContact(Activity activity, int requestCode) {
        request(activity, Manifest.permission.WRITE_CONTACTS, requestCode);
    }

    public static boolean checkPermission_sms(Activity activity) {
        return check(activity, Manifest.permission.RECEIVE_SMS);
    }

    public static void requestPermission_sms(Activity activity, int requestCode) {
        request(activity, Manifest.permission.RECEIVE_SMS, requestCode);
    }

    public static boolean checkPermission_write(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPermission_write(Activity activity, int requestCode) {
        request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode);
    }

    public static boolean checkPermission_read(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void requestPermission_read(Activity activity, int requestCode) {
        request(activity, Manifest.permission.READ_EXTERNAL_STORAGE, requestCode);
    }

    public static boolean checkPermission_phoneCall(Activity activity) {
        return check(activity, Manifest.permission.CALL_PHONE);
    }

    public static void requestPermission_phoneCall(Activity activity, int requestCode) {
        request(activity, Manifest.permission.CALL_PHONE, requestCode);
    }

    /**
     * True only when the permission is granted right now; denied and never-asked both give false.
     */
    private static boolean check(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns at once without waiting for the user; the answer arrives later through the
     * activity's result callback.
     */
    private static void request(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}

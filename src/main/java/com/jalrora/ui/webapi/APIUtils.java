/*
 * Wraps each server endpoint the app calls in a static method that turns its arguments into an
 * OkHttp request and hands the reply back asynchronously. A method copies values from a map, a
 * ParamAddAddressPojo or plain arguments into a multipart form body, or sends a bodiless GET. It
 * aims the request at a URL from APIUrls, logs that URL, and builds a client with 30-second
 * connect, write and read timeouts. It then passes the call to CallEnqueue or CallEnqueueString,
 * which queue it and turn network errors, non-2xx statuses and unparseable bodies into onFail, and
 * good replies into onSuccess. Every method builds its own client, so calls share no client
 * object.
 */
package com.jalrora.ui.webapi;

import android.util.Log;

import com.jalrora.data.ParamAddAddressPojo;
import com.jalrora.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class APIUtils {

    /**
     * Class-level log tag. Inside CallEnqueue and CallEnqueueString a parameter with the same name
     * shadows it, so their log lines use the tag the caller passed as TAG_LOG.
     */
    private static String TAG = "APIUtils";


    /**
     * Posts the login form: email, password, fcm_id and device_id from the map, plus the fixed
     * device type from Constants. Each value comes from param.get, so a key missing from the map
     * gives null for that part. The method returns as soon as the call is queued, and the outcome
     * reaches callback later as a parsed JSONObject or a failure.
     */
    public static void doLogin(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        // MultipartBody.FORM makes the body multipart/form-data. Each addFormDataPart call adds
        // one named text field, in the order written.
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_email, param.get(Constants.param_email))
                .addFormDataPart(Constants.param_password, param.get(Constants.param_password))
                .addFormDataPart(Constants.param_fcm_id, param.get(Constants.param_fcm_id))
                .addFormDataPart(Constants.param_device_type, Constants.deviceType)
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .build();

        // Calling post(body) makes this a POST. Without it Request.Builder defaults to GET, which
        // is how the bodiless methods further down send their requests.
        final Request request = new Request.Builder()
                .url(APIUrls.login)
                .post(body)
                .build();

        // Only the URL is written to the log. The form values, which here include the password,
        // are not logged by this line.
        Log.d(TAG_LOG, request.url().toString());

        // A fresh client is built for this one request, with separate 30-second limits for
        // connecting, writing the body and reading the reply. A stall past any of them fails the
        // call with an IOException, which CallEnqueue forwards to callback.onFail.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Queues the call and returns at once. CallEnqueue later delivers the outcome from an
        // OkHttp worker thread, not the Android main thread, so callers that touch views must
        // switch threads themselves.
        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts a single field, the customer id read from the map, to the checkActiveAccount URL. The
     * JSON reply goes to callback through CallEnqueue.
     */
    public static void doActiveLogin(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.checkActiveAccount)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Builds the registration form from thirteen map entries plus the fixed device type, fourteen
     * parts in all. The bank and GST fields are part of every request, so each of their keys
     * should be present in the map; otherwise param.get supplies null for that part.
     */
    public static void doRegister(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_firstname, param.get(Constants.param_firstname))
                .addFormDataPart(Constants.param_telephone, param.get(Constants.param_telephone))
                .addFormDataPart(Constants.param_email, param.get(Constants.param_email))
                .addFormDataPart(Constants.param_password, param.get(Constants.param_password))
                .addFormDataPart(Constants.param_customer_type, param.get(Constants.param_customer_type))
                .addFormDataPart(Constants.param_bank_name, param.get(Constants.param_bank_name))
                .addFormDataPart(Constants.param_bank_account_no, param.get(Constants.param_bank_account_no))
                .addFormDataPart(Constants.param_bank_branch, param.get(Constants.param_bank_branch))
                .addFormDataPart(Constants.param_bank_ifsc_code, param.get(Constants.param_bank_ifsc_code))
                .addFormDataPart(Constants.param_gst_no, param.get(Constants.param_gst_no))
                .addFormDataPart(Constants.param_bank_customer_name, param.get(Constants.param_bank_customer_name))
                .addFormDataPart(Constants.param_fcm_id, param.get(Constants.param_fcm_id))
                .addFormDataPart(Constants.param_device_type, Constants.deviceType)
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.register)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Same asynchronous hand-off as the other methods: the JSON reply, or any failure, arrives
        // on callback after this method has returned.
        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Posts the telephone and password entries together to the forgot_password URL. No customer id
     * or token is included, so the telephone value is the only identifier in the form.
     */
    public static void forgot_password(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_telephone, param.get(Constants.param_telephone))
                .addFormDataPart(Constants.param_password, param.get(Constants.param_password))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.forgot_password)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Bodiless GET of the otp_setting_ProductReturn URL. It takes no parameters, so every call
     * requests the same URL, and the JSON reply goes to callback.
     */
    public static void getProductReturnSetting(String TAG_LOG, APICallbackMethod callback) {
        final Request request = new Request.Builder()
                .url(APIUrls.otp_setting_ProductReturn)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Same bodiless GET pattern as getProductReturnSetting, aimed at the otp_setting URL, with the
     * reply parsed as a JSONObject.
     */
    public static void getOtpSetting(String TAG_LOG, APICallbackMethod callback) {
        final Request request = new Request.Builder()
                .url(APIUrls.otp_setting)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Unlike the other methods, the full URL comes from the caller and the reply is handed over as
     * raw text through CallEnqueueString. A 2xx reply that is not JSON therefore still reaches
     * onSuccess instead of being turned into a failure.
     */
    public static void getOtpSend(String URL, String TAG_LOG, APICallbackMethodString callback) {
        // url(String) parses the caller's string when the request is built. A string that is not a
        // valid http or https URL makes it throw IllegalArgumentException right here, before
        // anything is queued and without calling callback.
        final Request request = new Request.Builder()
                .url(URL)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueueString(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts the social sign-in form: firstname, email, telephone, login_type and login_token from
     * the map, the fcm_id and device_id entries, and the fixed device type from Constants.
     */
    public static void socialLogin(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_firstname, param.get(Constants.param_firstname))
                .addFormDataPart(Constants.param_email, param.get(Constants.param_email))
                .addFormDataPart(Constants.param_telephone, param.get(Constants.param_telephone))
                .addFormDataPart(Constants.param_login_type, param.get(Constants.param_login_type))
                .addFormDataPart(Constants.param_login_token, param.get(Constants.param_login_token))
                .addFormDataPart(Constants.param_fcm_id, param.get(Constants.param_fcm_id))
                .addFormDataPart(Constants.param_device_type, Constants.deviceType)
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.social_login)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts the customer id with status fixed at "0". This method cannot send any other status
     * value.
     */
    public static void deactivate(String customerId, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customerId)
                .addFormDataPart(Constants.param_status, "0")
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.deactivateCustomer)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Sends the profile and bank fields. The image is attached only when the path under
     * param_image names an existing file; otherwise the image field goes as empty text, and the
     * other fourteen fields are the same in both branches.
     */
    public static void updateProfile(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final MediaType MEDIA_TYPE = MediaType.parse("image/*");

        // new File throws NullPointerException when the map holds no param_image entry, so callers
        // without a new picture must still supply a path string; one that does not exist leads to
        // the else branch.
        final File file = new File(param.get(Constants.param_image));
        final RequestBody body;

        // exists() is checked now, but RequestBody.create(MediaType, File) reads the bytes only
        // when OkHttp writes the body. The file must therefore stay in place until the upload has
        // been sent.
        if (file.exists()) {
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(Constants.param_image, file.getName(),
                            RequestBody.create(MEDIA_TYPE, file))
                    .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                    .addFormDataPart(Constants.param_firstname, param.get(Constants.param_firstname))
                    .addFormDataPart(Constants.param_telephone, param.get(Constants.param_telephone))
                    .addFormDataPart(Constants.param_email, param.get(Constants.param_email))
                    .addFormDataPart(Constants.param_anniversary_date, param.get(Constants.param_anniversary_date))
                    .addFormDataPart(Constants.param_date_of_birth, param.get(Constants.param_date_of_birth))
                    .addFormDataPart(Constants.param_blood_group, param.get(Constants.param_blood_group))
                    .addFormDataPart(Constants.param_gender, param.get(Constants.param_gender))
                    .addFormDataPart(Constants.param_bank_name, param.get(Constants.param_bank_name))
                    .addFormDataPart(Constants.param_bank_account_no, param.get(Constants.param_bank_account_no))
                    .addFormDataPart(Constants.param_bank_branch, param.get(Constants.param_bank_branch))
                    .addFormDataPart(Constants.param_bank_ifsc_code, param.get(Constants.param_bank_ifsc_code))
                    .addFormDataPart(Constants.param_gst_no, param.get(Constants.param_gst_no))
                    .addFormDataPart(Constants.param_bank_customer_name, param.get(Constants.param_bank_customer_name))
                    .build();

        } else {
            // Same field list and order as the branch above, with the image field sent as empty
            // text so its name is present either way. A field added to one branch must be added to
            // the other to keep the two requests in step.
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(Constants.param_image, "")
                    .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                    .addFormDataPart(Constants.param_firstname, param.get(Constants.param_firstname))
                    .addFormDataPart(Constants.param_telephone, param.get(Constants.param_telephone))
                    .addFormDataPart(Constants.param_email, param.get(Constants.param_email))
                    .addFormDataPart(Constants.param_anniversary_date, param.get(Constants.param_anniversary_date))
                    .addFormDataPart(Constants.param_date_of_birth, param.get(Constants.param_date_of_birth))
                    .addFormDataPart(Constants.param_blood_group, param.get(Constants.param_blood_group))
                    .addFormDataPart(Constants.param_gender, param.get(Constants.param_gender))
                    .addFormDataPart(Constants.param_bank_name, param.get(Constants.param_bank_name))
                    .addFormDataPart(Constants.param_bank_account_no, param.get(Constants.param_bank_account_no))
                    .addFormDataPart(Constants.param_bank_branch, param.get(Constants.param_bank_branch))
                    .addFormDataPart(Constants.param_bank_ifsc_code, param.get(Constants.param_bank_ifsc_code))
                    .addFormDataPart(Constants.param_gst_no, param.get(Constants.param_gst_no))
                    .addFormDataPart(Constants.param_bank_customer_name, param.get(Constants.param_bank_customer_name))
                    .build();
        }

        final Request request = new Request.Builder()
                .url(APIUrls.updateProfile)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts the customer id plus three settings values under the pushnotification, sms and gmail
     * keys. Each value is sent as the caller placed it in the map, with no conversion here.
     */
    public static void updateProfileSetting(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_setting_pushnotification, param.get(Constants.param_setting_pushnotification))
                .addFormDataPart(Constants.param_setting_sms, param.get(Constants.param_setting_sms))
                .addFormDataPart(Constants.param_setting_gmail, param.get(Constants.param_setting_gmail))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.updateProfileSetting)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * The single password argument is sent as both the new and the confirm value, so those two
     * fields are always equal. Any check that the user typed the same password twice has to happen
     * before this call.
     */
    public static void changePassword(String customerId, String password, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customerId)
                .addFormDataPart(Constants.param_new_password, password)
                .addFormDataPart(Constants.param_confirm_password, password)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.changePassword)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Reads thirteen address fields from the ParamAddAddressPojo getters and takes address_id from
     * a separate argument. The same form therefore carries a new address and an existing address
     * id to the add_address URL together.
     */
    public static void addAddress(ParamAddAddressPojo param, String address_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_firstname, param.getFirstname())
                .addFormDataPart(Constants.param_phone, param.getPhone())
                .addFormDataPart(Constants.param_email, param.getEmail())
                .addFormDataPart(Constants.param_address_1, param.getAddress_1())
                .addFormDataPart(Constants.param_area, param.getArea())
                .addFormDataPart(Constants.param_city, param.getCity())
                .addFormDataPart(Constants.param_postcode, param.getPostcode())
                .addFormDataPart(Constants.param_state, param.getState())
                .addFormDataPart(Constants.param_address_type, param.getAddress_type())
                .addFormDataPart(Constants.param_customer_id, param.getCustomer_id())
                .addFormDataPart(Constants.param_default_address, param.getDefault_address())
                .addFormDataPart(Constants.param_zone_id, param.getZone_id())
                .addFormDataPart(Constants.param_country_id, param.getCountry_id())
                .addFormDataPart(Constants.param_address_id, address_id)
                .build();

        // POST to add_address. The body already carries both the pojo fields and address_id, so
        // nothing else is added at this step.
        final Request request = new Request.Builder()
                .url(APIUrls.add_address)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts only the customer id to list_address. The JSON reply goes to callback, and nothing is
     * cached by this class.
     */
    public static void getAddress(String customerId, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customerId)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.list_address)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * The amount is forwarded exactly as the caller formatted it. No numeric parsing or range
     * check happens here, so a value such as "150.50" or "abc" reaches the server unchanged.
     */
    public static void withdrawRequest(String amount, String customerId, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customerId)
                .addFormDataPart(Constants.param_amount, amount)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.withdrawRequest)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Posts address id and customer id to setDefaultAddress. deleteAddress below sends the same
     * two fields to a different URL, so the URL alone decides the action.
     */
    public static void setDefaultAddress(String addressId, String customerId, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_address_id, addressId)
                .addFormDataPart(Constants.param_customer_id, customerId)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.setDefaultAddress)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Same two-field form as setDefaultAddress, aimed at the deleteAddress URL. The caller learns
     * the result only through callback.
     */
    public static void deleteAddress(String addressId, String customerId, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_address_id, addressId)
                .addFormDataPart(Constants.param_customer_id, customerId)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.deleteAddress)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts the customer id to list_families. The reply reaches callback as a JSONObject.
     */
    public static void getFamilies(String customerId, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customerId)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.list_families)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts five map entries (customer id, name, relation, date of birth, blood group) to
     * add_families. Dates and blood group are sent as text in whatever format the caller placed in
     * the map.
     */
    public static void addFamilies(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_name, param.get(Constants.param_name))
                .addFormDataPart(Constants.param_relation, param.get(Constants.param_relation))
                .addFormDataPart(Constants.param_date_of_birth, param.get(Constants.param_date_of_birth))
                .addFormDataPart(Constants.param_blood_group, param.get(Constants.param_blood_group))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.add_families)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Same five fields as addFamilies plus param_id first, which names the record to change. The
     * request goes to update_families.
     */
    public static void updateFamilies(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_id, param.get(Constants.param_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_name, param.get(Constants.param_name))
                .addFormDataPart(Constants.param_relation, param.get(Constants.param_relation))
                .addFormDataPart(Constants.param_date_of_birth, param.get(Constants.param_date_of_birth))
                .addFormDataPart(Constants.param_blood_group, param.get(Constants.param_blood_group))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.update_families)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Sends just the record id and the customer id to delete_families, both read from the map.
     */
    public static void deleteFamilies(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_id, param.get(Constants.param_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.delete_families)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts fifteen feedback fields read from the map: the customer id, the name, and thirteen fb_
     * entries that cover ratings, visit times, comment and store id. Each value goes out as text
     * without conversion.
     */
    public static void sendFeedback(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_name, param.get(Constants.param_name))
                .addFormDataPart(Constants.param_fb_mobile, param.get(Constants.param_fb_mobile))
                .addFormDataPart(Constants.param_fb_invoice_number, param.get(Constants.param_fb_invoice_number))
                .addFormDataPart(Constants.param_fb_days, param.get(Constants.param_fb_days))
                .addFormDataPart(Constants.param_fb_store_ambience, param.get(Constants.param_fb_store_ambience))
                .addFormDataPart(Constants.param_fb_product_range, param.get(Constants.param_fb_product_range))
                .addFormDataPart(Constants.param_fb_product_availability, param.get(Constants.param_fb_product_availability))
                .addFormDataPart(Constants.param_fb_staff_attitude, param.get(Constants.param_fb_staff_attitude))
                .addFormDataPart(Constants.param_fb_product_knowledge_of_staff, param.get(Constants.param_fb_product_knowledge_of_staff))
                .addFormDataPart(Constants.param_fb_billing_and_payment, param.get(Constants.param_fb_billing_and_payment))
                .addFormDataPart(Constants.param_fb_from_time, param.get(Constants.param_fb_from_time))
                .addFormDataPart(Constants.param_fb_to_time, param.get(Constants.param_fb_to_time))
                .addFormDataPart(Constants.param_fb_comment, param.get(Constants.param_fb_comment))
                .addFormDataPart(Constants.param_fb_store_id, param.get(Constants.param_fb_store_id))
                .build();

        // POST to sendFeedback. A missing map entry still produces a part in the body above, with
        // null as its value.
        final Request request = new Request.Builder()
                .url(APIUrls.sendFeedback)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts six inquiry fields. It reuses the fb_mobile and fb_comment keys from the feedback form
     * for the phone number and message, and in_type carries the inquiry kind given by the caller.
     */
    public static void sendInquiry(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_name, param.get(Constants.param_name))
                .addFormDataPart(Constants.param_fb_mobile, param.get(Constants.param_fb_mobile))
                .addFormDataPart(Constants.param_email, param.get(Constants.param_email))
                .addFormDataPart(Constants.param_fb_comment, param.get(Constants.param_fb_comment))
                .addFormDataPart(Constants.param_in_type, param.get(Constants.param_in_type))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.sendInquiry)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts a single category_id to categoryToBanner. The JSON reply goes to callback.
     */
    public static void categoryToBanner(String category_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_category_id, category_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.categoryToBanner)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Bodiless GET of the banner URL. It takes no arguments, so every call requests the same URL.
     */
    public static void getBanner(String TAG_LOG, APICallbackMethod callback) {

        final Request request = new Request.Builder()
                .url(APIUrls.banner)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Bodiless GET of getAllCmsInformation, following the same pattern as getBanner.
     */
    public static void getAllcmsInfo(String TAG_LOG, APICallbackMethod callback) {

        final Request request = new Request.Builder()
                .url(APIUrls.getAllCmsInformation)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * The int limit becomes text by string concatenation, so 20 is sent as "20" and -1 as "-1". No
     * bound is applied here.
     */
    public static void getCategoryList(String category, int limit, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_category, category)
                .addFormDataPart(Constants.param_limit, limit + "")
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.category_list)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Sends both customer id and device id, so the cart lookup can use whichever of the two the
     * caller has. The values come straight from the map.
     */
    public static void getCartlist(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getCartlist)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts only the customer id to CheckOrderList and hands the parsed reply to callback.
     */
    public static void CheckOrderList(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.CheckOrderList)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Pages through a product's reviews. The offset and limit strings come from the map, so a
     * caller asking for the third page of ten reviews would put "20" under offset and "10" under
     * limit.
     */
    public static void GetreviewProduct(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_product_id, param.get(Constants.param_product_id))
                .addFormDataPart(Constants.param_offset, param.get(Constants.param_offset))
                .addFormDataPart(Constants.param_limit, param.get(Constants.param_limit))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.GetreviewProduct)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts product id and customer id to addWishlist. deleteWishlist sends the same pair to its
     * own URL.
     */
    public static void addWishlist(String product_id, String customer_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_product_id, product_id)
                .addFormDataPart(Constants.param_customer_id, customer_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.addWishlist)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts the customer id to customNotification. The JSON reply reaches callback.
     */
    public static void customNotification(String customer_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customer_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.customNotification)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Sends pincode, zone id, customer id and shipping_method_id, all read from the map, to
     * getShippingMethod.
     */
    public static void getShippingMethod(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_pincode, param.get(Constants.param_pincode))
                .addFormDataPart(Constants.param_zone_id, param.get(Constants.param_zone_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_shipping_method_id, param.get(Constants.param_shipping_method_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getShippingMethod)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Same product and customer pair as addWishlist, aimed at deleteWishlist.
     */
    public static void deleteWishlist(String product_id, String customer_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_product_id, product_id)
                .addFormDataPart(Constants.param_customer_id, customer_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.deleteWishlist)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Sends generic_id together with the customer, device and current product ids. The current
     * product id is a separate field from generic_id.
     */
    public static void getGenericLowPrice(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_generic_id, param.get(Constants.param_generic_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .addFormDataPart(Constants.param_current_product_id, param.get(Constants.param_current_product_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getGeneric_LowPrice)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * The two option fields get bracketed names built from the option and option_new arguments.
     * With option equal to 12, the name is the param_option text followed by [12], while the value
     * still comes from the map under the plain param_option key.
     */
    public static void replcaeProductFromCart(Map<String, String> param, String option, String option_new, String TAG_LOG, APICallbackMethod callback) {

        // Carries both old and new product ids plus quantity, so one request describes the whole
        // swap to replcaeProductFromCart.
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .addFormDataPart(Constants.param_old_product_id, param.get(Constants.param_old_product_id))
                .addFormDataPart(Constants.param_new_product_id, param.get(Constants.param_new_product_id))
                .addFormDataPart(Constants.param_option + "[" + option + "]", param.get(Constants.param_option))
                .addFormDataPart(Constants.param_option_new + "[" + option_new + "]", param.get(Constants.param_option_new))
                .addFormDataPart(Constants.param_quantity, param.get(Constants.param_quantity))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.replcaeProductFromCart)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Adds one cart line. The option id is placed inside the field name as in
     * replcaeProductFromCart, and the option value, device id and quantity come from the map.
     */
    public static void addProductToCart(Map<String, String> param, String option, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_product_id, param.get(Constants.param_product_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_option + "[" + option + "]", param.get(Constants.param_option))
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .addFormDataPart(Constants.param_quantity, param.get(Constants.param_quantity))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.addProductToCart)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Removes a cart line identified by product, customer, bracketed option and device. It posts
     * to the same removeProductFromCart URL as the cart_id overload below.
     */
    public static void removeProductFromCart(Map<String, String> param, String option, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_product_id, param.get(Constants.param_product_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_option + "[" + option + "]", param.get(Constants.param_option))
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.removeProductFromCart)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Overload that identifies the line by cart_id alone. It posts to the same URL as the
     * four-field version above, so the server tells them apart by which fields are present.
     */
    public static void removeProductFromCart(String cart_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_cart_id, cart_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.removeProductFromCart)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts product, customer and device ids to getProductDetail. The JSON reply goes to callback.
     */
    public static void getProductDetails(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_product_id, param.get(Constants.param_product_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getProductDetail)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts customer id and device id, passed as plain arguments, to getBadge.
     */
    public static void getBadge(String customer_id, String device_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customer_id)
                .addFormDataPart(Constants.param_device_id, device_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getBadge)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts order id and customer id from the map to order_repeat.
     */
    public static void order_repeat(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_order_id, param.get(Constants.param_order_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.order_repeat)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Sends customer id, search text, offset and limit from the map. The same four-field shape is
     * used by getAllOrderItem and getAllOrder.
     */
    public static void returnCustomerwiseDetails(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_search, param.get(Constants.param_search))
                .addFormDataPart(Constants.param_offset, param.get(Constants.param_offset))
                .addFormDataPart(Constants.param_limit, param.get(Constants.param_limit))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.returnCustomerwiseDetails)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts only order_id to cancel_order. No customer id is included in this form.
     */
    public static void cancel_order(String order_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_order_id, order_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.cancel_order)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts order id and customer id, passed as arguments, to order_details.
     */
    public static void order_details(String order_id, String customer_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_order_id, order_id)
                .addFormDataPart(Constants.param_customer_id, customer_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.order_details)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts the customer id to getAllPrescription and passes the parsed reply to callback.
     */
    public static void getAllPrescription(String customer_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customer_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getAllPrescription)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts only the customer id to removeAllCartItem. No device id is sent, unlike the
     * single-line cart removal.
     */
    public static void removeAllCartItem(String customer_id, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customer_id)
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.removeAllCartItem)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Same four paging fields as returnCustomerwiseDetails, sent to getAllOrderItem.
     */
    public static void getAllOrderItem(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_search, param.get(Constants.param_search))
                .addFormDataPart(Constants.param_offset, param.get(Constants.param_offset))
                .addFormDataPart(Constants.param_limit, param.get(Constants.param_limit))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getAllOrderItem)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Same four paging fields, sent to getAllOrder.
     */
    public static void getAllOrder(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_search, param.get(Constants.param_search))
                .addFormDataPart(Constants.param_offset, param.get(Constants.param_offset))
                .addFormDataPart(Constants.param_limit, param.get(Constants.param_limit))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getAllOrder)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * The country id is the fixed Constants value, not a caller argument, so every call asks
     * list_state for the same country.
     */
    public static void getState(String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_country_id, Constants.param_country_id_value_static_fix)
                .build();


        final Request request = new Request.Builder()
                .url(APIUrls.list_state)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts the customer id to getStoreCredit and hands the JSON reply to callback.
     */
    public static void getStoreCredit(String customerId, String TAG_LOG, APICallbackMethod callback) {
        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, customerId)
                .build();


        final Request request = new Request.Builder()
                .url(APIUrls.getStoreCredit)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Sends customer id plus offset and limit strings from the map, for paging through
     * getRewardsHistory.
     */
    public static void getRewardsHistory(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_offset, param.get(Constants.param_offset))
                .addFormDataPart(Constants.param_limit, param.get(Constants.param_limit))
                .build();


        final Request request = new Request.Builder()
                .url(APIUrls.getRewardsHistory)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * The mobile number is sent under the fb_mobile key that the feedback form also uses.
     */
    public static void getLoyaltyBal(String mobile, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_fb_mobile, mobile)
                .build();


        final Request request = new Request.Builder()
                .url(APIUrls.getLoyaltyBal)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts eleven return fields from the map: ids for order, customer, product and order line,
     * plus name, reason id, quantity, order date, price, invoice number and comment. All are sent
     * as text.
     */
    public static void returnProducts(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_order_id, param.get(Constants.param_order_id))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_product_id, param.get(Constants.param_product_id))
                .addFormDataPart(Constants.param_order_product_id, param.get(Constants.param_order_product_id))
                .addFormDataPart(Constants.param_product_name, param.get(Constants.param_product_name))
                .addFormDataPart(Constants.param_return_reason_id, param.get(Constants.param_return_reason_id))
                .addFormDataPart(Constants.param_quantity, param.get(Constants.param_quantity))
                .addFormDataPart(Constants.param_date_ordered, param.get(Constants.param_date_ordered))
                .addFormDataPart(Constants.param_price, param.get(Constants.param_price))
                .addFormDataPart(Constants.param_invoice_no, param.get(Constants.param_invoice_no))
                .addFormDataPart(Constants.param_comment, param.get(Constants.param_comment))
                .build();


        final Request request = new Request.Builder()
                .url(APIUrls.returnProducts)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Sends customer id, product id, review text, rating and review_id to reviewProduct. The
     * rating goes as whatever string the caller stored.
     */
    public static void reviewProduct(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_product_id, param.get(Constants.param_product_id))
                .addFormDataPart(Constants.param_text, param.get(Constants.param_text))
                .addFormDataPart(Constants.param_rating, param.get(Constants.param_rating))
                .addFormDataPart(Constants.param_review_id, param.get(Constants.param_review_id))
                .build();


        final Request request = new Request.Builder()
                .url(APIUrls.reviewProduct)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Keeps the builder open instead of building at once, so the three optional fields below can
     * be appended after the ten fields that every call sends.
     */
    public static void getProductInfo(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_search_by, param.get(Constants.param_search_by))
                .addFormDataPart(Constants.param_search_value, param.get(Constants.param_search_value))
                .addFormDataPart(Constants.param_sort_by, param.get(Constants.param_sort_by))
                .addFormDataPart(Constants.param_sort_type, param.get(Constants.param_sort_type))
                .addFormDataPart(Constants.param_offset, param.get(Constants.param_offset))
                .addFormDataPart(Constants.param_limit, param.get(Constants.param_limit))
                .addFormDataPart(Constants.param_device_id, param.get(Constants.param_device_id))
                .addFormDataPart(Constants.param_medicine_type, param.get(Constants.param_medicine_type))
                .addFormDataPart(Constants.param_filter, param.get(Constants.param_filter));

        // containsKey decides whether the part is added. A key present with a null value still
        // adds a part, while an absent key leaves the field out of the body entirely.
        if (param.containsKey(Constants.param_min_price))
            builder.addFormDataPart(Constants.param_min_price, param.get(Constants.param_min_price));

        if (param.containsKey(Constants.param_max_price))
            builder.addFormDataPart(Constants.param_max_price, param.get(Constants.param_max_price));

        // The search field is optional here, unlike in the order list methods, where it is always
        // sent.
        if (param.containsKey(Constants.param_search))
            builder.addFormDataPart(Constants.param_search, param.get(Constants.param_search));

        final RequestBody body = builder.build();

        final Request request = new Request.Builder()
                .url(APIUrls.getProductInfo)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts five cs_ fields (customer id, email, mobile number, order id, transaction amount) to
     * genrateChecksum. The reply comes back as a JSONObject through callback.
     */
    public static void genrateChecksome(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_cs_CUST_ID, param.get(Constants.param_cs_CUST_ID))
                .addFormDataPart(Constants.param_cs_EMAIL, param.get(Constants.param_cs_EMAIL))
                .addFormDataPart(Constants.param_cs_MOBILE_NO, param.get(Constants.param_cs_MOBILE_NO))
                .addFormDataPart(Constants.param_cs_ORDER_ID, param.get(Constants.param_cs_ORDER_ID))
                .addFormDataPart(Constants.param_cs_TXN_AMOUNT, param.get(Constants.param_cs_TXN_AMOUNT))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.genrateChecksum)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Places an order: twelve pt_ payment fields, five loyalty fields, customer, coupon, store
     * credit, shipping and address fields, followed by indexed image parts. The images list may be
     * null, in which case both counts are sent as "0".
     */
    public static void orderPlace(Map<String, String> param, List<String> images,
                                  String TAG_LOG, APICallbackMethod callback) {

        final MediaType MEDIA_TYPE = MediaType.parse("image/*");
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_pt_STATUS, param.get(Constants.param_pt_STATUS))
                .addFormDataPart(Constants.param_pt_CHECKSUMHASH, param.get(Constants.param_pt_CHECKSUMHASH))
                .addFormDataPart(Constants.param_pt_BANKNAME, param.get(Constants.param_pt_BANKNAME))
                .addFormDataPart(Constants.param_pt_TXNAMOUNT, param.get(Constants.param_pt_TXNAMOUNT))
                .addFormDataPart(Constants.param_pt_TXNDATE, param.get(Constants.param_pt_TXNDATE))
                .addFormDataPart(Constants.param_pt_MID, param.get(Constants.param_pt_MID))
                .addFormDataPart(Constants.param_pt_TXNID, param.get(Constants.param_pt_TXNID))
                .addFormDataPart(Constants.param_pt_RESPCODE, param.get(Constants.param_pt_RESPCODE))
                .addFormDataPart(Constants.param_pt_PAYMENTMODE, param.get(Constants.param_pt_PAYMENTMODE))
                .addFormDataPart(Constants.param_pt_BANKTXNID, param.get(Constants.param_pt_BANKTXNID))
                .addFormDataPart(Constants.param_pt_CURRENCY, param.get(Constants.param_pt_CURRENCY))
                .addFormDataPart(Constants.param_pt_GATEWAYNAME, param.get(Constants.param_pt_GATEWAYNAME))
                .addFormDataPart(Constants.param_loyaltyused, param.get(Constants.param_loyaltyused))
                .addFormDataPart(Constants.param_loyaltygained, param.get(Constants.param_loyaltygained))
                .addFormDataPart(Constants.param_loyaltyperc, param.get(Constants.param_loyaltyperc))
                .addFormDataPart(Constants.param_loyaltyconversation, param.get(Constants.param_loyaltyconversation))
                .addFormDataPart(Constants.param_loyaltyused_amount, param.get(Constants.param_loyaltyused_amount))
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_user_firstname, param.get(Constants.param_user_firstname))
                .addFormDataPart(Constants.param_telephone, param.get(Constants.param_telephone))
                .addFormDataPart(Constants.param_email, param.get(Constants.param_email))
                .addFormDataPart(Constants.param_payment_method, param.get(Constants.param_payment_method))
                .addFormDataPart(Constants.param_payment_code, param.get(Constants.param_payment_code))
                .addFormDataPart(Constants.param_coupon_discount, param.get(Constants.param_coupon_discount))
                .addFormDataPart(Constants.param_coupon_code, param.get(Constants.param_coupon_code))
                .addFormDataPart(Constants.param_store_credit_discount, param.get(Constants.param_store_credit_discount))
                .addFormDataPart(Constants.param_shipping_method, param.get(Constants.param_shipping_method))
                .addFormDataPart(Constants.param_shipping_code, param.get(Constants.param_shipping_code))
                .addFormDataPart(Constants.param_product, param.get(Constants.param_product))
                .addFormDataPart(Constants.param_store_id, param.get(Constants.param_store_id))
                .addFormDataPart(Constants.param_store_name, param.get(Constants.param_store_name))
                .addFormDataPart(Constants.param_firstname, param.get(Constants.param_firstname))
                .addFormDataPart(Constants.param_address_1, param.get(Constants.param_address_1))
                .addFormDataPart(Constants.param_address_2, param.get(Constants.param_address_2))
                .addFormDataPart(Constants.param_city, param.get(Constants.param_city))
                .addFormDataPart(Constants.param_postcode, param.get(Constants.param_postcode))
                .addFormDataPart(Constants.param_zone_id, param.get(Constants.param_zone_id))
                .addFormDataPart(Constants.param_zone_name, param.get(Constants.param_zone_name))
                .addFormDataPart(Constants.param_country_id, param.get(Constants.param_country_id))
                .addFormDataPart(Constants.param_comment, param.get(Constants.param_comment))
                .addFormDataPart(Constants.param_invoice_no, param.get(Constants.param_invoice_no))
                .addFormDataPart(Constants.param_shipping_charge, param.get(Constants.param_shipping_charge))
                .addFormDataPart(Constants.param_estimated_date, param.get(Constants.param_estimated_date))
                .addFormDataPart(Constants.param_shipping_weightbase_price, param.get(Constants.param_shipping_weightbase_price))
                .addFormDataPart(Constants.param_shipping_totalbase_price, param.get(Constants.param_shipping_totalbase_price));

        // Remote URLs are sent as plain fields, local paths are uploaded as image parts
        List<String> localImages = new ArrayList<>();
        // The two lists exist only to count and number the parts. Their sizes give the next index
        // for each kind of image and the totals sent at the end.
        List<String> pastImages = new ArrayList<>();
        // Skipping the loop when images is null keeps the method usable for orders without images.
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).startsWith("http")) {
                    // The suffix is the number of remote images seen so far, so remote parts are
                    // numbered 0, 1, 2 in their own sequence, independent of local ones.
                    builder.addFormDataPart(Constants.param_image_past + (pastImages.size()), images.get(i));
                    pastImages.add(images.get(i));

                } else {
                    File file = new File(images.get(i));
                    builder.addFormDataPart(Constants.param_image + (localImages.size()), file.getName(),
                            RequestBody.create(MEDIA_TYPE, file));
                    localImages.add(images.get(i));
                }
            }
        }

        // The counts tell the server how many indexed parts of each kind to read. In the
        // three-image example above they are "1" for local and "2" for remote, one more than the
        // highest index of each.
        builder.addFormDataPart(Constants.param_priscription_count, String.valueOf(localImages.size()));
        builder.addFormDataPart(Constants.param_priscription_count_past, String.valueOf(pastImages.size()));
        RequestBody body = builder.build();

        final Request request = new Request.Builder()
                .url(APIUrls.orderPlace)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts a single field: whatever text the caller stored under param_product. Its format is
     * decided by the caller, not by this method.
     */
    public static void UpdateQuantity(Map<String, String> param,
                                      String TAG_LOG, APICallbackMethod callback) {

        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_product, param.get(Constants.param_product));

        RequestBody body = builder.build();

        final Request request = new Request.Builder()
                .url(APIUrls.updateQuantity)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Places a prescription order with the same twelve pt_ fields, customer, shipping and address
     * fields as orderPlace. It omits the loyalty, coupon, store credit, estimated date and
     * shipping base price fields, and uses the addPrescriptionOrder URL.
     */
    public static void orderPlacePrescription(Map<String, String> param, List<String> images,
                                              String TAG_LOG, APICallbackMethod callback) {

        final MediaType MEDIA_TYPE = MediaType.parse("image/*");
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_pt_STATUS, param.get(Constants.param_pt_STATUS))
                .addFormDataPart(Constants.param_pt_CHECKSUMHASH, param.get(Constants.param_pt_CHECKSUMHASH))
                .addFormDataPart(Constants.param_pt_BANKNAME, param.get(Constants.param_pt_BANKNAME))
                .addFormDataPart(Constants.param_pt_TXNAMOUNT, param.get(Constants.param_pt_TXNAMOUNT))
                .addFormDataPart(Constants.param_pt_TXNDATE, param.get(Constants.param_pt_TXNDATE))
                .addFormDataPart(Constants.param_pt_MID, param.get(Constants.param_pt_MID))
                .addFormDataPart(Constants.param_pt_TXNID, param.get(Constants.param_pt_TXNID))
                .addFormDataPart(Constants.param_pt_RESPCODE, param.get(Constants.param_pt_RESPCODE))
                .addFormDataPart(Constants.param_pt_PAYMENTMODE, param.get(Constants.param_pt_PAYMENTMODE))
                .addFormDataPart(Constants.param_pt_BANKTXNID, param.get(Constants.param_pt_BANKTXNID))
                .addFormDataPart(Constants.param_pt_CURRENCY, param.get(Constants.param_pt_CURRENCY))
                .addFormDataPart(Constants.param_pt_GATEWAYNAME, param.get(Constants.param_pt_GATEWAYNAME))

                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_user_firstname, param.get(Constants.param_user_firstname))
                .addFormDataPart(Constants.param_telephone, param.get(Constants.param_telephone))
                .addFormDataPart(Constants.param_email, param.get(Constants.param_email))
                .addFormDataPart(Constants.param_payment_method, param.get(Constants.param_payment_method))
                .addFormDataPart(Constants.param_payment_code, param.get(Constants.param_payment_code))

                .addFormDataPart(Constants.param_shipping_method, param.get(Constants.param_shipping_method))
                .addFormDataPart(Constants.param_shipping_code, param.get(Constants.param_shipping_code))
                .addFormDataPart(Constants.param_product, param.get(Constants.param_product))
                .addFormDataPart(Constants.param_store_id, param.get(Constants.param_store_id))
                .addFormDataPart(Constants.param_store_name, param.get(Constants.param_store_name))
                .addFormDataPart(Constants.param_firstname, param.get(Constants.param_firstname))
                .addFormDataPart(Constants.param_address_1, param.get(Constants.param_address_1))
                .addFormDataPart(Constants.param_address_2, param.get(Constants.param_address_2))
                .addFormDataPart(Constants.param_city, param.get(Constants.param_city))
                .addFormDataPart(Constants.param_postcode, param.get(Constants.param_postcode))
                .addFormDataPart(Constants.param_zone_id, param.get(Constants.param_zone_id))
                .addFormDataPart(Constants.param_zone_name, param.get(Constants.param_zone_name))
                .addFormDataPart(Constants.param_country_id, param.get(Constants.param_country_id))
                .addFormDataPart(Constants.param_comment, param.get(Constants.param_comment))
                .addFormDataPart(Constants.param_invoice_no, param.get(Constants.param_invoice_no))
                .addFormDataPart(Constants.param_shipping_charge, param.get(Constants.param_shipping_charge));

        List<String> localImages = new ArrayList<>();
        List<String> pastImages = new ArrayList<>();
        // There is no null check here, unlike orderPlace, so callers must pass a list; an empty
        // list sends both counts as "0".
        for (int i = 0; i < images.size(); i++) {

            // Same split as orderPlace: strings starting with "http" become image_past text
            // fields, and anything else is uploaded as a file part.
            if (images.get(i).startsWith("http")) {
                builder.addFormDataPart(Constants.param_image_past + (pastImages.size()), images.get(i));
                pastImages.add(images.get(i));

            } else {
                File file = new File(images.get(i));
                builder.addFormDataPart(Constants.param_image + (localImages.size()), file.getName(),
                        RequestBody.create(MEDIA_TYPE, file));
                localImages.add(images.get(i));
            }
        }

        // Counts are appended after every image part, so their values match the number of indexed
        // parts of each kind in this body.
        builder.addFormDataPart(Constants.param_priscription_count, String.valueOf(localImages.size()));
        builder.addFormDataPart(Constants.param_priscription_count_past, String.valueOf(pastImages.size()));

        final RequestBody body = builder.build();

        final Request request = new Request.Builder()
                .url(APIUrls.addPrescriptionOrder)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Attaches images to an existing order. Only customer id and order id precede the indexed
     * image parts and the two counts.
     */
    public static void order_prescription(Map<String, String> param, List<String> images,
                                          String TAG_LOG, APICallbackMethod callback) {

        final MediaType MEDIA_TYPE = MediaType.parse("image/*");
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_order_id, param.get(Constants.param_order_id));

        List<String> localImages = new ArrayList<>();
        List<String> pastImages = new ArrayList<>();
        // images must be non-null here as well. The numbering follows the same two independent
        // sequences as in orderPlace.
        for (int i = 0; i < images.size(); i++) {

            if (images.get(i).startsWith("http")) {
                builder.addFormDataPart(Constants.param_image_past + (pastImages.size()), images.get(i));
                pastImages.add(images.get(i));

            } else {
                File file = new File(images.get(i));
                builder.addFormDataPart(Constants.param_image + (localImages.size()), file.getName(),
                        RequestBody.create(MEDIA_TYPE, file));
                localImages.add(images.get(i));
            }
        }

        // With two local files and no remote URLs, this sends "2" and "0", matching parts image0
        // and image1.
        builder.addFormDataPart(Constants.param_priscription_count, String.valueOf(localImages.size()));
        builder.addFormDataPart(Constants.param_priscription_count_past, String.valueOf(pastImages.size()));

        final RequestBody body = builder.build();

        final Request request = new Request.Builder()
                .url(APIUrls.order_prescription)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Bodiless GET. The three arguments are appended to the URL as query parameters instead of
     * being sent in a form.
     */
    public static void getFilterData(String category_id, String type, String medicineType, String TAG_LOG, APICallbackMethod callback) {


        // The text starts with "&", so APIUrls.filterdata is expected to already end in a query
        // string. The values are concatenated as given with no encoding step: category "5", type
        // "cat" and medicine type "1" give filterdata + "&id=5&type=cat&medicine_type=1", and a
        // null argument becomes the text "null".
        final Request request = new Request.Builder()
                .url(APIUrls.filterdata + "&id=" + category_id + "&type=" + type + "&medicine_type=" + medicineType)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * The query is appended directly to APIUrls.searchdata with no separator or encoding added
     * here, so the caller supplies text that fits right after that URL; a null query becomes
     * "null".
     */
    public static void getSearchData(String query, String TAG_LOG, APICallbackMethod callback) {
        final Request request = new Request.Builder()
                .url(APIUrls.searchdata + query)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Posts only the customer id, read from the map, to getAvailCoupan.
     */
    public static void getAvailCoupan(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.getAvailCoupan)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Sends the customer id and the coupon code to CheckValidateCoupan. The JSON reply carries the
     * server's verdict to callback.
     */
    public static void CheckValidateCoupan(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .addFormDataPart(Constants.param_coupon, param.get(Constants.param_coupon))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.CheckValidateCoupan)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Same one-field form as getAvailCoupan, aimed at the all_coupan URL.
     */
    public static void all_coupan(Map<String, String> param, String TAG_LOG, APICallbackMethod callback) {

        final RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(Constants.param_customer_id, param.get(Constants.param_customer_id))
                .build();

        final Request request = new Request.Builder()
                .url(APIUrls.all_coupan)
                .post(body)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Bodiless GET of getAllStore. It takes no arguments, so every call requests the same URL.
     */
    public static void getAllStore(String TAG_LOG, APICallbackMethod callback) {

        final Request request = new Request.Builder()
                .url(APIUrls.getAllStore)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }

    /**
     * Bodiless GET of getReturnReason, following the same pattern as getAllStore.
     */
    public static void getReturnReason(String TAG_LOG, APICallbackMethod callback) {

        final Request request = new Request.Builder()
                .url(APIUrls.getReturnReason)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Bodiless GET of deliveryOptions, the last of the fixed-URL lookups.
     */
    public static void deliveryOptions(String TAG_LOG, APICallbackMethod callback) {

        final Request request = new Request.Builder()
                .url(APIUrls.deliveryOptions)
                .build();

        Log.d(TAG_LOG, request.url().toString());

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        CallEnqueue(okHttpClient.newCall(request), TAG_LOG, callback);

    }


    /**
     * Shared completion path for every JSON endpoint. callback must be non-null, since both
     * branches call it without a check. Apart from an IOException while reading the body, each
     * completed call ends in exactly one onSuccess or one onFail.
     */
    private static void CallEnqueue(Call call, String TAG, APICallbackMethod callback) {
        // enqueue runs the request on OkHttp's dispatcher threads, so both overrides below execute
        // off the Android main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures land here: no connection, DNS failure, timeout or
                // cancellation. The exception is logged with its stack trace before being passed
                // on unchanged.
                Log.e(TAG, "onFailure: ", e);
                callback.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Logs the status line summary through Response.toString, not the body.
                Log.i(TAG, "onResponse: " + response);
                // Only 2xx responses reach the body-reading code. Any other status goes to onFail.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory, decodes it with the charset from
                    // Content-Type (UTF-8 by default) and closes it. The body can be consumed only
                    // once, which is why the text is kept in a variable for both the log and the
                    // parse. An IOException here leaves through the throws clause instead of
                    // reaching onFail.
                    String responseBodyString = response.body().string();

                    // The full reply text, which can hold profile or order data, is written to the
                    // log at info level.
                    Log.i(TAG, "onResponse: " + responseBodyString);

                    try {
                        // onSuccess receives a JSONObject, so it fires only when the reply's top
                        // level is a JSON object. A top-level array, an empty body or HTML text
                        // throws JSONException here, and onFail is called instead.
                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        callback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Wrapping keeps onFail's argument an IOException for every kind of
                        // failure. The original JSONException is available through getCause.
                        callback.onFail(new IOException(e));
                    }
                } else {
                    // For example, a 500 reply becomes onFail with the message "HTTP 500". The
                    // error body is neither read nor passed on, so any message the server put
                    // there is lost.
                    callback.onFail(new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Text variant used by getOtpSend. It behaves like CallEnqueue on failures and status codes
     * but skips JSON parsing.
     */
    private static void CallEnqueueString(Call call, String TAG, APICallbackMethodString callback) {
        // As in CallEnqueue, the overrides run on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures are logged and forwarded unchanged, exactly as in
                // CallEnqueue.
                Log.e(TAG, "onFailure: ", e);
                callback.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i(TAG, "onResponse: " + response);
                // As in CallEnqueue, a non-2xx status goes to onFail.
                if (response.isSuccessful()) {
                    // Reads and closes the body in one step. An IOException while reading escapes
                    // through the throws clause and does not reach onFail.
                    String responseBodyString = response.body().string();

                    // The text is passed as received, so an empty 2xx body arrives as an empty
                    // string and non-JSON text is not rejected here. The reply is not logged in
                    // this variant.
                    callback.onSuccess(responseBodyString);
                } else {
                    // Same status handling as CallEnqueue: only the code is reported, and the
                    // error body is dropped.
                    callback.onFail(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}

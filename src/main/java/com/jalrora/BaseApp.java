/*
 * Base activity that shared screen behaviour builds on. It wraps the context with Calligraphy and
 * lazily creates the shared-preferences file, a loading dialog, two notify-data database helpers
 * and a Gson instance. JSON product payloads are parsed into pojos and written through those
 * helpers on the UI thread. A cart badge count is kept in preferences as a string and moved up or
 * down by one.
 */
package com.jalrora;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrora.data.NotifyDataPojo;
import com.jalrora.data.NotifyDataWishListPojo;
import com.jalrora.sqlite.impl.TBNotifyDataImpl;
import com.jalrora.sqlite.impl.TBNotifyDataWishListImpl;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseApp extends AppCompatActivity {

    /**
     * Static, so it is shared by every BaseApp instance and opened once by whichever caller first
     * asks for it.
     */
    private static SharedPreferences mediaPrefs;
    private String TAG = "BaseApp";
    private AlertDialog progressDialog = null;
    private TBNotifyDataImpl tbNotifyDataimpl;
    private TBNotifyDataWishListImpl tbNotifyWishListDataimpl;
    /**
     * The database helpers are constructed with this activity.
     */
    private Activity con = this;
    private Gson gson = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens the Constants.MediaPrefs file in private mode on first use and caches it.
     */
    public SharedPreferences getSharedPreferences() {
        if (mediaPrefs == null) {
            mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        }
        return mediaPrefs;
    }

    /**
     * Inflates dialog_loading with no parent, makes it cancelable and stores it in progressDialog,
     * replacing any earlier dialog without dismissing it.
     */
    public void initProgressDialog(Activity activity) {
        View v = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(v);
        builder.setCancelable(true);
        progressDialog = builder.create();
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public void showProgressDialog(Activity con) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A dialog that is hidden is reused and one already showing is kept; a missing
                    // one is built fresh.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    } else if (progressDialog == null) {
                        initProgressDialog(con);
                        progressDialog.show();
                    }
                    // Runs whether the dialog was just shown or was already showing, so the
                    // transparent background is reapplied each time.
                    progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                } catch (Exception e) {
                    Log.e(TAG, "run: ", e);
                    // Drops the failed dialog so the next attempt builds a new one from scratch;
                    // a screen that is finishing or destroyed gets no second attempt.
                    progressDialog = null;
                    if (!con.isFinishing() && !con.isDestroyed()) showProgressDialog(con);
                }
            }
        });
    }

    /**
     * A dialog that is not showing is left in place; a dismissed one is set to null, so the next
     * show builds a new one with the activity passed in then.
     */
    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built once per activity and cached.
     */
    public TBNotifyDataImpl getNotifyDataimpl() {
        if (tbNotifyDataimpl == null) {
            tbNotifyDataimpl = new TBNotifyDataImpl(con);
        }
        return tbNotifyDataimpl;
    }

    /**
     * Built once per activity and cached, like the notify-data helper.
     */
    public TBNotifyDataWishListImpl getNotifyWishListDataimpl() {
        if (tbNotifyWishListDataimpl == null) {
            tbNotifyWishListDataimpl = new TBNotifyDataWishListImpl(con);
        }
        return tbNotifyWishListDataimpl;
    }


    /**
     * The TypeToken keeps the generic list type for Gson; parsing and the database write both run
     * on the UI thread.
     */
    public void AddOrUpdateDataOnDatabase(JSONArray products) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Type type = new TypeToken<List<NotifyDataPojo>>() {
                }.getType();
                // Uses a new Gson here, whereas the single-object overloads reuse getGson().
                List<NotifyDataPojo> listdata = new Gson().fromJson(products.toString(), type);
                getNotifyDataimpl().dataInsertOrUpdate(listdata);
            }
        });
    }

    /**
     * Single-object counterpart of the array overload, writing one NotifyDataPojo.
     */
    public void AddOrUpdateDataOnDatabase(JSONObject product) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Type type = new TypeToken<NotifyDataPojo>() {
                }.getType();
                NotifyDataPojo listdata = getGson().fromJson(product.toString(), type);
                getNotifyDataimpl().dataInsertOrUpdate(listdata);
            }
        });
    }

    /**
     * Same flow as the notify-data array overload, but written to the wish-list table helper.
     */
    public void AddOrUpdateDataOnDatabaseWishList(JSONArray products) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Type type = new TypeToken<List<NotifyDataWishListPojo>>() {
                }.getType();
                List<NotifyDataWishListPojo> listdata = new Gson().fromJson(products.toString(), type);
                getNotifyWishListDataimpl().dataInsertOrUpdate(listdata);
            }
        });
    }

    public void AddOrUpdateDataOnDatabaseWishList(JSONObject product) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Type type = new TypeToken<NotifyDataWishListPojo>() {
                }.getType();
                NotifyDataWishListPojo listdata = getGson().fromJson(product.toString(), type);
                getNotifyWishListDataimpl().dataInsertOrUpdate(listdata);
            }
        });
    }


    /**
     * The count is stored as a string under Constants.bedge_cart with "0" as the default, so "4"
     * becomes "5"; a stored value that is not an integer makes parseInt throw.
     */
    public void IncreaseCartCount() {
        int count = Integer.parseInt(getSharedPreferences().getString(Constants.bedge_cart, "0"));
        count++;
        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart, String.valueOf(count));

    }

    /**
     * A stored 0 is written back as 0, so the count does not drop below zero from there.
     */
    public void DicreaseCartCount() {
        int count = Integer.parseInt(getSharedPreferences().getString(Constants.bedge_cart, "0"));
        if (count != 0) {
            count--;
        }
        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_cart, String.valueOf(count));

    }

    /**
     * The soft keyboard is forced visible only when the view actually took focus.
     */
    public void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * One Gson per activity, created on first use.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}

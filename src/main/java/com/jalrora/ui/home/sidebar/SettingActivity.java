/*
 * Lets the user switch push, SMS and email notifications on or off and saves the choices to the
 * server. setData fills the three checkboxes from the user record stored as JSON in shared
 * preferences. Submitting sends each box as "1" or "0", along with a customer id taken from a
 * separate preferences file. A successful reply's user record is written back to that stored JSON,
 * and setData then runs again so the boxes show what the server returned.
 */
package com.jalrora.ui.home.sidebar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.data.UserDataPojo;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseApp {

    private Activity con = com.jalrora.ui.home.sidebar.SettingActivity.this;
    private String TAG = com.jalrora.ui.home.sidebar.SettingActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_push_notification)
    AppCompatCheckBox cbPushNotification;
    @BindView(R.id.cb_sms)
    AppCompatCheckBox cbSms;
    @BindView(R.id.cb_email)
    AppCompatCheckBox cbEmail;
    /**
     * Static; it is set in init from the preferences file named by Constants.MediaPrefs.
     * UpdateSetting reads the customer id from here, not from the BaseApp getSharedPreferences()
     * store that setData reads.
     */
    private static SharedPreferences mediaPrefs;

    private String u_data = "";
    /**
     * Last user record parsed by setData. It stays null when nothing is stored, and its image is
     * reused when a reply carries none.
     */
    private UserDataPojo dataPojo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        setData();
    }

    /**
     * Changes nothing when no user JSON is stored. Each box is checked only when its setting
     * equals "1", ignoring case; any other value unchecks it.
     */
    private void setData() {
        u_data = getSharedPreferences().getString(Constants.u_data,"");
        if (!u_data.isEmpty()) {
            Type type = new TypeToken<UserDataPojo>() {
            }.getType();
            dataPojo = new Gson().fromJson(u_data, type);

            if (dataPojo.getSetting_gmail().equalsIgnoreCase("1")) {
                cbEmail.setChecked(true);
            } else {
                cbEmail.setChecked(false);
            }

            if (dataPojo.getSetting_sms().equalsIgnoreCase("1")) {
                cbSms.setChecked(true);
            } else {
                cbSms.setChecked(false);
            }

            if (dataPojo.getSetting_pushnotification().equalsIgnoreCase("1")) {
                cbPushNotification.setChecked(true);
            } else {
                cbPushNotification.setChecked(false);
            }

        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Connectivity is checked before any dialog appears, so a tap while offline only
                // shows a toast.
                if (Utils.hasConnection(con)) {
                    UpdateSetting();
                } else {
                    Utils.showToast(con, getResources().getString(R.string.no_internet));
                }
                break;
        }
    }

    private void UpdateSetting() {
        Utils.hideKeyboard(con);
        showProgressDialog(con);
        Map<String, String> map = new HashMap<>();

        // Sends "0" when mediaPrefs holds no stored id.
        map.put(Constants.param_customer_id, mediaPrefs.getString(Constants.u_id, "0"));

        // These are the same "1" and "0" values that setData compares against when it fills the
        // boxes.
        if (cbPushNotification.isChecked()) {
            map.put(Constants.param_setting_pushnotification, "1");
        } else {
            map.put(Constants.param_setting_pushnotification, "0");
        }
        if (cbEmail.isChecked()) {
            map.put(Constants.param_setting_gmail, "1");
        } else {
            map.put(Constants.param_setting_gmail, "0");
        }
        if (cbSms.isChecked()) {
            map.put(Constants.param_setting_sms, "1");
        } else {
            map.put(Constants.param_setting_sms, "0");
        }


        APIUtils.updateProfileSetting(map, TAG,
                new APICallbackMethod() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            dismissProgressDialog();
                            if (Utils.checkStatus(object)) {

                                // The new record is parsed inside the UI-thread runnable because
                                // setData, called at its end, changes the checkboxes.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject objectData = object.getJSONObject(Constants.param_data);
                                            Type type = new TypeToken<UserDataPojo>() {
                                            }.getType();
                                            UserDataPojo dataPojo = new Gson().fromJson(objectData.toString(), type);

                                            // keep the stored image when the server returns none,
                                            // empty or absent
                                            if (dataPojo.getImage() == null || dataPojo.getImage().isEmpty()) {
                                                // SettingActivity.this.dataPojo is the record loaded
                                                // earlier, separate from the local dataPojo parsed
                                                // just above.
                                                dataPojo.setImage(SettingActivity.this.dataPojo.getImage());
                                            }
                                            String data = new Gson().toJson(dataPojo);
                                            // Must come before setData, which rereads
                                            // Constants.u_data; in this order the boxes show the
                                            // server's new values.
                                            Utils.storeStateOfString(getSharedPreferences(), Constants.u_data, data);

                                            setData();
                                            Utils.toast_onThread(con, object.getString(Constants.param_message));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                Utils.toast_onThread(con, object.getString(Constants.param_message));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(IOException exception) {
                        dismissProgressDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showToast(con, getResources().getString(R.string.try_again));
                            }
                        });
                    }

                }
        );
    }
}

/*
 * Fetches the customer's offers from a web API and lists them. If the device is offline, the
 * server reports failure, or the JSON cannot be read, it shows a message panel instead. init reads
 * the customer id from shared preferences, attaches OfferAdapter to list_category_title, and then
 * either calls getOffer or shows the no-internet message. getOffer opens a progress dialog. It is
 * dismissed on the UI thread by RefreshAdapter on success, by Nodata on a server or JSON error,
 * and by onFail on a network failure. On success, the number of offers is also saved as a string
 * under the offer badge key.
 */
package com.jalrora.ui.account.offer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.account.offer.OfferAdapter;
import com.jalrora.data.OfferPojo;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferActivity extends BaseApp {

    @BindView(R.id.recyclerView_Offer)
    RecyclerView recyclerViewOffer;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * OfferAdapter shares this list, so responses refill it in place instead of replacing it.
     */
    private List<OfferPojo> list_category_title = new ArrayList<>();
    private static SharedPreferences mediaPrefs;
    private OfferAdapter adapter;
    private String customerID = "";
    private Activity con = OfferActivity.this;
    private String TAG = OfferActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(this);

        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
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
        // When no user id has been saved, "0" is sent as the customer id.
        customerID = mediaPrefs.getString(Constants.u_id, "0");

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recyclerViewOffer.setLayoutManager(layoutManager2);
        adapter = new OfferAdapter(con, list_category_title);
        recyclerViewOffer.setAdapter(adapter);

        // With no connection, no request is made and the panel shows the no-internet text.
        if (Utils.hasConnection(con))
            getOffer();
        else
            Nodata(getResources().getString(R.string.no_internet));

    }

    private void getOffer() {
        // The dialog opens before the request. Each handled response path closes it.
        showProgressDialog(con);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.param_customer_id, customerID);
        // The callbacks send all view changes through runOnUiThread instead of touching views
        // directly.
        APIUtils.all_coupan(params, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // When the status check fails, the server's message text is shown in the panel
                    // instead of the list.
                    if (Utils.checkStatus(jsonObject)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(Constants.param_data);
                        // The TypeToken records the generic List<OfferPojo> type, so Gson builds
                        // OfferPojo elements instead of plain maps.
                        Type CartDataModel = new TypeToken<List<OfferPojo>>() {
                        }.getType();
                        List<OfferPojo> mList = new Gson().fromJson(jsonArray.toString(), CartDataModel);
                        list_category_title.clear();
                        list_category_title.addAll(mList);
                        // Stores the count as text. For example, 3 offers store "3" under the
                        // badge key, and an empty array stores "0".
                        Utils.storeStateOfString(getSharedPreferences(), Constants.bedge_offer, "" + list_category_title.size());
                        RefreshAdapter();
                    } else
                        Nodata(jsonObject.getString(Constants.param_message));

                } catch (JSONException e) {
                    e.printStackTrace();
                    Nodata(getResources().getString(R.string.try_again));
                }
            }

            @Override
            public void onFail(IOException e) {
                // A network failure only closes the dialog and shows a toast. The list and the
                // panel keep their current state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });

            }
        });

    }

    /**
     * Shows the list and hides the panel, the reverse of Nodata. One of the two is always visible
     * after a response.
     */
    private void RefreshAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                adapter.notifyDataSetChanged();
                recyclerViewOffer.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }
        });

    }

    /**
     * msg is final so the Runnable can read it after this method returns.
     */
    private void Nodata(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                recyclerViewOffer.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
                txtNoDataMsg.setText(msg);
            }
        });

    }


}

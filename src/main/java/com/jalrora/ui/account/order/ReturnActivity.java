/*
 * Shows a customer's returns in a paged list that can be filtered by search text. On creation it
 * reads the customer id from shared preferences, gives the adapter the listReturnitem list,
 * registers a scroll listener and loads the first page. Each request sends the customer id, search
 * text, offset and page limit. A reply fills or replaces listReturnitem on the UI thread, or puts
 * the server message in the no-data panel. Reaching the last row asks for the next page. That
 * request is gated by check_scroll, which the listener clears and a success reply or a failure
 * sets again, and by offsetCount, the total the server last reported.
 */
package com.jalrora.ui.account.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.account.order.ReturnItemAdapter;
import com.jalrora.data.ReturnItemPojo;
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

public class ReturnActivity extends BaseApp {

    @BindView(R.id.recyclerView_return)
    RecyclerView recyclerView_return;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;

    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;

    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;

    @BindView(R.id.toolbar)
    Toolbar toolbar;



    private ReturnItemAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private Activity con = ReturnActivity.this;
    private String TAG = ReturnActivity.this.getClass().getSimpleName();
    private String customerID;

    /**
     * The adapter holds this same list instance. It is changed only inside runOnUiThread blocks,
     * and each change is followed by a notify.
     */
    private List<ReturnItemPojo> listReturnitem = new ArrayList<>();
    /**
     * Cleared when a scroll reaches the end, so further scroll events start no second page request
     * until a reply resets it.
     */
    private boolean check_scroll = true;
    /**
     * Offset of the latest page asked for. It starts at 0 and grows by Constants.data_limit on
     * each scroll to the end. Search and back reset it to 0.
     */
    private int offset = 0;
    /**
     * Total rows from the last nonzero server total. It stays 0 until a first page arrives, so
     * scrolling cannot request a page before then.
     */
    private int offsetCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Falls back to "0" when no customer id is stored.
        customerID = getSharedPreferences().getString(Constants.u_id, "0");
        linearLayoutManager = new LinearLayoutManager(con);
        recyclerView_return.setLayoutManager(linearLayoutManager);
        // The adapter shares listReturnitem, so rows added to it appear after the next
        // notifyDataSetChanged.
        adapter = new ReturnItemAdapter(con, listReturnitem);
        recyclerView_return.setAdapter(adapter);

        onScrollrecyclerView();
        callAPI();
    }

    /**
     * Loads from the current offset, which is 0 at startup. With no connection it only shows the
     * no-internet message.
     */
    private void callAPI() {
        if (Utils.hasConnection(con)) {
            getReturnItem(offset);
        } else {
            noData(getResources().getString(R.string.no_internet));
        }
    }


    /**
     * Posts to the UI thread, so callbacks can call it directly. It notifies first, so a list the
     * caller has just emptied is redrawn before the panel shows.
     */
    private void noData(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                linearNoData.setVisibility(View.VISIBLE);
                txtNoDataMsg.setText(message);
            }
        });
    }

    private void onScrollrecyclerView() {
        recyclerView_return.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                LinearLayoutManager linearLayoutManager = LinearLayoutManager.class
                        .cast(recyclerView.getLayoutManager());
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager
                        .findLastVisibleItemPosition();

                // True only when the last row is on screen. For example, with 10 rows the last
                // visible position must be 9.
                if (totalItemCount - 1 == lastVisibleItem) {
                    if (check_scroll) {
                        check_scroll = false;
                        // The offset advances before the total check. For example, with a limit of
                        // 10 and a total of 25, pages at 0, 10 and 20 load. The next end scroll
                        // makes offset 30, which is not below 25, so nothing is requested and
                        // check_scroll stays false.
                        offset = offset + Constants.data_limit;
                        if (offsetCount > offset) {
                            getReturnItem(offset);
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {

            }
        });

    }

    /**
     * The parameter shadows the offset field. The callbacks use the parameter for this request's
     * page and compare it with the field to spot a reset made meanwhile.
     */
    private void getReturnItem(final int offset) {
        // The progress dialog appears only for a first page. Later pages load quietly behind the
        // list.
        if (offset == 0) {
            showProgressDialog(con);
        }

        // The text is read when each request is made, so later pages use whatever the search field
        // holds at that moment.
        String search = edtSearch.getText().toString();
        Map<String, String> parameters = new HashMap<>();
        parameters.put(Constants.param_customer_id, customerID);
        parameters.put(Constants.param_search, search);
        parameters.put(Constants.param_offset, String.valueOf(offset));
        parameters.put(Constants.param_limit, String.valueOf(Constants.data_limit));

        APIUtils.returnCustomerwiseDetails(parameters, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {

                dismissProgressDialog();
                try {
                    if (Utils.checkStatus(response)) {

                        check_scroll = true;
                        int total = response.getInt(Constants.param_total);
                        // A success reply with a total of 0 changes nothing: the list, offsetCount
                        // and panel stay as they were.
                        if (total != 0) {
                            offsetCount = total;
                            JSONArray jsonArray = response.getJSONArray(Constants.param_data);
                            Type type = new TypeToken<List<ReturnItemPojo>>() {
                            }.getType();
                            // Gson maps the data array to ReturnItemPojo objects through the
                            // TypeToken's generic list type.
                            final List<ReturnItemPojo> orderList = getGson().fromJson(jsonArray.toString(), type);
                            // A first page replaces the list, as after a new search or a reset.
                            // Later pages are appended. The list changes on the UI thread, where
                            // RefreshAdpater then notifies at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (offset == 0) {
                                        listReturnitem.clear();
                                    }
                                    listReturnitem.addAll(orderList);
                                    RefreshAdpater();
                                }
                            });
                        }
                    } else {
                        // The server's message goes into the no-data panel. A first page with no
                        // match also empties the list, on the UI thread where noData notifies.
                        final String message = response.getString(Constants.param_message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (offset == 0) listReturnitem.clear();
                                noData(message);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                // A later page's offset is stepped back, unless a search or reset came meanwhile,
                // so the next scroll to the end asks for the failed page again.
                check_scroll = true;
                if (offset > 0 && ReturnActivity.this.offset == offset) ReturnActivity.this.offset = offset - Constants.data_limit;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Used after rows arrive. It notifies the adapter and hides the no-data panel.
     */
    private void RefreshAdpater() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                linearNoData.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.img_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                OnclickSearch();
                break;
        }
    }

    /**
     * The first tap reveals the search field in place of the title. Tapping again while the field
     * is visible searches from offset 0, which replaces the list.
     */
    private void OnclickSearch() {
        if (edtSearch.getVisibility() == View.VISIBLE) {
            if (Utils.hasConnection(con)) {
                offset = 0;
                getReturnItem(offset);
            } else {
                noData(getResources().getString(R.string.no_internet));
            }
        } else {
            edtSearch.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
        }
    }

    /**
     * While searching, back closes the field, clears its text and reloads the first page
     * unfiltered. Otherwise it leaves the screen as usual.
     */
    @Override
    public void onBackPressed() {
        if (edtSearch.getVisibility() == View.VISIBLE) {
            edtSearch.setVisibility(View.GONE);
            txtTitle.setVisibility(View.VISIBLE);
            edtSearch.setText("");
            offset = 0;
            getReturnItem(offset);
        } else {
            super.onBackPressed();
        }
    }
}

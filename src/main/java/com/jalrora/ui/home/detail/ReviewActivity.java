/*
 * Shows a product's reviews as a list that loads page by page from the server. init reads the
 * product id from the intent, sets up the adapter and a scroll listener, then asks for the first
 * page at offset 0. GetAllReviews sends the product id, offset and limit; its success callback
 * appends the page, records the server's total and reopens the scroll gate. The listener asks for
 * the next page, at the current list size, once the last row is visible and fewer reviews are
 * loaded than the total.
 */
package com.jalrora.ui.home.detail;

import android.app.Activity;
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

import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.home.detail.ReviewAdapter;
import com.jalrora.data.ReviewPojo;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewActivity extends BaseApp {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;

    private Activity con = ReviewActivity.this;
    private String TAG = ReviewActivity.class.getSimpleName();
    /**
     * Rows shown so far, handed to the adapter when it is created; each page is appended here, and
     * the list's size is the offset of the next request.
     */
    private List<ReviewPojo> listReview = new ArrayList<>();
    private ReviewAdapter adapter;
    private String Product_id = "";
    /**
     * Gate against duplicate page requests: cleared when scrolling starts a request, and set again
     * when a page loads or the network call fails.
     */
    private boolean check_scroll = true;
    /**
     * Total review count reported by the server, not an offset. It stays 0 until the first page
     * arrives, so the scroll listener cannot ask for more before then.
     */
    private int offsetCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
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
        txtTitle.setText(getString(R.string.txt_total_reviews));

        // getStringExtra gives null when the extra is missing; the value is sent unchanged with
        // every page request.
        Product_id = getIntent().getStringExtra(Constants.intent_data_product_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(con));
        adapter = new ReviewAdapter(con, listReview);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with a total of 25 and 10 rows loaded, showing the last row requests
                // offset 10; once 25 rows are loaded the total is no longer larger, and paging
                // stops.
                if (check_scroll && offsetCount > listReview.size() && manager.getItemCount() - 1 == manager.findLastVisibleItemPosition()) {
                    // Cleared before the request so that more scroll events during the call don't
                    // send the same offset again.
                    check_scroll = false;
                    GetAllReviews(listReview.size());
                }
            }
        });

        // Without a connection no request is made, and the empty-state panel shows the offline
        // message instead.
        if (Utils.hasConnection(con)) {
            GetAllReviews(0);
        } else {
            noData(getResources().getString(R.string.no_internet));
        }
    }

    private void GetAllReviews(final int offset) {
        // Only the first page blocks the screen with a progress dialog; later pages load while the
        // list stays usable.
        if (offset == 0) {
            showProgressDialog(con);
        }
        Map<String, String> param = new HashMap<>();
        param.put(Constants.param_product_id, Product_id);
        param.put(Constants.param_offset, String.valueOf(offset));
        param.put(Constants.param_limit, String.valueOf(Constants.data_limit));

        APIUtils.GetreviewProduct(param, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject object) {
                dismissProgressDialog();
                try {
                    // A reply with status false shows the server's message in the empty-state
                    // panel, and rows already loaded stay.
                    if (Utils.checkStatus(object)) {
                        final int total = object.getInt(Constants.param_total_review);
                        Type listType = new TypeToken<List<ReviewPojo>>() {
                        }.getType();
                        final List<ReviewPojo> list = getGson().fromJson(object.getJSONArray(Constants.param_data).toString(), listType);
                        // The list, the total and the gate change together on the main thread,
                        // where the scroll listener also reads them.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                offsetCount = total;
                                listReview.addAll(list);
                                check_scroll = true;
                                adapter.notifyDataSetChanged();
                                // Hides a message that an earlier empty or failed response may
                                // have shown.
                                linearNoData.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        noData(object.getString(Constants.param_message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                // The list size is unchanged, so reopening the gate lets the next scroll to the
                // bottom retry the same offset.
                check_scroll = true;
                dismissProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });
    }

    /**
     * Shows msg in the empty-state panel; it posts to the main thread, so the network callback can
     * call it.
     */
    private void noData(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearNoData.setVisibility(View.VISIBLE);
                txtNoDataMsg.setText(msg);
            }
        });
    }
}

/*
 * Lists the notifications held in a local table and shows a message panel instead when there are
 * none. onCreate inflates the layout and binds the views, then init sets up the toolbar, the table
 * access object and the adapter before setData loads the rows. The adapter keeps the same list
 * instance that setData and deleteNotification clear and refill, so it must exist before either of
 * them runs. A deletion removes one row by id and then reloads every row from the table.
 */
package com.jalrora.ui.account.notification;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.account.notification.NotificationAdapter;
import com.jalrora.data.NotificationPojo;
import com.jalrora.sqlite.impl.TBNotificationImpl;
import com.jalrora.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseApp {

    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    @BindView(R.id.recyclerView_Notification)
    RecyclerView recyclerViewNotification;
    @BindView(R.id.txt_no_data_msg)
    TextView txtNoDataMsg;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The adapter is handed this exact list object, so it is only ever changed in place with clear
     * and addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<NotificationPojo> listNotifications = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private NotificationAdapter adapter;
    private static SharedPreferences mediaPrefs;
    private Activity con = NotificationActivity.this;
    private String TAG = NotificationActivity.class.getSimpleName();

    private TBNotificationImpl tbNotificationimpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Sends a back click through onBackPressed, so it acts the same as the system back key.
     */
    public void ClickOnBack(View view) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up arrow enabled in init arrives as android.R.id.home. It closes this screen instead
        // of going to a parent screen.
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        tbNotificationimpl = new TBNotificationImpl(con);

        layoutManager = new LinearLayoutManager(con);
        recyclerViewNotification.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(con, listNotifications);
        recyclerViewNotification.setAdapter(adapter);

        // Runs last because it needs both tbNotificationimpl and adapter to be set.
        setData();
    }

    private void setData() {
        // Each load replaces the whole list with the table's current rows, so calling it again
        // never leaves duplicates.
        listNotifications.clear();
        listNotifications.addAll(tbNotificationimpl.getAllNotifications());
        if (listNotifications.isEmpty())
            noData(getResources().getString(R.string.no_notification));
        else
            showData();
    }

    private void showData() {
        // runOnUiThread runs the action straight away when it is already on the UI thread, as it
        // is when called from onCreate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearNoData.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void noData(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linearNoData.setVisibility(View.VISIBLE);
                txtNoDataMsg.setText(msg);
            }
        });

    }

    /**
     * Deletes by id, then rebuilds the list from the table instead of removing one item. This
     * keeps the list and the stored rows in step. The no-data panel is only switched on here,
     * never hidden.
     */
    public void deleteNotification(NotificationPojo mNotificationPojo) {
        tbNotificationimpl.deleteNotification(mNotificationPojo.getId());
        listNotifications.clear();
        listNotifications.addAll(tbNotificationimpl.getAllNotifications());
        adapter.notifyDataSetChanged();
        if (listNotifications.isEmpty())
            noData(getResources().getString(R.string.no_notification));
    }

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Displays the tracking progress of one order. onCreate binds the views, init reads the customer
 * id from shared preferences, and getIntentData parses the order history, passed as a JSON intent
 * extra, into listHistory before calling setData. setData picks a layout for the progress bar from
 * the status name of the first history entry. It fills the bar with step labels and dates through
 * setStateProgressBarData. The history is read newest first: index 0 holds the current status and
 * higher indices hold earlier steps.
 */
package com.jalrora.ui.account.order;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.data.OrderDetailsPojo;
import com.jalrora.ui.account.trackorder.StateProgressBar;
import com.jalrora.utils.Constants;
import com.jalrora.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrackOrderActivity extends BaseApp {

    private static SharedPreferences mediaPrefs;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;
    @BindView(R.id.txt_order_staus)
    TextView txtOrderStaus;
    @BindView(R.id.state_progressBar)
    StateProgressBar stateProgressBar;
    @BindView(R.id.txt_order_msg)
    TextView txtOrderMsg;
    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;
    @BindView(R.id.linear_delivered)
    LinearLayout linearDelivered;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Step labels for the top of the bar. Each array's length matches the max state number passed
     * with it: four steps for the normal flow, two for the denied and cancelled flows.
     */
    String[] descriptionData = {"PLACED", "ACCEPTED", "SHIPPED", "DELIVERED"};
    String[] descriptionData_cancelled = {"PLACED", "CANCELLED"};
    String[] descriptionData_denied = {"PLACED", "DENIED"};
    String[] descriptionData_prescription = {"PLACED", "PRESCRIPTION"};
    /**
     * Filled once by getIntentData; index 0 is the entry whose status name decides which branch
     * setData takes.
     */
    private List<OrderDetailsPojo.History> listHistory = new ArrayList<>();
    private String ProductOrderID = "";
    private String orderID = "";
    private String TAG = TrackOrderActivity.class.getSimpleName();
    private Activity con = this;
    private String customerID = "";
    private String position;
    private String estimatedDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackorder);
        // A fresh builder with no checks enabled, so the VM policy installed here detects nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Must run before init, because init ends in setData, which writes to the bound view
        // fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Stored in a static field; customerID falls back to "0" when no u_id has been saved.
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        customerID = mediaPrefs.getString(Constants.u_id, "0");
        getIntentData();
    }

    private void getIntentData() {
        // The extras are read as strings; dataHistory must be a JSON array of History objects,
        // since a null parse result would make addAll throw.
        String dataHistory = getIntent().getStringExtra("dataHistory");
        ProductOrderID = getIntent().getStringExtra("productOrderID");
        orderID = getIntent().getStringExtra("orderID");
        position = getIntent().getStringExtra("position");
        estimatedDate = getIntent().getStringExtra("estimatedDate");
        Log.e(TAG, "estimatedDate:==== " + estimatedDate);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds History
        // objects rather than generic maps.
        Type listType = new TypeToken<List<OrderDetailsPojo.History>>() {
        }.getType();
        List<OrderDetailsPojo.History> historyList = getGson().fromJson(dataHistory, listType);
        // Cleared first so the list holds only this intent's history.
        listHistory.clear();
        listHistory.addAll(historyList);
        setData();
    }

    private void setData() {
        txtOrderId.setText(getResources().getString(R.string.txt_orderID) + " " + ProductOrderID);
        // Message and countdown start hidden and are shown only in the in-progress branches, when
        // getTimeDifference returns a non-empty string.
        txtOrderMsg.setVisibility(View.GONE);
        txtOrderTime.setVisibility(View.GONE);
        // Pending needs at least one history entry. The dates fill slot 0 with the placed date,
        // leave slots 1 and 2 empty and put the estimated date in slot 3, for example {placed, "",
        // "", estimated} on a four-step bar at step one.
        if (checkOrderStatus(Constants.orderStatus_Pending)) {
            String[] descriptionData_dates = {formateDate(listHistory.get(0).getDate_added()), "", "", formateDate2(estimatedDate)};
            setStateProgressBarData(R.drawable.order_placed, R.string.txt_placed_msg, descriptionData, descriptionData_dates, StateProgressBar.StateNumber.FOUR, StateProgressBar.StateNumber.ONE);
            String daysRemaining = DateUtils.getTimeDifference(estimatedDate);
            txtOrderTime.setText(daysRemaining);
            if (!daysRemaining.isEmpty()) {
                txtOrderMsg.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
            }
        } else if (checkOrderStatus(Constants.orderStatus_Processing)) {
            // Processing reads two entries: history[1] is the placed date and history[0] the
            // accepted date, so the list must hold at least two.
            String[] descriptionData_dates = {formateDate(listHistory.get(1).getDate_added()), formateDate(listHistory.get(0).getDate_added()), "", formateDate2(estimatedDate)};
            setStateProgressBarData(R.drawable.order_placed, R.string.txt_accepted_msg, descriptionData, descriptionData_dates, StateProgressBar.StateNumber.FOUR, StateProgressBar.StateNumber.TWO);
            String daysRemaining = DateUtils.getTimeDifference(estimatedDate);
            txtOrderTime.setText(daysRemaining);
            if (!daysRemaining.isEmpty()) {
                txtOrderMsg.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
            }
        } else if (checkOrderStatus(Constants.orderStatus_Shipped)) {
            // Shipped walks back three entries (indices 2, 1, 0) for placed, accepted and shipped,
            // and keeps the estimated date last.
            String[] descriptionData_dates = {formateDate(listHistory.get(2).getDate_added()), formateDate(listHistory.get(1).getDate_added()),
                    formateDate(listHistory.get(0).getDate_added()), formateDate2(estimatedDate)};
            setStateProgressBarData(R.drawable.order_placed, R.string.txt_shipped_msg, descriptionData, descriptionData_dates, StateProgressBar.StateNumber.FOUR, StateProgressBar.StateNumber.THREE);
            String daysRemaining = DateUtils.getTimeDifference(estimatedDate);
            txtOrderTime.setText(daysRemaining);
            if (!daysRemaining.isEmpty()) {
                txtOrderMsg.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
            }
        } else if (checkOrderStatus(Constants.orderStatus_Completed)) {
            // Completed needs four entries and shows only real dates, with no countdown and no
            // estimated date.
            String[] descriptionData_dates = {formateDate(listHistory.get(3).getDate_added()), formateDate(listHistory.get(2).getDate_added()),
                    formateDate(listHistory.get(1).getDate_added()), formateDate(listHistory.get(0).getDate_added())};
            setStateProgressBarData(R.drawable.order_placed, R.string.txt_delivered_msg, descriptionData, descriptionData_dates, StateProgressBar.StateNumber.FOUR, StateProgressBar.StateNumber.FOUR);
        } else if (checkOrderStatus(Constants.orderStatus_Denied)) {
            // Denied uses a two-step bar with history[1] as placed and history[0] as denied, and
            // turns the bar's background red.
            String[] descriptionData_dates = {formateDate(listHistory.get(1).getDate_added()), formateDate(listHistory.get(0).getDate_added())};
            setStateProgressBarData(R.drawable.order_cancelled, R.string.txt_denied_msg, descriptionData_denied, descriptionData_dates, StateProgressBar.StateNumber.TWO, StateProgressBar.StateNumber.ONE);
            stateProgressBar.setBackgroundColor(getResources().getColor(R.color.red));
        } else if (checkOrderStatus(Constants.orderStatus_Cancelled)) {
            String[] descriptionData_dates = {formateDate(listHistory.get(1).getDate_added()), formateDate(listHistory.get(0).getDate_added())};
            setStateProgressBarData(R.drawable.order_cancelled, R.string.txt_cancelled_msg, descriptionData_cancelled, descriptionData_dates, StateProgressBar.StateNumber.TWO, StateProgressBar.StateNumber.ONE);
            stateProgressBar.setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Applies one status layout: icon, status text, top labels, bottom dates, current and max
     * step, plus a fixed 30 gap for the top descriptions.
     */
    private void setStateProgressBarData(int msgImag, int msg, String[] descriptionData, String[] descriptionData_dates, StateProgressBar.StateNumber maxstateNumber, StateProgressBar.StateNumber stateNumber) {
        imgOrderStatus.setImageResource(msgImag);
        txtOrderStaus.setText(getResources().getString(msg));
        stateProgressBar.setStateDescriptionData_Top(descriptionData);
        stateProgressBar.setStateDescriptionData_Bottom(descriptionData_dates);
        stateProgressBar.setCurrentStateNumber(stateNumber);
        stateProgressBar.setMaxStateNumber(maxstateNumber);
        stateProgressBar.setDescriptionTopSpaceIncrementer(30);
    }

    /**
     * Converts a history timestamp from the Constants.date_yyyy_MM_dd_hh_mm_ss pattern to
     * Constants.date_dd_MMM. An empty input yields an empty label, and a null input would throw on
     * isEmpty.
     */
    private String formateDate(String date) {
        return date.isEmpty() ? "" : DateUtils.formateDate(date, Constants.date_yyyy_MM_dd_hh_mm_ss, Constants.date_dd_MMM);
    }

    /**
     * Same as formateDate, but for the estimated date, which is parsed with the date-only pattern
     * Constants.date_yyyy_MM_dd.
     */
    private String formateDate2(String date) {
        return date.isEmpty() ? "" : DateUtils.formateDate(date, Constants.date_yyyy_MM_dd, Constants.date_dd_MMM);
    }

    /**
     * Compares the newest entry's status name ignoring case; an empty history throws
     * IndexOutOfBoundsException here.
     */
    private boolean checkOrderStatus(String status) {
        return listHistory.get(0).getOrder_status_name().equalsIgnoreCase(status);
    }

    private String formatedate2(String strdate2) {
        return DateUtils.formateDate(strdate2, Constants.date_yyyy_MM_dd_hh_mm_ss, Constants.date_yyyy_MM_dd);
    }
}

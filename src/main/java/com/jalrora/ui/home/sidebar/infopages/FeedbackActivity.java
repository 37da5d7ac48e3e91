/*
 * Collects store feedback and posts it to the server. The inputs are ratings gathered through a
 * RatingAdapter, a phone number, an optional days preference with a time range, and a comment.
 * onCreate binds the views, and init fills the six rating labels and attaches the adapter. A click
 * on submit runs the checks in a fixed order: at least one rating, then the phone, then a time
 * range if a day is chosen, then connectivity. SendFeedback then builds the request map from the
 * views, the adapter's listTag and the time fields that showTimePicker sets. On success a closing
 * dialog finishes the activity.
 */
package com.jalrora.ui.home.sidebar.infopages;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.adapter.home.RatingAdapter;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseApp {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edt_comment)
    TextInputEditText edtComment;
    @BindView(R.id.layout_edt_comment)
    TextInputLayout layoutEdtComment;
    @BindView(R.id.edt_name)
    TextInputEditText edtName;
    @BindView(R.id.layout_edt_name)
    TextInputLayout layoutEdtName;
    @BindView(R.id.edt_number)
    TextInputEditText edtNumber;
    @BindView(R.id.layout_edt_number)
    TextInputLayout layoutEdtNumber;
    @BindView(R.id.edt_email)
    TextInputEditText edtEmail;
    @BindView(R.id.layout_edt_email)
    TextInputLayout layoutEdtEmail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rb_weekday)
    AppCompatRadioButton rbWeekday;
    @BindView(R.id.rb_weekend)
    AppCompatRadioButton rbWeekend;
    @BindView(R.id.rb_allday)
    AppCompatRadioButton rbAllday;
    @BindView(R.id.txt_select_time)
    TextView txtSelectTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;

    private Activity con = FeedbackActivity.this;
    private String TAG = FeedbackActivity.class.getSimpleName();
    /**
     * Static, so the last preferences loaded by any instance are shared. It is read in
     * SendFeedback for the customer id.
     */
    private static SharedPreferences mediaPrefs;

    private RatingAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the six label strings, in the order whose positions SendFeedback uses when it reads
     * adapter.listTag.
     */
    private List<String> listRating = new ArrayList<>();

    /**
     * Both stay empty until the end picker accepts a valid range, and both are reset to empty when
     * a range is rejected. If no day is chosen, empty strings are sent.
     */
    private String str_StartTime = "";
    private String str_EndTime = "";

    private Calendar c;
    /**
     * Set to the current time each time the picker opens, and used as the starting value of both
     * the start and the end dialogs.
     */
    private int hh,mm;
    /**
     * Holds the last dialog built, so that its button listeners can dismiss it.
     */
    private AlertDialog alertOpenReview = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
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

    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);
        setListdata();
    }

    private void setListdata() {
        // Cleared first so that a repeated call doesn't append a second set of six labels.
        listRating.clear();
        listRating.add(getResources().getString(R.string.txt_store_ambience));
        listRating.add(getResources().getString(R.string.txt_product_range));
        listRating.add(getResources().getString(R.string.txt_product_availability));
        listRating.add(getResources().getString(R.string.txt_staff_attitude));
        listRating.add(getResources().getString(R.string.txt_product_knowledge));
        listRating.add(getResources().getString(R.string.txt_billing_payment));

        layoutManager = new LinearLayoutManager(con);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RatingAdapter(con, listRating);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_submit, R.id.txt_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submission needs at least one non-empty entry in listTag. For example, entries
                // "", "4", "", "", "", "" pass, and six empty entries show the "give at least one
                // feedback" toast.
                boolean isRating = false;
                List<String> listTag = adapter.listTag;
                for (int i = 0; i < listTag.size(); i++) {
                    if (listTag.get(i).length() > 0) {
                        isRating = true;
                        break;
                    } else {
                        isRating = false;
                    }
                }
                if (isRating) {
                    // validatePhone marks the field with an error and moves focus to it, so
                    // returning here leaves the form open for correction.
                    if (!validatePhone()) {
                        return;
                    }
                    // A time range is required only when a days preference is chosen
                    if (rbAllday.isChecked() || rbWeekend.isChecked() || rbWeekday.isChecked()) {
                        // The label still shows the hint text until a valid range has been picked,
                        // so comparing it with the hint tells whether a range exists.
                        if (txtSelectTime.getText().toString().equalsIgnoreCase(getResources().getString(R.string.hint_date))) {
                            Utils.showToast(this, getResources().getString(R.string.txt_fromto_time));
                        } else {
                            if (Utils.hasConnection(con)) {
                                SendFeedback();
                            } else {
                                Utils.showToast(con, getResources().getString(R.string.no_internet));
                            }
                        }
                    } else {
                        // With no day chosen, no time range is required and the empty start and
                        // end times are sent.
                        if (Utils.hasConnection(con)) {
                            SendFeedback();
                        } else {
                            Utils.showToast(con, getResources().getString(R.string.no_internet));
                        }
                    }
                } else {
                    Utils.showToast(this, getResources().getString(R.string.txt_give_at_least_one_feedack));
                }
                break;
            case R.id.txt_select_time:
                showTimePicker();
                break;
        }
    }

    private void SendFeedback() {
        Utils.hideKeyboard(con);
        // Weekend is checked first, then weekday, then all days. If none is checked, the value
        // stays empty, which also removes the subtitle from the success dialog.
        String days_preference = "";
        if (rbWeekend.isChecked()) {
            days_preference = getResources().getString(R.string.txt_rb_Weekend);
        } else if (rbWeekday.isChecked()) {
            days_preference = getResources().getString(R.string.txt_rb_Week_Days);
        } else if (rbAllday.isChecked()) {
            days_preference = getResources().getString(R.string.txt_rb_All_Days);
        }
        showProgressDialog(con);
        List<String> listTag = adapter.listTag;
        Map<String, String> param = new HashMap<>();
        // A missing stored id is sent as "0".
        param.put(Constants.param_customer_id, mediaPrefs.getString(Constants.u_id, "0"));
        param.put(Constants.param_name, edtName.getText().toString());
        param.put(Constants.param_fb_mobile, edtNumber.getText().toString());
        param.put(Constants.param_fb_invoice_number, edtEmail.getText().toString());
        param.put(Constants.param_fb_days, days_preference);
        // Reads positions 0 to 5, so listTag must hold at least six entries. Position i is sent
        // under the parameter for the i-th label added in setListdata.
        param.put(Constants.param_fb_store_ambience, listTag.get(0));
        param.put(Constants.param_fb_product_range, listTag.get(1));
        param.put(Constants.param_fb_product_availability, listTag.get(2));
        param.put(Constants.param_fb_staff_attitude, listTag.get(3));
        param.put(Constants.param_fb_product_knowledge_of_staff, listTag.get(4));
        param.put(Constants.param_fb_billing_and_payment, listTag.get(5));
        param.put(Constants.param_fb_from_time, str_StartTime);
        param.put(Constants.param_fb_to_time, str_EndTime);
        param.put(Constants.param_fb_comment, edtComment.getText().toString());
        param.put(Constants.param_fb_store_id, "0");

        // A final copy so the callback below can read which days preference was sent.
        final String days_preference_fd = days_preference;
        APIUtils.sendFeedback(param , TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                try {
                    // The progress dialog is dismissed before the status check, so it closes on
                    // both the accepted and the rejected branch.
                    dismissProgressDialog();
                    if(Utils.checkStatus(jsonObject)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If the response lacks a message, the JSONException is
                                    // printed and the dialog still opens.
                                    Utils.toast_onThread(con,jsonObject.getString(Constants.param_message));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The subtitle line appears only when a days preference was sent,
                                // for example "Weekend". Otherwise an empty subtitle hides that
                                // part of the dialog.
                                if (days_preference_fd.length()>0){
                                    FeedbackDialog(getResources().getString(R.string.feedback_title),getResources().getString(R.string.feedback_subtitle));
                                }else {
                                    FeedbackDialog(getResources().getString(R.string.feedback_title),"");
                                }
                            }
                        });
                    }else {
                        // A rejected response shows the server's message, and the form stays open.
                        // A response with no message lands in the catch below.
                        Utils.toast_onThread(con,jsonObject.getString(Constants.param_message));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                // A failed network call removes the progress dialog on the UI thread and asks the
                // user to try again, and the form keeps its input.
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
     * Builds the closing dialog from the dialog_alert layout with a single visible button,
     * relabelled Close.
     */
    public void FeedbackDialog(String Title, String SubTitle) {
        View alert_reviewPurchase = getLayoutInflater().inflate(R.layout.dialog_alert,
                null);
        android.support.v7.app.AlertDialog.Builder b_reviewRecord = new android.support.v7.app.AlertDialog.Builder(this);
        b_reviewRecord.setView(alert_reviewPurchase);
        b_reviewRecord.setCancelable(true);

        final TextView txt_no = (TextView) alert_reviewPurchase.findViewById(R.id.txt_no);
        final View vv = alert_reviewPurchase.findViewById(R.id.vv);
        final TextView txt_yes = (TextView) alert_reviewPurchase.findViewById(R.id.txt_yes);
        final TextView txt_title = (TextView) alert_reviewPurchase.findViewById(R.id.txt_title);
        final TextView txt_subtitle = (TextView) alert_reviewPurchase.findViewById(R.id.txt_subtitle);
        txt_yes.setText(getResources().getString(R.string.txt_CLOSE));
        txt_title.setText(Title);
        txt_subtitle.setText(SubTitle);
        // An empty subtitle also hides the divider view vv, leaving only the title and the button.
        if (SubTitle.length()==0){
            vv.setVisibility(View.GONE);
            txt_subtitle.setVisibility(View.GONE);
        }
        txt_no.setVisibility(View.GONE);

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the dialog and finishes the activity, which ends the feedback
                // screen after a successful submission.
                alertOpenReview.dismiss();
                finish();
            }
        });
        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertOpenReview.dismiss();
            }
        });
        // alertOpenReview is assigned here, before show, so the listeners above find the dialog
        // when they are clicked.
        alertOpenReview = b_reviewRecord.create();
        alertOpenReview.show();
    }

    private boolean validatePhone() {
        // An empty number gets the "required" error. Any other length but 10 gets the "invalid"
        // error, so "98765" fails. Only the length is checked here, and a valid number clears the
        // field's error.
        if (edtNumber.getText().toString().isEmpty()) {
            layoutEdtNumber.setError(getString(R.string.error_phone));
            requestFocus(edtNumber);
            return false;
        } else {
            if (edtNumber.getText().toString().length() != 10) {
                layoutEdtNumber.setError(getString(R.string.error_phone_invalid));
                requestFocus(edtNumber);
                return false;
            } else {
                layoutEdtNumber.setErrorEnabled(false);
            }
        }
        return true;
    }
    private void showTimePicker() {
        c = Calendar.getInstance();
        // Both dialogs open at the current hour and minute in 24-hour mode, including the end
        // dialog, which does not start from the chosen start time.
        hh = c.get(Calendar.HOUR_OF_DAY);
        mm = c.get(Calendar.MINUTE);

        // Pick the start time first, then the end time
        TimePickerDialog timePickerDialog = new TimePickerDialog(FeedbackActivity.this, new TimePickerDialog.OnTimeSetListener() {

            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Zero-padded, so 9 hours 5 minutes becomes "09:05".
                final String start = String.format("%02d:%02d", hourOfDay, minute);

                // The end picker opens only after a start is set. The new start is stored only
                // with its end, so cancelling the end picker keeps the previous range whole.
                TimePickerDialog timePickerDialog = new TimePickerDialog(FeedbackActivity.this, new TimePickerDialog.OnTimeSetListener() {

                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        str_EndTime = String.format("%02d:%02d", hourOfDay, minute);
                        str_StartTime = start;

                        // Both times are parsed with the pattern in Constants.Time_Formate so that
                        // Utils.isTimeAfter can compare them as dates.
                        SimpleDateFormat sdf = new SimpleDateFormat(Constants.Time_Formate);
                        try {
                            Date date1 = sdf.parse(str_StartTime);
                            Date date2 = sdf.parse(str_EndTime);
                            // The range is shown only when Utils.isTimeAfter accepts the pair.
                            // Otherwise both times and the label are cleared so a half-valid
                            // range isn't sent.
                            if (Utils.isTimeAfter(date1, date2)) {
                                txtSelectTime.setText(str_StartTime + " - " + str_EndTime);
                            } else {
                                str_StartTime = "";
                                str_EndTime = "";
                                txtSelectTime.setText(getResources().getString(R.string.hint_date));
                                Utils.showToast(FeedbackActivity.this, getResources().getString(R.string.txt_select_time));
                            }
                        } catch (ParseException e) {
                            // On a parse failure, the label doesn't change.
                            e.printStackTrace();
                        }
                    }
                }, hh, mm, true);
                // Opened from inside the first dialog's callback, so a cancelled start dialog
                // never opens the end dialog.
                timePickerDialog.show();
            }
        }, hh, mm, true);
        timePickerDialog.show();
    }
}

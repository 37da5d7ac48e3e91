/*
 * Drives the feedback screen end to end as a customer just registered through the UI. It rates two
 * rows, fills in contact and comment, picks weekend, then sets a time range through two time
 * picker dialogs opened back to back. It then checks three cases. A backward range is refused and
 * the label is reset, and submitting without a range is refused. A forward range is sent to the
 * shop server with the ratings and times, and Yes on the thank-you dialog closes the screen.
 */
package com.jalrora;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.sidebar.infopages.FeedbackActivity;
import com.jalrora.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends JobRun {

    /**
     * Acts on the newest dialog Robolectric recorded, so the step before must just have opened a
     * TimePickerDialog; the positive button commits the time as a user's OK would.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * One tap on the label opens the "from" picker, and confirming it opens the "to" picker, which
     * is why pickTime runs twice with no click in between.
     */
    private static void range(FeedbackActivity fb, int h1, int m1, int h2, int m2) {
        click(fb, R.id.txt_select_time);
        pickTime(h1, m1);
        pickTime(h2, m2);
    }

    /**
     * Taps the choice view, such as ll_excellent, inside one row of the rating list.
     */
    private static void rate(FeedbackActivity fb, int row, int choice) {
        row(fb, R.id.recyclerView, row).findViewById(choice).performClick();
    }

    @Test
    public void feedbackSentWithRatingsContactAndTimeRangeAndBackwardRangeRefused() {
        MainActivity main = register("Meera", "9800000003");
        drawer(main, R.id.nav_feedback);
        FeedbackActivity fb = follow(main, FeedbackActivity.class);
        rate(fb, 0, R.id.ll_excellent);
        rate(fb, 5, R.id.ll_poor);
        type(fb, R.id.edt_name, "Meera Shah");
        type(fb, R.id.edt_number, "9811122233");
        type(fb, R.id.edt_comment, "Friendly staff, slow billing.");
        click(fb, R.id.rb_weekend);

        range(fb, 9, 0, 11, 0);
        assertEquals("09:00 - 11:00", text(fb, R.id.txt_select_time));
        // 18:00 to 09:30 ends before it starts, so the screen must toast txt_select_time and show
        // the hint again instead of keeping the range.
        range(fb, 18, 0, 9, 30);
        assertEquals(fb.getString(R.string.txt_select_time), lastToast());
        assertEquals(fb.getString(R.string.hint_date), text(fb, R.id.txt_select_time));
        // With no range left, submit must refuse with txt_fromto_time; receivedForm later asserts
        // exactly one feedback arrived, which proves nothing was sent here.
        click(fb, R.id.btn_submit);
        assertEquals(fb.getString(R.string.txt_fromto_time), lastToast());

        range(fb, 9, 30, 18, 0);
        assertEquals("09:30 - 18:00", text(fb, R.id.txt_select_time));
        click(fb, R.id.btn_submit);
        await("feedback reply", () -> "Thank you for your feedback".equals(lastToast()));
        JsonObject sent = receivedForm("feedback", "Meera Shah", "9811122233", "Friendly staff, slow billing.");
        assertEquals("Weekend", sent.get("fb_days").getAsString());
        assertEquals(Constants.excellent, sent.get("fb_store_ambience").getAsString());
        // Only rows 0 and 5 were rated, so product range goes out as an empty string.
        assertEquals("", sent.get("fb_product_range").getAsString());
        assertEquals(Constants.poor, sent.get("fb_billing_and_payment").getAsString());
        assertEquals("09:30", sent.get("fb_from_time").getAsString());
        assertEquals("18:00", sent.get("fb_to_time").getAsString());

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(fb.getString(R.string.feedback_subtitle), ((TextView) done.findViewById(R.id.txt_subtitle)).getText().toString());
        yes();
        assertTrue(fb.isFinishing());
    }
}

/*
 * Tests order tracking for a shipped, a cancelled and a pending order, reading the progress bar's
 * step labels, dates and step counts from its private fields by reflection. The orders are placed
 * in turn through the shop helpers and the history lists the latest first, so row 2 is the shipped
 * order, row 1 the cancelled one and row 0 the pending one.
 */
package com.jalrora;

import android.support.v7.widget.RecyclerView;

import com.jalrora.ui.account.order.MyOrderActivity;
import com.jalrora.ui.account.order.TrackOrderActivity;
import com.jalrora.ui.account.trackorder.StateProgressBar;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.util.ReflectionHelpers.getField;

public class TrackOrderTest extends OrderRun {

    @Test
    public void shippedAndCancelledOrdersShowTheirStatesAndDates() {
        String cid = storedLogin("Cust", "9100000006");
        String shipped = order(cid, "K-1", "3:0:1");
        // Setting Processing before Shipped gives the shipped order dates for both the accepted
        // and shipped steps.
        shop.setOrderStatus(shipped, "Processing");
        shop.setOrderStatus(shipped, "Shipped");
        api("order/cancel_order", "order_id", order(cid, "K-2", "4:0:1"));
        order(cid, "K-3", "5:5:1", "estimated_date", "soon");
        MyOrderActivity m = fromAccount(R.id.txt_order_history, MyOrderActivity.class);
        RecyclerView rv = m.findViewById(R.id.recyclerView_Order_wise);
        await("orders", () -> rv.getAdapter().getItemCount() == 3);
        // Day and month in English, the form used in the bar's lower labels.
        String today = new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(new Date());

        tap(row(rv, 2), R.id.txt_trackOrder);
        TrackOrderActivity t = follow(m, TrackOrderActivity.class);
        StateProgressBar bar = t.findViewById(R.id.state_progressBar);
        assertEquals(t.getString(R.string.txt_shipped_msg), text(t, R.id.txt_order_staus));
        assertArrayEquals(new String[]{"PLACED", "ACCEPTED", "SHIPPED", "DELIVERED"}, getField(bar, "top"));
        // Each reached step carries today's date and the last shows the estimated delivery date;
        // current 3 of max 4 means three steps reached.
        assertArrayEquals(new String[]{today, today, today, "10 Jan"}, getField(bar, "bottom"));
        assertEquals(3, (int) getField(bar, "current"));
        assertEquals(4, (int) getField(bar, "max"));

        tap(row(rv, 1), R.id.txt_trackOrder);
        TrackOrderActivity c = follow(m, TrackOrderActivity.class);
        bar = c.findViewById(R.id.state_progressBar);
        assertEquals(c.getString(R.string.txt_cancelled_msg), text(c, R.id.txt_order_staus));
        // A cancelled order has only two steps, with CANCELLED as the current and last one.
        assertArrayEquals(new String[]{"PLACED", "CANCELLED"}, getField(bar, "top"));
        assertArrayEquals(new String[]{today, today}, getField(bar, "bottom"));
        assertEquals(1, (int) getField(bar, "current"));
        assertEquals(2, (int) getField(bar, "max"));

        tap(row(rv, 0), R.id.txt_trackOrder);
        TrackOrderActivity p = follow(m, TrackOrderActivity.class);
        // The pending order's estimated_date of soon is shown as given under the last step,
        // unreached steps are blank and the order time is hidden.
        assertArrayEquals(new String[]{today, "", "", "soon"}, getField(p.findViewById(R.id.state_progressBar), "bottom"));
        assertEquals(android.view.View.GONE, p.findViewById(R.id.txt_order_time).getVisibility());
    }
}

/*
 * Checks that notifications fetched by the home screen land in the local table and show on the
 * notification screen. It also checks that deleting one removes it from both the screen and the
 * table, and that a later home refresh does not bring it back. The helpers walk from the drawer to
 * the list and read or delete rows by position, while stored reads the table directly.
 */
package com.jalrora;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrora.data.NotificationPojo;
import com.jalrora.sqlite.impl.TBNotificationImpl;
import com.jalrora.ui.account.AccountActivity;
import com.jalrora.ui.account.notification.NotificationActivity;
import com.jalrora.ui.home.MainActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class NotificationTest extends JobRun {

    private static NotificationActivity openNotifications(MainActivity main) {
        drawer(main, R.id.nav_account);
        AccountActivity account = follow(main, AccountActivity.class);
        click(account, R.id.txt_Notifications);
        return follow(account, NotificationActivity.class);
    }

    private static String title(NotificationActivity a, int position) {
        return text(row(a, R.id.recyclerView_Notification, position), R.id.txt_name);
    }

    private static void delete(NotificationActivity a, int position) {
        row(a, R.id.recyclerView_Notification, position).findViewById(R.id.img_delete).performClick();
    }

    /**
     * The rows come as a list of unknown element type, hence the unchecked cast to read titles.
     */
    @SuppressWarnings("unchecked")
    private static List<String> titles(List<?> rows) {
        return ((List<NotificationPojo>) rows).stream().map(NotificationPojo::getTitle).collect(Collectors.toList());
    }

    private static List<String> stored(TBNotificationImpl table) {
        return titles(table.getAllNotifications());
    }

    private static boolean networkIdle() {
        // The network counts as idle when no live thread has a name starting with the prefix
        // OkHttp gives threads running an http(s) call.
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http"));
    }

    @Test
    public void homeStoresServerNotificationsAndDeletedOnesStayDeleted() {
        shop.sendNotification("0", "Monsoon sale", "Flat fifty on orders above 500.");
        MainActivity main = register("Ravi", "9800000002");
        TBNotificationImpl table = new TBNotificationImpl(main);
        // Two rows are expected: the sent sale and a Welcome notice.
        await("notifications stored", () -> stored(table).size() == 2);
        NotificationPojo sale = (NotificationPojo) table.getAllNotifications().get(0);
        assertEquals(List.of("Monsoon sale"), titles(table.getByNotificationID(sale.getNotification_id())));

        NotificationActivity screen = openNotifications(main);
        assertEquals("Monsoon sale", title(screen, 0));
        assertEquals("Flat fifty on orders above 500.", text(row(screen, R.id.recyclerView_Notification, 0), R.id.txt_detail));
        assertEquals("Welcome", title(screen, 1));
        delete(screen, 0);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView_Notification)).getAdapter().getItemCount());
        assertEquals("Welcome", title(screen, 0));

        // This notification is addressed to the registered user's id, read from preferences.
        shop.sendNotification(prefs().getString("u_id", ""), "Order shipped", "Your order is on its way.");
        MainActivity next = open(MainActivity.class);
        // Waiting for the network to go idle, not only for two rows, ensures any fetch that could
        // re-add the deleted sale has finished before the comparison.
        await("home refreshed", () -> stored(table).size() == 2 && networkIdle());
        assertEquals(List.of("Welcome", "Order shipped"), stored(table));

        NotificationActivity again = openNotifications(next);
        assertEquals("Order shipped", title(again, 1));
        delete(again, 1);
        delete(again, 0);
        // Deleting on screen empties the table as well and switches the screen to its no-data
        // message.
        assertEquals(List.of(), stored(table));
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_no_data).getVisibility());
        assertEquals(again.getString(R.string.no_notification), text(again, R.id.txt_no_data_msg));
    }
}

/*
 * Tests the saved-address screen. An address form with an empty pincode is refused. Then two
 * addresses are added, the default is moved from the first to the second, the first is edited and
 * the second deleted. After each step the list rows and the server's address list are both
 * checked. A second test stops the server before the screen opens and checks that the form is then
 * refused for want of a state.
 */
package com.jalrora.account;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.account.AccountActivity;
import com.jalrora.ui.account.MyAddressActivity;
import com.jalrora.ui.home.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyAddressTest extends JobRun {
    /**
     * Both fields are set by a test before the helpers below are called; list, server and
     * awaitRows read them.
     */
    private MyAddressActivity screen;
    private String customer;

    private RecyclerView list() {
        return screen.findViewById(R.id.recyclerViewAddressDoorStep);
    }

    private JSONArray server() throws Exception {
        return json("customer/list_address", "customer_id", customer).getJSONArray("data");
    }

    private void awaitRows(int n) {
        // Checks the adapter's item count rather than the visible children, together with the end
        // of loading, so a wait for zero rows can also succeed.
        await(n + " addresses", () -> list().getAdapter().getItemCount() == n && !loading());
    }

    /**
     * Fills the latest dialog with the fixed phone and street fields plus the given name, city,
     * state, pincode and address-type radio, then presses its add button. Returns the dialog for
     * error checks.
     */
    private Dialog fill(String name, String city, String state, String pincode, int type) {
        Dialog d = ShadowDialog.getLatestDialog();
        fillAddress(d.getWindow().getDecorView(), type, name, "9876500051", "12 Station Road", "Navrangpura", city, pincode, state);
        d.findViewById(R.id.txt_addAddress).performClick();
        return d;
    }

    @Test
    public void addEditSetDefaultAndDeleteAfterAnEmptyPincodeIsRefused() throws Exception {
        customer = newCustomer("Vikram", "9876500051", "pw1").get("customer_id").getAsString();
        MainActivity main = logIn("9876500051", "pw1");
        drawer(main, R.id.nav_account);
        AccountActivity account = follow(main, AccountActivity.class);
        click(account, R.id.txt_address_entries);
        screen = follow(account, MyAddressActivity.class);
        awaitRows(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_no_data).getVisibility());

        click(screen, R.id.btn_addNewAddress);
        // With an empty pincode the error goes on the pincode layout and the dialog stays showing,
        // so the next fill works on this same dialog.
        Dialog form = fill("Vikram", "Ahmedabad", "Gujarat", "", R.id.radio_home);
        assertEquals(screen.getString(R.string.error_pincode), ((TextInputLayout) form.findViewById(R.id.layout_edt_pincode)).getError());
        assertTrue(form.isShowing());
        fill("Vikram", "Ahmedabad", "Gujarat", "380009", R.id.radio_home);
        awaitRows(1);
        click(screen, R.id.btn_addNewAddress);
        fill("Vikram Office", "Pune", "Maharashtra", "411001", R.id.radio_office);
        awaitRows(2);
        assertEquals("Pune, Maharashtra, 411001", text(row(list(), 1), R.id.txt_cityState));
        assertEquals("Vikram Office - Office", text(row(list(), 1), R.id.checkbox_Name));
        // The first address added is the default: the server flags read 1 for the first address
        // and 0 for the second.
        assertEquals("1 0", server().getJSONObject(0).getString("default_address") + " " + server().getJSONObject(1).getString("default_address"));

        // Tapping the second row's checkbox asks for confirmation. After yes, the default moves to
        // that row, giving 0 1 on the server.
        row(list(), 1).findViewById(R.id.checkbox_Name).performClick();
        yes();
        await("default moved", () -> ((CheckBox) row(list(), 1).findViewById(R.id.checkbox_Name)).isChecked() && !loading());
        assertEquals("0 1", server().getJSONObject(0).getString("default_address") + " " + server().getJSONObject(1).getString("default_address"));

        row(list(), 0).findViewById(R.id.img_edit).performClick();
        assertEquals("380009", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_pincode)).getText().toString());
        // Editing the first row with the Other radio stores address type 3 and the new city on the
        // server.
        fill("Vikram", "Vadodara", "Gujarat", "390001", R.id.radio_other);
        await("edited", () -> text(row(list(), 0), R.id.txt_cityState).equals("Vadodara, Gujarat, 390001"));
        assertEquals("Vadodara 3", server().getJSONObject(0).getString("city") + " " + server().getJSONObject(0).getString("address_type"));

        // Deleting the second address, the current default, after confirmation leaves one row: the
        // edited Vadodara address, labelled Other.
        row(list(), 1).findViewById(R.id.img_remove).performClick();
        yes();
        awaitRows(1);
        assertEquals("Vikram - Other", text(row(list(), 0), R.id.checkbox_Name));
        assertEquals(1, server().length());
        assertEquals("Vadodara", server().getJSONObject(0).getString("city"));
    }

    @Test
    public void addressFormIsRefusedWhenTheStatesDidNotLoad() {
        // The server is stopped before the screen opens, so its requests fail and the no-data view
        // is shown. The form then reports that no state is selected and stays open.
        shop.stop();
        screen = open(MyAddressActivity.class);
        await("requests failed", () -> shown(screen, R.id.linear_no_data) && !loading());
        click(screen, R.id.btn_addNewAddress);
        Dialog form = fill("Vikram", "Ahmedabad", "Gujarat", "380009", R.id.radio_home);
        assertEquals(screen.getString(R.string.please_select_state), lastToast());
        assertTrue(form.isShowing());
    }
}

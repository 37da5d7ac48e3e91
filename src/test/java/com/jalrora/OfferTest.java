/*
 * Walks from the account screen to the offer list and into each offer's detail. It checks the
 * shown fields, that copying the coupon code fills the system clipboard and raises a toast, and
 * that Shop now starts the home screen on a cleared task.
 */
package com.jalrora;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrora.ui.account.AccountActivity;
import com.jalrora.ui.account.offer.OfferActivity;
import com.jalrora.ui.account.offer.OfferDetailActivity;
import com.jalrora.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfferTest extends JobRun {

    private OfferDetailActivity openOffer(OfferActivity offers, int position) {
        // The row's info icon, not the row itself, opens the detail.
        row(offers, R.id.recyclerView_Offer, position).findViewById(R.id.img_info).performClick();
        return follow(offers, OfferDetailActivity.class);
    }

    @Test
    public void offersListedOpenedCopiedAndShopNowGoesHome() {
        MainActivity main = register("Asha", "9800000001");
        drawer(main, R.id.nav_account);
        AccountActivity account = follow(main, AccountActivity.class);
        click(account, R.id.txt_Offers);
        OfferActivity offers = follow(account, OfferActivity.class);
        RecyclerView list = offers.findViewById(R.id.recyclerView_Offer);
        await("offers", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The offer badge count kept in preferences matches the two listed offers.
        assertEquals("2", prefs().getString("bedge_offer", ""));

        OfferDetailActivity first = openOffer(offers, 0);
        assertEquals("Ten percent off", text(first, R.id.txt_name));
        assertEquals("SAVE10", text(first, R.id.txt_coupon_code));
        assertEquals("10% OFF", text(first, R.id.txt_Discount));
        assertEquals("31 December 2099", text(first, R.id.txt_date));
        assertEquals("One use per customer.", text(first, R.id.txt_terms));
        click(first, R.id.btn_copy_code);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is read back through the application context. The second copy below
        // replaces this clip.
        assertEquals("SAVE10", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(first.getString(R.string.code_copied), lastToast());

        OfferDetailActivity second = openOffer(offers, 1);
        assertEquals("FLAT50", text(second, R.id.txt_coupon_code));
        assertEquals("\u20B950 OFF", text(second, R.id.txt_Discount));
        click(second, R.id.btn_copy_code);
        assertEquals("FLAT50", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(second, R.id.btn_shop_now);
        Intent home = shadowOf(second).peekNextStartedActivity();
        // FLAG_ACTIVITY_CLEAR_TASK must be set on the home intent, and the detail screen must
        // finish itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        follow(second, MainActivity.class);
        assertTrue(second.isFinishing());
    }
}

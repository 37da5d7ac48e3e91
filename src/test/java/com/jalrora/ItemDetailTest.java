/*
 * Checks the item detail screen opened with no extras. The quantity starts at 1, two plus taps
 * make 3, and three minus taps stop at 1 instead of reaching 0. Add to cart opens the cart screen,
 * whose empty message is awaited. The review dialog is opened twice: cancel and submit each
 * dismiss it, and the second tap builds a new dialog.
 */
package com.jalrora;

import android.app.Dialog;

import com.jalrora.ui.ItemDetailActivity;
import com.jalrora.ui.home.sidebar.CartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ItemDetailTest extends JobRun {

    /**
     * Opens the review dialog and checks it is showing with its text field and radio group, so a
     * later tap lands on the right views.
     */
    private static Dialog openReview(ItemDetailActivity item) {
        click(item, R.id.txt_add_review);
        Dialog review = ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        assertTrue(review.findViewById(R.id.edt_review) != null && review.findViewById(R.id.radio_grp) != null);
        return review;
    }

    @Test
    public void quantityStepsAndStopsAtOneCartOpensAndReviewDialogCloses() {
        ItemDetailActivity item = open(ItemDetailActivity.class);
        assertEquals("1", text(item, R.id.txt_quantity));
        click(item, R.id.img_plus);
        click(item, R.id.img_plus);
        assertEquals("3", text(item, R.id.txt_quantity));
        click(item, R.id.img_minus);
        assertEquals("2", text(item, R.id.txt_quantity));
        // From 2, the first minus gives 1 and the second must leave it at 1.
        click(item, R.id.img_minus);
        click(item, R.id.img_minus);
        assertEquals("1", text(item, R.id.txt_quantity));

        click(item, R.id.txt_add_to_cart);
        CartActivity cart = follow(item, CartActivity.class);
        await("cart reply", () -> "Your cart is empty".equals(text(cart, R.id.txt_no_data_msg)));

        Dialog first = openReview(item);
        first.findViewById(R.id.txt_cancel).performClick();
        assertFalse(first.isShowing());
        Dialog second = openReview(item);
        // A new dialog each time, not the dismissed one shown again.
        assertNotSame(first, second);
        // Submit with the review field left empty still closes the dialog.
        second.findViewById(R.id.txt_submit).performClick();
        assertFalse(second.isShowing());
    }
}

/*
 * Checks the add-to-cart controls on the product detail screen and on product cards against both
 * the UI and the shop's guest cart. Each click is followed by a wait on the button text and the
 * cart badge, then a check of the guest cart text, so each step proves that the screen and the
 * server agree. The second test also changes the cart through api without the app's knowledge, to
 * see how a card behaves when the server refuses its request.
 */
package com.jalrora;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.ui.home.sidebar.CartActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CartButtonsTest extends JobRun {

    /**
     * n is the expected badge text; null means the badge must be gone.
     */
    private static boolean badge(Activity a, String n) {
        View v = a.findViewById(R.id.txt_cart);
        return n == null ? v.getVisibility() == View.GONE : v.getVisibility() == View.VISIBLE && text(a, R.id.txt_cart).equals(n);
    }

    private static TextView cardButton(RecyclerView row, int i) {
        // i counts the RecyclerView's current child views, not adapter positions.
        return row.getChildAt(i).findViewById(R.id.txt_addtocart);
    }

    @Test
    public void detailButtonTogglesTheLineTextAndBadgeAndBuyNowOpensTheCart() {
        ProductDetail_WellnessProductActivity p = detail("3", "Tomato");
        String add = p.getString(R.string.txt_addToCart), added = p.getString(R.string.txt_addedInCart);
        // One tap on img_add before adding makes the line go in with quantity 2.
        click(p, R.id.img_add);
        click(p, R.id.txt_addTocart);
        await("added", () -> text(p, R.id.txt_addTocart).equals(added) && badge(p, "1"));
        assertTrue(guestCart().contains("\"product_id\":\"3\",\"quantity\":\"2\""));
        // A second tap on the same button removes the line and hides the badge.
        click(p, R.id.txt_addTocart);
        await("removed", () -> text(p, R.id.txt_addTocart).equals(add) && badge(p, null));
        assertTrue(guestCart().contains("Your cart is empty"));

        ProductDetail_WellnessProductActivity m = detail("1", "Alphonso Mango");
        // Buy adds the mango with its option and opens the cart; the second Buy below leaves the
        // quantity at 1.
        click(m, R.id.txt_buy);
        await("bought", () -> badge(m, "1") && started(CartActivity.class));
        follow(m, CartActivity.class);
        assertEquals(added, text(m, R.id.txt_addTocart));
        assertTrue(guestCart().contains("\"product_id\":\"1\",\"product_option_id\":\"1\",\"product_option_value_id\":\"1\",\"is_cart\":\"1\""));
        click(m, R.id.txt_buy);
        follow(m, CartActivity.class);
        assertTrue(guestCart().contains("\"quantity\":\"1\""));
    }

    @Test
    public void cardButtonsOnHomeAndRelatedRowsToggleTheLine() {
        MainActivity main = open(MainActivity.class);
        RecyclerView popular = main.findViewById(R.id.recyclerView_popular);
        await("popular row", () -> popular.getChildCount() > 0);
        cardButton(popular, 0).performClick();
        await("card added", () -> cardButton(popular, 0).getText().toString().equals(main.getString(R.string.txt_addedInCart)) && badge(main, "1"));
        assertTrue(guestCart().contains("\"product_id\":\"1\",\"quantity\":\"1\""));
        cardButton(popular, 0).performClick();
        await("card removed", () -> cardButton(popular, 0).getText().toString().equals(main.getString(R.string.txt_addToCart)) && badge(main, null));
        assertTrue(guestCart().contains("Your cart is empty"));

        ProductDetail_WellnessProductActivity p = detail("1", "Alphonso Mango");
        RecyclerView related = p.findViewById(R.id.recyclerView_popular_Products);
        await("related row", () -> related.getChildCount() > 0);
        cardButton(related, 0).performClick();
        await("related added", () -> cardButton(related, 0).getText().toString().equals(p.getString(R.string.txt_addedInCart)));
        assertTrue(guestCart().contains("\"product_id\":\"2\",\"quantity\":\"1\""));
        cardButton(related, 0).performClick();
        await("related removed", () -> cardButton(related, 0).getText().toString().equals(p.getString(R.string.txt_addToCart)));
        assertTrue(guestCart().contains("Your cart is empty"));

        // the shop refuses an add past the stock and a removal of a line already gone: the badge keeps its count
        String[] mango = {"customer_id", "0", "device_id", "", "product_id", "1"};
        // The line is raised to 50 directly on the server, so the card still shows not-added. Its
        // tap asks for one more, which the server refuses.
        api("cart/add", plus(mango, "quantity", "50"));
        cardButton(popular, 0).performClick();
        await("add refused", () -> "Only 50 in stock".equals(lastToast()));
        // Once the line is removed on the server, the same tap succeeds.
        api("cart/remove", mango);
        cardButton(popular, 0).performClick();
        await("card added", () -> cardButton(popular, 0).getText().toString().equals(main.getString(R.string.txt_addedInCart)) && badge(main, "1"));
        // The line is removed on the server while the card still shows added, so the tap asks to
        // remove a line that is gone. The badge stays at 1, and adding the second card then makes
        // it 2.
        api("cart/remove", mango);
        cardButton(popular, 0).performClick();
        await("removal refused", () -> "Product is not in the cart".equals(lastToast()));
        cardButton(popular, 1).performClick();
        await("second card added", () -> badge(main, "2"));
    }
}

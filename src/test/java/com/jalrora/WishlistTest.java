/*
 * Robolectric tests of the wishlist heart. A guest who taps the heart on a product card or on the
 * detail screen is sent to login. A logged-in customer adds one product from a popular card and
 * one from a detail screen, sees both in the favourites list, and removes one from the list and
 * the other from the detail screen. After each UI step the test reads the server's wishlist
 * through the product-info API, so the heart drawables, the list rows and the server must agree.
 */
package com.jalrora;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.ui.home.sidebar.MyFavouriteActivity;
import com.jalrora.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WishlistTest extends JobRun {

    /**
     * True when the image was inflated from the given drawable resource. Robolectric's shadow
     * records that resource id, so the filled heart and the outline heart can be told apart
     * without comparing pixels.
     */
    private static boolean heart(ImageView v, int drawable) {
        return shadowOf(v.getDrawable()).getCreatedFromResId() == drawable;
    }

    /**
     * Returns the customer's server wishlist as raw JSON text; the checks below only look for
     * product names in it as substrings.
     */
    private String wishlist(String cid) {
        return api("product/getProductInfo_New", "customer_id", cid, "search_by", "wishlist").toString();
    }

    @Test
    public void guestHeartOnCardOrDetailOpensLogin() {
        MainActivity main = open(MainActivity.class);
        RecyclerView popular = main.findViewById(R.id.recyclerView_popular);
        await("popular row", () -> popular.getChildCount() > 0);
        popular.getChildAt(0).findViewById(R.id.img_heart).performClick();
        follow(main, LoginActivity.class);
        ProductDetail_WellnessProductActivity p = detail("2", "Robusta Banana");
        click(p, R.id.img_heart);
        follow(p, LoginActivity.class);
    }

    @Test
    public void customerAddsFromCardAndDetailAndRemovesFromTheListAndDetail() {
        String cid = newCustomer("Mira", "9800000001", "secret1").get("customer_id").getAsString();
        MainActivity main = logIn("9800000001", "secret1");

        RecyclerView popular = main.findViewById(R.id.recyclerView_popular);
        await("popular row", () -> popular.getChildCount() > 0);
        // The first popular card is expected to be Alphonso Mango, so its heart turning filled
        // must go with that name appearing in the server wishlist.
        popular.getChildAt(0).findViewById(R.id.img_heart).performClick();
        await("card heart", () -> heart(popular.getChildAt(0).findViewById(R.id.img_heart), R.drawable.heart));
        assertTrue(wishlist(cid).contains("Alphonso Mango"));

        ProductDetail_WellnessProductActivity milk = detail("5", "Toned Milk");
        ImageView milkHeart = milk.findViewById(R.id.img_heart);
        // Product 5 starts with the outline heart, which shows it is not yet on the wishlist
        // before the tap.
        assertTrue(heart(milkHeart, R.drawable.heart_line));
        click(milk, R.id.img_heart);
        await("detail heart", () -> heart(milkHeart, R.drawable.heart));
        assertTrue(wishlist(cid).contains("Toned Milk"));

        drawer(main, R.id.nav_wishlist);
        MyFavouriteActivity fav = follow(main, MyFavouriteActivity.class);
        RecyclerView list = fav.findViewById(R.id.recyclerView_Favourite);
        // Two rows are expected, the card's product and the detail's product, with Alphonso Mango
        // first; removing the first row must leave Toned Milk alone.
        await("wishlist", () -> list.getChildCount() == 2);
        assertTrue(texts(list).startsWith("Alphonso Mango\n"));
        list.getChildAt(0).findViewById(R.id.img_heart).performClick();
        await("removed row", () -> list.getChildCount() == 1);
        assertTrue(texts(list).startsWith("Toned Milk\n"));
        assertFalse(wishlist(cid).contains("Alphonso Mango"));

        // A second tap on the heart of the detail screen opened earlier must turn it back to the
        // outline and drop Toned Milk from the server wishlist.
        click(milk, R.id.img_heart);
        await("detail heart off", () -> heart(milkHeart, R.drawable.heart_line));
        assertEquals(false, wishlist(cid).contains("Toned Milk"));
    }
}

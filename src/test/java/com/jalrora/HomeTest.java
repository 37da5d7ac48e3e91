/*
 * Seeds the shop server with a customer whose server cart holds one item, plus a stale local badge
 * of "3". It opens the home screen as a guest and checks several things: the server's empty guest
 * cart hides the badge, the category, latest and popular rows match the shop data, and the drawer
 * offers only guest items. It then taps banners to open their product lists and adds a product as
 * the guest. Finally it logs in through the drawer and expects the badge to read 2 for the
 * customer on this device, both on screen and on the server.
 */
package com.jalrora;

import com.daimajia.slider.library.SliderLayout;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.ui.login.LoginActivity;
import com.jalrora.utils.Constants;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends JobRun {

    @Test
    public void guestSeesTheShopAndCustomerSeesOwnDrawerAndCart() throws Exception {
        // Registered straight on the server, so the app holds no login yet and starts as a guest.
        String cid = newCustomer("Asha", "9876500001", "pw1").get("customer_id").getAsString();
        json("cart/add", "customer_id", cid, "product_id", "7", "quantity", "1");
        // The device id keys the guest cart on the server; the local badge of "3" is stale, and
        // the await below requires the badge to be hidden once the server reports an empty guest
        // cart.
        prefs().edit().putString(Constants.param_device_id, "dev-home").putString(Constants.bedge_cart, "3").commit();
        MainActivity home = open(MainActivity.class);
        SliderLayout slider = home.findViewById(R.id.slider);
        await("home rows and the server's empty cart", () -> shown(home, R.id.linear_latest) && shown(home, R.id.linear_popular)
                && shown(home, R.id.slider) && !shown(home, R.id.txt_cart));
        assertEquals(Arrays.asList("Fruits and Vegetables", "Dairy and Bakery", "Personal Care"),
                Arrays.asList(text(home, R.id.txt_category1), text(home, R.id.txt_category2), text(home, R.id.txt_category3)));
        // The shop data has three categories, so the fourth slot and the "more" link stay hidden.
        assertFalse(shown(home, R.id.linear_category4) || shown(home, R.id.linear_more));
        assertEquals(Arrays.asList("Aloe Shampoo", "Whole Wheat Bread"), texts(home.findViewById(R.id.recyclerView_latest), R.id.txt_title).subList(0, 2));
        assertEquals(Arrays.asList("Alphonso Mango", "Robusta Banana"), texts(home.findViewById(R.id.recyclerView_popular), R.id.txt_title).subList(0, 2));
        assertFalse(shown(home, R.id.txt_view_all_latest));
        assertTrue(menu(home).findItem(R.id.nav_login).isVisible());
        assertFalse(menu(home).findItem(R.id.nav_logout).isVisible() || menu(home).findItem(R.id.nav_wishlist).isVisible());

        // Stops the pager from turning between reading the current banner and tapping it.
        slider.stopAutoCycle();
        // the banner on screen, wherever the cycle turned the pager before the banners arrived, is the one a tap opens
        String onScreen = slider.getCurrentSlider().getDescription();
        slider.getCurrentSlider().getView().performClick();
        assertEquals(onScreen, text(follow(home, ProductListActivity.class), R.id.txt_title));
        // Jumps to the second banner without animation, so the description read next is that
        // banner's.
        slider.setCurrentPosition(1, false);
        assertEquals("Care for you", slider.getCurrentSlider().getDescription());
        slider.getCurrentSlider().getView().performClick();
        ProductListActivity banner = follow(home, ProductListActivity.class);
        assertEquals("Care for you", text(banner, R.id.txt_title));
        // Products load from the server after the screen opens, so the list is awaited before its
        // titles are compared.
        await("banner products", () -> texts(banner.findViewById(R.id.recyclerView_Category_product), R.id.txt_title).size() == 2);
        assertEquals(Arrays.asList("Herbal Soap", "Aloe Shampoo"), texts(banner.findViewById(R.id.recyclerView_Category_product), R.id.txt_title));

        // Row 1 of the latest list is Whole Wheat Bread, per the titles checked above.
        row(home, R.id.recyclerView_latest, 1).findViewById(R.id.txt_addtocart).performClick();
        await("badge", () -> shown(home, R.id.txt_cart));
        assertEquals("1", text(home, R.id.txt_cart));
        // Customer id "0" with this device id is the guest cart on the server, confirming the add
        // was stored there and not only shown.
        assertEquals("1", json("badge/getBadge", "customer_id", "0", "device_id", "dev-home").getString("cart_count"));

        drawer(home, R.id.nav_login);
        MainActivity mine = logIn(follow(home, LoginActivity.class), "9876500001", "pw1");
        // Both the text and the visibility are awaited, because the badge may show a value before
        // the reply for the logged-in customer arrives.
        await("customer badge", () -> text(mine, R.id.txt_cart).equals("2") && shown(mine, R.id.txt_cart));
        assertEquals(cid, prefs().getString(Constants.u_id, "0"));
        assertEquals("2", json("badge/getBadge", "customer_id", cid, "device_id", "dev-home").getString("cart_count"));
        assertEquals("Asha", text(mine, R.id.txt_username));
        assertFalse(menu(mine).findItem(R.id.nav_login).isVisible());
        assertTrue(menu(mine).findItem(R.id.nav_logout).isVisible() && menu(mine).findItem(R.id.nav_wishlist).isVisible()
                && menu(mine).findItem(R.id.nav_account).isVisible());
    }
}

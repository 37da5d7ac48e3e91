package com.jalrora;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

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

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Menu drawer(Activity a) {
        return ((android.support.design.widget.NavigationView) a.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void guestSeesTheShopAndCustomerSeesOwnDrawerAndCart() throws Exception {
        String cid = json("customer/register", "telephone", "9876500001", "password", "pw1", "firstname", "Asha")
                .getJSONObject("data").getString("customer_id");
        json("cart/add", "customer_id", cid, "product_id", "7", "quantity", "1");
        prefs().edit().putString(Constants.param_device_id, "dev-home").putString(Constants.bedge_cart, "3").commit();
        MainActivity home = open(MainActivity.class);
        SliderLayout slider = home.findViewById(R.id.slider);
        await("home rows and the server's empty cart", () -> shown(home, R.id.linear_latest) && shown(home, R.id.linear_popular)
                && shown(home, R.id.slider) && !shown(home, R.id.txt_cart));
        assertEquals(Arrays.asList("Fruits and Vegetables", "Dairy and Bakery", "Personal Care"),
                Arrays.asList(text(home, R.id.txt_category1), text(home, R.id.txt_category2), text(home, R.id.txt_category3)));
        assertFalse(shown(home, R.id.linear_category4) || shown(home, R.id.linear_more));
        assertEquals(Arrays.asList("Aloe Shampoo", "Whole Wheat Bread"), texts(home.findViewById(R.id.recyclerView_latest), R.id.txt_title).subList(0, 2));
        assertEquals(Arrays.asList("Alphonso Mango", "Robusta Banana"), texts(home.findViewById(R.id.recyclerView_popular), R.id.txt_title).subList(0, 2));
        assertFalse(shown(home, R.id.txt_view_all_latest));
        assertTrue(drawer(home).findItem(R.id.nav_login).isVisible());
        assertFalse(drawer(home).findItem(R.id.nav_logout).isVisible() || drawer(home).findItem(R.id.nav_wishlist).isVisible());

        slider.stopAutoCycle();
        slider.setCurrentPosition(1, false);
        assertEquals("Care for you", slider.getCurrentSlider().getDescription());
        slider.getCurrentSlider().getView().performClick();
        ProductListActivity banner = follow(home, ProductListActivity.class);
        assertEquals("Care for you", text(banner, R.id.txt_title));
        await("banner products", () -> texts(banner.findViewById(R.id.recyclerView_Category_product), R.id.txt_title).size() == 2);
        assertEquals(Arrays.asList("Herbal Soap", "Aloe Shampoo"), texts(banner.findViewById(R.id.recyclerView_Category_product), R.id.txt_title));

        View bread = home.findViewById(R.id.recyclerView_latest);
        ((android.support.v7.widget.RecyclerView) bread).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_addtocart).performClick();
        await("badge", () -> shown(home, R.id.txt_cart));
        assertEquals("1", text(home, R.id.txt_cart));
        assertEquals("1", json("badge/getBadge", "customer_id", "0", "device_id", "dev-home").getString("cart_count"));

        drawer(home).performIdentifierAction(R.id.nav_login, 0);
        LoginActivity login = follow(home, LoginActivity.class);
        type(login, R.id.edt_email, "9876500001");
        type(login, R.id.edt_password, "pw1");
        click(login, R.id.btn_submit);
        await("login", () -> !prefs().getString(Constants.u_data, "").isEmpty());
        MainActivity mine = follow(login, MainActivity.class);
        await("customer badge", () -> text(mine, R.id.txt_cart).equals("2") && shown(mine, R.id.txt_cart));
        assertEquals(cid, prefs().getString(Constants.u_id, "0"));
        assertEquals("2", json("badge/getBadge", "customer_id", cid, "device_id", "dev-home").getString("cart_count"));
        assertEquals("Asha", text(mine, R.id.txt_username));
        assertFalse(drawer(mine).findItem(R.id.nav_login).isVisible());
        assertTrue(drawer(mine).findItem(R.id.nav_logout).isVisible() && drawer(mine).findItem(R.id.nav_wishlist).isVisible()
                && drawer(mine).findItem(R.id.nav_account).isVisible());
    }
}

/*
 * Tests the home search box: two letters send no query, and results mix products, categories and
 * brands, each opening its own screen. search() types the words and waits for the results dialog
 * to show at least one name. A product row opens its detail, a category row a list titled with the
 * search, and a brand row that brand's products.
 */
package com.jalrora;

import android.view.View;

import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SearchTest extends JobRun {

    static void search(MainActivity home, String words) {
        type(home, R.id.edt_search, words);
        await("results for " + words, () -> shown(home, R.id.rl_dialog)
                && texts(home.findViewById(R.id.recyclerViewSearch), R.id.txt_productName).size() > 0);
    }

    @Test
    public void threeLettersListMatchesAndAProductOpensItsDetailACategoryItsList() {
        MainActivity home = open(MainActivity.class);
        type(home, R.id.edt_search, "ma");
        // Waits 2.5 s of wall time so that a delayed query for the two letters would already have
        // been sent before checking that the dialog stays hidden.
        long until = System.currentTimeMillis() + 2500;
        await("debounce", () -> System.currentTimeMillis() > until);
        assertEquals("two letters send nothing", View.GONE, home.findViewById(R.id.rl_dialog).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_close).getVisibility());

        search(home, "Mang");
        assertEquals(Arrays.asList("Alphonso Mango"), texts(home.findViewById(R.id.recyclerViewSearch), R.id.txt_productName));
        // The cost is shown with the rupee sign and two decimals.
        assertEquals(Arrays.asList("\u20B9225.00"), texts(home.findViewById(R.id.recyclerViewSearch), R.id.txt_productCost));
        tapRow(home, R.id.recyclerViewSearch, 0);
        ProductDetail_WellnessProductActivity mango = follow(home, ProductDetail_WellnessProductActivity.class);
        await("detail", () -> text(mango, R.id.txt_productTitle).equals("Alphonso Mango"));

        // Close empties the box before the next query.
        click(home, R.id.img_close);
        search(home, "fresh");
        // fresh matches two categories and one brand; row 1 opens the Fresh Vegetables list and
        // row 2 the FreshFarm brand list.
        assertEquals(Arrays.asList("Fresh Fruits", "Fresh Vegetables", "FreshFarm"), texts(home.findViewById(R.id.recyclerViewSearch), R.id.txt_productName));
        tapRow(home, R.id.recyclerViewSearch, 1);
        ProductListActivity veg = follow(home, ProductListActivity.class);
        assertEquals("Search results for Fresh Vegetables", text(veg, R.id.txt_title));
        assertEquals(Arrays.asList("Tomato", "Potato"), rows(veg, R.id.recyclerView_Category_product, R.id.txt_title, 2));
        tapRow(home, R.id.recyclerViewSearch, 2);
        ProductListActivity brand = follow(home, ProductListActivity.class);
        assertEquals(Arrays.asList("Alphonso Mango", "Robusta Banana"), rows(brand, R.id.recyclerView_Category_product, R.id.txt_title, 2));
    }
}

/*
 * Walks the category navigation against the stub shop's catalogue. A category with children opens
 * SubCategoryActivity with those children, its latest products and its banner. A category without
 * children opens ProductListActivity with its products. The same rule is checked from the home
 * tiles and from the full category list.
 */
package com.jalrora;

import com.daimajia.slider.library.SliderLayout;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.ui.home.SubCategoryActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class CategoriesTest extends JobRun {

    @Test
    public void tileWithChildrenOpensThemAndOneWithoutOpensItsProducts() {
        MainActivity home = open(MainActivity.class);
        // Waits for the third tile's name as a sign that the tiles have been filled.
        await("tiles", () -> text(home, R.id.txt_category3).length() > 0);
        click(home, R.id.linear_category1);
        SubCategoryActivity fruitVeg = follow(home, SubCategoryActivity.class);
        assertEquals("Fruits and Vegetables", text(fruitVeg, R.id.txt_title));
        assertEquals(Arrays.asList("Fresh Fruits", "Fresh Vegetables"), rows(fruitVeg, R.id.recyclerView_sub_Category, R.id.txt_name, 2));
        // Only the first three latest products are compared.
        assertEquals(Arrays.asList("Alphonso Mango", "Robusta Banana", "Tomato"),
                rows(fruitVeg, R.id.recyclerView_latest, R.id.txt_title, 3).subList(0, 3));
        SliderLayout slider = fruitVeg.findViewById(R.id.slider);
        await("banner", () -> slider.getCurrentSlider() != null);
        assertEquals("Fresh fruit week", slider.getCurrentSlider().getDescription());

        tapRow(fruitVeg, R.id.recyclerView_sub_Category, 0);
        ProductListActivity fruits = follow(fruitVeg, ProductListActivity.class);
        assertEquals("Fresh Fruits", text(fruits, R.id.txt_title));
        assertEquals(Arrays.asList("Alphonso Mango", "Robusta Banana"), rows(fruits, R.id.recyclerView_Category_product, R.id.txt_title, 2));

        // home can still be clicked after the earlier screens were started from it.
        click(home, R.id.linear_category3);
        ProductListActivity care = follow(home, ProductListActivity.class);
        assertEquals("Personal Care", text(care, R.id.txt_title));
        assertEquals(Arrays.asList("Herbal Soap", "Aloe Shampoo"), rows(care, R.id.recyclerView_Category_product, R.id.txt_title, 2));

        // Opened with no extras, the screen lists the top-level categories under the title
        // Category.
        SubCategoryActivity all = open(SubCategoryActivity.class);
        assertEquals("Category", text(all, R.id.txt_title));
        assertEquals(Arrays.asList("Fruits and Vegetables", "Dairy and Bakery", "Personal Care"),
                rows(all, R.id.recyclerView_sub_Category, R.id.txt_name, 3));
        tapRow(all, R.id.recyclerView_sub_Category, 1);
        SubCategoryActivity dairy = follow(all, SubCategoryActivity.class);
        assertEquals("Dairy and Bakery", text(dairy, R.id.txt_title));
        assertEquals(Arrays.asList("Milk", "Bread"), rows(dairy, R.id.recyclerView_sub_Category, R.id.txt_name, 2));
        assertEquals(Arrays.asList("Toned Milk", "Whole Wheat Bread"), rows(dairy, R.id.recyclerView_latest, R.id.txt_title, 2));
        // Row 2, Personal Care, has no children, so it leads to a product list, as its home tile
        // did.
        tapRow(all, R.id.recyclerView_sub_Category, 2);
        assertEquals("Personal Care", text(follow(all, ProductListActivity.class), R.id.txt_title));
    }
}

/*
 * Drives the product list screen under Robolectric against the shop backend, checking paging in
 * tens, the sort panel, brand, category and price filters, the grid and list toggle, the empty
 * state and requests made while offline or while the shop is down. Before any test runs, shopData
 * adds four Value packs and an empty category to the shop's JSON. The helpers all read the product
 * recycler through the list field, so each test assigns list before calling them: products() and
 * titles() read rows, sort() and tick() tap panel options, and apply() waits for a filtered count.
 */
package com.jalrora;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.utils.Constants;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductListTest extends JobRun {
    /**
     * Screen the helpers read; pagesSortsFiltersAndSwitchesLayout reassigns it when it follows a
     * second list from home.
     */
    ProductListActivity list;

    @BeforeClass
    public static void twelveProductsAndAnEmptyCategory() throws Exception {
        // Runs once per class; the later asserts expect twelve products in the latest list, ten on
        // the first page and two on the second.
        shopData(d -> {
            JsonArray p = d.getAsJsonArray("products");
            // Prices make Pack 10 at 999.00 first when sorting high to low and Pack 9 at 5.00
            // first when sorting low to high, as the sort steps assert.
            String[] price = {"5.00", "999.00", "12.00", "15.00"};
            // Ids run 9 to 12, while the month digit in date_added counts down from 4 to 1, so
            // Pack 9 is the newest of the four; all share brand Value, category 12 and generic g9.
            for (int i = 0; i < 4; i++)
                p.add(JsonParser.parseString("{product_id:'" + (9 + i) + "',name:'Pack " + (9 + i) + "',brand:'Value',category_id:'12',price:'" + price[i]
                        + "',generic_id:'g9',discount:0,weight:'1',weight_unit:'kg',stock:9,date_added:'2023-0" + (4 - i) + "-01',related:[]}"));
            // Category 4 gets no products, so opening it from home shows the empty state tested at
            // the end.
            d.getAsJsonArray("categories").add(JsonParser.parseString("{category_id:'4',parent_id:'0',name:'Baby Care'}"));
        });
    }

    RecyclerView products() {
        return list.findViewById(R.id.recyclerView_Category_product);
    }

    List<String> titles() {
        return texts(products(), R.id.txt_title);
    }

    /**
     * Checking the size first keeps get(0) from failing while the list is being reloaded after the
     * new sort is picked.
     */
    void sort(int radio, String first) {
        click(list, R.id.linear_sortby);
        click(list, radio);
        await("sorted " + first, () -> titles().size() > 0 && titles().get(0).equals(first));
    }

    /**
     * Taps a filter group, waits until its option list holds more than option entries so the
     * wanted row exists, then taps that option.
     */
    void tick(int group, int option) {
        tapRow(list, R.id.recyclerView_filter_main, group);
        await("options", () -> texts(list.findViewById(R.id.recyclerView_filter), R.id.rb_filter).size() > option);
        tapRow(list, R.id.recyclerView_filter, option);
    }

    /** Opens the list of this source and data as its screens do. */
    static ProductListActivity source(String from, String data) {
        return open(ProductListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("from", from).putExtra("data", data).putExtra("type", "other").putExtra("medicine_type", ""));
    }

    /**
     * Idles the main looper for 50 ms after scrolling so posted callbacks, such as a next-page
     * request, run before the caller checks.
     */
    void scroll(int pos) {
        products().scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Waits on both the adapter count and the bound titles, so the check passes only once the rows
     * on screen match the filtered data.
     */
    void apply(int shown) {
        click(list, R.id.txt_apply);
        await(shown + " filtered", () -> products().getAdapter().getItemCount() == shown && titles().size() == shown);
    }

    @Test
    public void pagesSortsFiltersAndSwitchesLayout() throws Exception {
        // Wishes product 3 for the stored customer first, so the Favourite sort has a wished
        // product to put on top.
        api("wishlist/addWishlist", "customer_id", storedLogin("Ravi", "9876500002"), "product_id", "3");
        MainActivity home = open(MainActivity.class);
        await("view all", () -> shown(home, R.id.txt_view_all_latest));
        click(home, R.id.txt_view_all_latest);
        list = follow(home, ProductListActivity.class);
        await("page 1", () -> titles().size() > 0);
        assertEquals("Aloe Shampoo", titles().get(0));
        // Ten items on the first page; scrolling to the last of them loads the second page, which
        // takes the count to twelve.
        assertEquals(10, products().getAdapter().getItemCount());
        products().scrollToPosition(9);
        await("page 2", () -> products().getAdapter().getItemCount() == 12);
        products().scrollToPosition(11);
        assertTrue(titles().contains("Pack 12"));

        // Grid is the starting layout; the toggle switches to a list layout and sets its icon to
        // the grid drawable, the layout it now offers.
        assertTrue(products().getLayoutManager() instanceof GridLayoutManager);
        click(list, R.id.img_layout_type);
        assertFalse(products().getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.layout_grid, shadowOf(((ImageView) list.findViewById(R.id.img_layout_type)).getDrawable()).getCreatedFromResId());
        products().scrollToPosition(0);
        assertEquals("Aloe Shampoo", titles().get(0));

        // After the price sorts, paging to the end of the low-to-high order puts Pack 10 at 999.00
        // last.
        sort(R.id.rb_price_high_low, "Pack 10");
        sort(R.id.rb_price_low_high, "Pack 9");
        scroll(9);
        await("sorted page 2", () -> products().getAdapter().getItemCount() == 12);
        scroll(11);
        assertEquals("Pack 10", titles().get(titles().size() - 1));
        sort(R.id.rb_Favourite, "Tomato");
        sort(R.id.rb_Relevance, "Aloe Shampoo");
        sort(R.id.rb_popular, "Toned Milk");
        sort(R.id.rb_latest, "Aloe Shampoo");
        sort(R.id.rb_feature, "Alphonso Mango");

        // The Brand options include Value, which comes only from the packs added before the class.
        click(list, R.id.linear_filter);
        assertEquals("Filter", text(list, R.id.txt_title));
        assertEquals(Arrays.asList("Brand", "Category", Constants.param_price1), texts(list.findViewById(R.id.recyclerView_filter_main), R.id.txt_filter_type));
        assertEquals(Arrays.asList("PureCare", "BakeHouse", "DairyBest", "FreshFarm", "GreenLeaf", "Value"), texts(list.findViewById(R.id.recyclerView_filter), R.id.rb_filter));
        // Group 0 is Brand and option 3 is FreshFarm in the list asserted above, which leaves the
        // two fruits.
        tick(0, 3);
        apply(2);
        assertEquals(Arrays.asList("Alphonso Mango", "Robusta Banana"), titles());

        click(list, R.id.linear_filter);
        // Adding option 2 of Category on top of the brand choice matches nothing, so the no-data
        // panel shows and no titles are bound.
        tick(1, 2);
        click(list, R.id.txt_apply);
        await("nothing matches", () -> shown(list, R.id.linear_no_data));
        assertEquals(0, titles().size());

        click(list, R.id.linear_filter);
        // Clear drops the earlier ticks; group 2 is the price range, and 20.0 to 30.0 keeps three
        // products.
        click(list, R.id.txt_clear);
        tapRow(list, R.id.recyclerView_filter_main, 2);
        RangeSeekBar<Double> price = list.findViewById(R.id.rs_price);
        price.setSelectedMinValue(20.0);
        price.setSelectedMaxValue(30.0);
        apply(3);
        assertEquals(Arrays.asList("Potato", "Toned Milk", "Tomato"), titles());

        // home is still alive behind the list, so its category tile opens a second list, this time
        // for the empty Baby Care category.
        click(home, R.id.linear_category4);
        list = follow(home, ProductListActivity.class);
        assertEquals("Baby Care", text(list, R.id.txt_title));
        await("empty list", () -> shown(list, R.id.linear_no_data));
        assertEquals(list.getString(R.string.txt_coming_soon), text(list, R.id.txt_no_data_msg));
        assertEquals(View.GONE, list.findViewById(R.id.linear_footer).getVisibility());
        click(list, R.id.linear_filter);
        RecyclerView groups = list.findViewById(R.id.recyclerView_filter_main);
        await("filter groups", () -> groups.getAdapter() != null);
        // The last group is the price range; a touch down and up in the middle of the bar, with no
        // drag, leaves the minimum label at ₹0.00 for the empty category.
        tapRow(list, R.id.recyclerView_filter_main, groups.getAdapter().getItemCount() - 1);
        RangeSeekBar<?> bar = list.findViewById(R.id.rs_price);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        assertEquals("₹0.00", text(list, R.id.txt_min));
    }

    @Test
    public void aPageOrSortThatCouldNotBeSentIsAskedForAgain() throws Exception {
        // Loads the first page of ten, then makes the next-page request fail twice: once with no
        // active network and once with the shop stopped.
        list = source(Constants.search_latest_product, "");
        await("page 1", () -> products().getAdapter().getItemCount() == 10);
        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network info the next-page scroll shows the no-internet toast instead of
        // a loaded page.
        shadowOf(cm).setActiveNetworkInfo(null);
        scroll(9);
        assertEquals(list.getString(R.string.no_internet), lastToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back but the shop down, the page request fails and the try-again
        // message shows; scrolling back to 0 and down again triggers the load again.
        shop.stop();
        scroll(0);
        scroll(9);
        await("failed page", () -> text(list, R.id.txt_no_data_msg).equals(list.getString(R.string.try_again)));
        // After the restart, the same scroll asks for page 2 again and the count reaches twelve.
        startShop();
        scroll(0);
        scroll(9);
        await("page 2", () -> products().getAdapter().getItemCount() == 12);

        // A sort picked while offline also gets the toast, and the list then has no titles.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(list, R.id.linear_sortby);
        click(list, R.id.rb_price_high_low);
        assertEquals(list.getString(R.string.no_internet), lastToast());
        assertEquals(0, titles().size());
    }

    @Test
    public void genericDetailListsTheGenericsProducts() {
        // The data extra is JSON: its name becomes the title and its generic_id selects the four
        // packs added before the class.
        list = source(Constants.search_GenericDetail, "{name:'Value packs',generic_id:'g9'}");
        assertEquals("Value packs", text(list, R.id.txt_title));
        await("generic's products", () -> titles().size() == 4);
        assertTrue(titles().containsAll(Arrays.asList("Pack 9", "Pack 10", "Pack 11", "Pack 12")));
    }

    @Test
    public void sortIconShowsHoverOnlyWhileThePanelIsOpen() {
        // Unlike source(), this intent has no medicine_type; two taps on linear_sortby open and
        // close the panel, and the icon swaps between sortby_hover and sortby.
        list = open(ProductListActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("from", Constants.search_popular_product).putExtra("data", "").putExtra("type", "other"));
        ImageView icon = list.findViewById(R.id.img_sortby);
        click(list, R.id.linear_sortby);
        assertEquals(View.VISIBLE, list.findViewById(R.id.relative_sortby).getVisibility());
        assertEquals(R.drawable.sortby_hover, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(list, R.id.linear_sortby);
        assertEquals(View.GONE, list.findViewById(R.id.relative_sortby).getVisibility());
        assertEquals(R.drawable.sortby, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}

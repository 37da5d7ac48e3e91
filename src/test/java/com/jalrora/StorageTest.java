/*
 * Checks the app's SQLite helpers from outside, through the screens that write to them.
 * Registering stores the home screen's products, the cards' cart and heart buttons flip each
 * product's cart and wish flags, and opening a product detail replaces the options table with that
 * product's options. The helpers read table contents through getAllOption and getAllNotifyData,
 * casting their results to pojo lists, and detailOptions() opens a card's detail and waits for the
 * options to match.
 */
package com.jalrora;

import android.view.View;
import android.widget.TextView;

import com.jalrora.data.NotifyDataPojo;
import com.jalrora.data.ProductDataOptionsPojo;
import com.jalrora.sqlite.impl.TBNotifyDataImpl;
import com.jalrora.sqlite.impl.TBNotifyDataWishListImpl;
import com.jalrora.sqlite.impl.TBOptionsImpl;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The SQLite helpers of com.jalrora.sqlite.impl as the home screen and the product detail fill and toggle them. */
public class StorageTest extends JobRun {

    private static View card(MainActivity main, int position, int viewId) {
        return row(main, R.id.recyclerView_latest, position).findViewById(viewId);
    }

    @SuppressWarnings("unchecked")
    private static List<String> options(TBOptionsImpl table) {
        return ((List<ProductDataOptionsPojo>) table.getAllOption()).stream().map(ProductDataOptionsPojo::getOption_value_name).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static List<String> optionValues(TBNotifyDataImpl table, String productId) {
        return ((List<NotifyDataPojo>) table.getAllNotifyData()).stream().filter(p -> p.getProduct_id().equals(productId))
                .map(NotifyDataPojo::getProduct_option_value_id).collect(Collectors.toList());
    }

    private static void detailOptions(MainActivity main, int position, TBOptionsImpl table, List<String> expected) {
        row(main, R.id.recyclerView_latest, position).performClick();
        follow(main, ProductDetail_WellnessProductActivity.class);
        await("options " + expected, () -> options(table).equals(expected));
    }

    @Test
    public void homeCardsToggleCartAndWishFlagsAndDetailRebuildsOptions() {
        MainActivity main = register("Sara", "9800000008");
        TBNotifyDataImpl products = new TBNotifyDataImpl(main);
        TBNotifyDataWishListImpl wishes = new TBNotifyDataWishListImpl(main);
        // Eight product rows are expected once home has stored its cards.
        await("products stored", () -> products.getAllNotifyData().size() == 8);

        card(main, 0, R.id.txt_addtocart).performClick();
        // isCartData takes a product id and an option value id; a second press on the same card
        // clears the flag and the button returns to the add-to-cart text.
        await("shampoo in cart", () -> products.isCartData("8", "7"));
        assertEquals(main.getString(R.string.txt_addedInCart), ((TextView) card(main, 0, R.id.txt_addtocart)).getText().toString());
        card(main, 1, R.id.txt_addtocart).performClick();
        await("bread in cart", () -> products.isCartData("6", "0"));
        card(main, 0, R.id.txt_addtocart).performClick();
        await("shampoo out of cart", () -> !products.isCartData("8", "7"));
        assertEquals(main.getString(R.string.txt_addToCart), ((TextView) card(main, 0, R.id.txt_addtocart)).getText().toString());

        card(main, 2, R.id.img_heart).performClick();
        await("milk wished", () -> wishes.isWishData("5"));
        // Wishing one product leaves the others unwished.
        assertFalse(wishes.isWishData("8"));
        card(main, 2, R.id.img_heart).performClick();
        await("milk unwished", () -> !wishes.isWishData("5"));

        TBOptionsImpl table = new TBOptionsImpl(main);
        // Opening card 2's detail leaves its two options in the table, and the product table then
        // holds rows for option values 0, 5 and 6 of product 5.
        detailOptions(main, 2, table, List.of("500 ml", "1 l"));
        await("milk rows stored", () -> optionValues(products, "5").equals(List.of("0", "5", "6")));
        NotifyDataPojo litre = new NotifyDataPojo();
        litre.setProduct_id("5");
        litre.setProduct_option_id("3");
        litre.setProduct_option_value_id("6");
        litre.setIs_cart("1");
        // A row whose product and option value already exist is updated rather than added: the
        // value list is unchanged and the cart flag is now set.
        products.dataInsertOrUpdate(litre);
        assertEquals(List.of("0", "5", "6"), optionValues(products, "5"));
        assertTrue(products.isCartData("5", "6"));
        // delete removes just that option value row, leaving 0 and 5.
        products.delete(litre);
        assertEquals(List.of("0", "5"), optionValues(products, "5"));
        // Opening another product's detail replaces the options instead of appending to them.
        detailOptions(main, 0, table, List.of("200 ml", "400 ml"));
    }
}

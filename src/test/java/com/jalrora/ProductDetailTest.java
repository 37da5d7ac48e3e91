/*
 * Checks the product detail screen against shop data extended by moreData once per class. It
 * covers option chips and the price they set, quantity, images, sharing, attributes,
 * specification, reviews with paging, related products, and refusing to add an item whose option
 * is unchosen. Chips are read and tapped through tags, chips and tap, which reach into TagView
 * because it finds a tapped tag from its own list of rectangles. with merges a lenient JSON
 * snippet into a copied product to build each new product.
 */
package com.jalrora;

import android.content.Intent;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrora.ui.home.ImageZoomActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.ProductListActivity;
import com.jalrora.ui.home.detail.ProductDetail_WellnessProductActivity;
import com.jalrora.ui.home.detail.ReviewActivity;
import com.jalrora.utils.tags.Tag;
import com.jalrora.utils.tags.TagView;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends JobRun {
    /** The shop's data plus 11 more products related to Tomato, a third review of the mango, 11 reviews of the soap and a two-level option tree. */
    @BeforeClass
    public static void moreData() throws Exception {
        shopData(d -> {
            JsonArray ps = d.getAsJsonArray("products");
            // Index 2 is Tomato. hamper is copied before the loop, so it does not inherit the
            // eleven new related ids.
            JsonObject tomato = ps.get(2).getAsJsonObject(), hamper = tomato.deepCopy();
            // Ids 20 to 30 add eleven Cherry Tomato copies, each listed in Tomato's related array.
            for (int i = 20; i <= 30; i++) {
                ps.add(with(tomato.deepCopy(), "{product_id:'" + i + "',name:'Cherry Tomato " + i + "'}"));
                tomato.getAsJsonArray("related").add("" + i);
            }
            // One template fills both id fields through %1$s. parent ties a Ribbon value to a Box
            // value: Red ribbon to Small box (40) and Gold ribbon to Large box (41).
            String v = "{product_option_value_id:'%1$s',option_value_id:'%1$s',name:'%2$s',price:'%3$s',parent:'%4$s'}";
            ps.add(with(hamper, "{product_id:'40',name:'Gift Hamper',options:[{product_option_id:'9',name:'Box',values:[" + String.format(v, 40, "Small box", 0, "")
                    + "," + String.format(v, 41, "Large box", "", "") + "]},{product_option_id:'10',name:'Ribbon',values:["
                    + String.format(v, 42, "Red ribbon", 10, 40) + "," + String.format(v, 43, "Gold ribbon", 50, 41) + "]}]}"));
            // The mango gets a third review, so its detail shows two reviews and a total of 3.
            d.getAsJsonArray("reviews").add(JsonParser.parseString("{product_id:'1',firstname:'Meena',rating:'3',text:'Ok.',date_added:'2024-03-25'}"));
            // Eleven soap reviews, one more than a page of ten, force a second page.
            for (int i = 10; i <= 20; i++)
                d.getAsJsonArray("reviews").add(JsonParser.parseString("{product_id:'7',firstname:'User " + i + "',rating:'2',text:'Mild.',date_added:'2024-04-" + i + "'}"));
        });
    }

    static JsonObject with(JsonObject o, String json) {
        // JsonParser.parseString is lenient, so snippets with single quotes and bare keys parse.
        // Each key replaces the same key in o.
        JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static TagView tags(ProductDetail_WellnessProductActivity p, int level) {
        // Each option level is a child of ll_options, with level 0 for the first option.
        return ((ViewGroup) p.findViewById(R.id.ll_options)).getChildAt(level).findViewById(R.id.tagView);
    }

    static String chips(TagView t) {
        StringBuilder b = new StringBuilder();
        // A checked tag gets a trailing *, for example "1 kg* 2 kg" when the first of two is
        // chosen.
        for (Tag tag : t.getTags()) b.append(tag.text).append(tag.setchecked ? "* " : " ");
        return b.toString().trim();
    }

    @SuppressWarnings("unchecked")
    static void tap(TagView t, int i) throws Exception {
        // Measuring at an exact 600 px width makes TagView lay out and fill its rects before the
        // touch.
        t.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // rects is private, so reflection reads the rectangle of tag i.
        Field f = TagView.class.getDeclaredField("rects");
        f.setAccessible(true);
        RectF r = ((List<RectF>) f.get(t)).get(i);
        // A single ACTION_UP at the rectangle's centre is sent, and the tests below show it
        // selects the tag.
        t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        // Idling the main looper runs whatever the tap posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void popularCardOpensDetailWithOptionsQuantityImagesShareAttributesReviewsAndRelated() throws Exception {
        MainActivity main = open(MainActivity.class);
        RecyclerView row = main.findViewById(R.id.recyclerView_popular);
        await("popular row", () -> row.getChildCount() > 0);
        row.getChildAt(0).performClick();
        ProductDetail_WellnessProductActivity p = follow(main, ProductDetail_WellnessProductActivity.class);
        ViewGroup reviews = p.findViewById(R.id.ll_reviews);
        await("mango", () -> text(p, R.id.txt_productTitle).equals("Alphonso Mango") && reviews.getChildCount() == 2
                && shown(p, R.id.linear_popular));

        assertEquals("1 kg* 2 kg", chips(tags(p, 0)));
        assertEquals("₹225.00", text(p, R.id.txt_cost));
        tap(tags(p, 0), 1);
        assertEquals("1 kg 2 kg*", chips(tags(p, 0)));
        // The 2 kg option costs ₹432.00, and adding one more doubles it to ₹864.00.
        assertEquals("₹432.00", text(p, R.id.txt_cost));
        click(p, R.id.img_add);
        assertEquals("₹864.00", text(p, R.id.txt_cost));
        // Two removes from a quantity of 2 leave 1, so the quantity stops at 1 and the price
        // returns to ₹432.00.
        click(p, R.id.img_remove);
        click(p, R.id.img_remove);
        assertEquals("1", text(p, R.id.txt_quantity));
        assertEquals("₹432.00", text(p, R.id.txt_cost));

        ViewPager pager = p.findViewById(R.id.photos_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.image).performClick();
        ImageZoomActivity zoom = follow(p, ImageZoomActivity.class);
        assertTrue(zoom.getIntent().getStringExtra("link").endsWith("/image/p1v2.png"));

        click(p, R.id.img_share);
        await("share", () -> shadowOf(p).peekNextStartedActivity() != null);
        Intent share = shadowOf(p).getNextStartedActivity();
        // The share may arrive wrapped in a chooser, whose EXTRA_INTENT holds the send intent.
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Alphonso Mango\nFreshFarm\n₹225.00 (10% "));

        assertEquals("Origin\nRatnagiri\n", texts(p.findViewById(R.id.recyclerView_attributes)));
        assertEquals(View.GONE, p.findViewById(R.id.card_specification).getVisibility());
        // Only two of the three reviews appear on the page, while the total line ends in 3.
        assertEquals("Meena\nRavi\n", texts(reviews));
        assertTrue(text(p, R.id.txt_totalReview).endsWith(" 3"));
        // The related View all link stays hidden for the mango, unlike Tomato with its eleven
        // added related products.
        assertEquals(View.GONE, p.findViewById(R.id.txt_view_all).getVisibility());
        // The regex drops everything after the first newline, keeping only the first related
        // product's title.
        assertEquals("Robusta Banana\n", texts(p.findViewById(R.id.recyclerView_popular_Products)).replaceAll("(?s)\n.*", "\n"));

        click(p, R.id.ll_viewMore);
        ReviewActivity all = follow(p, ReviewActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // The full review screen lists all three reviews, Meena first and Asha last.
        await("all reviews", () -> list.getChildCount() == 3);
        assertEquals("Meena\nOk.\nRavi\nGood size.\nAsha\nVery sweet.\n", texts(list));

        ProductDetail_WellnessProductActivity soap = detail("7", "Herbal Soap");
        await("view more", () -> shown(soap, R.id.ll_viewMore));
        click(soap, R.id.ll_viewMore);
        RecyclerView soapReviews = follow(soap, ReviewActivity.class).findViewById(R.id.recyclerView);
        // The mango's review list still holds 3 rows after a second review screen opens.
        assertEquals(3, list.getAdapter().getItemCount());
        await("first page", () -> soapReviews.getAdapter().getItemCount() == 10);
        // Scrolling to the last row of the first page of ten loads the eleventh review.
        soapReviews.scrollToPosition(9);
        await("second page", () -> soapReviews.getAdapter().getItemCount() == 11);
        // Every soap review has rating 2, so each row holds two stars.
        for (int i = 0; i < 11; i++) assertEquals(2, ((ViewGroup) row(soapReviews, i).findViewById(R.id.ll_stars)).getChildCount());
    }

    @Test
    public void specificationCardAndRelatedViewAll() {
        ProductDetail_WellnessProductActivity soap = detail("7", "Herbal Soap");
        await("specification", () -> shown(soap, R.id.card_specification));
        assertEquals("Skin\nAll types\n", texts(soap.findViewById(R.id.recyclerView_Specification)));
        // The soap has a specification but no attributes, the reverse of the mango.
        assertEquals("", texts(soap.findViewById(R.id.recyclerView_attributes)));
        assertEquals(4, ((ViewPager) soap.findViewById(R.id.photos_viewpager)).getAdapter().getCount());

        ProductDetail_WellnessProductActivity tomato = detail("3", "Tomato");
        await("view all", () -> shown(tomato, R.id.txt_view_all));
        click(tomato, R.id.txt_view_all);
        ProductListActivity related = follow(tomato, ProductListActivity.class);
        RecyclerView list = related.findViewById(R.id.recyclerView_Category_product);
        await("related list", () -> list.getChildCount() > 0);
        // The related list mixes an original related product with the added copies.
        assertTrue(texts(list).contains("Potato") && texts(list).contains("Cherry Tomato 20"));
    }

    @Test
    public void addingWithNoOptionChosenAsksForOne() throws Exception {
        ProductDetail_WellnessProductActivity p = detail("40", "Gift Hamper");
        // Red ribbon is the only ribbon shown under the default Small box.
        assertEquals("Small box* Large box", chips(tags(p, 0)));
        assertEquals("Red ribbon*", chips(tags(p, 1)));
        tap(tags(p, 0), 1);
        // Choosing Large box swaps the ribbon row to Gold ribbon, with nothing checked.
        assertEquals("Gold ribbon", chips(tags(p, 1)));
        assertEquals("₹30.00", text(p, R.id.txt_cost));
        // With a level still unchosen, add to cart asks for an option, and Buy adds nothing
        // either, so the guest cart stays empty.
        click(p, R.id.txt_addTocart);
        assertEquals(p.getString(R.string.please_select_option), lastToast());
        click(p, R.id.txt_buy);
        assertTrue(guestCart().contains("empty"));
        tap(tags(p, 1), 0);
        click(p, R.id.txt_addTocart);
        await("added", () -> text(p, R.id.txt_cart).equals("1"));
        // Once Gold ribbon (43) is chosen, the add goes through, the badge reads 1 and the cart
        // holds that option value.
        assertTrue(guestCart().contains("\"product_option_value_id\":\"43\",\"is_cart\":\"1\""));
    }
}

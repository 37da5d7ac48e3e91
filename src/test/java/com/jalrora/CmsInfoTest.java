/*
 * Checks that information pages show the HTML the server supplied: the terms page from
 * registration, and the About and Help pages from the drawer of a registered customer's home
 * screen.
 */
package com.jalrora;

import android.webkit.WebView;

import com.jalrora.ui.home.MainActivity;
import com.jalrora.ui.home.sidebar.infopages.CmsInfoActivity;
import com.jalrora.ui.login.RegisterAccountActivity;
import com.jalrora.utils.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CmsInfoTest extends JobRun {

    private static CmsInfoActivity fromDrawer(MainActivity main, int item) {
        // Selects the drawer item again on each check until a started activity is recorded, then
        // follows that activity.
        await("page " + item, () -> {
            drawer(main, item);
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        return follow(main, CmsInfoActivity.class);
    }

    private static void assertPage(CmsInfoActivity page, String title, String body) {
        assertEquals(title, text(page, R.id.txt_title));
        // Reads the HTML handed to loadDataWithBaseURL, not rendered text.
        String html = shadowOf((WebView) page.findViewById(R.id.web_cmsInfo)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(body));
    }

    @Test
    public void termsFromRegistrationAndPagesFromDrawerShowTheServerText() {
        RegisterAccountActivity reg = open(RegisterAccountActivity.class);
        // Waits until the pages are stored under Constants.CMS before tapping the policy link.
        await("pages stored", () -> !prefs().getString(Constants.CMS, "").isEmpty());
        click(reg, R.id.txt_policy);
        assertPage(follow(reg, CmsInfoActivity.class), "Terms & Conditions", "Orders are subject to availability.");

        MainActivity main = register("Dev", "9800000005");
        assertPage(fromDrawer(main, R.id.nav_About), "About Us", "Jalrora delivers fresh groceries to your door.");
        assertPage(fromDrawer(main, R.id.nav_help), "Help", "Call 0790000001.");
    }
}

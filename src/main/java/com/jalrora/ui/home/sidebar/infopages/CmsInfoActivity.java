/*
 * Shows one information page whose title and HTML body arrive as a JSON string in the "data"
 * intent extra. onCreate binds the views and calls init. init sets up the toolbar, parses the
 * extra with Gson and passes the result to setData. setData fills the title and loads the decoded
 * description into a WebView with JavaScript and zoom turned on. On the About page it shows a
 * progress dialog for the first page load. Back presses step through the WebView's own history
 * before they leave the activity.
 */
package com.jalrora.ui.home.sidebar.infopages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.data.CmsInformationPojo;
import com.jalrora.utils.Constants;

import java.lang.reflect.Type;

public class CmsInfoActivity extends BaseApp {
    @BindView(R.id.web_cmsInfo)
    WebView webCmsInfo;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_actionbar)
    RelativeLayout linearActionbar;

    private String TAG = CmsInfoActivity.class.getSimpleName();
    private Activity con = CmsInfoActivity.this;
    private static SharedPreferences mediaPrefs;

    /**
     * Starts true and is cleared the first time the About page shows its progress dialog. Nothing
     * sets it back, so later page loads in the same activity run without the dialog.
     */
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_info);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) closes the activity, and any other item goes
        // to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, MODE_PRIVATE);

        // When the extra is missing or empty, setData is skipped and the title and web view keep
        // their layout content. Malformed JSON makes Gson throw, and nothing here catches it.
        String data = getIntent().getStringExtra("data");
        if (data != null && !data.isEmpty()) {
            Type type1 = new TypeToken<CmsInformationPojo>() {
            }.getType();
            CmsInformationPojo pojo = new Gson().fromJson(data, type1);
            setData(pojo);
        }
    }

    private void setData(final CmsInformationPojo pojo) {
        txtTitle.setText(pojo.getTitle());
        // JavaScript and built-in zoom are switched on before any content loads, so they apply to
        // the first page.
        WebSettings webSettings = webCmsInfo.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webCmsInfo.requestFocusFromTouch();
        webCmsInfo.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Show the progress dialog only once, and only for the "About" page
                if (pojo.getTitle().equalsIgnoreCase(getResources().getString(R.string.cms_About_ss))) {
                    if (loading) {
                        showProgressDialog(con);
                        loading = false;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every page finish, including pages for which no dialog was shown.
                dismissProgressDialog();

            }
        });
        webCmsInfo.setWebChromeClient(new WebChromeClient());

        // fromHtml decodes entities and drops tags. A description whose markup arrives escaped,
        // such as "&lt;b&gt;Hi&lt;/b&gt;", becomes "<b>Hi</b>" for the web view, while unescaped
        // tags are stripped to plain text.
        String text = String.valueOf(Html.fromHtml(pojo.getDescription()));
        // The decoded text is loaded as HTML in UTF-8, with no base URL and no history URL.
        webCmsInfo.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        // Back first returns to earlier pages opened inside the web view, and only leaves the
        // activity when there is no earlier page.
        if (webCmsInfo.canGoBack()) {
            webCmsInfo.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

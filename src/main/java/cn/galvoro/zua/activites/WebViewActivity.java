/*
 * Opens a WebView screen from a title and a URL passed as extras, loading the URL with JavaScript
 * and DOM storage on. onCreate decides once whether the title is fixed, and the chrome client
 * checks that flag each time the page reports a title. The WebView follows the activity's pause
 * and resume. onDestroy detaches and destroys it before the activity ends.
 */
package cn.galvoro.zua.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.TitleBar;

/**
 * Shows a web page (home banners and the advertisement) under a title bar. An empty title is
 * replaced by the page's own title once it loads.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private TitleBar mTitleBar;
    private WebView mWebView;
    /**
     * True when a non-empty title came in the intent; page titles then never replace it.
     */
    private boolean mFixedTitle;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zua_activity_web_view);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mWebView = (WebView) findViewById(R.id.web_view);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // TextUtils.isEmpty treats a missing (null) extra the same as an empty one.
        mFixedTitle = !TextUtils.isEmpty(title);
        mTitleBar.setTitle(title);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen instead of handing off to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!mFixedTitle) {
                    mTitleBar.setTitle(title);
                }
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL nothing is loaded and the page area stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Back walks the page history first and closes the screen only at its start.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle so the WebView pauses its processing while the screen is not in
        // front.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy so the view tree no longer
            // holds it. Nulling it afterwards makes the null check in onBackPressed skip it.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}

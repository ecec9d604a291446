/*
 * Shows one web page; the intent may carry a title for the toolbar and a url to load. initViews
 * sets the title, the back arrow and the WebView settings, then posts the load to the view's queue
 * so it runs after initViews returns. setListeners installs the page and dialog clients. The back
 * key walks the WebView history before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.alsatia.cxtz.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alsatia.cxtz.R;

public class WebViewActivity extends BaseActivity {
    static final String TAG = WebViewActivity.class.getSimpleName();
    WebView webView;

    private void configureWebView() {
        if (webView != null) {
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);
            // Focus is requested so the page can take key and touch input, such as form fields.
            webView.requestFocus();
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true); // 启用JavaScript
            webView.getSettings().setAllowContentAccess(true); // 允许访问ContentProvider
            // Every load fetches from the network instead of the cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void findViews() {
        super.findViews();
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("title")) {
            setTitleText(getIntent().getStringExtra("title"));
        }
        // 设置后退按钮
        setupNavigation();
        // 设置Web视图
        configureWebView();
        if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            // The load is posted rather than run directly, so it happens on a later pass of the UI
            // thread.
            webView.post(new UrlLoadRunnable(this, url));
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        webView.setWebViewClient(new PageLoadWebViewClient());
        webView.setWebChromeClient(new JsDialogChromeClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // History comes first. With pages A then B loaded, back returns to A and consumes the
            // key. With no history, the activity finishes and the key still goes to super.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // The field is nulled after destroy so the null checks above see no WebView.
            webView = null;
        }
    }
}

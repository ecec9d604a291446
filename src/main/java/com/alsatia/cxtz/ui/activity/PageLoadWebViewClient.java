/*
 * Web view client that logs the start and finish of each page load under the web view activity's
 * tag and keeps followed links inside the same WebView.
 */
package com.alsatia.cxtz.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tonghz.android.util.LogUtils;

class PageLoadWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.debug(WebViewActivity.TAG, "onPageStarted()");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.debug(WebViewActivity.TAG, "onPageFinished()");
        super.onPageFinished(view, url);
    }

    // 此方法可以对webview中打开的链接进行拦截处理
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link here and returning true makes this WebView show the page itself, and
        // stops the system from also handling the navigation.
        view.loadUrl(url);
        return true;
    }

}

/*
 * Runnable that holds a target URL and, when run, makes the web view activity's WebView load that
 * address, first in decoded form and then exactly as given.
 */
package com.alsatia.cxtz.ui.activity;

import android.net.Uri;

class UrlLoadRunnable implements Runnable {

    final WebViewActivity activity;
    final String url;

    UrlLoadRunnable(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // 先加载解码后的地址，再加载原始地址
        activity.webView.loadUrl(Uri.decode(url));
        // This second call starts a new load of the raw URL, passing null for the extra headers.
        activity.webView.loadUrl(url, null);
    }
}

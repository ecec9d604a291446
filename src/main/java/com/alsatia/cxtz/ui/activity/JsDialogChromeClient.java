/*
 * Chrome client for a WebView that logs each JavaScript alert under the web view activity's tag
 * and otherwise hands alert and confirm dialogs to the default WebChromeClient handling, returning
 * its result unchanged.
 */
package com.alsatia.cxtz.ui.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tonghz.android.util.LogUtils;

class JsDialogChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        LogUtils.debug(WebViewActivity.TAG, "onJsAlert()");
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

}

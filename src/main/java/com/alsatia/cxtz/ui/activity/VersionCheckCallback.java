/*
 * Receives the version request's JSON reply for LoadingActivity. A "value" of "0" schedules
 * GoToMainRunnable one second later. Any other value, a missing one, or a failed request closes
 * the loading screen.
 */
package com.alsatia.cxtz.ui.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class VersionCheckCallback implements HttpListener<JSONObject> {
    final LoadingActivity activity;

    VersionCheckCallback(LoadingActivity _this) {
        this.activity = _this;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.log(activity.self, "是否可用：" + response.get());
        // optString returns "" for a missing key, which falls to the finish branch.
        String version = response.get().optString("value");
        // 值为"0"时进入主页，否则关闭
        if (!StringUtils.isEmpty((CharSequence) version) && TextUtils.equals("0", version)) {
            // The no-argument Handler binds to the Looper of the thread running this callback,
            // where the runnable will execute.
            new Handler().postDelayed(new GoToMainRunnable(this), 1000);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onFailed(int what, String failReason, Object redirect, Exception e, int responseCode, long networkMillis) {
        activity.finish();
    }
}

/*
 * Handles the server reply to a password reset for ForgotPwdActivity. Status "1" shows a success
 * toast and closes the screen, while any other status shows the server's own message. A null
 * response is logged first and then dropped without any feedback.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class ForgotPwdCallback implements HttpListener<JSONObject> {
    final ForgotPwdActivity activity;

    ForgotPwdCallback(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.log(activity.self, "忘记密码：" + response);
        if (response == null) {
            return;
        }
        // optString returns an empty string for a missing key, so a reply with no status counts as
        // a failure.
        if (TextUtils.equals("1", response.get().optString("status"))) {
            ToastUtils.show(activity.self, "密码重置成功！");
            activity.finish();
        } else {
            String msg = response.get().optString("describe");
            ToastUtils.show(activity.self, StringUtils.isEmpty(msg) ? "密码重置失败！" : msg);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // ignored
    }
}

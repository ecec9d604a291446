/*
 * Handles the reply to a verification-code request from BoundPhoneActivity. On status "1" it
 * stores obj.serial in activity.serial. On any other status, and on transport failure, it shows an
 * error toast and resets the countdown button so another code can be requested.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class VerifyCodeCallback implements HttpListener<JSONObject> {

    final BoundPhoneActivity activity;

    VerifyCodeCallback(BoundPhoneActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.debug(activity.self, "获取验证码：" + response);
        if (response != null) {
            if (TextUtils.equals("1", response.get().optString("status"))) {
                // A status "1" reply must carry an obj object, because optJSONObject returns null
                // otherwise and the next line would call optString on null.
                JSONObject json = response.get().optJSONObject("obj");
                activity.serial = json.optString("serial");
            } else {
                String describe = response.get().optString("describe");
                ToastUtils.show(activity.self, StringUtils.isEmpty(describe) ? "获取验证码失败！" : describe);
                // The button is reset only on failure; after a success the countdown keeps
                // running.
                activity.countDownTimer.resetButton();
            }
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        ToastUtils.show(activity.self, "获取验证码失败！");
        activity.countDownTimer.resetButton();
    }
}

/*
 * Handles the reply to a registration captcha request. On success it stores the server's serial in
 * the fragment for the later register call. On any failure it shows a message and resets the
 * countdown button so the user can ask again.
 */
package com.alsatia.cxtz.ui.fragment.account;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class RegisterCaptchaCallback implements HttpListener<JSONObject> {

    final RegisterFragment1 fragment;

    RegisterCaptchaCallback(RegisterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.debug(RegisterFragment1.TAG, "注册获取验证码：" + response.get());
        // The fragment's activity is checked first so that no toast is shown and no timer is
        // touched after it detaches.
        if (fragment.getActivity() == null) {
            return;
        }
        JSONObject body = response.get();
        // Success needs status "1" and an obj object. A "1" status without obj is treated as a
        // failure.
        if (body != null && TextUtils.equals("1", body.optString("status")) && body.optJSONObject("obj") != null) {
            JSONObject object = body.optJSONObject("obj");
            // register sends this serial along with the captcha. A missing key stores an empty
            // string.
            fragment.serial = object.optString("serial");
        } else {
            String describe = body == null ? null : body.optString("describe");
            ToastUtils.show(fragment.getActivity(), StringUtils.isEmpty(describe) ? "获取验证码失败！" : describe);
            // The countdown was started before the request, so it must be reset here or the button
            // stays locked until the timer runs out.
            fragment.countDownTimer.resetButton();
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        if (fragment.getActivity() == null) {
            return;
        }
        ToastUtils.show(fragment.getActivity(), "获取验证码失败！");
        // The network failure path resets the button the same way, so both failures let the user
        // retry.
        fragment.countDownTimer.resetButton();
    }
}

/*
 * Handles the server's reply to phone-number registration. On status "1" it shows a success toast
 * and closes the host activity. Any other reply shows the server's describe text or a default
 * failure message. Network failure shows the default message.
 */
package com.alsatia.cxtz.ui.fragment.account;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class PhoneRegisterCallback implements HttpListener<JSONObject> {

    final RegisterFragment1 fragment;

    PhoneRegisterCallback(RegisterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        // The body is logged before the attach check, so it is logged even when the fragment is
        // gone.
        LogUtils.debug(RegisterFragment1.TAG, "手机号注册：" + response.get());
        // A detached fragment has no activity to show a toast or to finish, so the reply is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        JSONObject body = response.get();
        // Only a status of exactly "1" counts as success. A null body or any other status goes to
        // the failure branch.
        if (body != null && TextUtils.equals("1", body.optString("status"))) {
            ToastUtils.show(fragment.getActivity(), "注册成功！");
            // 回到登录页，用手机号和密码登录
            fragment.getActivity().finish();
        } else {
            // optString gives an empty string when describe is missing, so the default message is
            // used then too.
            String describe = body == null ? null : body.optString("describe");
            ToastUtils.show(fragment.getActivity(), StringUtils.isEmpty(describe) ? "注册失败！" : describe);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // A detached fragment shows nothing.
        if (fragment.getActivity() != null) {
            ToastUtils.show(fragment.getActivity(), "注册失败！");
        }
    }
}

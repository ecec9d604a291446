/*
 * Handles the server's reply to the logout request that MyFragment sends. When the status is "1",
 * it shows a success toast, clears the stored user data and restarts at the login screen.
 * Otherwise it toasts the server's "describe" text, or a fixed fallback message when that text is
 * empty.
 */
package com.alsatia.cxtz.ui.fragment.my;

import android.content.Intent;
import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class LogoutCallback implements HttpListener<JSONObject> {
    final MyFragment fragment;

    LogoutCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.log(MyFragment.TAG, "校验手机号：" + response);

        if (null != response) {
            // Status is compared as a string, and optString gives an empty string for a missing
            // key, so a reply without "status" falls to the failure branch.
            String status = response.get().optString("status");

            if (TextUtils.equals(status, "1")) {
                ToastUtils.show(fragment.getActivity(), "退出成功！");

                /** 清除用户数据缓存 */
                Preferences.getInstance(fragment.getActivity()).clearUserInfo();

                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task before LoginActivity
                // starts, so Back cannot return to signed-in screens after logout.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
            } else {
                String msg = response.get().optString("describe");

                ToastUtils.show(fragment.getActivity(), StringUtils.isEmpty(msg) ? "退出账号失败！" : msg);
            }
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }
}

/*
 * Handles the reply to the phone-unbind request. When the status is "1", it toasts success,
 * removes "phone" from the fragment's store and resets the phone button to the unbound label.
 * Otherwise it toasts the server's "describe" text or a fixed fallback.
 */
package com.alsatia.cxtz.ui.fragment.my;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class UnbindPhoneCallback implements HttpListener<JSONObject> {
    final MyFragment fragment;

    UnbindPhoneCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.log(fragment.getActivity(), "解绑手机号：" + response);

        if (null != response) {
            String status = response.get().optString("status");

            if (TextUtils.equals("1", status)) {
                ToastUtils.show(fragment.getActivity(), "手机号解绑成功！");
                // With the key removed, the next phone tap in MyFragment finds no stored phone and
                // goes straight to the bind screen instead of the dialog.
                fragment.userStore.remove("phone");

                fragment.phoneView.setText("未绑定");
            } else {
                String msg = response.get().optString("describe");

                ToastUtils.show(fragment.getActivity(), StringUtils.isEmpty(msg) ? "手机号解绑失败！" : msg);
            }
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }
}

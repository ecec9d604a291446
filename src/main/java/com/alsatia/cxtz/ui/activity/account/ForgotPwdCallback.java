package com.alsatia.cxtz.ui.activity.account;

import android.text.TextUtils;

import com.tonghz.android.http.request.HttpListener;
import com.tonghz.android.utils.LogUtils;
import com.tonghz.android.utils.StringUtils;
import com.tonghz.android.widgets.AppToast;
import com.yolanda.nohttp.rest.q;

import org.json.JSONObject;

class ForgotPwdCallback implements HttpListener<JSONObject> {
    final ForgotPwdActivity activity;

    ForgotPwdCallback(ForgotPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int what, q<JSONObject> response) {
        LogUtils.log(activity.self, "忘记密码：" + response);
        if (response == null) {
            return;
        }
        if (TextUtils.equals("1", response.e().optString("status"))) {
            AppToast.show(activity.self, "密码重置成功！");
            activity.finish();
        } else {
            String msg = response.e().optString("describe");
            AppToast.show(activity.self, StringUtils.isEmpty((CharSequence) msg) ? "密码重置失败！" : msg);
        }
    }

    @Override
    public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {
        // ignored
    }
}

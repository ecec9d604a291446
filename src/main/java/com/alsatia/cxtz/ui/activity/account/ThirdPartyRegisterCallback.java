package com.alsatia.cxtz.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformDb;

import com.tonghz.android.http.request.HttpListener;
import com.tonghz.android.utils.LogUtils;
import com.tonghz.android.widgets.AppToast;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.yolanda.nohttp.rest.q;

import org.json.JSONObject;

class ThirdPartyRegisterCallback implements HttpListener<JSONObject> {

    final LoginActivity activity;
    final PlatformDb platformDb;

    ThirdPartyRegisterCallback(LoginActivity activity, PlatformDb platformDb) {
        this.activity = activity;
        this.platformDb = platformDb;
    }

    @Override
    public void onResponse(int what, q<JSONObject> response) {
        LogUtils.log(activity.self, "第三方注册：" + response);
        if (response == null) {
            return;
        }
        if (TextUtils.equals("1", response.e().optString("status"))) {
            JSONObject body = response.e().optJSONObject("obj");
            Preferences pf = Preferences.getInstance(activity.self);
            pf.putString("userId", body.optString("userid"));
            pf.putString("username", platformDb.getUserName());
            pf.putString("phone", body.optString("phone"));
            pf.putString("gender", TextUtils.equals("w", body.optString("sex")) ? "1" : "0");
            pf.putString("userIcon", body.optString("headicon"));
            pf.putString("registerTime", body.optString("createtimes"));

            Intent intent = new Intent(activity.self, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            AppToast.show(activity.self, "注册失败！");
        }
    }

    @Override
    public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {
        // ignored
    }
}

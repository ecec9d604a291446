/*
 * Handles the reply to registering a new account from third-party platform data. On status "1" the
 * fields of the obj JSON object are written to Preferences, with the user name taken from
 * platformDb, and MainActivity is started as a new, cleared task. Any other status or a transport
 * failure shows a registration-failed toast. A null response is logged and then ignored.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformDb;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

class ThirdPartyRegisterCallback implements HttpListener<JSONObject> {

    final LoginActivity activity;
    final PlatformDb platformDb;

    ThirdPartyRegisterCallback(LoginActivity activity, PlatformDb platformDb) {
        this.activity = activity;
        this.platformDb = platformDb;
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        LogUtils.log(activity.self, "第三方注册：" + response);
        if (response == null) {
            return;
        }
        if (TextUtils.equals("1", response.get().optString("status"))) {
            // Unlike the login callbacks, the reply is read as a raw JSONObject, and optString
            // gives an empty string for any missing field.
            JSONObject body = response.get().optJSONObject("obj");
            Preferences pf = Preferences.getInstance(activity.self);
            pf.putString("userId", body.optString("userid"));
            pf.putString("username", platformDb.getUserName());
            pf.putString("phone", body.optString("phone"));
            // The gender rule matches third-party login: only "1" is kept, and everything else
            // becomes "0".
            pf.putString("gender", TextUtils.equals("1", body.optString("sex")) ? "1" : "0");
            pf.putString("userIcon", body.optString("headicon"));
            pf.putString("registerTime", body.optString("createtimes"));

            Intent intent = new Intent(activity.self, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity.self, "注册失败！");
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        ToastUtils.show(activity.self, "注册失败！");
    }
}

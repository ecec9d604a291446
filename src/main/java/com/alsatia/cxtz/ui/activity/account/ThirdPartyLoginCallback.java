/*
 * Handles the server reply after a third-party platform login, and onSucceed acts only on request
 * code 2. The reply is parsed through ThirdPartyLoginResponseType. When thirdstatus is "0",
 * LoginActivity.registerByPlatform is called with the same platform data. Otherwise the profile is
 * stored in Preferences and MainActivity replaces the task. platformDb is the authorized
 * platform's stored account data and supplies both the display name and the input for
 * registration.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformDb;

import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.account.LoginBean;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

class ThirdPartyLoginCallback implements HttpListener<String> {

    final LoginActivity activity;
    final PlatformDb platformDb;

    ThirdPartyLoginCallback(LoginActivity activity, PlatformDb platformDb) {
        this.activity = activity;
        this.platformDb = platformDb;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (2 == what) {
            LogUtils.log(activity.self, "第三方登录：" + response);
            Type type = new ThirdPartyLoginResponseType(this).getType();
            ResponseBean<LoginBean> result = JsonUtil.fromJson(response.get(), type);
            if (TextUtils.equals(result.status, "1")) {
                LoginBean body = result.obj;
                if (body != null) {
                    // thirdstatus "0" leads to registration, and any other value, including null,
                    // is handled as an existing account.
                    if (TextUtils.equals("0", body.thirdstatus)) {
                        activity.registerByPlatform(activity.loginType, platformDb);
                    } else {
                        Preferences pf = Preferences.getInstance(activity.self);
                        pf.putString("userId", body.userid);
                        // The user name comes from the platform account, not from the server's
                        // nickname as in password login.
                        pf.putString("username", platformDb.getUserName());
                        pf.putString("phone", body.phone);
                        // Gender is normalized: "1" stays "1", and every other value, including a
                        // missing one, is stored as "0".
                        pf.putString("gender", TextUtils.equals("1", body.sex) ? "1" : "0");
                        pf.putString("userIcon", body.headicon);
                        pf.putString("registerTime", body.createtimes);

                        Intent intent = new Intent(activity.self, MainActivity.class);
                        // Clearing the task means that pressing back in MainActivity cannot return
                        // to the login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            } else {
                ToastUtils.show(activity.self, "登录失败！");
            }
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        ToastUtils.show(activity.self, "登录失败！");
    }
}

/*
 * Handles the reply to a password login from LoginActivity. onSucceed acts only on request code 1.
 * It parses the JSON string through LoginResponseType into a ResponseBean of LoginBean, writes the
 * profile fields to Preferences, then starts MainActivity as a fresh task and finishes the login
 * screen. A status other than "1", or any transport failure, shows the same login-failed toast.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;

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

class LoginCallback implements HttpListener<String> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (1 == what) {
            LogUtils.log(activity.self, "默认方式登录：" + response.get());
            // A TypeToken subclass is needed because the generic ResponseBean<LoginBean> type
            // would otherwise be erased at runtime.
            Type type = new LoginResponseType(this).getType();
            ResponseBean<LoginBean> result = JsonUtil.fromJson(response.get(), type);
            if (TextUtils.equals(result.status, "1")) {
                LoginBean body = result.obj;
                // When the status is "1" but obj is missing, nothing is saved and no toast is
                // shown, so the user stays on the login screen.
                if (body != null) {
                    Preferences pf = Preferences.getInstance(activity.self);
                    pf.putString("userId", body.userid);
                    pf.putString("username", body.nickname);
                    pf.putString("phone", body.phone);
                    pf.putString("gender", body.sex);
                    pf.putString("userIcon", body.headicon);
                    pf.putString("registerTime", body.createtimes);

                    Intent intent = new Intent(activity.self, MainActivity.class);
                    // NEW_TASK combined with CLEAR_TASK removes every activity already in the
                    // task, so pressing back in MainActivity does not return to login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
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

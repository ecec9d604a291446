package com.alsatia.cxtz.ui.activity.account;

import android.content.Intent;
import android.text.TextUtils;

import com.tonghz.android.http.json.JsonHelper;
import com.tonghz.android.http.request.HttpListener;
import com.tonghz.android.utils.LogUtils;
import com.tonghz.android.widgets.AppToast;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.account.LoginBean;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.ui.activity.MainActivity;
import com.yolanda.nohttp.rest.q;

import java.lang.reflect.Type;

class LoginCallback implements HttpListener<String> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int what, q<String> response) {
        if (1 == what) {
            LogUtils.log(activity.self, "默认方式登录：" + response.e());
            Type loginType = new LoginResponseType(this).getType();
            ResponseBean<LoginBean> result = JsonHelper.fromJson(response.e(), loginType);
            if (TextUtils.equals(result.status, "1")) {
                LoginBean body = result.obj;
                if (body != null) {
                    Preferences pf = Preferences.getInstance(activity.self);
                    pf.putString("userId", body.userid);
                    pf.putString("username", body.nickname);
                    pf.putString("phone", body.phone);
                    pf.putString("gender", body.sex);
                    pf.putString("userIcon", body.headicon);
                    pf.putString("registerTime", body.createtimes);

                    Intent intent = new Intent(activity.self, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                AppToast.show(activity.self, "登录失败！");
            }
        }
    }

    @Override
    public void onFailed(int i, String s, Object o, Exception e, int i1, long l) {
        // ignored
    }
}

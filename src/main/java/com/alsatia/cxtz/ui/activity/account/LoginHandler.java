/*
 * Acts on the outcome of a third-party authorization on the handler's own thread, using the codes
 * in the comment below. Cancel and error show a toast, while completion hands the platform's
 * stored account data to LoginActivity.loginByPlatform. The activity is held weakly, so messages
 * that arrive after it has been collected are dropped.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.tonghz.android.widgets.ToastUtils;

import java.lang.ref.WeakReference;

// 消息码：1 授权完成，2 出错，3 取消
class LoginHandler extends Handler {

    private WeakReference<LoginActivity> activityRef;

    public LoginHandler(LoginActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoginActivity login = activityRef.get();
        if (login != null) {
            switch (msg.what) {
                case 3:
                    ToastUtils.show(login, "授权操作已取消！");
                    break;
                case 1:
                    Platform platform = (Platform) msg.obj;
                    if (platform != null) {
                        login.loginByPlatform(platform.getDb());
                    }
                    // This toast appears even when msg.obj is null and no login request was
                    // started.
                    ToastUtils.show(login, "授权成功，正在跳转登录操作…");
                    break;
                case 2:
                    Throwable t = (Throwable) msg.obj;
                    ToastUtils.show(login, "caught error: " + t.getMessage());
                    t.printStackTrace();
                    break;
            }
        }
    }
}

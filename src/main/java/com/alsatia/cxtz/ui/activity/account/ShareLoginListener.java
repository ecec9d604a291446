/*
 * Receives third-party platform callbacks for LoginActivity and forwards them as messages to its
 * loginHandler, using the codes in the comment below, so the handling runs on the handler's
 * thread. Only user-info actions (ACTION_USER_INFOR) are forwarded, and other action types are
 * ignored.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

// 消息码：1 授权完成，2 出错，3 取消
class ShareLoginListener implements PlatformActionListener {
    final LoginActivity activity;

    ShareLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            activity.loginHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        if (action == Platform.ACTION_USER_INFOR) {
            // obtainMessage takes a pooled Message already targeted at loginHandler, and the
            // Platform itself travels in obj.
            Message msg = activity.loginHandler.obtainMessage();
            msg.what = 1;
            msg.obj = platform;
            activity.loginHandler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = activity.loginHandler.obtainMessage();
            msg.what = 2;
            msg.obj = t;
            activity.loginHandler.sendMessage(msg);
        }
        // The stack trace is printed for an error from any action, not only from user-info
        // actions.
        t.printStackTrace();
    }
}

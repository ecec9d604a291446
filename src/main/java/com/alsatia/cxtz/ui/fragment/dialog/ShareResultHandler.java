/*
 * Turns share outcome codes into toasts: a success text per platform, a failure text with the
 * error from msg.obj, or a cancel notice. The activity is held weakly, so messages still queued
 * after it is gone are dropped instead of keeping it alive.
 */
package com.alsatia.cxtz.ui.fragment.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tonghz.android.widgets.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Shows the share result to the user.
 */
class ShareResultHandler extends Handler {

    public final static int MSG_SHARE_WEIXIN_COMPLETE = 1;
    public final static int MSG_SHARE_MOMENTS_COMPLETE = 2;
    public final static int MSG_SHARE_WEIBO_COMPLETE = 3;
    public final static int MSG_SHARE_QZONE_COMPLETE = 4;
    public final static int MSG_SHARE_FAIL = 5;
    public final static int MSG_SHARE_CANCEL = 6;
    /**
     * Sent after every successful share alongside the platform code; it shows nothing.
     */
    public final static int MSG_SHARE_COMPLETE = 7;

    private WeakReference<Activity> activityRef;

    public ShareResultHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = activityRef.get();
        // Null once the activity has been collected, and then every message is ignored.
        if (activity != null) {
            switch (msg.what) {
                case MSG_SHARE_WEIXIN_COMPLETE:
                    ToastUtils.show(activity, "分享到微信好友成功！");
                    break;
                case MSG_SHARE_MOMENTS_COMPLETE:
                    ToastUtils.show(activity, "分享到微信朋友圈成功！");
                    break;
                case MSG_SHARE_WEIBO_COMPLETE:
                    ToastUtils.show(activity, "分享到新浪微博成功！");
                    break;
                case MSG_SHARE_QZONE_COMPLETE:
                    ToastUtils.show(activity, "分享到QQ成功！");
                    break;
                case MSG_SHARE_FAIL:
                    // obj is concatenated, so an error with no message text shows as the word
                    // null.
                    ToastUtils.show(activity, "分享失败：" + msg.obj);
                    break;
                case MSG_SHARE_CANCEL:
                    ToastUtils.show(activity, "已取消分享！");
                    break;
                case MSG_SHARE_COMPLETE:
                    break;
            }

        }
    }
}

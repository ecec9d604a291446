/*
 * Runs on the looper passed in by DriveGuideActivity and maps message codes to overlay actions: 1
 * adds the end-node layer through the activity, 2 hides it through the SDK, and any other code
 * does nothing.
 */
package com.alsatia.cxtz.ui.activity.drive;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class GuideHandler extends Handler {

    final DriveGuideActivity activity;

    GuideHandler(DriveGuideActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {  //添加自定义图层
            activity.addCustomizedLayer();
        } else if (msg.what == 2) {  //隐藏自定义图层
            BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        } else if (msg.what == 3) {

        }
    }
}

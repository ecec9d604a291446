/*
 * Receives navigation callbacks from the guidance SDK for DriveGuideActivity: extra actions are
 * only logged, and the end of guidance finishes the activity.
 */
package com.alsatia.cxtz.ui.activity.drive;

import android.util.Log;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class DriveGuideNavListener implements BNRouteGuideManager.OnNavigationListener {

    final DriveGuideActivity activity;

    DriveGuideNavListener(DriveGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
        // Values are joined with labels but no separators between pairs.
        Log.e("NotifyOtherAction", "actionType:" + actionType + "arg1:" + arg1 + "arg2:" + arg2 + "obj:" + obj.toString());
    }

    @Override
    public void onNaviGuideEnd() {
        // 退出导航
        activity.finish();
    }
}

/*
 * Handles the route-planning result of a launch started in DriveFragment.onClick. On success it
 * shows a toast and starts DriveGuideActivity, putting the start node in the extras under
 * "routePlanNode"; on failure it only shows a toast.
 */
package com.alsatia.cxtz.ui.fragment.drive;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.drive.DriveGuideActivity;

public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {
    /**
     * The start node given by onClick. The bundle stores it through putSerializable, so
     * BNRoutePlanNode has to be Serializable for this to compile.
     */
    private BNRoutePlanNode node = null;
    final DriveFragment fragment;

    public RoutePlanCallback(DriveFragment fragment, BNRoutePlanNode node) {
        this.fragment = fragment;
        this.node = node;
    }

    @Override
    public void onJumpToNavigator() {
        ToastUtils.show(fragment.getContext(), R.string.route_plan_success);

        Intent intent = new Intent(fragment.getContext(), DriveGuideActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("routePlanNode", this.node);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    @Override
    public void onRoutePlanFailed() {
        ToastUtils.show(fragment.getContext(), R.string.route_plan_failed);
    }
}

/*
 * Handles pull-to-refresh gestures on PickNodeActivity's result list: pull-down is ignored, and
 * pull-up asks searchPoi for the next page. When searchPoi sends nothing, the refresh is ended
 * here, since no onGetPoiResult call would end it.
 */
package com.alsatia.cxtz.ui.activity.drive;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PickNodeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PickNodeActivity activity;

    PickNodeRefreshListener(PickNodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Do nothing
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (!activity.searchPoi()) {
            activity.resultList.onRefreshComplete();
        }
    }
}

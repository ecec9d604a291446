/*
 * Pull-to-refresh handler for the POI result list: pulling down does nothing, and pulling up asks
 * the activity for the next page of results.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TransitPoiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final TransitPoiPickActivity activity;

    TransitPoiRefreshListener(TransitPoiPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 请求下一页
        if (!activity.searchPoi()) {
            // When searchPoi returns false, the refresh indicator is ended here; when it returns
            // true, it is left running.
            activity.resultList.onRefreshComplete();
        }
    }
}

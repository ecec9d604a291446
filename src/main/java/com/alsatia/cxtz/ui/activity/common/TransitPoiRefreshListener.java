package com.alsatia.cxtz.ui.activity.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TransitPoiRefreshListener implements com.handmark.pulltorefresh.library.l<ListView> {

    final TransitPoiPickActivity activity;

    TransitPoiRefreshListener(TransitPoiPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // 请求下一页
        if (!activity.searchPoi()) {
            activity.resultList.j();
        }
    }
}

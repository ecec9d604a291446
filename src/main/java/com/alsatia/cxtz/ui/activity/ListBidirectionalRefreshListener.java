/*
 * Handles both pull directions on a list in Mode.BOTH by setting the activity's paging state
 * before loadData. A pull down stamps the last-updated label and restarts at page 1 with
 * refreshing set. A pull up advances one page with loadingMore set.
 */
package com.alsatia.cxtz.ui.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListBidirectionalRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ListBaseActivity activity;

    ListBidirectionalRefreshListener(ListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        String label = DateUtils.formatDateTime(activity.self, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The label is the current date and time in abbreviated form.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.pageNumber = 1;
        activity.refreshing = true;
        activity.loadingMore = false;
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 滑动加载
        activity.pageNumber++;
        // The flags are set as a pair so dispatchResult takes the append path; on page 1, a pull
        // up requests page 2.
        activity.refreshing = false;
        activity.loadingMore = true;
        activity.loadData();
    }
}

/*
 * Handles the pull-down gesture. It stamps the last-updated label with the current date and time,
 * resets to page 1, and marks the activity as refreshing rather than loading more. It then calls
 * loadData, so dispatchResult passes the new page with true.
 */
package com.alsatia.cxtz.ui.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListPullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ListBaseActivity activity;

    ListPullDownRefreshListener(ListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity.self, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.pageNumber = 1; // 重置页码
        activity.refreshing = true;
        activity.loadingMore = false;
        activity.loadData();
    }
}

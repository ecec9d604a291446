/*
 * Refresh listener used when the list pulls from the top only. It stamps the header with the
 * current time, resets page to 1, marks the request as a refresh rather than a load-more, and
 * calls loadData.
 */
package com.alsatia.cxtz.ui.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ListBaseFragment fragment;

    PullDownRefreshListener(ListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(
                fragment.getActivity(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        //下拉刷新照常进行
        fragment.page = 1;
        // With isRefreshing set, showListItems passes true to setItems, even when the result is
        // empty.
        fragment.isRefreshing = true;
        fragment.isLoadingMore = false;
        fragment.loadData();
    }
}

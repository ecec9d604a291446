/*
 * Handles both pull directions for a ListBaseFragment in Mode.BOTH. Pulling down reloads from page
 * 1 and pulling up asks for the next page. Each direction sets the flags that showListItems reads,
 * then calls loadData.
 */
package com.alsatia.cxtz.ui.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BothModeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ListBaseFragment fragment;

    BothModeRefreshListener(ListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(
                fragment.getActivity(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Stamps the header with the current date and time in abbreviated form.
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        //下拉刷新照常进行
        fragment.page = 1;
        fragment.isRefreshing = true;
        fragment.isLoadingMore = false;
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull up loads the next page
        fragment.page++;
        // Marking a load-more makes showListItems pass false to setItems, and show "no more items"
        // on an empty page.
        fragment.isRefreshing = false;
        fragment.isLoadingMore = true;
        fragment.loadData();
    }
}

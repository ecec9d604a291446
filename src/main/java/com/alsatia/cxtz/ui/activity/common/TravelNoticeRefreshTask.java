/*
 * Delayed first load for the notice list: it shows the refresh spinner and then requests page 1,
 * as a pull-down would.
 */
package com.alsatia.cxtz.ui.activity.common;

class TravelNoticeRefreshTask implements Runnable {

    final TravelNoticeActivity activity;

    TravelNoticeRefreshTask(TravelNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.setRefreshing(true);
        activity.loadPage(1);
    }
}

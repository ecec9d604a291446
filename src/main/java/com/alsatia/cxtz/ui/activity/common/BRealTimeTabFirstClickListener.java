/*
 * Handles a click on the first tab of the real-time screen: it highlights the start-station tab
 * over the end-station tab and moves the pager to page 0.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.view.View;

class BRealTimeTabFirstClickListener implements View.OnClickListener {

    final BRealTimeTabActivity activity;

    BRealTimeTabFirstClickListener(BRealTimeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tab highlight is set before the page changes, and BRealTimeTabPageListener sets the
        // same highlight for page 0.
        activity.setTabSelected(activity.startStationTab, activity.endStationTab);
        activity.viewPager.setCurrentItem(0);
    }
}

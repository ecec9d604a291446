/*
 * Handles a click on the second tab of the real-time screen: it highlights the end-station tab
 * over the start-station tab and moves the pager to page 1.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.view.View;

class BRealTimeTabSecondClickListener implements View.OnClickListener {

    final BRealTimeTabActivity activity;

    BRealTimeTabSecondClickListener(BRealTimeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same highlight order as BRealTimeTabPageListener uses for page 1.
        activity.setTabSelected(activity.endStationTab, activity.startStationTab);
        activity.viewPager.setCurrentItem(1);
    }
}

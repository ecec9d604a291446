/*
 * Keeps the two station tabs in step with the pager when the user swipes. Page 0 selects the
 * start-station tab and page 1 selects the end-station tab, the same order the two tab click
 * listeners use.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.support.v4.view.ViewPager;

class BRealTimeTabPageListener implements ViewPager.OnPageChangeListener {

    final BRealTimeTabActivity activity;

    BRealTimeTabPageListener(BRealTimeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        switch (index) {
            case 0:
                activity.setTabSelected(activity.startStationTab, activity.endStationTab);
                break;
            case 1:
                activity.setTabSelected(activity.endStationTab, activity.startStationTab);
                break;
            // Any other index leaves the highlight unchanged, because only two pages are mapped.
            default:
                return;
        }
    }

    /**
     * Scroll progress and scroll state are ignored, so the highlight changes only when a page
     * becomes selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

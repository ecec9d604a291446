/*
 * Mirrors the travel pager's selected page onto the activity's two tab buttons, checking one and
 * clearing the other. It pairs with TravelCheckedListener, which drives the pager from the
 * buttons. The scroll callbacks are left empty.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.support.v4.view.ViewPager;

class TravelPageChangeListener implements ViewPager.OnPageChangeListener {
  final BTravelTabActivity activity;

  TravelPageChangeListener(BTravelTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  // Keeps the tab buttons in step with the shown page.
  @Override public void onPageSelected(int position) {
    // Any position other than 0 or 1 leaves both buttons unchanged.
    switch (position) {
      case 0:
        activity.firstTab.setChecked(true);
        activity.secondTab.setChecked(false);
        break;
      case 1:
        activity.firstTab.setChecked(false);
        activity.secondTab.setChecked(true);
        break;
    }
  }
}

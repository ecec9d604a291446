/*
 * Supplies the two pages of the real-time bus screen: page 0 is the start-station fragment and
 * page 1 the end-station fragment. Each new fragment is also stored on BRealTimeTabActivity, where
 * RealTimeBusLineCallback looks for it to push bus-line data.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alsatia.cxtz.ui.fragment.ListBaseFragment;
import com.alsatia.cxtz.ui.fragment.common.EndStationFragment;
import com.alsatia.cxtz.ui.fragment.common.StartStationFragment;

class RealTimePagerAdapter extends FragmentPagerAdapter {
  final BRealTimeTabActivity activity;

  public RealTimePagerAdapter(BRealTimeTabActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  // Creates the fragment for the given page and keeps it on the activity.
  @Override
  public Fragment getItem(int position) {
    ListBaseFragment fragment = null;
    // FragmentPagerAdapter asks for a page only when it has no fragment for it yet, and getCount()
    // keeps the position at 0 or 1.
    switch (position) {
      case 0:
        activity.startStationFragment = StartStationFragment.newInstance();
        fragment = activity.startStationFragment;
        break;
      case 1:
        activity.endStationFragment = EndStationFragment.newInstance();
        fragment = activity.endStationFragment;
        break;
    }
    return fragment;
  }

  // Number of pages.
  @Override
  public int getCount() {
    return 2;
  }
}

/*
 * Supplies the two pages of the travel tab screen: page 0 is a real-time bus fragment and page 1 a
 * transfer fragment. Unlike RealTimePagerAdapter, this adapter does not store the fragments on the
 * activity.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alsatia.cxtz.ui.fragment.BaseFragment;
import com.alsatia.cxtz.ui.fragment.common.RealTimeFragment;
import com.alsatia.cxtz.ui.fragment.common.TransferFragment;

class TravelPagerAdapter extends FragmentPagerAdapter {

  final BTravelTabActivity activity;

  public TravelPagerAdapter(BTravelTabActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  // Creates the fragment for the given page.
  @Override
  public Fragment getItem(int position) {
    BaseFragment fragment = null;
    // Each call builds a fresh instance. FragmentPagerAdapter asks only for pages it has not
    // created yet, and getCount() keeps the position at 0 or 1.
    switch (position) {
      case 0:
        fragment = RealTimeFragment.newInstance();
        break;
      case 1:
        fragment = TransferFragment.newInstance();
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

/*
 * Turns radio-button choices on BTravelTabActivity into pager pages: the start button selects page
 * 0 and the end button page 1, and other ids are ignored. TravelPageChangeListener keeps the
 * buttons in step in the other direction.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.widget.RadioGroup;

import com.alsatia.cxtz.R;

class TravelCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final BTravelTabActivity activity;

  TravelCheckedListener(BTravelTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.b_travel_start_rb:
        activity.viewPager.setCurrentItem(0);
        break;
      case R.id.b_arrive_end_rb:
        activity.viewPager.setCurrentItem(1);
        break;
    }
  }
}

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
      case R.id.actb_tab1:
        activity.viewPager.setCurrentItem(0);
        break;
      case R.id.actb_tab2:
        activity.viewPager.setCurrentItem(1);
        break;
    }
  }
}

/*
 * Radio-group listener that switches the main activity's tab host when a bottom tab button is
 * checked, setting the toolbar title and the current tab together. Each tab tag is the lowercased
 * entry of MainActivity.tabNames at the same index as the radio button's child position in
 * tabRadioGroup. The order of tabNames and of the group's children must therefore match, or a
 * button would open the wrong tab.
 */
package com.alsatia.cxtz.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alsatia.cxtz.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed below falls through the switch and changes nothing.
        switch (checkedId) {
            case R.id.home_tab_radio:
                activity.setTitleResId(R.string.home);
                activity.tabHost.setCurrentTabByTag(MainActivity.tabNames[0].toLowerCase());
                ((RadioButton) activity.tabRadioGroup.getChildAt(0)).toggle();
                break;
            case R.id.finance_tab_radio:
                activity.setTitleResId(R.string.finance);
                activity.tabHost.setCurrentTabByTag(MainActivity.tabNames[1].toLowerCase());
                ((RadioButton) activity.tabRadioGroup.getChildAt(1)).toggle();
                break;
            case R.id.account_tab_radio:
                // The account and setting tabs switch only when checkLogin() returns true;
                // otherwise the title and the current tab stay as they were.
                if (activity.checkLogin()) {
                    activity.setTitleResId(R.string.account);
                    activity.tabHost.setCurrentTabByTag(MainActivity.tabNames[2].toLowerCase());
                    ((RadioButton) activity.tabRadioGroup.getChildAt(2)).toggle();
                }
                break;
            case R.id.setting_tab_radio:
                if (activity.checkLogin()) {
                    activity.setTitleResId(R.string.setting);
                    activity.tabHost.setCurrentTabByTag(MainActivity.tabNames[3].toLowerCase());
                    ((RadioButton) activity.tabRadioGroup.getChildAt(3)).toggle();
                }
                break;
        }
    }
}

/*
 * Radio-group listener that writes the chosen gender into the edit screen as "0" for male or "1"
 * for female. These are the codes submit() sends as sex and compares with the stored value; any
 * other id leaves gender unchanged.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.widget.RadioGroup;

import com.alsatia.cxtz.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditInfoActivity activity;

    GenderCheckListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.gender_male:
                activity.gender = "0";
                break;
            case R.id.gender_female:
                activity.gender = "1";
                break;
        }
    }
}

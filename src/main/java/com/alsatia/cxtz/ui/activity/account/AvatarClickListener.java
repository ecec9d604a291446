/*
 * Click listener for the profile avatar that opens the edit screen's image menu as a dialog
 * through the activity's support fragment manager, tagged with EditInfoActivity.TAG.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final EditInfoActivity activity;

    AvatarClickListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageMenu.show(activity.getSupportFragmentManager(), EditInfoActivity.TAG);
    }
}

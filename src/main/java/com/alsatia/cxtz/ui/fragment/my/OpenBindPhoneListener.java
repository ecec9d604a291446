/*
 * Handles the positive button of MyFragment's bound-phone dialog by opening BoundPhoneActivity
 * through the fragment, whichever button index is passed.
 */
package com.alsatia.cxtz.ui.fragment.my;

import android.content.DialogInterface;

import com.alsatia.cxtz.ui.activity.my.BoundPhoneActivity;

class OpenBindPhoneListener implements DialogInterface.OnClickListener {
    final MyFragment fragment;

    OpenBindPhoneListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.openActivity(BoundPhoneActivity.class);
    }
}

/*
 * Handles the negative button of MyFragment's bound-phone dialog; it only calls unbindPhone, which
 * posts the unbind request.
 */
package com.alsatia.cxtz.ui.fragment.my;

import android.content.DialogInterface;

class UnbindPhoneListener implements DialogInterface.OnClickListener {
    final MyFragment fragment;

    UnbindPhoneListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.unbindPhone();
    }
}

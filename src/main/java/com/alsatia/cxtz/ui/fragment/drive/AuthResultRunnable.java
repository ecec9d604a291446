/*
 * Shows a long toast on the UI thread that joins the nav-auth-failed string with the message from
 * the navigation SDK. DriveNaviInitListener posts it when authorization fails.
 */
package com.alsatia.cxtz.ui.fragment.drive;

import android.widget.Toast;

import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;

class AuthResultRunnable implements Runnable {

    final DriveNaviInitListener initListener;
    final String message;

    AuthResultRunnable(DriveNaviInitListener initListener, String message) {
        this.initListener = initListener;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(initListener.fragment.getContext(), initListener.fragment.getString(R.string.nav_auth_failed) + this.message, Toast.LENGTH_LONG);
    }
}

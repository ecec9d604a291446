package com.alsatia.cxtz.ui.fragment.drive;

import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;

class AuthResultRunnable implements Runnable {

    final DriveNaviInitListener outer;
    final String message;

    AuthResultRunnable(DriveNaviInitListener outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(outer.fragment.getContext(), outer.fragment.getString(R.string.nav_auth_failed) + this.message, 1);
    }
}

package com.alsatia.cxtz.ui.fragment.drive;

import com.tonghz.android.widgets.ToastUtils;

class AuthResultRunnable implements Runnable {

    final DriveNaviInitListener outer;
    final String message;

    AuthResultRunnable(DriveNaviInitListener outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(outer.fragment.getContext(), outer.fragment.getString(2131099679) + this.message, 1);
    }
}

/*
 * Receives the navigation SDK's init callbacks for DriveFragment. A nonzero auth status is
 * reported by posting AuthResultRunnable to the UI thread, and init failure shows a toast; the
 * start and success callbacks do nothing.
 */
package com.alsatia.cxtz.ui.fragment.drive;

import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;

class DriveNaviInitListener implements BaiduNaviManager.NaviInitListener {

    final DriveFragment fragment;

    DriveNaviInitListener(DriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthResult(int status, String msg) {
        // Status 0 counts as authorized; the activity check skips the toast once the fragment is
        // detached.
        if (status != 0 && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new AuthResultRunnable(this, msg));
        }
    }

    @Override
    public void initStart() {
    }

    @Override
    public void initSuccess() {
    }

    @Override
    public void initFailed() {
        ToastUtils.show(fragment.getContext(), R.string.nav_init_failed);
    }

}

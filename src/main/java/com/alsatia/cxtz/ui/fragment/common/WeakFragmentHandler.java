/*
 * Drives EndStationFragment's polling through the looper of the thread that creates it: message
 * 100, the code EndStationStatusCallback posts after each reply, makes the fragment call
 * queryRunStations.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 防止内存泄漏，使用静态handler
 *
 */
class WeakFragmentHandler extends Handler {

    WeakFragmentHandler(EndStationFragment endStationFragment) {
        fragmentRef = new WeakReference<>(endStationFragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The fragment is held weakly, so once it has been collected a pending message does
        // nothing.
        EndStationFragment fragment = fragmentRef.get();
        if (fragment != null) {
            if (msg.what == 100) {
                fragment.queryRunStations();
            }
        }
    }

    private WeakReference<EndStationFragment> fragmentRef;
}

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
        EndStationFragment frag = fragmentRef.get();
        if (frag != null) {
            if (msg.what == 100) {
                frag.queryRunStations();
            }
        }
    }

    private WeakReference<EndStationFragment> fragmentRef;
}

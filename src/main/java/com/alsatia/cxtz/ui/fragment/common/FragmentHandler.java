/*
 * Turns message 100 into a station status query on the fragment. The fragment is held only weakly,
 * so a pending delayed message does not keep a destroyed fragment alive. Other codes, or messages
 * arriving after the fragment is collected, do nothing.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Triggers the station status query when message 100 arrives.
 */
class FragmentHandler extends Handler {
    private WeakReference<StartStationFragment> fragmentRef;

    FragmentHandler(StartStationFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        StartStationFragment fragment = fragmentRef.get();
        if (fragment != null) {
            switch (msg.what) {
                case 100:
                    fragment.queryRunStations();
                    break;
            }
        }
    }
}

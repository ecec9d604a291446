/*
 * Runs after the guide delay. Unless the fragment has lost its activity, it opens MainActivity,
 * finishes the guide activity and stores isFirstStart as false.
 */
package com.alsatia.cxtz.ui.fragment;

import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.ui.activity.MainActivity;

class GuideFinishRunnable implements Runnable {

    final GuideButtonClickListener clickListener;

    GuideFinishRunnable(GuideButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        if (clickListener.fragment.getActivity() == null) { // 引导页已关闭
            return;
        }
        clickListener.fragment.openActivity(MainActivity.class);
        clickListener.fragment.getActivity().finish();
        // finish() does not detach the fragment at once, so getActivity still returns the activity
        // here.
        Preferences.getInstance(clickListener.fragment.getActivity())
                .putBoolean("isFirstStart", false);
    }
}

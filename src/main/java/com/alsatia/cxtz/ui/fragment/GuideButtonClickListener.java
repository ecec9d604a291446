/*
 * Handles the guide's enter button. It disables itself so that only one tap counts, then runs
 * GuideFinishRunnable 500 ms later.
 */
package com.alsatia.cxtz.ui.fragment;

import android.os.Handler;
import android.view.View;

class GuideButtonClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideButtonClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false); // 只进入一次
        new Handler().postDelayed(new GuideFinishRunnable(this), 500);

    }
}

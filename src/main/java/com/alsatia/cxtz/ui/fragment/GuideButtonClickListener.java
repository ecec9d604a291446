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
        Handler handler = new Handler();
        handler.postDelayed(new GuideFinishRunnable(this), 500);

    }
}

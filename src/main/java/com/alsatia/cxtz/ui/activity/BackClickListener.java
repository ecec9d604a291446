package com.alsatia.cxtz.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity _this) {
        this.activity = _this;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

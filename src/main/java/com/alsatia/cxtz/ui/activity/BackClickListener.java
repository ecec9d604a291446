/*
 * Closes the owning activity on click; BaseActivity installs it as the toolbar's navigation
 * handler.
 */
package com.alsatia.cxtz.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click listener for the edit screen's submit button; it hands off to EditInfoActivity.submit(),
 * where validation and the request happen.
 */
package com.alsatia.cxtz.ui.activity.account;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final EditInfoActivity activity;

    SubmitClickListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}

/*
 * Click listener that passes a click on its view to FeedbackActivity.submitFeedback.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.view.View;

class SubmitFeedbackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    SubmitFeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitFeedback();
    }
}

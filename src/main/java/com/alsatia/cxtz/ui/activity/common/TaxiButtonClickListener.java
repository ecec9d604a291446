/*
 * Passes a click on the order button straight to the taxi screen's order submission, keeping no
 * state besides the activity reference.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.view.View;

class TaxiButtonClickListener implements View.OnClickListener {

    final TaxiActivity activity;

    TaxiButtonClickListener(TaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}

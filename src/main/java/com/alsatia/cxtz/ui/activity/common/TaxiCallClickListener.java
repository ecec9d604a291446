/*
 * Asks the user to confirm a phone call for a taxi before anything happens: a click opens a
 * confirm/cancel alert dialog through the taxi screen's fragment manager.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.view.View;

import com.alsatia.cxtz.ui.fragment.dialog.ComAlertDialogFragment;

class TaxiCallClickListener implements View.OnClickListener {

    final TaxiActivity activity;

    TaxiCallClickListener(TaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComAlertDialogFragment dialog = ComAlertDialogFragment.newInstance("提示",
                "您确认要拨打0523-96520叫车吗？", "确认", "取消");
        // Only the confirm button gets a listener here; no listener is set for cancel.
        dialog.setPositiveListener(new TaxiCallConfirmListener(this));
        dialog.show(activity.getSupportFragmentManager(), TaxiActivity.TAG);
    }
}

/*
 * Positive-button handler for the special train dialog. It opens the phone dialer with the
 * customer service number from string resources.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alsatia.cxtz.R;

class SpecialTrainDialConfirmListener implements DialogInterface.OnClickListener {

    final SpecialTrainDialClickListener dialListener;

    SpecialTrainDialConfirmListener(SpecialTrainDialClickListener dialListener) {
        this.dialListener = dialListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String number = dialListener.activity.getString(R.string.sms_customer_service_number);
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        dialListener.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}

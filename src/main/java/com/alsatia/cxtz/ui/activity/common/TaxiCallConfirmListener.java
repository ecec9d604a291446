/*
 * Confirmation handler for the taxi dialog. It opens the dialer with a fixed taxi-call number.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class TaxiCallConfirmListener implements DialogInterface.OnClickListener {

    final TaxiCallClickListener callListener;

    TaxiCallConfirmListener(TaxiCallClickListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number is written into the code rather than read from resources, and ACTION_DIAL
        // leaves the final call to the user.
        callListener.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0523-96520")));
    }
}

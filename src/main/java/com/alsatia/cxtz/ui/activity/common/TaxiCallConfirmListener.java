package com.alsatia.cxtz.ui.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class TaxiCallConfirmListener implements DialogInterface.OnClickListener {

    final TaxiCallClickListener outer;

    TaxiCallConfirmListener(TaxiCallClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0523-96520")));
    }
}

package com.alsatia.cxtz.ui.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alsatia.cxtz.R;

class SpecialTrainDialConfirmListener implements DialogInterface.OnClickListener {

    final SpecialTrainDialClickListener outer;

    SpecialTrainDialConfirmListener(SpecialTrainDialClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String number = outer.activity.getString(R.string.sms_customer_service_number);
        outer.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}

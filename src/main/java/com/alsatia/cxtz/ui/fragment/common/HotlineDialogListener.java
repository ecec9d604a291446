/*
 * Handles a dialog button by opening the phone's dialer from the fragment, with a fixed hotline
 * number filled in.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class HotlineDialogListener implements DialogInterface.OnClickListener {

    final CommonFragment fragment;

    HotlineDialogListener(CommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills in the number and leaves placing the call to the user; which
        // button was pressed is ignored.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0123-45678")));
    }
}

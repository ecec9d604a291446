/*
 * Default negative-button action for ComAlertDialogFragment when no listener was set; a click only
 * dismisses the dialog.
 */
package com.alsatia.cxtz.ui.fragment.dialog;

import android.content.DialogInterface;

class NegativeDismissListener implements DialogInterface.OnClickListener {

    final ComAlertDialogFragment owner;

    NegativeDismissListener(ComAlertDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Fallback listener that ModeSelectDialog installs on its first click when no listener was set.
 * Every option and the cancel button just dismiss the dialog, so routeMode never changes.
 */
package com.alsatia.cxtz.ui.fragment.drive;

public class DefaultDialogListener implements DriveDialogListener {

    /**
     * The callbacks dismiss the dialog passed in as an argument, not this field.
     */
    final ModeSelectDialog dialog;

    public DefaultDialogListener(ModeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPickOption1(ModeSelectDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPickOption16(ModeSelectDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPickOption4(ModeSelectDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPickOption2(ModeSelectDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPickOption8(ModeSelectDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCancelPick(ModeSelectDialog dialog) {
        dialog.dismiss();
    }
}

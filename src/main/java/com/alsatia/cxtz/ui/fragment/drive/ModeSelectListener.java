/*
 * Links ModeSelectDialog to DriveFragment. Each option writes its number (1, 2, 4, 8 or 16) into
 * the fragment's routeMode, which onClick passes to launchNavigator, then dismisses the dialog.
 * Cancel only dismisses, keeping the previous mode.
 */
package com.alsatia.cxtz.ui.fragment.drive;

class ModeSelectListener implements DriveDialogListener {

    /**
     * Writes go straight into this fragment's package-visible routeMode field.
     */
    final DriveFragment fragment;

    ModeSelectListener(DriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPickOption1(ModeSelectDialog dialog) {
        fragment.routeMode = 1;
        dialog.dismiss();
    }

    @Override
    public void onPickOption16(ModeSelectDialog dialog) {
        fragment.routeMode = 16;
        dialog.dismiss();
    }

    @Override
    public void onPickOption4(ModeSelectDialog dialog) {
        fragment.routeMode = 4;
        dialog.dismiss();
    }

    @Override
    public void onPickOption2(ModeSelectDialog dialog) {
        fragment.routeMode = 2;
        dialog.dismiss();
    }

    @Override
    public void onPickOption8(ModeSelectDialog dialog) {
        fragment.routeMode = 8;
        dialog.dismiss();
    }

    @Override
    public void onCancelPick(ModeSelectDialog dialog) {
        dialog.dismiss();
    }
}

/*
 * Callbacks for ModeSelectDialog, one per route-mode button plus cancel. Each receives the dialog
 * so the implementation can dismiss it.
 */
package com.alsatia.cxtz.ui.fragment.drive;

public interface DriveDialogListener {

    void onPickOption1(ModeSelectDialog dialog);

    void onPickOption16(ModeSelectDialog dialog);

    void onPickOption4(ModeSelectDialog dialog);

    void onPickOption2(ModeSelectDialog dialog);

    void onPickOption8(ModeSelectDialog dialog);

    void onCancelPick(ModeSelectDialog dialog);
}

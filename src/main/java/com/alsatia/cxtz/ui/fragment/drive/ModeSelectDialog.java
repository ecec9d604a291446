/*
 * Bottom sheet that lists five route-mode options and a cancel button. onCreate inflates the
 * layout, stretches the window to full screen width at the bottom, and sends all six button clicks
 * to onClick. onClick maps each view id to one DriveDialogListener callback. DriveFragment
 * installs ModeSelectListener through setActionListener; if no listener was set, the first click
 * installs DefaultDialogListener, which only dismisses.
 */
package com.alsatia.cxtz.ui.fragment.drive;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alsatia.cxtz.R;

public class ModeSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept to read the display width in onCreate.
     */
    private Context context;
    private DriveDialogListener actionListener;

    public void setActionListener(DriveDialogListener actionListener) {
        this.actionListener = actionListener;
    }

    public ModeSelectDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * Tapping outside or pressing back cancels the dialog without calling onCancelPick, which only
     * the cancel button triggers.
     */
    public ModeSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_dialog_select_mode);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width equals the screen width in pixels so the sheet spans edge to edge; Gravity.BOTTOM
        // anchors it to the bottom.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        findViewById(R.id.mode_pick_option_1).setOnClickListener(this);
        findViewById(R.id.mode_pick_option_16).setOnClickListener(this);
        findViewById(R.id.mode_pick_option_4).setOnClickListener(this);
        findViewById(R.id.mode_pick_option_2).setOnClickListener(this);
        findViewById(R.id.mode_pick_option_8).setOnClickListener(this);
        findViewById(R.id.cancel_pick_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Defaulted lazily on a click, so a listener set before that click is kept, and
        // setActionListener can still replace the default later.
        if (actionListener == null) {
            actionListener = new DefaultDialogListener(this);
        }
        switch (id) {
            case R.id.mode_pick_option_1:
                actionListener.onPickOption1(this);
                break;
            case R.id.mode_pick_option_2:
                actionListener.onPickOption2(this);
                break;
            case R.id.mode_pick_option_4:
                actionListener.onPickOption4(this);
                break;
            case R.id.mode_pick_option_8:
                actionListener.onPickOption8(this);
                break;
            case R.id.mode_pick_option_16:
                actionListener.onPickOption16(this);
                break;
            case R.id.cancel_pick_btn:
                actionListener.onCancelPick(this);
                break;
            default:
                break;
        }

    }

}

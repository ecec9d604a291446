/*
 * Shows a full-width, non-cancelable dialog whose buttons open one of two action sheets. One sheet
 * picks the alert mode (sound, vibration, or both), the other how many stops ahead to remind (at
 * the stop, or one to five early). Choices go to the two listeners handed to newInstance; the
 * dialog itself only routes clicks. Views are bound in onCreateView and click listeners attached
 * in onActivityCreated, which relies on that order.
 */
package com.alsatia.cxtz.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.baoyz.actionsheet.ActionSheet;
import com.alsatia.cxtz.R;

public class ArrivalRemindDialog extends DialogFragment implements View.OnClickListener {
    private Button soundButton, stationButton, cancelButton, closeButton;
    /**
     * Receive the item picked in each sheet, in the order the titles are listed below: three for
     * sound, six for station.
     */
    private ActionSheet.ActionSheetListener soundMenuListener, stationMenuListener;

    /**
     * Each builder is created on first use and reused for later clicks on the same dialog
     * instance.
     */
    private ActionSheet.Builder soundSheet, stationSheet;

    public static ArrivalRemindDialog newInstance(ActionSheet.ActionSheetListener soundMenuListener, ActionSheet.ActionSheetListener stationMenuListener) {
        ArrivalRemindDialog dialog = new ArrivalRemindDialog();
        dialog.soundMenuListener = soundMenuListener;
        dialog.stationMenuListener = stationMenuListener;
        // The arguments Bundle stays empty; the listeners live only in the fields set above.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The buttons were found in onCreateView, which runs before onActivityCreated, so they are
        // set by now.
        soundButton.setOnClickListener(this);
        stationButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_sound_alert:
                if (isVisible()) {
                    // Closes the dialog before the sheet opens so the two are not stacked; this
                    // branch goes through cancel(), the station branch through dismiss().
                    getDialog().cancel();
                }
                // The builder needs the activity and the fragment manager, so nothing is shown
                // once the fragment is detached.
                if (getActivity() != null) {
                    if (soundSheet == null) {
                        soundSheet = ActionSheet.createBuilder(getActivity(), getFragmentManager());
                    }
                    soundSheet.setCancelButtonTitle("取消").setOtherButtonTitles("声音", "震动", "声音+震动").setCancelableOnTouchOutside(true).setListener(soundMenuListener).show();
                }
                break;
            case R.id.btn_station_alert:
                if (isVisible()) {
                    dismiss();
                }
                if (getActivity() != null) {
                    if (stationSheet == null) {
                        stationSheet = ActionSheet.createBuilder(getActivity(), getFragmentManager());
                    }
                    // Six titles map to at the stop, then one to five stops early, in that order.
                    stationSheet.setCancelButtonTitle("取消").setOtherButtonTitles("本站提醒", "提前一站提醒",
                            "提前二站提醒", "提前三站提醒", "提前四站提醒", "提前五站提醒")
                            .setCancelableOnTouchOutside(true).setListener(stationMenuListener).show();
                }
                break;
            case R.id.btn_close_alert:
            // Close and cancel buttons share one path, and they are the only way to close the
            // dialog without picking a menu.
            case R.id.btn_cancel:
                if (isVisible()) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside taps do not close it, so only the buttons can.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_arrival_remind, container, false);

        soundButton = (Button) view.findViewById(R.id.btn_sound_alert);
        stationButton = (Button) view.findViewById(R.id.btn_station_alert);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        closeButton = (Button) view.findViewById(R.id.btn_close_alert);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog window exists; the window is stretched to the display
        // width while the height stays as laid out.
        Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = display.getWidth();
        getDialog().getWindow().setAttributes(params);
    }
}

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
import com.baoyz.actionsheet.d;
import com.baoyz.actionsheet.f;
import com.alsatia.cxtz.R;

public class ArrivalRemindDialog extends DialogFragment implements View.OnClickListener {
    private Button soundButton, stationButton, cancelButton, closeButton;
    private static d soundMenuListener, stationMenuListener;

    private f soundSheet, stationSheet;

    public static ArrivalRemindDialog newInstance(d soundMenuListener, d stationMenuListener) {
        ArrivalRemindDialog.soundMenuListener = soundMenuListener;
        ArrivalRemindDialog.stationMenuListener = stationMenuListener;
        ArrivalRemindDialog dialog = new ArrivalRemindDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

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
                    getDialog().cancel();
                }
                if (getContext() != null) {
                    if (soundSheet == null) {
                        soundSheet = ActionSheet.a(getContext(), getFragmentManager());
                    }
                    soundSheet.a("取消").a("声音", "震动", "声音+震动").a(true).a(soundMenuListener).b();
                }
                break;
            case R.id.btn_station_alert:
                if (isVisible()) {
                    a();
                }
                if (getContext() != null) {
                    if (stationSheet == null) {
                        stationSheet = ActionSheet.a(getContext(), getFragmentManager());
                    }
                    stationSheet.a("取消").a("本站提醒", "提前一站提醒",
                            "提前二站提醒", "提前三站提醒", "提前四站提醒", "提前五站提醒")
                            .a(true).a(stationMenuListener).b();
                }
                break;
            case R.id.btn_cancel:
                if (isVisible()) {
                    a();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(false);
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
        Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = display.getWidth();
        getDialog().getWindow().setAttributes(params);
    }
}

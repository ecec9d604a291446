/*
 * Binds route stations, each a string map, into rows that show the name, a bus marker, an optional
 * forecast area and a reminder button. Tapping the button records that station's id and opens a
 * dialog. The dialog's two action sheets store a reminder mode in soundListener and a number of
 * stations ahead in stationListener. A caller then runs remindIfNear after each refresh of the
 * list. It alerts once when a bus is at the chosen station or within that many stations before it,
 * then clears the pending reminder.
 */
package com.alsatia.cxtz.adapter.common;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.adapter.ViewHolder;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.fragment.common.ArrivalRemindListener;
import com.alsatia.cxtz.ui.fragment.dialog.ArrivalRemindDialog;

import java.util.Map;

/**
 * 线路站点列表：站名、车辆位置、到站预测和到站提醒
 */
public class StationAdapter extends BaseListAdapter<Map<String, String>> implements View.OnClickListener {

    /**
     * onClick casts this context to FragmentActivity, so the adapter must be built with one.
     */
    final Context context;
    final ArrivalRemindListener soundListener; // 提醒方式
    final ArrivalRemindListener stationListener; // 提前站数
    /**
     * Null means no reminder is pending. onClick sets it, and remind clears it after alerting.
     */
    String remindStationId; // 提醒的站点 ID

    public StationAdapter(Context context, ArrivalRemindListener soundListener, ArrivalRemindListener stationListener) {
        super(context);
        this.context = context;
        this.soundListener = soundListener;
        this.stationListener = stationListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_station;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        TextView nameView = (TextView) ViewHolder.get(convertView, R.id.station_name);
        View busView = ViewHolder.get(convertView, R.id.station_bus);
        View forecastView = ViewHolder.get(convertView, R.id.forecast);
        View remindButton = ViewHolder.get(convertView, R.id.btn_arrival_remind);

        Map<String, String> station = list.get(position);
        nameView.setText(station.get("stationName"));
        // A station counts as having a bus unless stationStatus is missing or "-1". INVISIBLE
        // keeps the marker's space so the row layout does not shift.
        busView.setVisibility(hasBus(station) ? View.VISIBLE : View.INVISIBLE);
        // The forecast area appears only when showBottom is exactly "true". GONE removes its space
        // otherwise.
        forecastView.setVisibility(TextUtils.equals("true", station.get("showBottom")) ? View.VISIBLE : View.GONE);
        // The station id is kept on both views so a click handler can tell which station was
        // tapped without the position.
        forecastView.setTag(station.get("stationID"));
        remindButton.setTag(station.get("stationID"));
        // Every row's button shares this adapter as its listener, and the tag tells the rows
        // apart.
        remindButton.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The id is stored before the dialog opens. The user's choices then land in the two
        // listeners, not here.
        remindStationId = (String) v.getTag();
        ArrivalRemindDialog.newInstance(soundListener, stationListener)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "ArrivalRemindDialog");
    }

    /**
     * 车辆驶向提醒站点或其前面选定站数内的站点时提醒一次
     */
    public void remindIfNear() {
        // Nothing happens until a station is picked and a lead count has been chosen; -1 means
        // none.
        if (remindStationId == null || stationListener.choice < 0 || list == null) {
            return;
        }
        for (int r = 0; r < list.size(); r++) {
            if (TextUtils.equals(remindStationId, list.get(r).get("stationID"))) {
                // The loop checks stations r-choice through r, clamped at the first station. With
                // choice 2 and r 5 it checks 3, 4 and 5. With r 1 it checks only 0 and 1.
                for (int i = Math.max(0, r - stationListener.choice); i <= r; i++) {
                    if (hasBus(list.get(i))) {
                        remind(list.get(r).get("stationName"));
                        return;
                    }
                }
                // The station was found but no bus is in range, so the reminder stays pending for
                // the next refresh. An id not in the list also leaves it pending.
                return;
            }
        }
    }

    private void remind(String stationName) {
        ToastUtils.show(context, stationName + "：车辆即将到站");
        // Mode 0 plays the notification sound, 1 vibrates and 2 does both. Any other value,
        // including -1 when none was picked, gives only the toast.
        int mode = soundListener.choice;
        if (mode == 0 || mode == 2) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (mode == 1 || mode == 2) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates for 1000 milliseconds, that is one second.
                vibrator.vibrate(1000);
            }
        }
        // Cleared so each reminder fires once. The user must tap the button again to set a new
        // one.
        remindStationId = null;
    }

    private static boolean hasBus(Map<String, String> station) {
        String status = station.get("stationStatus");
        return status != null && !"-1".equals(status);
    }
}

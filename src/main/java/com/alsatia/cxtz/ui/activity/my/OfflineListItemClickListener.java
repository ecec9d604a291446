/*
 * Handles taps on the offline city list by reading the row map built by BuildCityListTask. Status
 * "-1" starts the download for the row's cityId. Status "1" opens OfflineMapActivity with the city
 * name and, when present, the lng and lat strings. Any other non-empty status shows a downloading
 * message, and rows without a status do nothing.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tonghz.android.widgets.ToastUtils;

import java.util.Map;

class OfflineListItemClickListener implements AdapterView.OnItemClickListener {

    final OfflineListActivity activity;


    OfflineListItemClickListener(OfflineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This cast is unchecked; rows must be Map<String, String> as BuildCityListTask builds
        // them, or reading values fails with ClassCastException.
        activity.currentItem = (Map<String, String>) parent.getItemAtPosition(position);
        if (activity.currentItem != null && activity.currentItem.containsKey("status") && !TextUtils.isEmpty(activity.currentItem.get("status"))) {
            if (TextUtils.equals("-1", activity.currentItem.get("status"))) {
                // cityId was written from an int, so parseInt turns it back into one; for example
                // "42" becomes 42.
                activity.offlineMap.start(Integer.parseInt(activity.currentItem.get("cityId")));
                ToastUtils.show(activity.self, "开始下载" + activity.currentItem.get("cityName") + "地图");
            } else if (TextUtils.equals("1", activity.currentItem.get("status"))) {
                Intent intent = new Intent(activity.self, OfflineMapActivity.class);
                intent.putExtra("cityName", activity.currentItem.get("cityName"));
                // Coordinates are passed only as a pair, which matches the check
                // OfflineMapActivity makes before parsing them.
                if (activity.currentItem.containsKey("lng") && activity.currentItem.containsKey("lat")) {
                    intent.putExtra("lng", activity.currentItem.get("lng"));
                    intent.putExtra("lat", activity.currentItem.get("lat"));
                }
                activity.startActivity(intent);
            } else {
                ToastUtils.show(activity.self, activity.currentItem.get("cityName") + "地图正在下载中...");
            }
        }
    }
}

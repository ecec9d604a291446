/*
 * Builds the rows of the offline-map city list from the SDK's offline city records and the update
 * elements loaded earlier, then refreshes the adapter on the UI thread. Each row is a string map
 * with cityId, cityName, status ("1" downloaded, "-1" not) and statusName, plus lng and lat for
 * downloaded cities. Rows are appended to activity.mapItems, which OfflineListItemClickListener
 * reads on tap. If updateElements is null or empty, every city is marked for download.
 */
package com.alsatia.cxtz.ui.activity.my;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.tonghz.android.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class BuildCityListTask implements Runnable {

    final OfflineListActivity activity;


    BuildCityListTask(OfflineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<MKOLSearchRecord> cityList = activity.offlineMap.getOfflineCityList();
        // Only the children of the record at index 18 become rows. The list must hold more than 18
        // entries, or get throws IndexOutOfBoundsException.
        MKOLSearchRecord province = cityList.get(18);
        if (province != null) {
            for (MKOLSearchRecord cityRecord : province.childCities) {
                LogUtils.debug(OfflineListActivity.TAG, "cityRecord.cityID=" + cityRecord.cityID);
                LogUtils.debug(OfflineListActivity.TAG, "cityRecord.cityName=" + cityRecord.cityName);
                Map<String, String> map = new HashMap<String, String>();
                map.put("cityId", "" + cityRecord.cityID);
                map.put("cityName", cityRecord.cityName);
                if (activity.updateElements != null && !activity.updateElements.isEmpty()) {
                    // Each city is checked against every element. A non-match writes "-1", and a
                    // match overwrites that with "1" and coordinates, then stops the scan, so the
                    // final status only reflects whether any element matched.
                    for (MKOLUpdateElement updateElement : activity.updateElements) {
                        if (cityRecord.cityID == updateElement.cityID) {
                            map.put("status", "1");
                            map.put("statusName", "已下载");
                            // Coordinates are stored as strings; OfflineMapActivity parses them
                            // back with Double.parseDouble.
                            map.put("lng", "" + updateElement.geoPt.longitude);
                            map.put("lat", "" + updateElement.geoPt.latitude);
                            break;
                        } else {
                            map.put("status", "-1");
                            map.put("statusName", "点击下载");
                        }
                    }
                } else {
                    map.put("status", "-1");
                    map.put("statusName", "点击下载");
                }
                // Rows are appended, not replaced, so running this task twice without clearing
                // mapItems lists every city twice.
                activity.mapItems.add(map);
            }

            if (activity.mapItems != null && !activity.mapItems.isEmpty()) {
                // The adapter is notified through runOnUiThread because list views may only be
                // touched on the main thread.
                activity.runOnUiThread(new NotifyAdapterTask(this));
            }
        }
    }
}

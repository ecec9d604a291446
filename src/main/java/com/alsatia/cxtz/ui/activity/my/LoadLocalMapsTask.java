/*
 * Loads the offline-map update elements known to the SDK into activity.updateElements, replacing a
 * null result with an empty list so later readers always get a non-null list.
 */
package com.alsatia.cxtz.ui.activity.my;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.tonghz.android.util.LogUtils;

import java.util.ArrayList;

class LoadLocalMapsTask implements Runnable {

    final OfflineListActivity activity;

    LoadLocalMapsTask(OfflineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateElements = activity.offlineMap.getAllUpdateInfo();
        if (activity.updateElements == null) {
            activity.updateElements = new ArrayList<MKOLUpdateElement>();
        }
        LogUtils.debug(OfflineListActivity.TAG, "mLocalMapList.size()=" + activity.updateElements.size());
    }
}

// Stand-in for Baidu's MKOfflineMapListener (com.baidu.mapapi.map.offline): offline download events.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    /** type MKOfflineMap.TYPE_*; for TYPE_DOWNLOAD_UPDATE, state is the city id. */
    void onGetOfflineMapState(int type, int state);
}

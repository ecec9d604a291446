// Stand-in for Baidu's MKOLUpdateElement (com.baidu.mapapi.map.offline): a downloaded (or downloading) city map.
package com.baidu.mapapi.map.offline;

import com.baidu.mapapi.model.LatLng;

public class MKOLUpdateElement {
    public int cityID;
    /** Download progress, 0..100. */
    public int ratio;
    /** The city centre. */
    public LatLng geoPt;
}

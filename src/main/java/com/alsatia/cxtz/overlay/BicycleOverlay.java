/*
 * Places a marker for each bicycle point in the list and then one for the current point. Each
 * marker carries the point's name and the lock-bicycle icon at its parsed coordinates.
 */
package com.alsatia.cxtz.overlay;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.common.BicycleBean;

import java.util.List;

/**
 * 自行车点图层：每个站点一个标注
 */
public class BicycleOverlay {

    final BaiduMap baiduMap;
    final List<BicycleBean> bicycles;
    final BicycleBean current;
    final Context context;

    /**
     * The list and current point are stored as given. Either may be null, and addToMap checks
     * both.
     */
    public BicycleOverlay(BaiduMap baiduMap, List<BicycleBean> bicycles, BicycleBean current, Context context) {
        this.baiduMap = baiduMap;
        this.bicycles = bicycles;
        this.current = current;
        this.context = context;
    }

    public void addToMap() {
        if (bicycles != null) {
            for (BicycleBean bicycle : bicycles) {
                addMarker(bicycle);
            }
        }
        // The current point is added after the list. If it is also in the list, two markers are
        // drawn at the same spot.
        if (current != null) {
            addMarker(current);
        }
    }

    private void addMarker(BicycleBean bicycle) {
        // Points missing either coordinate string are skipped rather than placed.
        if (bicycle == null || TextUtils.isEmpty(bicycle.lat) || TextUtils.isEmpty(bicycle.lng)) {
            return;
        }
        baiduMap.addOverlay(new MarkerOptions()
                .title(bicycle.name)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lock_bicycle))
                .position(new LatLng(Double.valueOf(bicycle.lat), Double.valueOf(bicycle.lng))));
    }
}

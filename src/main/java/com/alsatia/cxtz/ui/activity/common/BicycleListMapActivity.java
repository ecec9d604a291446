/*
 * Shows bicycles as markers on a Baidu map and keeps a bicycle list cached as JSON under the key
 * "bicycles" in the private "bicycle_list" preferences file. When the launching intent carries a
 * "current" bicycle, loadData marks it at once with a lock icon and then hands it, with this
 * activity, to a BicycleLoadTask run on a new thread. showBicycles redraws the whole map through
 * BicycleOverlay and recenters it. The MapView is told of each pause, resume and destroy, as the
 * Baidu map SDK requires.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.tonghz.android.net.json.JsonUtil;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.common.BicycleBean;
import com.alsatia.cxtz.overlay.BicycleOverlay;
import com.alsatia.cxtz.ui.activity.BaseActivity;

import java.lang.reflect.Type;
import java.util.List;

public class BicycleListMapActivity extends BaseActivity {

    private MapView mapView;

    private BaiduMap baiduMap;

    List<BicycleBean> bicycleList;

    /**
     * Opened in onCreate; saveBicycles and loadBicycles both dereference it, so neither may run
     * before onCreate.
     */
    private SharedPreferences prefs;

    /**
     * A null or empty list is ignored, so an earlier cached list survives instead of being
     * replaced by an empty one. commit writes synchronously and blocks the calling thread until
     * the write finishes.
     */
    void saveBicycles(List<BicycleBean> bicycles) {
        if (bicycles != null && !bicycles.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("bicycles", JsonUtil.toJson(bicycles));
            editor.commit();
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored, when the stored string is empty, or
     * when parsing throws; the exception is only printed. Callers must check for null.
     */
    final List<BicycleBean> loadBicycles() {
        String json = prefs.getString("bicycles", null);
        List<BicycleBean> bicycles = null;
        if (!(json == null || json.length() == 0)) {
            try {
                // A reflective Type from BicycleListType tells JsonUtil which generic list type to
                // build.
                Type listType = new BicycleListType(this).getType();
                bicycles = JsonUtil.fromJson(json, listType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return bicycles;
    }

    /**
     * Clears every overlay first, including the marker loadData added, so the map then shows only
     * what BicycleOverlay draws. With currentBicycle null, the first list element becomes the
     * center, so bicycles must be non-empty then or get(0) throws. Zoom is fixed at 16.
     */
    void showBicycles(List<BicycleBean> bicycles, BicycleBean currentBicycle) {
        baiduMap.clear();
        new BicycleOverlay(baiduMap, bicycles, currentBicycle, this).addToMap();

        BicycleBean center = currentBicycle == null ? bicycles.get(0) : currentBicycle;
        LatLng centerPoint = new LatLng(Double.valueOf(center.lat), Double.valueOf(center.lng));
        MapStatus mapStatus = new MapStatus.Builder().target(centerPoint).zoom(16).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mapView = (MapView) findViewById(R.id.map_view_selector);
        baiduMap = mapView.getMap();
    }

    @Override
    protected void initData() {
        // 设置标题
        setTitleResId(R.string.title_activity_bicycle_list_map);

        // 设置导航
        setupNavigation();
    }

    @Override
    protected void loadData() {
        super.loadData();

        Intent intent = getIntent();
        BicycleBean current = intent.getParcelableExtra("current");
        if (current != null) {
            // This marker shows the selected bicycle before the background task runs; any later
            // showBicycles call clears it.
            MarkerOptions options = new MarkerOptions()
                    .title(current.name)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_lock_bicycle))
                    .position(new LatLng(Double.valueOf(current.lat), Double.valueOf(current.lng)));
            baiduMap.addOverlay(options);
        }

        // The task gets the activity and the possibly null current bicycle, and runs off the UI
        // thread.
        new Thread(new BicycleLoadTask(this, current)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("bicycle_list", Context.MODE_PRIVATE);
        setContentView(R.layout.map_bicycle_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

}

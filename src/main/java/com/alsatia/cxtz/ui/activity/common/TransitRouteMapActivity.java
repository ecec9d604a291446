/*
 * Shows one transit route on a full-screen map. The route line arrives as a parcelable intent
 * extra and is handed to an overlay that draws it, and the camera is then fitted to the route's
 * extent. The map view receives the activity's pause, resume and destroy calls.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;

public class TransitRouteMapActivity extends BaseActivity {

    private MapView mapView;

    private BaiduMap baiduMap;

    @Override
    protected void initViews() {
        super.initViews();
        mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
    }

    @Override
    protected void initData() {
        super.setTitleResId(R.string.travel_map);
        setupNavigation();

        // 获取传入的数据
        TransitRouteLine route = getIntent().getParcelableExtra("TransitRoute");

        TransitRouteOverlay overlay = new TransitRouteOverlay(this, baiduMap);
        // The overlay is also registered as the map's marker click listener, so clicks on markers
        // are passed to it.
        baiduMap.setOnMarkerClickListener(overlay);
        // Order matters here: the route is set first, then drawn, then the view is fitted to it.
        overlay.setRoute(route);
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_route_map);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view is given each lifecycle step of the activity, right after the superclass
        // call.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}

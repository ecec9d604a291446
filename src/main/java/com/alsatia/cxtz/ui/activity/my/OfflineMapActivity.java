/*
 * Shows one offline map for a city chosen in the offline list. initViews finds the container and
 * an optional map view in the layout. initData sets the title from the cityName extra; if the
 * layout had no map view, it builds one, centred on the lat/lng extras when both are given. It
 * then places the map view in the emptied container. The lifecycle overrides pass pause, resume
 * and destroy on to the map view.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.tonghz.android.util.StringUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;

public class OfflineMapActivity extends BaseActivity {

    private FrameLayout container;
    private MapView mapView;

    @Override
    protected void initViews() {
        super.initViews();
        container = (FrameLayout) findViewById(R.id.activity_offline_map_root_container);

        // findViewById returns null when the layout has no view with this id, and initData then
        // creates the map in code.
        mapView = (MapView) findViewById(R.id.activity_offline_map_map_view);
    }


    @Override
    protected void initData() {
        super.initData();
        if (getIntent().hasExtra("cityName") && !StringUtils.isEmpty(getIntent().getStringExtra("cityName"))) {
            setTitleText(getIntent().getStringExtra("cityName"));
        }

        setupNavigation();

        // If the map view came from the layout inside this container, clearing the container
        // detaches it; otherwise addView would throw IllegalStateException because the view
        // already has a parent.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        if (mapView == null) {
            if (getIntent().hasExtra("lng") && getIntent().hasExtra("lat")) {
                // LatLng takes latitude first, so lat is read before lng; both strings must parse
                // as doubles, or NumberFormatException is thrown.
                LatLng location = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
                        Double.parseDouble(getIntent().getStringExtra("lng")));
                mapView = new MapView(this, new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(location).build()));
            } else {
                mapView = new MapView(this, new BaiduMapOptions());
            }
        }

        container.addView(mapView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            // Set to null so the pause and resume overrides skip a map that is already destroyed.
            mapView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }
}

/*
 * Shows the taxi that answered an order on a map, built from the extras that
 * TaxiActivity.onResponse puts in the intent: vehicle number, phone, certificate number,
 * coordinates in degrees and the start Location. showTaxiOnMap runs from initData. It clears the
 * map, adds a taxi marker and a start marker, and centers on the start point at zoom 16. Marker
 * taps go to TaxiTakingMarkerClickListener. The activity reuses the bicycle map layout and its map
 * view id.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.drive.Location;
import com.alsatia.cxtz.ui.activity.BaseActivity;

public class TaxiTakingShowActivity extends BaseActivity {

    private MapView mapView;

    BaiduMap baiduMap;

    private void showTaxiOnMap() {
        Intent intent = getIntent();
        String vehicleNumber = intent.getStringExtra("vehicleNumber");
        String phone = intent.getStringExtra("phone");
        String certNumber = intent.getStringExtra("certNumber");
        // Missing coordinates default to 0, which places the taxi at latitude 0, longitude 0.
        double lng = intent.getDoubleExtra("lng", 0d);
        double lat = intent.getDoubleExtra("lat", 0d);
        // The start Location must be present, because getLatLng is called on it without a null
        // check.
        Location loc = intent.getParcelableExtra("start");
        baiduMap.clear();
        // The taxi marker carries the whole extras bundle as its extra info, so every value passed
        // in travels with that marker.
        MarkerOptions taxiOptions = new MarkerOptions()
                .title(vehicleNumber)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_taxi))
                .extraInfo(intent.getExtras())
                .position(new LatLng(lat, lng));
        MarkerOptions startOptions = new MarkerOptions()
                .title("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_taxi_start))
                .extraInfo(null)
                .position(loc.getLatLng());
        // The listener receives the taxi's coordinates, phone and certificate number directly
        // instead of reading them from the marker.
        baiduMap.setOnMarkerClickListener(new TaxiTakingMarkerClickListener(this, lat, lng, phone, certNumber));
        baiduMap.addOverlay(taxiOptions);
        baiduMap.addOverlay(startOptions);
        LatLng startLatLng = loc.getLatLng();
        // Centers on the start point rather than on the taxi.
        MapStatus mapStatus = new MapStatus.Builder()
                .target(startLatLng)
                .zoom(16).build();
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

        setTitleResId(R.string.title_activity_show_taxi);

        setupNavigation();

        showTaxiOnMap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

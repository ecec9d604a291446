/*
 * Receives location fixes from the map location service and feeds them into the taxi screen. Each
 * non-null fix is drawn as the user's position on the map, and the first fix after the activity's
 * locating flag is set also centres the camera on it. A fix whose type counts as a success is
 * stored as the activity's current location (address, city, coordinates) and stops the location
 * service; any other type is only logged.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.tonghz.android.util.LogUtils;
import com.alsatia.cxtz.bean.drive.Location;

public class TaxiLocationListener implements BDLocationListener {

    final TaxiActivity activity;

    public TaxiLocationListener(TaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Null fixes, and fixes arriving when the activity has no map view, are dropped without
        // any effect.
        if (location != null && activity.mapView != null) {
            // Accuracy comes from the fix radius; direction is the fixed value 100, not a measured
            // heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);

            // The flag is cleared before the camera moves, so the map recentres once per locate
            // request and not on every update.
            if (activity.locating) {
                activity.locating = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The camera targets the fix at zoom level 18.
                builder.target(latLng).zoom(18);
                activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            int locType = location.getLocType();
            // 定位成功的结果类型
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
                LogUtils.log(TaxiActivity.TAG, String.format("Location Success! City = %s, City Code = %s, Latitude = %s, Longitude = %s",
                        location.getCity(), location.getCityCode(), location.getLatitude(), location.getLongitude()));

                // Only the three success types reach this line, so currentLocation is never set
                // from a failed fix.
                activity.currentLocation = new Location(location.getAddrStr(), location.getCity(),
                        new LatLng(location.getLatitude(), location.getLongitude()));

                // After the first good fix the service is stopped, so the position marker stops
                // updating until the service is started again.
                activity.locationService.stop();
            } else {
                LogUtils.log(TaxiActivity.TAG, "Location Failed! Get Loc Type = " + locType);
            }
        }
    }
}

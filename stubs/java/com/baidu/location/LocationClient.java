// Stand-in for Baidu's LocationClient (com.baidu.location): the device, reporting a fix read from system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PlaceTable;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * start() posts a fix to every registered listener on the main looper at once, then every scanSpan ms while
 * started (when scanSpan >= 1000). Each fix is read when it is sent, from the system properties
 * location.lat, location.lng, location.city, location.addr, location.type (defaults: 32.4555, 119.9229, 泰州市,
 * 江苏省泰州市海陵区凤凰西路, 161) and location.citycode (default 276 for 泰州市). A type other than 61, 161
 * or 66 is a failed fix: no position (4.9E-324) and no address, as the real SDK reports.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = readFix();
            List<BDLocationListener> targets;
            synchronized (listeners) {
                targets = new ArrayList<>(listeners);
            }
            for (BDLocationListener listener : targets) {
                listener.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored in this stub; the real client uses it to bind its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private static BDLocation readFix() {
        BDLocation fix = new BDLocation();
        fix.locType = Integer.parseInt(System.getProperty("location.type", "161").trim());
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (fix.locType != BDLocation.TypeGpsLocation && fix.locType != BDLocation.TypeNetWorkLocation
                && fix.locType != BDLocation.TypeOffLineLocation) {
            return fix;
        }
        fix.latitude = Double.parseDouble(System.getProperty("location.lat", "32.4555").trim());
        fix.longitude = Double.parseDouble(System.getProperty("location.lng", "119.9229").trim());
        // The radius is a fixed 10 for a GPS fix and 40 otherwise, and a GPS fix always gets 8
        // satellites and altitude 5; the real SDK reports measured values.
        fix.radius = fix.locType == BDLocation.TypeGpsLocation ? 10f : 40f;
        if (fix.locType == BDLocation.TypeGpsLocation) {
            fix.satelliteNumber = 8;
            fix.altitude = 5d;
        }
        fix.countryCode = "0";
        fix.country = "中国";
        fix.city = System.getProperty("location.city", "泰州市");
        fix.cityCode = System.getProperty("location.citycode", "泰州市".equals(fix.city) ? "276" : "");
        fix.addrStr = System.getProperty("location.addr", "江苏省泰州市海陵区凤凰西路");
        Matcher m = Pattern.compile("市([^省市]+?[区县市])(.+?[路街道巷])?").matcher(fix.addrStr);
        if (m.find()) {
            fix.district = m.group(1);
            fix.street = m.group(2);
        }
        PoiInfo nearest = null;
        LatLng here = new LatLng(fix.latitude, fix.longitude);
        for (PoiInfo poi : PlaceTable.all()) {
            if (nearest == null || DistanceUtil.getDistance(here, poi.location) < DistanceUtil.getDistance(here, nearest.location)) {
                nearest = poi;
            }
        }
        if (nearest != null && DistanceUtil.getDistance(here, nearest.location) < 2000) {
            fix.poiList.add(new Poi(nearest.name));
            fix.locationDescribe = "在" + nearest.name + "附近";
        }
        return fix;
    }
}

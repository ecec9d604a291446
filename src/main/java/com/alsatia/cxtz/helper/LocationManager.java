/*
 * Wraps one location client per manager. The constructor builds the client with a fixed option
 * set, callers register listeners, and then they start and stop the client. removeDefaultListener
 * unregisters the logging listener that is created together with the manager. Creation, start and
 * stop lock on the class object, and start and stop check isStarted so repeated calls do nothing.
 * Every method returns silently when the client is null.
 */
package com.alsatia.cxtz.helper;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationManager {
    private LocationClient client;
    private LocationClientOption option;
    // 默认的位置监听
    private BDLocationListener defaultListener = new LocationLogListener(this);

    public LocationManager(Context context) {
        synchronized (LocationManager.class) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(buildOption());
            }
        }
    }

    /**
     * Builds the options only while option is null and caches them, so later calls return the same
     * object.
     */
    private LocationClientOption buildOption() {
        if (option == null) {
            option = new LocationClientOption();
            // 设置定位模式为高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 返回的定位结果是百度经纬度
            option.setCoorType("bd09ll");
            // 设置发起定位请求的间隔，单位ms
            option.setScanSpan(3000);
            // 设置定位结果包含地址信息
            option.setIsNeedAddress(true);
            // 设置定位结果包含位置语义化信息
            option.setIsNeedLocationDescribe(true);
            option.setNeedDeviceDirect(false);
            option.setLocationNotify(false);
            option.setIgnoreKillProcess(true);
            // 设置需要位置语义化结果，可以在BDLocation中getLocationDescribe获取位置描述信息
            option.setIsNeedLocationDescribe(true);
            // 设置需要POI结果，可以在BDLocation中getPoiList获取周边POI信息
            option.setIsNeedLocationPoiList(true);
            option.SetIgnoreCacheException(false);
        }
        return option;
    }

    public void removeDefaultListener() {
        if (client != null) {
            client.unRegisterLocationListener(defaultListener);
        }
    }

    /**
     * A null listener is ignored rather than passed to the client.
     */
    public void addListener(BDLocationListener listener) {
        if (client != null && listener != null) {
            client.registerLocationListener(listener);
        }
    }

    /**
     * The isStarted check makes a second call while running do nothing. The class lock keeps start
     * and stop from interleaving.
     */
    public void start() {
        synchronized (LocationManager.class) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    /**
     * A null listener is ignored here too.
     */
    public void removeListener(BDLocationListener listener) {
        if (client != null && listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Only stops a client that is running, so stopping twice or before start has no effect.
     */
    public void stop() {
        synchronized (LocationManager.class) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}

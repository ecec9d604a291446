/*
 * Turns each location fix from the location SDK into a multi-line text report and writes it to the
 * log. Null results and server-error results are dropped before anything is built. The report
 * lists time, result type, coordinates, radius, address parts, description, direction and nearby
 * POI names. It then adds fields and a status sentence chosen by result type: speed, satellites
 * and altitude for GPS, the operator for network, and a fixed sentence for offline,
 * network-exception and criteria-exception results.
 */
package com.alsatia.cxtz.helper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.tonghz.android.util.LogUtils;

class LocationLogListener implements BDLocationListener {
    /**
     * The manager that created this listener, set once in the constructor.
     */
    final LocationManager owner;

    LocationLogListener(LocationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        if (bdLocation.getLocType() == BDLocation.TypeServerError) {
            return;
        }
        // The 256-character capacity only sizes the initial buffer; longer reports make it grow.
        StringBuilder sb = new StringBuilder(256);
        sb.append("time : ");
        sb.append(bdLocation.getTime());
        sb.append("\nerror code : ");
        sb.append(bdLocation.getLocType());
        sb.append("\nlatitude : ");
        sb.append(bdLocation.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(bdLocation.getLongitude());
        sb.append("\nradius : ");
        sb.append(bdLocation.getRadius());
        sb.append("\nCountryCode : ");
        sb.append(bdLocation.getCountryCode());
        sb.append("\nCountry : ");
        sb.append(bdLocation.getCountry());
        sb.append("\ncitycode : ");
        sb.append(bdLocation.getCityCode());
        sb.append("\ncity : ");
        sb.append(bdLocation.getCity());
        sb.append("\nDistrict : ");
        sb.append(bdLocation.getDistrict());
        sb.append("\nStreet : ");
        sb.append(bdLocation.getStreet());
        sb.append("\naddr : ");
        sb.append(bdLocation.getAddrStr());
        sb.append("\nDescribe: ");
        sb.append(bdLocation.getLocationDescribe());
        sb.append("\nDirection(not all devices have value): ");
        sb.append(bdLocation.getDirection());
        sb.append("\nPoi: ");
        // Each POI name is followed by a semicolon, so two POIs give "Poi: A;B;". A null or empty
        // list leaves nothing after the label.
        if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
            for (int i = 0; i < bdLocation.getPoiList().size(); i++) {
                Poi poi = bdLocation.getPoiList().get(i);
                sb.append(poi.getName()).append(";");
            }
        }
        // At most one branch runs for each result type, and types not listed here get no describe
        // line.
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            sb.append("\nspeed : ");
            sb.append(bdLocation.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(bdLocation.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(bdLocation.getAltitude());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            sb.append("\noperationers : ");
            sb.append(bdLocation.getOperators());// 运营商信息
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
        } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
        } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        // The tag is the manager's simple class name, so every location report shares one log tag.
        LogUtils.log(LocationManager.class.getSimpleName(), sb.toString());
    }
}

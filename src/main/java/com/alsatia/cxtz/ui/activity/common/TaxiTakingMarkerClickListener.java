/*
 * Handles marker clicks on the taxi-taking map screen by showing an info bubble with a phone
 * number and an ID number. The coordinates and both strings are fixed when the listener is built,
 * so every marker click that qualifies shows the same bubble at the same point.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.alsatia.cxtz.R;

class TaxiTakingMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final TaxiTakingShowActivity activity;
    final double latitude;
    final double longitude;
    final String phone;
    final String idCard;

    TaxiTakingMarkerClickListener(TaxiTakingShowActivity activity, double latitude, double longitude, String phone, String idCard) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.phone = phone;
        this.idCard = idCard;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getExtraInfo();
        // Only markers that carry extra info react; a marker without it shows nothing.
        if (null != tag) {
            LatLng pt = new LatLng(latitude, longitude);
            TextView textView = new TextView(activity);
            textView.setText("手机号:" + phone + "\n证件号：" + idCard);
            textView.setBackgroundResource(R.drawable.bg_info_windows_bubble);
            // The window is anchored at the stored coordinates, not at the clicked marker's
            // position, with a y offset of -50.
            InfoWindow infoWindow = new InfoWindow(textView, pt, -50);
            activity.baiduMap.showInfoWindow(infoWindow);
        }
        // Always returns false, so the click is reported to the map as not consumed.
        return false;
    }
}

// Stand-in for Baidu Navi's BNRouteGuideManager (com.baidu.navisdk.adapter): the guide screen is a plain TextView.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class BNRouteGuideManager {
    private static final BNRouteGuideManager instance = new BNRouteGuideManager();

    private OnNavigationListener listener;

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    /** A marker over the guide (the plain guide view draws none). */
    public static class CustomizedLayerItem {
        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType,
                                   Drawable icon, int alignType) {
        }
    }

    public static BNRouteGuideManager getInstance() {
        return instance;
    }

    /** The guide view: a TextView saying the route guidance is on. */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        TextView view = new TextView(activity);
        view.setText("正在导航");
        return view;
    }

    /** Back leaves the guide: onNaviGuideEnd() on the listener. */
    public void onBackPressed(boolean isNeedToBackToPreviousPage) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    /**
     * These lifecycle calls do nothing in this stub. In Baidu Navi they drive the guide screen.
     */
    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
    }

    public void showCustomizedLayer(boolean show) {
    }
}

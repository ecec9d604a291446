// Stand-in for Baidu Navi's BaiduNaviManager (com.baidu.navisdk.adapter): init succeeds; a route plan jumps to the guide.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private static volatile boolean inited;

    private List<BNRoutePlanNode> lastNodes;
    private int lastRouteMode;

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /** Calls initStart, onAuthResult(0, ""), then initSuccess (initFailed when there is no storage path). */
    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
                     Object ttsCallback) {
        if (listener != null) listener.initStart();
        if (sdcardRootPath == null) {
            if (listener != null) listener.initFailed();
            return;
        }
        // Authorization always succeeds here, with status 0. Baidu Navi checks the app's key and
        // can report failure.
        if (listener != null) listener.onAuthResult(0, "");
        inited = true;
        if (listener != null) listener.initSuccess();
    }

    /** Plans the route and answers on the main looper: onJumpToNavigator with 2+ nodes once inited, else onRoutePlanFailed. */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int routeMode, boolean isGps,
                                   final RoutePlanListener listener) {
        // isGps is ignored here. In Baidu Navi it picks real or simulated guidance.
        final boolean ok = inited && nodes != null && nodes.size() >= 2;
        if (ok) {
            lastNodes = new ArrayList<>(nodes);
            lastRouteMode = routeMode;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (ok) listener.onJumpToNavigator();
                else listener.onRoutePlanFailed();
            }
        });
        return ok;
    }

    /** Test getter: the nodes of the last planned route (null before one). */
    public List<BNRoutePlanNode> getLastNodes() {
        return lastNodes;
    }

    /** Test getter: the route mode of the last planned route. */
    public int getLastRouteMode() {
        return lastRouteMode;
    }

    /** For tests: back to "not initialised". */
    public static void reset() {
        inited = false;
        instance.lastNodes = null;
        instance.lastRouteMode = 0;
    }
}

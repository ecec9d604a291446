// Stand-in for Baidu's RoutePlanSearch (com.baidu.mapapi.search.route): transit routes computed from the two nodes.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * From the straight-line distance d between the nodes: under 50 m RESULT_NOT_FOUND; under 800 m one walk;
 * otherwise a direct bus (walks of 15 % and 10 % of d, at most 400 m and 300 m), a bus with one transfer
 * (150 m walks, 100 m between the buses) and, from 3 km, a faster direct bus with longer walks (600 m, 500 m).
 * Bus kilometres are 1.3 x the straight line; walking is 1.2 m/s, buses 5.5 m/s (the long one 7.5 m/s) plus
 * 5 minutes' wait per bus, one stop each 600 m. Line numbers follow from the coordinates. The options are ordered
 * by duration (EBUS_TIME_FIRST), by the number of buses then the walking (EBUS_TRANSFER_FIRST), or by the
 * walking then the duration (EBUS_WALK_FIRST). The answer is posted to the listener on the main looper.
 */
public class RoutePlanSearch {
    private static final double WALK_SPEED = 1.2;
    private static final int WAIT_SECONDS = 300;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Only transit search exists in this stub. Baidu's class also offers walking, driving and
     * biking searches.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        if (destroyed) {
            return false;
        }
        // The routes are computed locally from the straight line. Baidu's RoutePlanSearch asks its
        // online route service.
        final TransitRouteResult result = plan(option);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    static TransitRouteResult plan(TransitRoutePlanOption option) {
        LatLng a = option.from == null ? null : option.from.getLocation();
        LatLng b = option.to == null ? null : option.to.getLocation();
        List<TransitRouteLine> lines = new ArrayList<>();
        if (a == null || b == null || DistanceUtil.getDistance(a, b) < 50) {
            return new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, lines);
        }
        double d = DistanceUtil.getDistance(a, b);
        if (d < 800) {
            lines.add(route(a, b, d, d, 0, new int[0], 0));
        } else {
            long seed = Math.abs(Math.round(a.latitude * 1e4) * 31 + Math.round(a.longitude * 1e4) * 17
                    + Math.round(b.latitude * 1e4) * 7 + Math.round(b.longitude * 1e4));
            lines.add(route(a, b, d, Math.min(400, d * 0.15), Math.min(300, d * 0.10),
                    new int[]{lineNumber(seed, 0)}, 5.5));
            lines.add(route(a, b, d, 150, 150, new int[]{lineNumber(seed, 1), lineNumber(seed, 2)}, 5.5));
            if (d >= 3000) {
                lines.add(route(a, b, d, 600, 500, new int[]{lineNumber(seed, 3)}, 7.5));
            }
            sort(lines, option.policy);
        }
        return new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
    }

    private static int lineNumber(long seed, int k) {
        return 1 + (int) ((seed + 7L * k) % 36);
    }

    private static void sort(List<TransitRouteLine> lines, final TransitRoutePlanOption.TransitPolicy policy) {
        Collections.sort(lines, new Comparator<TransitRouteLine>() {
            @Override
            public int compare(TransitRouteLine x, TransitRouteLine y) {
                int c = 0;
                boolean transfers = policy == TransitRoutePlanOption.TransitPolicy.EBUS_TRANSFER_FIRST;
                if (transfers) {
                    c = Integer.compare(rides(x), rides(y));
                }
                if (c == 0 && (transfers || policy == TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST)) {
                    c = Integer.compare(walking(x), walking(y));
                }
                return c != 0 ? c : Integer.compare(x.getDuration(), y.getDuration());
            }
        });
    }

    private static int rides(TransitRouteLine line) {
        int n = 0;
        for (TransitRouteLine.TransitStep step : line.getAllStep()) {
            if (step.getVehicleInfo() != null) n++;
        }
        return n;
    }

    private static int walking(TransitRouteLine line) {
        int m = 0;
        for (TransitRouteLine.TransitStep step : line.getAllStep()) {
            if (step.getVehicleInfo() == null) m += step.distance;
        }
        return m;
    }

    /** Walk, one or two buses (with a 100 m walk between), walk; no bus = one walk of walkStart metres. */
    private static TransitRouteLine route(LatLng a, LatLng b, double d, double walkStart, double walkEnd,
                                          int[] buses, double busSpeed) {
        List<TransitRouteLine.TransitStep> steps = new ArrayList<>();
        if (buses.length == 0) {
            steps.add(walk(a, b, walkStart, "步行约" + Math.round(walkStart) + "米到达终点"));
        } else {
            LatLng board = along(a, b, walkStart / d);
            LatLng alight = along(a, b, 1 - walkEnd / d);
            double ride = (d - walkStart - walkEnd) * 1.3;
            steps.add(walk(a, board, walkStart, "步行约" + Math.round(walkStart) + "米到" + buses[0] + "路车站"));
            if (buses.length == 1) {
                steps.add(bus(board, alight, ride, buses[0], busSpeed));
            } else {
                LatLng change = along(a, b, (walkStart + (d - walkStart - walkEnd) * 0.55) / d);
                steps.add(bus(board, change, ride * 0.55, buses[0], busSpeed));
                steps.add(walk(change, change, 100, "步行约100米换乘" + buses[1] + "路"));
                steps.add(bus(change, alight, ride * 0.45, buses[1], busSpeed));
            }
            steps.add(walk(alight, b, walkEnd, "步行约" + Math.round(walkEnd) + "米到达终点"));
        }
        return new TransitRouteLine(new RouteNode("起点", a), new RouteNode("终点", b), steps);
    }

    private static TransitRouteLine.TransitStep walk(LatLng from, LatLng to, double metres, String text) {
        return new TransitRouteLine.TransitStep(text, null, Arrays.asList(from, to),
                (int) Math.round(metres), (int) Math.round(metres / WALK_SPEED));
    }

    private static TransitRouteLine.TransitStep bus(LatLng from, LatLng to, double metres, int line, double speed) {
        int stops = Math.max(1, (int) Math.round(metres / 600));
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i <= stops; i++) {
            points.add(along(from, to, (double) i / stops));
        }
        return new TransitRouteLine.TransitStep("乘坐" + line + "路，经过" + stops + "站",
                new VehicleInfo(line + "路"), points,
                (int) Math.round(metres), WAIT_SECONDS + (int) Math.round(metres / speed));
    }

    private static LatLng along(LatLng a, LatLng b, double f) {
        return new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
    }
}

// Replacement for the app's transit API (/sms/ banners, lines, stations, running buses, points, notices).
package com.alsatia.cxtz.server;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

/**
 * Bus lines run in two directions (a one-way line in the first only): segment 0 is the station list of the
 * seed, segment 1 the same stations reversed, with their own ids (SegmentID = RouteID + "1" / "2", StationID = SegmentID + "01".."nn").
 * A bus stands at a position on a segment: a whole number is a station, 2.4 is 40 % of the way from the
 * third station to the fourth.
 */
public class Transit {
    /** Time per station used for forecasts. */
    static final double SECONDS_PER_STATION = 120;

    static final class Line {
        String id, name, price, first, last;
        boolean oneWay;
        List<String> stations = new ArrayList<>();

        int n() {
            return stations.size();
        }

        String segmentId(int s) {
            return id + (s + 1);
        }

        String stationName(int s, int i) {
            return stations.get(s == 0 ? i : n() - 1 - i);
        }

        String stationId(int s, int i) {
            return segmentId(s) + String.format("%02d", i + 1);
        }

        String segmentName(int s) {
            return stationName(s, 0) + "→" + stationName(s, n() - 1);
        }
    }

    static final class Bus {
        String name, routeid;
        int segment;
        double pos;
    }

    private final List<Line> lines = new ArrayList<>();
    private final List<Bus> buses = new ArrayList<>();
    private final List<Map<String, Object>> bicycles = new ArrayList<>();
    private final List<Map<String, Object>> cards = new ArrayList<>();
    private final List<JsonObject> specialCars = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private BiPredicate<String, String> favorites = (userId, stationId) -> false;

    Transit() {
        lines.addAll(Seed.list("lines.json", Line.class));
        buses.addAll(Seed.list("buses.json", Bus.class));
        for (JsonElement e : Seed.array("bicycles.json")) {
            bicycles.add(fields(e.getAsJsonObject(), "name", "address", "lat", "lng"));
        }
        for (JsonElement e : Seed.array("cards.json")) {
            cards.add(fields(e.getAsJsonObject(), "name", "address"));
        }
        for (JsonElement e : Seed.array("special_cars.json")) {
            specialCars.add(e.getAsJsonObject());
        }
        for (JsonElement e : Seed.array("banners.json")) {
            banners.add(e.getAsJsonObject());
        }
        for (JsonElement e : Seed.array("notices.json")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.get("id").getAsLong());
            m.put("title", Seed.str(o, "title"));
            m.put("time", Seed.millis(Seed.str(o, "time")));
            m.put("desc", Seed.str(o, "desc"));
            m.put("publisher", Seed.str(o, "publisher"));
            m.put("icon", Seed.str(o, "icon"));
            notices.add(m);
        }
        notices.sort(Comparator.comparing(m -> -(Long) m.get("time")));
    }

    void setFavorites(BiPredicate<String, String> favorites) {
        this.favorites = favorites;
    }

    /** Puts a bus on a segment (0 or 1) at a station index (whole number) or between two (e.g. 2.5). */
    public synchronized void placeBus(String busName, int segment, double position) {
        for (Bus bus : buses) {
            if (bus.name.equals(busName)) {
                bus.segment = segment;
                bus.pos = position;
                return;
            }
        }
        throw new IllegalArgumentException("no bus " + busName);
    }

    synchronized Map<String, Object> call(String name, Map<String, String> p) {
        switch (name) {
            case "getBannerList":
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonObject b : banners) {
                    list.add(fields(b, "id", "name", "icon"));
                }
                return AppServer.list(list);
            case "queryBusLine":
                List<Map<String, Object>> routes = new ArrayList<>();
                for (Line line : lines) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("RouteID", line.id);
                    m.put("RouteName", line.name);
                    routes.add(m);
                }
                return AppServer.list(routes);
            case "queryStationListByid":
                return stationList(p.getOrDefault("routeid", ""), p.getOrDefault("userid", ""));
            case "queryRunStation":
                return runStations(p.getOrDefault("routeid", ""), p.getOrDefault("segmentid", ""));
            case "queryByStationID":
                return forecast(p.getOrDefault("routeid", ""), p.getOrDefault("stationid", ""));
            case "queryBicycle":
                return AppServer.page(bicycles, p, 10);
            case "queryIcInfo":
                return AppServer.page(cards, p, 10);
            case "specialCar":
                List<Map<String, Object>> cars = new ArrayList<>();
                for (JsonObject c : specialCars) {
                    Map<String, Object> m = fields(c, "name");
                    m.put("url", AppServer.API_BASE + "specialCarInfo/" + Seed.str(c, "id"));
                    cars.add(m);
                }
                return AppServer.page(cars, p, 20);
            case "tripNotice":
                return AppServer.page(notices, p, 20);
            default:
                return null;
        }
    }

    private Map<String, Object> stationList(String routeId, String userId) {
        Line line = line(routeId);
        List<Map<String, Object>> result = new ArrayList<>();
        if (line != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("RouteID", line.id);
            m.put("RouteName", line.name);
            List<Map<String, Object>> segments = new ArrayList<>();
            for (int s = 0; s < (line.oneWay ? 1 : 2); s++) {
                Map<String, Object> seg = new LinkedHashMap<>();
                seg.put("SegmentID", line.segmentId(s));
                seg.put("SegmentName", line.segmentName(s));
                seg.put("FirtLastShiftInfo", "首班 " + line.first + "  末班 " + line.last);
                seg.put("RoutePrice", line.price);
                List<Map<String, Object>> stations = new ArrayList<>();
                for (int i = 0; i < line.n(); i++) {
                    Map<String, Object> st = new LinkedHashMap<>();
                    String stationId = line.stationId(s, i);
                    st.put("StationID", stationId);
                    st.put("StationName", line.stationName(s, i));
                    st.put("StationNO", String.valueOf(i + 1));
                    st.put("Stationmemo", i == 0 || i == line.n() - 1 ? "首末站" : "");
                    st.put("isfavo", !userId.isEmpty() && favorites.test(userId, stationId) ? "1" : "0");
                    stations.add(st);
                }
                seg.put("StationList", stations);
                segments.add(seg);
            }
            m.put("SegmentList", segments);
            result.add(m);
        }
        return AppServer.list(result);
    }

    private Map<String, Object> runStations(String routeId, String segmentId) {
        Line line = line(routeId);
        int s = line == null ? -1 : segmentId.equals(line.segmentId(0)) ? 0 : segmentId.equals(line.segmentId(1)) ? 1 : -1;
        if (s < 0) {
            return AppServer.fail("线路不存在");
        }
        int[] coming = new int[line.n()];
        for (Bus bus : buses) {
            if (bus.routeid.equals(line.id) && bus.segment == s) {
                coming[(int) Math.ceil(bus.pos - 1e-9)]++;
            }
        }
        List<Map<String, Object>> infos = new ArrayList<>();
        for (int i = 0; i < line.n(); i++) {
            if (coming[i] > 0) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("StationID", line.stationId(s, i));
                m.put("ExpArriveBusStaNum", String.valueOf(coming[i]));
                infos.add(m);
            }
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("RStaRealTInfoList", infos);
        Map<String, Object> answer = AppServer.ok("");
        answer.put("obj", obj);
        return answer;
    }

    private Map<String, Object> forecast(String routeId, String stationId) {
        Line line = line(routeId);
        int s = -1;
        int k = -1;
        for (int seg = 0; line != null && seg < 2 && s < 0; seg++) {
            for (int i = 0; i < line.n(); i++) {
                if (line.stationId(seg, i).equals(stationId)) {
                    s = seg;
                    k = i;
                }
            }
        }
        if (s < 0) {
            return AppServer.fail("站点不存在");
        }
        Bus nearest = null;
        double best = -1;
        for (Bus bus : buses) {
            if (bus.routeid.equals(line.id) && bus.segment == s && bus.pos <= k + 1e-9 && bus.pos > best) {
                nearest = bus;
                best = bus.pos;
            }
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("BusName", "");
        obj.put("ForeCastInfo1", "");
        obj.put("ForeCastInfo2", "");
        if (nearest != null) {
            double togo = Math.max(0, k - best);
            double seconds = togo * SECONDS_PER_STATION;
            obj.put("BusName", nearest.name);
            obj.put("ForeCastInfo1", String.valueOf((int) Math.ceil(togo - 1e-9)));
            obj.put("ForeCastInfo2", togo < 1e-9 ? "即将到站" : "约" + Math.max(1, (int) Math.ceil(seconds / 60)) + "分钟");
        }
        Map<String, Object> answer = AppServer.ok("");
        answer.put("obj", obj);
        return answer;
    }

    // ---- lookups ----

    Line line(String routeId) {
        for (Line line : lines) {
            if (line.id.equals(routeId)) {
                return line;
            }
        }
        return null;
    }

    /** The FavoriteBusBean fields of a station given by line, segment and name. */
    Map<String, String> favoriteFields(String routeId, int segment, String stationName) {
        Line line = line(routeId);
        for (int i = 0; i < line.n(); i++) {
            if (line.stationName(segment, i).equals(stationName)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("routename", line.name);
                m.put("stationid", line.stationId(segment, i));
                m.put("stationname", stationName);
                return m;
            }
        }
        throw new IllegalStateException("no station " + stationName + " on line " + routeId);
    }

    synchronized String bannerPage(String id) {
        for (JsonObject b : banners) {
            if (Seed.str(b, "id").equals(id)) {
                return AppServer.page(Seed.str(b, "name"), Seed.str(b, "content"));
            }
        }
        return null;
    }

    synchronized String specialCarPage(String id) {
        for (JsonObject c : specialCars) {
            if (Seed.str(c, "id").equals(id)) {
                return AppServer.page(Seed.str(c, "name"), Seed.str(c, "desc"));
            }
        }
        return null;
    }

    private static Map<String, Object> fields(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : keys) {
            m.put(key, Seed.str(o, key));
        }
        return m;
    }
}

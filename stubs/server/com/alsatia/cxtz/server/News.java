// Replacement for the app's news API (/sms/ sysSms, lostProperty and their detail pages).
package com.alsatia.cxtz.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** System messages and lost-and-found items, newest first; times are epoch milliseconds (JSON numbers). */
class News {
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> lost = new ArrayList<>();
    private final Map<String, String> lostDetails = new LinkedHashMap<>();

    News() {
        for (JsonElement e : Seed.array("sys_msgs.json")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Seed.str(o, "id"));
            m.put("icon", "http://pic.example/" + Seed.str(o, "icon"));
            m.put("desc", Seed.str(o, "desc"));
            m.put("createtime", Seed.millis(Seed.str(o, "createtime")));
            messages.add(m);
        }
        for (JsonElement e : Seed.array("lost_property.json")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Seed.str(o, "id"));
            m.put("title", Seed.str(o, "title"));
            m.put("place", Seed.str(o, "place"));
            m.put("time", Seed.millis(Seed.str(o, "time")));
            m.put("phone", Seed.str(o, "phone"));
            m.put("createtime", Seed.millis(Seed.str(o, "createtime")));
            lost.add(m);
            lostDetails.put(Seed.str(o, "id"), Seed.str(o, "detail"));
        }
        messages.sort(Comparator.comparing(m -> -(Long) m.get("createtime")));
        lost.sort(Comparator.comparing(m -> -(Long) m.get("createtime")));
    }

    synchronized Map<String, Object> call(String name, Map<String, String> p) {
        switch (name) {
            case "sysSms":
                return AppServer.page(messages, p, 10);
            case "lostProperty":
                return AppServer.page(lost, p, 10);
            default:
                return null;
        }
    }

    synchronized String sysSmsPage(String id) {
        for (Map<String, Object> m : messages) {
            if (m.get("id").equals(id)) {
                return AppServer.page("系统消息", (String) m.get("desc"), "发布时间：" + format((Long) m.get("createtime")));
            }
        }
        return null;
    }

    synchronized String lostPropertyPage(String id) {
        for (Map<String, Object> m : lost) {
            if (m.get("id").equals(id)) {
                return AppServer.page((String) m.get("title"), "拾获地点：" + m.get("place"),
                        "拾获时间：" + format((Long) m.get("time")), lostDetails.get(id), "联系电话：" + m.get("phone"));
            }
        }
        return null;
    }

    private static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone(Seed.ZONE));
        return f.format(new Date(millis));
    }
}

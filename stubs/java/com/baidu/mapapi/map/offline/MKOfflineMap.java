// Stand-in for Baidu's MKOfflineMap (com.baidu.mapapi.map.offline): a fixed city table; a download reports progress to 100 %.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The city table lists the municipalities, then the provinces in pinyin order, so 江苏省 (with 泰州市, id 276)
 * sits at index 18. Downloads are kept for the whole process, like the real maps on disk: start(id) adds the
 * city at ratio 0, then every STEP_MILLIS on the main looper raises it by STEP_RATIO and calls
 * onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, id), up to 100.
 */
public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;
    private static final int STEP_MILLIS = 200;
    private static final int STEP_RATIO = 20;

    private static final String[] PROVINCES = {
            "131|北京市", "289|上海市", "332|天津市", "132|重庆市", "2912|香港特别行政区", "2911|澳门特别行政区",
            "23|安徽省", "16|福建省", "6|甘肃省", "7|广东省", "17|广西壮族自治区", "24|贵州省", "21|海南省",
            "25|河北省", "2|黑龙江省", "30|河南省", "15|湖北省", "26|湖南省", "18|江苏省", "31|江西省", "9|吉林省",
            "19|辽宁省", "22|内蒙古自治区", "29|宁夏回族自治区", "1|青海省", "8|山东省", "10|山西省", "27|陕西省",
            "32|四川省", "13|西藏自治区", "12|新疆维吾尔自治区", "28|云南省", "11|浙江省"};
    private static final int PROVINCE_WITH_CITIES = 18;
    private static final String[] JIANGSU_CITIES = {
            "315|南京市|32.0603|118.7969", "317|无锡市|31.4912|120.3119", "316|徐州市|34.2058|117.2841",
            "348|常州市|31.8107|119.9741", "224|苏州市|31.2990|120.5853", "161|南通市|31.9802|120.8943",
            "347|连云港市|34.5967|119.2216", "162|淮安市|33.6104|119.0153", "223|盐城市|33.3476|120.1633",
            "346|扬州市|32.3942|119.4129", "160|镇江市|32.1877|119.4250", "276|泰州市|32.4555|119.9229",
            "277|宿迁市|33.9630|118.2752"};

    private static final Map<Integer, MKOLUpdateElement> downloads = new LinkedHashMap<>();

    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public void destroy() {
        listener = null;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        for (int i = 0; i < PROVINCES.length; i++) {
            String[] p = PROVINCES[i].split("\\|");
            MKOLSearchRecord province = record(p);
            // Provinces other than 江苏省 get an empty city list here; the real table lists the
            // cities of every province.
            if (i >= 6) {
                province.childCities = new ArrayList<>();
            }
            if (i == PROVINCE_WITH_CITIES) {
                for (String city : JIANGSU_CITIES) {
                    province.childCities.add(record(city.split("\\|")));
                }
            }
            list.add(province);
        }
        return list;
    }

    /** Every downloaded or downloading city; null when there is none (as the real SDK answers). */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        synchronized (downloads) {
            return downloads.isEmpty() ? null : new ArrayList<>(downloads.values());
        }
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        synchronized (downloads) {
            return downloads.get(cityId);
        }
    }

    /** Starts downloading a city of the table; false for an unknown id or a city already downloaded or downloading. */
    public boolean start(final int cityId) {
        // Only cities of 江苏省 can be downloaded here; any other id, even a municipality listed in
        // the table, gives false.
        String[] city = findCity(cityId);
        final MKOLUpdateElement element = new MKOLUpdateElement();
        synchronized (downloads) {
            if (city == null || downloads.containsKey(cityId)) {
                return false;
            }
            element.cityID = cityId;
            element.geoPt = new LatLng(Double.parseDouble(city[2]), Double.parseDouble(city[3]));
            downloads.put(cityId, element);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (downloads) {
                    element.ratio = Math.min(100, element.ratio + STEP_RATIO);
                }
                if (listener != null) {
                    listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
                }
                if (element.ratio < 100) {
                    handler.postDelayed(this, STEP_MILLIS);
                }
            }
        }, STEP_MILLIS);
        return true;
    }

    /** For tests: forget every download. */
    public static void reset() {
        synchronized (downloads) {
            downloads.clear();
        }
    }

    private static String[] findCity(int cityId) {
        for (String city : JIANGSU_CITIES) {
            String[] c = city.split("\\|");
            if (Integer.parseInt(c[0]) == cityId) {
                return c;
            }
        }
        return null;
    }

    private static MKOLSearchRecord record(String[] fields) {
        MKOLSearchRecord r = new MKOLSearchRecord();
        r.cityID = Integer.parseInt(fields[0]);
        r.cityName = fields[1];
        return r;
    }
}

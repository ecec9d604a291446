// Stand-in for Baidu's PoiSearch (com.baidu.mapapi.search.poi): keyword search over PlaceTable, by city, paged.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A place matches when its name or address contains the keyword (case-insensitive) and its city is the option's
 * city ("泰州" and "泰州市" both name 泰州市; no city = any). Page pageNum (0-based) of pageCapacity places is
 * posted to the listener on the main looper; the listener is read when the answer is delivered.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** False (and no answer) when the keyword is empty or the search was destroyed. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim().toLowerCase(Locale.ROOT);
        String city = cityKey(option.city);
        List<PoiInfo> matches = new ArrayList<>();
        // Matches come only from the local PlaceTable. Baidu's PoiSearch sends the query to its
        // online service instead.
        for (PoiInfo poi : PlaceTable.all()) {
            boolean inCity = city.isEmpty() || city.equals(cityKey(poi.city));
            if (inCity && (poi.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || poi.address.toLowerCase(Locale.ROOT).contains(keyword))) {
                matches.add(poi);
            }
        }
        int capacity = option.pageCapacity;
        int from = option.pageNum * capacity;
        List<PoiInfo> page = from < matches.size()
                ? matches.subList(from, Math.min(matches.size(), from + capacity)) : new ArrayList<PoiInfo>();
        final PoiResult result = new PoiResult(page);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static String cityKey(String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}

// Stand-in for Baidu's PoiResult (com.baidu.mapapi.search.poi): one page of a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = new ArrayList<>(pois);
        error = pois.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    /** The places of this page; a mutable list, empty when nothing was found (error RESULT_NOT_FOUND). */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}

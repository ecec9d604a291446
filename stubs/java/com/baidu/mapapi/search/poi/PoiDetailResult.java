// Stand-in for Baidu's PoiDetailResult (com.baidu.mapapi.search.poi): the answer of a detail search (never made here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}

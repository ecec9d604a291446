// Stand-in for Baidu's TransitRouteResult (com.baidu.mapapi.search.route): the route lines of a transit search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {
    private final List<TransitRouteLine> routeLines;

    TransitRouteResult(ERRORNO error, List<TransitRouteLine> routeLines) {
        this.error = error;
        this.routeLines = new ArrayList<>(routeLines);
    }

    /** The options, best first for the policy; empty unless error is NO_ERROR. */
    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}

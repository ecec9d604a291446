// Stand-in for Baidu's DrivingRouteResult (com.baidu.mapapi.search.route): type only (this app never asks for it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}

// Stand-in for Baidu's MKOLSearchRecord (com.baidu.mapapi.map.offline): one entry of the offline city table.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    /** The cities of a province; null for a municipality or a city. */
    public ArrayList<MKOLSearchRecord> childCities;
}

/*
 * Toggles the forecast panel of a tapped station row in EndStationFragment, keeping its open state
 * as the string "true" or "false" under showBottom in the row's map, and starts a forecast query
 * only when the row is being opened.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.view.View;
import android.widget.AdapterView;

import com.alsatia.cxtz.R;

import java.util.Map;

/**
 * 反向查询辆车到站时间
 *
 */
class EndStationItemClickListener implements AdapterView.OnItemClickListener {

    EndStationItemClickListener(EndStationFragment endStationFrag) {
        this.fragment = endStationFrag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> station = (Map<String, String>) parent.getItemAtPosition(position);
        boolean showBottom;
        // A row that was never tapped has no showBottom entry and counts as closed, so the first
        // tap opens it and queries.
        if (station.get("showBottom") == null) {
            showBottom = false;
        } else {
            showBottom = Boolean.valueOf(station.get("showBottom"));
        }
        station.put("showBottom", String.valueOf(!showBottom));
        if (!showBottom) {
            fragment.queryByStationId(station.get("routeID"), station.get("stationID"), view.findViewById(R.id.forecast));
        }
        fragment.stationAdapter.notifyDataSetChanged();
    }

    final EndStationFragment fragment;
}

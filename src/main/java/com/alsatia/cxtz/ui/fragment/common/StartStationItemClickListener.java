/*
 * Toggles the forecast panel of a tapped station row in StartStationFragment, storing "true" or
 * "false" under showBottom in the row's map, and queries the forecast only when the row is being
 * opened.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.view.View;
import android.widget.AdapterView;

import com.alsatia.cxtz.R;

import java.util.Map;

/**
 * 到车时间
 *
 */
class StartStationItemClickListener implements AdapterView.OnItemClickListener {

    StartStationItemClickListener(StartStationFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> station = (Map<String, String>) parent.getItemAtPosition(position);
        // A missing showBottom entry counts as closed; e.g. first tap stores "true" and queries,
        // second stores "false" without a query.
        boolean showBottom = false;
        if (station.get("showBottom") != null) {
            showBottom = Boolean.valueOf(station.get("showBottom"));
        }
        station.put("showBottom", String.valueOf(!showBottom));
        if (!showBottom) {
            fragment.queryByStationId(station.get("routeID"), station.get("stationID"), view.findViewById(R.id.forecast));
        }
        fragment.stationAdapter.notifyDataSetChanged();
    }

    final StartStationFragment fragment;

}

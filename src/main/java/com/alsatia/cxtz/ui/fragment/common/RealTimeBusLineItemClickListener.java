/*
 * Handles a pick from the bus line suggestions: it writes the line name into the search box,
 * stores the line id as the box's tag, then opens BRealTimeTabActivity with that busLineId.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsatia.cxtz.ui.activity.common.BRealTimeTabActivity;

import java.util.Map;

class RealTimeBusLineItemClickListener implements AdapterView.OnItemClickListener {

    RealTimeBusLineItemClickListener(RealTimeFragment realTimeFragment) {
        this.fragment = realTimeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each item is a map of strings holding busLineName and busLineId.
        Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);
        fragment.searchInput.setText(item.get("busLineName"));
        fragment.searchInput.setTag(item.get("busLineId"));
        // 页面跳转
        Intent intent = new Intent(fragment.getActivity(), BRealTimeTabActivity.class);
        intent.putExtra("busLineId", item.get("busLineId"));
        fragment.startActivity(intent);
    }

    final RealTimeFragment fragment;
}

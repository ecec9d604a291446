/*
 * Opens BRealTimeTabActivity for a tapped bus line, passing the row's busLineId; unlike the
 * suggestion listener it leaves the search box text and tag as they are.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsatia.cxtz.ui.activity.common.BRealTimeTabActivity;

import java.util.Map;

class RealTimeBusLineSelectListener implements AdapterView.OnItemClickListener {
    RealTimeBusLineSelectListener(RealTimeFragment realTimeFragment) {
        this.fragment = realTimeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row without a busLineId entry passes a null extra.
        Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(fragment.getActivity(), BRealTimeTabActivity.class);
        intent.putExtra("busLineId", item.get("busLineId"));
        fragment.startActivity(intent);
    }

    final RealTimeFragment fragment;
}

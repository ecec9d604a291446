/*
 * Shows PickNodeActivity's search results with the platform two-line list item: the POI name on
 * the first line and its address on the second. Rows come from the data set that PickNodeActivity
 * fills through updateData.
 */
package com.alsatia.cxtz.ui.activity.drive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.adapter.ViewHolder;

class PoiInfoAdapter extends BaseListAdapter<PoiInfo> {

    final PickNodeActivity activity;

    PoiInfoAdapter(PickNodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        TextView titleView = (TextView) ViewHolder.get(view, android.R.id.text1);
        TextView descView = (TextView) ViewHolder.get(view, android.R.id.text2);
        PoiInfo poi = getItem(position);
        // The "My location" row shows its fixed label here, while onItemClick returns its address
        // as the name.
        titleView.setText(poi.name);
        descView.setText(poi.address);
        return view;
    }
}

/*
 * List adapter for point-of-interest search results on the transit POI pick screen. Each row uses
 * the platform's two-line list item, with the POI name on the first line and its address on the
 * second.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.adapter.ViewHolder;

class TransitPoiAdapter extends BaseListAdapter<PoiInfo> {

    final TransitPoiPickActivity activity;

    TransitPoiAdapter(TransitPoiPickActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        // The built-in two-line layout provides the text1 and text2 views that bindView fills.
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        // The row's child views are fetched by id through ViewHolder.get, so bindView only has to
        // set their text.
        TextView titleView = (TextView) ViewHolder.get(view, android.R.id.text1);
        TextView addressView = (TextView) ViewHolder.get(view, android.R.id.text2);

        // 设置数据
        PoiInfo poiInfo = getItem(position);
        titleView.setText(poiInfo.name);
        addressView.setText(poiInfo.address);

        return view;
    }
}

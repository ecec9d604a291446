/*
 * List adapter for favorite bus entries. Each row shows the route name and station name of its
 * FavoriteBusBean, and its delete button gets a new DeleteFavoriteClickListener bound to that
 * bean. The stored context is used by the delete listener when it queues its request.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tonghz.android.adapter.CommonAdapter;
import com.tonghz.android.adapter.ViewHolder;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.my.FavoriteBusBean;

class FavoriteBusAdapter extends CommonAdapter<FavoriteBusBean> {

    Context context;

    public FavoriteBusAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_bus;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        TextView line = (TextView) ViewHolder.get(convertView, R.id.item_favorite_bus_line);
        TextView station = (TextView) ViewHolder.get(convertView, R.id.item_favorite_bus_station);
        Button btnDel = (Button) ViewHolder.get(convertView, R.id.item_favorite_bus_btn_del);
        final FavoriteBusBean bean = list.get(position);
        line.setText(bean.routename);
        station.setText(bean.stationname);

        // convertView is recycled across positions, so the listener is replaced on every bind; the
        // old one would delete whichever bean the view showed before.
        btnDel.setOnClickListener(new DeleteFavoriteClickListener(this,  bean, position, convertView));

        return convertView;
    }
}

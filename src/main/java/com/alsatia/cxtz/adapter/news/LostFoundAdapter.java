/*
 * Lists lost-and-found posts. Each row shows the title, place, time to the minute and phone
 * number.
 */
package com.alsatia.cxtz.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.adapter.ViewHolder;
import com.tonghz.android.util.DateUtil;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.news.LostFoundBean;

public class LostFoundAdapter extends BaseListAdapter<LostFoundBean> {

    public LostFoundAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_lostfound;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The row views come from listview_item_lostfound. ViewHolder.get looks each one up by id
        // on the recycled row.
        TextView titleView = (TextView) ViewHolder.get(convertView, R.id.title);
        TextView placeView = (TextView) ViewHolder.get(convertView, R.id.place);
        TextView timeView = (TextView) ViewHolder.get(convertView, R.id.time);
        TextView phoneView = (TextView) ViewHolder.get(convertView, R.id.phone);
        // Every field is set on each bind, so recycled rows show only the current post.
        LostFoundBean bean = list.get(position);
        titleView.setText(bean.title);
        placeView.setText(bean.place);
        // The time is shown as year-month-day hour:minute on a 24-hour clock, with no seconds.
        timeView.setText(DateUtil.format(bean.time, "yyyy-MM-dd HH:mm"));
        phoneView.setText(bean.phone);
        return convertView;
    }
}

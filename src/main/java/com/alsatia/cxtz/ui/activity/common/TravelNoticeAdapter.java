/*
 * List adapter holding travel notices, with duplicates removed by id. New pages are merged through
 * addItems, which either prepends them in their original order (for pull-down) or appends them
 * (for load-more), skipping any notice whose id is already present. Rows are recycled through
 * TravelNoticeViewHolder and show the title, the formatted time, the publisher and an icon loaded
 * from the network.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tonghz.android.image.ImageLoaderHelper;
import com.tonghz.android.image.UrlBuilder;
import com.tonghz.android.util.DateUtil;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.common.TravelNoticeBean;

import java.util.ArrayList;
import java.util.List;

class TravelNoticeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only addItems changes this list, and it only ever adds items.
     */
    private List<TravelNoticeBean> items = new ArrayList<TravelNoticeBean>();

    public TravelNoticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 是否包含Bean
     */
    private boolean containsBean(TravelNoticeBean bean) {
        // A linear scan by id, so each duplicate check costs one pass over the list.
        for (TravelNoticeBean t : items) {
            if (t.getId() == bean.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加数据
     */
    public void addItems(List<TravelNoticeBean> newItems, boolean addToTop) {
        if (newItems != null && !newItems.isEmpty()) {
            int top = 0;
            // Example: with items [A,B] and new items [C,A,D], addToTop gives [C,D,A,B] and append
            // gives [A,B,C,D].
            for (TravelNoticeBean newItem : newItems) {
                if (!containsBean(newItem)) {
                    if (addToTop) {
                        // top advances only when an item is inserted, so prepended notices keep
                        // the order the server sent them in.
                        items.add(top++, newItem);
                    } else {
                        items.add(newItem);
                    }
                }
            }
            // Called for every non-empty batch, even when every item in it was a duplicate.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift whenever notices are prepended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravelNoticeViewHolder viewHolder;
        // A new row is inflated and tagged with its holder only when no recycled view is offered.
        if (convertView == null) {
            viewHolder = new TravelNoticeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_travelnotice, parent, false);
            convertView.setTag(viewHolder);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.publisherView = (TextView) convertView.findViewById(R.id.publisher);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
        } else {
            viewHolder = (TravelNoticeViewHolder) convertView.getTag();
        }

        TravelNoticeBean bean = items.get(position);
        viewHolder.titleView.setText(bean.getTitle());
        // The time field must be a numeric string; it is converted to a long and formatted as
        // yyyy-MM-dd HH:mm.
        viewHolder.timeView.setText(DateUtil.format(Long.valueOf(bean.getTime()), "yyyy-MM-dd HH:mm"));
        viewHolder.publisherView.setText(bean.getPublisher());

        // The notice's icon path is joined onto a fixed image host, and the same notice drawable
        // is passed for all three fallback images.
        ImageLoaderHelper.getInstance().displayImage(UrlBuilder.concat("http://pic.example/", bean.getIcon()),
                viewHolder.iconView, R.mipmap.ic_notice, R.mipmap.ic_notice, R.mipmap.ic_notice);

        return convertView;
    }
}

/*
 * Lists system messages. Each row shows an icon loaded through the shared image loader, a
 * description and the creation time to the minute.
 */
package com.alsatia.cxtz.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.adapter.ViewHolder;
import com.tonghz.android.image.ImageLoaderHelper;
import com.tonghz.android.util.DateUtil;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.news.SystemMsgBean;

public class SystemMsgAdapter extends BaseListAdapter<SystemMsgBean> {

    public SystemMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_sysmsg;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // All three views are looked up by id on the recycled row inflated from
        // listview_item_sysmsg.
        ImageView iconView = (ImageView) ViewHolder.get(convertView, R.id.icon);
        TextView descView = (TextView) ViewHolder.get(convertView, R.id.desc);
        TextView timeView = (TextView) ViewHolder.get(convertView, R.id.time);
        SystemMsgBean bean = list.get(position);
        // The icon is handed to ImageLoaderHelper's single shared instance for display in this
        // row's ImageView. It is set on every bind because rows are reused.
        ImageLoaderHelper.getInstance().displayImage(bean.icon, iconView);
        descView.setText(bean.desc);
        // The creation time uses the same minute-precision pattern as the lost-and-found list.
        timeView.setText(DateUtil.format(bean.createtime, "yyyy-MM-dd HH:mm"));
        return convertView;
    }
}

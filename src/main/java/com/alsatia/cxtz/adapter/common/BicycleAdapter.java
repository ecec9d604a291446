/*
 * Shows bicycle points in the platform's two-line list row. The station name goes on the first
 * line and its address on the second. The base adapter supplies the list and the row view.
 */
package com.alsatia.cxtz.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.adapter.ViewHolder;
import com.alsatia.cxtz.bean.common.BicycleBean;

public class BicycleAdapter extends BaseListAdapter<BicycleBean> {

    public BicycleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // convertView must have been inflated from the layout that getLayoutId returns, so that
        // the platform ids text1 and text2 exist in it.
        TextView nameView = (TextView) ViewHolder.get(convertView, android.R.id.text1);
        TextView addressView = (TextView) ViewHolder.get(convertView, android.R.id.text2);
        // The position indexes the base adapter's list, so it must be below that list's current
        // size.
        BicycleBean bean = list.get(position);
        nameView.setText(bean.name);
        addressView.setText(bean.address);
        return convertView;
    }
}

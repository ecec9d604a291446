// Stand-in for com.tonghz.android.adapter.CommonAdapter (tonghz base library): a BaseListAdapter whose rows may be bound in getItemView.
package com.tonghz.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public CommonAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}

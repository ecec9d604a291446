// Stand-in for com.tonghz.android.adapter.BaseListAdapter (tonghz base library): list adapter over a List<T>, rows inflated from getLayoutId().
package com.tonghz.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> list = new ArrayList<>();
    private final Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        }
        return bindView(position, convertView, parent);
    }

    // Replaces the items when clear, appends otherwise; a null list adds nothing.
    public void setData(boolean clear, List<T> items) {
        if (clear) {
            list.clear();
        }
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItems(boolean clear, List<T> items) {
        setData(clear, items);
    }

    public void update(boolean clear, List<T> items) {
        setData(clear, items);
    }

    public void updateData(boolean clear, List<T> items) {
        setData(clear, items);
    }
}

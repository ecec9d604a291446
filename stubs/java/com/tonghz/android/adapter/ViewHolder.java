// Stand-in for com.tonghz.android.adapter.ViewHolder (tonghz base library): finds a row's child views once, cached in the row's tag.
package com.tonghz.android.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static View get(View row, int id) {
        SparseArray<View> views;
        if (row.getTag() instanceof SparseArray) {
            views = (SparseArray<View>) row.getTag();
        } else {
            views = new SparseArray<>();
            row.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = row.findViewById(id);
            views.put(id, child);
        }
        return child;
    }
}

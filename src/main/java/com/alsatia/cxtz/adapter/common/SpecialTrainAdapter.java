/*
 * Lists special train entries in a one-line platform row that shows only the entry name. The
 * entry's url field is not bound here.
 */
package com.alsatia.cxtz.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.adapter.ViewHolder;
import com.alsatia.cxtz.bean.common.SpecialTrainBean;

public class SpecialTrainAdapter extends BaseListAdapter<SpecialTrainBean> {

    public SpecialTrainAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // A single-line layout is used because only one text view, text1, is filled.
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        TextView nameView = (TextView) ViewHolder.get(convertView, android.R.id.text1);
        // Each bind sets the text again, so a recycled row never shows a previous entry's name.
        nameView.setText(list.get(position).name);
        return convertView;
    }
}

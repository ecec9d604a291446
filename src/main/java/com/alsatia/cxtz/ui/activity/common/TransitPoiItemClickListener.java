/*
 * Copies the name of a tapped suggestion row into the keyword input.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class TransitPoiItemClickListener implements AdapterView.OnItemClickListener {

    final TransitPoiPickActivity activity;

    TransitPoiItemClickListener(TransitPoiPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each adapter item must be a map that holds the display text under "itemName"; an item of
        // any other type fails the cast.
        Map<?, ?> map = (Map<?, ?>) parent.getAdapter().getItem(position);
        activity.keywordInput.setText((CharSequence) map.get("itemName"));
    }
}

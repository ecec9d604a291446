/*
 * A click on the keyword input reruns the suggestion search and opens its drop-down, but only when
 * the input has text and the drop-down is not already open.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.view.View;

import com.tonghz.android.util.StringUtils;

class TransitPoiPickClickListener implements View.OnClickListener {

    final TransitPoiPickActivity activity;

    TransitPoiPickClickListener(TransitPoiPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Skipping the click while the popup is showing keeps repeated clicks from restarting the
        // search.
        if (!StringUtils.isEmpty(activity.keywordInput.getText()) && !activity.keywordInput.isPopupShowing()) {
            activity.searchSuggestions();
            activity.keywordInput.showDropDown();
        }
    }
}

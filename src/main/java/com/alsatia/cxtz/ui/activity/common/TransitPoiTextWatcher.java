/*
 * Watches the keyword field of the transit place picker. After each edit that leaves text in the
 * field, it asks the activity to search for place suggestions.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.tonghz.android.util.StringUtils;

/**
 * 输入关键字时搜索联想地点
 */
class TransitPoiTextWatcher implements TextWatcher {

    final TransitPoiPickActivity activity;

    TransitPoiTextWatcher(TransitPoiPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field starts no search. Each non-empty change triggers a new search.
        if (!StringUtils.isEmpty(s)) {
            activity.searchSuggestions();
        }
    }
}

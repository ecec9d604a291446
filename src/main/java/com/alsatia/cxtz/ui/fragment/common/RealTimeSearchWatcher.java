/*
 * Ties the clear button to the search text: after every edit the button is shown and clickable
 * when the text has at least one character, and hidden and unclickable otherwise.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 实时公交搜索文本字符变化监听器
 *
 */
class RealTimeSearchWatcher implements TextWatcher {
    RealTimeSearchWatcher(RealTimeFragment realTimeFragment) {
        this.fragment = realTimeFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Hiding uses GONE, which also removes the button from layout; a null Editable counts as
     * empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 字符不为空时显示清除按钮
        if (s != null && s.length() > 0) {
            fragment.clearButton.setClickable(true);
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setClickable(false);
            fragment.clearButton.setVisibility(View.GONE);
        }
    }

    final RealTimeFragment fragment;
}

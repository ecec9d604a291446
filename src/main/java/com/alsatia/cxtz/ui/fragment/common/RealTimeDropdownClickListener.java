/*
 * Reopens the search suggestions on a button tap, but only when the box already holds text and the
 * drop-down is not showing, so an empty box or an open list is left alone.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.view.View;

import com.tonghz.android.util.StringUtils;

/**
 * 下拉按钮点击事件监听器
 *
 */
class RealTimeDropdownClickListener implements View.OnClickListener {
    RealTimeDropdownClickListener(RealTimeFragment realTimeFragment) {
        this.fragment = realTimeFragment;
    }

    @Override
    public void onClick(View v) {
        // 根据条件显示下拉框
        if (!StringUtils.isEmpty(fragment.searchInput.getText()) && !fragment.searchInput.isPopupShowing()) {
            fragment.searchInput.showDropDown();
        }
    }

    final RealTimeFragment fragment;
}

/*
 * Empties the search box and sets its tag to the Integer 0, overwriting any line id a suggestion
 * pick stored there.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.view.View;

/**
 * 清除按钮点击事件监听器
 *
 */
class RealTimeClearClickListener implements View.OnClickListener {
    RealTimeClearClickListener(RealTimeFragment realTimeFragment) {
        this.fragment = realTimeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.setText("");
        fragment.searchInput.setTag(0);
    }

    final RealTimeFragment fragment;
}

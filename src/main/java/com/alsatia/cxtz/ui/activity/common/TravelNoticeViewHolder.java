/*
 * Holds the four child views of a notice row so that recycled rows avoid repeated findViewById
 * lookups.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.widget.ImageView;
import android.widget.TextView;

class TravelNoticeViewHolder {
    public ImageView iconView;
    public TextView publisherView;
    public TextView titleView;
    public TextView timeView;
}

/*
 * Remembers the index chosen in an arrival-reminder action sheet. StationAdapter keeps one
 * instance for the reminder mode and one for how many stations ahead to alert, and reads choice
 * when deciding whether and how to alert.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.baoyz.actionsheet.ActionSheet;

/**
 * 记住到站提醒菜单的选择：提醒方式（0 声音，1 震动，2 声音+震动）或提前站数（0 本站 … 5 提前五站）
 */
public class ArrivalRemindListener implements ActionSheet.ActionSheetListener {

    /**
     * -1 means nothing has been chosen yet. StationAdapter.remindIfNear skips reminders while the
     * lead count is still -1.
     */
    public int choice = -1;

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index is stored as is. Later picks overwrite earlier ones.
        choice = index;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }
}

/*
 * Runnable posted to the UI thread by BuildCityListTask so the offline list redraws after its rows
 * are added.
 */
package com.alsatia.cxtz.ui.activity.my;

class NotifyAdapterTask implements Runnable {

    final BuildCityListTask task;

    NotifyAdapterTask(BuildCityListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
    }
}

/*
 * Runnable that passes a fetched bicycle list to the map activity's saveBicycles(), reaching the
 * activity through the callback and its load task.
 */
package com.alsatia.cxtz.ui.activity.common;

import java.util.List;

class BicycleMarkerTask implements Runnable {
  final BicycleQueryCallback callback;
  final List bicycles;

  BicycleMarkerTask(BicycleQueryCallback callback, List bicycles) {
    this.callback = callback;
    this.bicycles = bicycles;
  }

  @Override public void run() {
    callback.task.activity.saveBicycles(bicycles);
  }
}

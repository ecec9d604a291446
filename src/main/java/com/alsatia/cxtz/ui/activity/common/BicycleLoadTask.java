/*
 * Loads bicycle points for the map screen. It first tries the activity's own loadBicycles() list
 * and shows it around the chosen bicycle. If that list is null or empty, it posts a query for page
 * 1 with a page size of 100, and BicycleQueryCallback then shows and saves the reply.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.bean.common.BicycleBean;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

class BicycleLoadTask implements Runnable {

  final BicycleListMapActivity activity;
  final BicycleBean bicycle;

  BicycleLoadTask(BicycleListMapActivity activity, BicycleBean bicycle) {
    this.activity = activity;
    this.bicycle = bicycle;
  }

  @Override public void run() {
    // The result is stored on the activity, so later code there sees the same list.
    activity.bicycleList = activity.loadBicycles();
    if (activity.bicycleList != null && !activity.bicycleList.isEmpty()) {
      activity.showBicycles(activity.bicycleList, bicycle);
    } else {//没有用查询方式获取
      Request request = NoHttp.createStringRequest(SmsUrl.buildUrl("queryBicycle"), RequestMethod.POST);
      request.add("page", "1");
      request.add("pageSize", "100");
      // Request code 136; the callback keeps this task so it can reach the activity and the chosen
      // bicycle.
      RequestManager.getInstance()
          .add(activity.self, 136, request, new BicycleQueryCallback(this), false, false);
    }
  }
}

/*
 * Fills the real-time bus tab screen from a bus-line response. The body is parsed into a
 * ResponseBean of OneBusLineBean, and the first line's segment names label the two tabs. The whole
 * list is then pushed into whichever station fragments the pager has already created. A non-empty
 * list shows the tab bar and pager and hides the route title; an empty list does the reverse.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.text.TextUtils;
import android.view.View;

import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.OneBusLineBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description： 公交实时查询
 */

class RealTimeBusLineCallback implements HttpListener<String> {
  final BRealTimeTabActivity activity;

  RealTimeBusLineCallback(BRealTimeTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSucceed(int what, com.yolanda.nohttp.rest.Response<String> response) {
    // Only request code 136 is processed.
    if (136 == what) {
      LogUtils.log(activity.self, "公交路线：" + response);
      if (!StringUtils.isEmpty(response.get())) {
        Type type = new RealTimeBusLineType(this).getType();
        ResponseBean<OneBusLineBean>
          bean = JsonUtil.fromJson(response.get(), type);
        if (TextUtils.equals(bean.status, "1")) {
          List<OneBusLineBean> beans = bean.objlist;
          if (beans != null && !beans.isEmpty()) {
            // The first line must have at least one segment, because get(0) is called on its
            // segment list unchecked.
            activity.startStationTab.setText(beans.get(0).SegmentList.get(0).SegmentName);
            if (beans.get(0).SegmentList.size() > 1) { // 单向或环线只有一段
              // With segments [A, B] the tabs read A and B; with [A] alone, the second tab keeps
              // whatever text it had.
              activity.endStationTab.setText(beans.get(0).SegmentList.get(1).SegmentName);
            }

            // The fragments exist only after RealTimePagerAdapter.getItem() has built them, hence
            // the null checks. A fragment built after this call gets no list from it.
            if (activity.endStationFragment != null) {
              activity.endStationFragment.showBusLine(beans);
            }

            if (activity.startStationFragment != null) {
              activity.startStationFragment.showBusLine(beans);
            }

            // Results are present: the tabs and pages replace the title area.
            activity.routeTitle.setVisibility(View.GONE);
            activity.tabBar.setVisibility(View.VISIBLE);
            activity.viewPager.setVisibility(View.VISIBLE);
          } else {
            // No lines came back: the title area is shown and the tabs and pages are hidden.
            activity.routeTitle.setVisibility(View.VISIBLE);
            activity.tabBar.setVisibility(View.GONE);
            activity.viewPager.setVisibility(View.GONE);
          }
        } else {
          String describe = bean.describe;
          describe = StringUtils.isEmpty(describe) ? "获取公交线路失败！" : describe;
          ToastUtils.show(activity.self, describe);
        }
      } else {
        ToastUtils.show(activity.self, "获取公交线路失败！");
      }
    }
  }

  @Override public void onFailed(int what, String url, Object tag, Exception exception,
      int responseCode, long networkMillis) {
  }
}

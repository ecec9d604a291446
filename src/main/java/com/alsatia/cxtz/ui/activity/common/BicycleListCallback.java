/*
 * Handles the bicycle-point list response for BicycleListActivity. It ends the pull-to-refresh,
 * parses the JSON body into a ResponseBean of BicycleBean through BicycleResponseType, and hands
 * the list to the activity's dispatchResult() together with its bicycle adapter. An empty body, or
 * a status other than "1", shows a toast instead.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.text.TextUtils;

import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BicycleBean;

import java.lang.reflect.Type;
import java.util.List;

class BicycleListCallback implements HttpListener<String> {
  final BicycleListActivity activity;

  BicycleListCallback(BicycleListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSucceed(int what, com.yolanda.nohttp.rest.Response<String> response) {
    // Only request code 136 is handled; any other code is ignored, and the refresh is not ended
    // for it.
    if (136 == what) {
      LogUtils.log(activity.self, "自行车点：" + response);
      // Runs before parsing, so the refresh ends for empty, rejected and successful bodies alike.
      activity.completeRefresh();
      if (!StringUtils.isEmpty(response.get())) {
        Type type = new BicycleResponseType(this).getType();
        ResponseBean<BicycleBean>
            bean = JsonUtil.fromJson(response.get(), type);
        if (TextUtils.equals(bean.status, "1")) {
          List<BicycleBean> beans = bean.objlist;
          activity.dispatchResult(beans, activity.bicycleAdapter);
        } else {
          String describe = bean.describe;
          // The server's description is shown when present; the fixed failure text is used only
          // when it is empty.
          describe = StringUtils.isEmpty(describe) ? "获取自行车点失败！" : describe;
          ToastUtils.show(activity.self, describe);
        }
      } else {
        ToastUtils.show(activity.self, "获取自行车点失败！");
      }
    }
  }

  @Override public void onFailed(int what, String url, Object tag, Exception exception,
      int responseCode, long networkMillis) {
    // A network failure still ends the refresh, but shows no message.
    activity.completeRefresh();
  }
}

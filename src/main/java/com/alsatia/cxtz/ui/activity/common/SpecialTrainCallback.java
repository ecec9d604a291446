/*
 * Handles the special-bus line list for SpecialTrainActivity. The body is parsed into a
 * ResponseBean of SpecialTrainBean through SpecialTrainResponseType, and on status "1" the list
 * goes to the train adapter's setData(). An empty body, any other status and a network failure
 * each show a failure toast.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.text.TextUtils;

import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.SpecialTrainBean;

import java.lang.reflect.Type;
import java.util.List;

class SpecialTrainCallback implements HttpListener<String> {
  final SpecialTrainActivity activity;

  SpecialTrainCallback(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSucceed(int what, com.yolanda.nohttp.rest.Response<String> response) {
    // Responses with any other request code are ignored.
    if (136 == what) {
      LogUtils.log(activity.self, "专车线路：" + response);
      if (!StringUtils.isEmpty(response.get())) {
        Type type = new SpecialTrainResponseType(this).getType();
        ResponseBean<SpecialTrainBean>
            bean = JsonUtil.fromJson(response.get(), type);
        if (TextUtils.equals(bean.status, "1")) {
          List<SpecialTrainBean> beans = bean.objlist;
          activity.trainAdapter.setData(true, beans);
        } else {
          String describe = bean.describe;
          // The server's description is shown when present, or else the fixed failure text.
          describe = StringUtils.isEmpty(describe) ? "获取专车线路失败！" : describe;
          ToastUtils.show(activity.self, describe);
        }
      } else {
        ToastUtils.show(activity.self, "获取专车线路失败！");
      }
    }
  }

  @Override public void onFailed(int what, String url, Object tag, Exception exception,
      int responseCode, long networkMillis) {
    // Uses the same text as an empty body, so the user sees one message for both cases.
    ToastUtils.show(activity.self, "获取专车线路失败！");
  }
}

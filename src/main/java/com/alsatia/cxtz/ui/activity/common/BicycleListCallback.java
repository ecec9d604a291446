package com.alsatia.cxtz.ui.activity.common;

import android.text.TextUtils;

import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.request.HttpListener;
import com.tonghz.android.util.LogUtil;
import com.tonghz.android.util.StringUtil;
import com.tonghz.android.widgets.ToastUtil;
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
  public void onResponse(int what, com.yolanda.nohttp.rest.q<String> response) {
    if (136 == what) {
      LogUtil.log(activity.self, "自行车点：" + response);
      activity.dismissProgress();
      if (!StringUtil.isEmpty(response.e())) {
        Type type = new BicycleResponseType(this).getType();
        ResponseBean<BicycleBean>
            bean = (ResponseBean<BicycleBean>) JsonUtil.fromJson(response.e(), type);
        if (TextUtils.equals(bean.status, "1")) {
          List<BicycleBean> beans = bean.objlist;
          activity.showBicycleList(beans, activity.bicycleAdapter);
        } else {
          String describe = bean.describe;
          describe = StringUtil.isEmpty(describe) ? "获取自行车点失败！" : describe;
          ToastUtil.show(activity.self, describe);
        }
      } else {
        ToastUtil.show(activity.self, "获取自行车点失败！");
      }
    }
  }

  @Override public void onFailed(int what, String url, Object tag, Exception exception,
      int responseCode, long networkMillis) {
    activity.dismissProgress();
  }
}

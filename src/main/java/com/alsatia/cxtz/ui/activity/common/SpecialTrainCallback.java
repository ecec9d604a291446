package com.alsatia.cxtz.ui.activity.common;

import android.text.TextUtils;

import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.request.HttpListener;
import com.tonghz.android.util.LogUtil;
import com.tonghz.android.util.StringUtil;
import com.tonghz.android.widgets.ToastUtil;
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
  public void onResponse(int what, com.yolanda.nohttp.rest.q<String> response) {
    if (136 == what) {
      LogUtil.log(activity.self, "专车线路：" + response);
      if (!StringUtil.isEmpty(response.e())) {
        Type type = new SpecialTrainResponseType(this).getType();
        ResponseBean<SpecialTrainBean>
            bean = (ResponseBean<SpecialTrainBean>) JsonUtil.fromJson(response.e(), type);
        if (TextUtils.equals(bean.status, "1")) {
          List<SpecialTrainBean> beans = bean.objlist;
          activity.adapter.setData(true, beans);
        } else {
          String describe = bean.describe;
          describe = StringUtil.isEmpty(describe) ? "获取专车线路失败！" : describe;
          ToastUtil.show(activity.self, describe);
        }
      } else {
        ToastUtil.show(activity.self, "获取专车线路失败！");
      }
    }
  }

  @Override public void onFailed(int what, String url, Object tag, Exception exception,
      int responseCode, long networkMillis) {
  }
}

package com.alsatia.cxtz.ui.activity.common;

import android.text.TextUtils;

import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.request.HttpListener;
import com.tonghz.android.util.LogUtil;
import com.tonghz.android.util.StringUtil;
import com.tonghz.android.widgets.ToastUtil;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.CardBean;

import java.lang.reflect.Type;
import java.util.List;

class CardListCallback implements HttpListener<String> {
  final CardListActivity activity;

  CardListCallback(CardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(int what, com.yolanda.nohttp.rest.q<String> response) {
    if (136 == what) {
      LogUtil.log(activity.self, "办卡网点：" + response);
      activity.dismissProgress();
      if (!StringUtil.isEmpty(response.e())) {
        Type type = new CardResponseType(this).getType();
        ResponseBean<CardBean>
            bean = (ResponseBean<CardBean>) JsonUtil.fromJson(response.e(), type);
        if (TextUtils.equals(bean.status, "1")) {
          List<CardBean> beans = bean.objlist;
          activity.showCards(beans, activity.cardAdapter);
        } else {
          String describe = bean.describe;
          describe = StringUtil.isEmpty(describe) ? "获取办卡网点失败！" : describe;
          ToastUtil.show(activity.self, describe);
        }
      } else {
        ToastUtil.show(activity.self, "获取办卡网点失败！");
      }
    }
  }

  @Override public void onFailed(int what, String url, Object tag, Exception exception,
      int responseCode, long networkMillis) {
    activity.dismissProgress();
  }
}

/*
 * Handles the card-outlet list response for CardListActivity along the same path as the bicycle
 * list. It stops the refresh, parses the body into a ResponseBean of CardBean through
 * CardResponseType, and passes the list with the card adapter to dispatchResult(). An empty body,
 * or a status other than "1", shows a toast.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.text.TextUtils;

import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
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
  public void onSucceed(int what, com.yolanda.nohttp.rest.Response<String> response) {
    // Responses with any other request code are dropped without ending the refresh.
    if (136 == what) {
      LogUtils.log(activity.self, "办卡网点：" + response);
      // Runs first, so every outcome for code 136 ends the refresh.
      activity.completeRefresh();
      if (!StringUtils.isEmpty(response.get())) {
        Type type = new CardResponseType(this).getType();
        ResponseBean<CardBean>
            bean = JsonUtil.fromJson(response.get(), type);
        if (TextUtils.equals(bean.status, "1")) {
          List<CardBean> beans = bean.objlist;
          activity.dispatchResult(beans, activity.cardAdapter);
        } else {
          String describe = bean.describe;
          // The server's description wins; the fixed text is used only when that description is
          // empty.
          describe = StringUtils.isEmpty(describe) ? "获取办卡网点失败！" : describe;
          ToastUtils.show(activity.self, describe);
        }
      } else {
        ToastUtils.show(activity.self, "获取办卡网点失败！");
      }
    }
  }

  @Override public void onFailed(int what, String url, Object tag, Exception exception,
      int responseCode, long networkMillis) {
    // Network errors end the refresh without showing a message.
    activity.completeRefresh();
  }
}

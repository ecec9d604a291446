/*
 * Handles the remote bicycle query sent by BicycleLoadTask. The JSON body is parsed into a
 * ResponseBean of BicycleBean, and the list is shown on the map around the task's bicycle. The
 * same list is then saved through BicycleMarkerTask on a new thread. An empty body, or a status
 * other than "1", shows a toast.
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

class BicycleQueryCallback implements HttpListener<String> {
  final BicycleLoadTask task;

  BicycleQueryCallback(BicycleLoadTask task) {
    this.task = task;
  }

  @Override
  public void onSucceed(int what, com.yolanda.nohttp.rest.Response<String> response) {
    LogUtils.log(task.activity.self, "自行车点：" + response);
    // Unlike BicycleListCallback, this callback does not check the request code.
    if (!StringUtils.isEmpty(response.get())) {
      Type type = new BicycleQueryResponseType(this).getType();
      ResponseBean<BicycleBean>
          bean = JsonUtil.fromJson(response.get(), type);
      if (TextUtils.equals(bean.status, "1")) {
        List<BicycleBean> beans = bean.objlist;
        task.activity.showBicycles(beans, task.bicycle);

        // Saving comes after showing and runs on its own thread, so the map is updated without
        // waiting for the save.
        new Thread(new BicycleMarkerTask(this, beans)).start();
      } else {
        String describe = bean.describe;
        describe = StringUtils.isEmpty(describe) ? "获取自行车点失败！" : describe;
        ToastUtils.show(task.activity.self, describe);
      }
    } else {
      ToastUtils.show(task.activity.self, "获取自行车点失败！");
    }
  }

  @Override public void onFailed(int what, String url, Object tag, Exception exception,
      int responseCode, long networkMillis) {
  }
}

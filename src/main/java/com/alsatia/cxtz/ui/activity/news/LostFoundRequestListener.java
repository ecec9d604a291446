/*
 * Turns the reply to the lost-and-found request into list items. For request id 136 it stops the
 * refresh spinner and parses the body into a ResponseBean of LostFoundBean through a type token.
 * On status "1" it passes objlist to the activity's dispatchResult with its adapter; otherwise it
 * shows the server's describe text, or a fixed message. A failed request only ends the refresh.
 */
package com.alsatia.cxtz.ui.activity.news;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.news.LostFoundBean;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 失物招领
 */
class LostFoundRequestListener implements HttpListener<String> {

    private final LostFoundActivity activity;

    LostFoundRequestListener(LostFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            default:
                break;
            case 136:
                LogUtils.log(activity.self, "失物招领：" + response);
                // The refresh ends before parsing, so the spinner stops whatever the body holds.
                activity.completeRefresh();
                if (!StringUtils.isEmpty(response.get())) {
                    // The TypeToken subclass keeps the generic argument, so the parser receives
                    // the full nested type rather than a raw ResponseBean.
                    TypeToken<ResponseBean<LostFoundBean>> typeToken = new LostFoundTypeToken(this);
                    Type type = typeToken.getType();
                    ResponseBean<LostFoundBean> resp = JsonUtil.fromJson(
                            response.get(), type);
                    if (TextUtils.equals(resp.status, "1")) {
                        List<LostFoundBean> items = resp.objlist;
                        activity.dispatchResult(items, activity.adapter);
                    } else {
                        ToastUtils.show(activity.self, StringUtils
                                .isEmpty(resp.describe) ? "获取失物招领信息失败！"
                                : resp.describe);
                    }
                } else {
                    ToastUtils.show(activity.self, "获取失物招领消息失败！");
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // No toast is shown here; the list just stops refreshing.
        activity.completeRefresh();
    }
}

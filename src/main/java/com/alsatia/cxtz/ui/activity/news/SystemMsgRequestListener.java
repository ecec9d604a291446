/*
 * Turns the reply to the system message request into list items. For request id 136 it stops the
 * refresh spinner and parses the body into a ResponseBean of SystemMsgBean through a type token.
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
import com.alsatia.cxtz.bean.news.SystemMsgBean;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 系统消息
 */
class SystemMsgRequestListener implements HttpListener<String> {

    private final SystemMsgActivity activity;

    SystemMsgRequestListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            default:
                break;
            case 136:
                LogUtils.log(activity.self, "系统消息：" + response);
                // The refresh ends before parsing, so the spinner stops whatever the body holds.
                activity.completeRefresh();
                if (!StringUtils.isEmpty(response.get())) {
                    // The TypeToken subclass keeps the generic argument, so the parser receives
                    // the full nested type rather than a raw ResponseBean.
                    TypeToken<ResponseBean<SystemMsgBean>> typeToken = new SystemMsgTypeToken(this);
                    Type type = typeToken.getType();
                    ResponseBean<SystemMsgBean> resp = JsonUtil.fromJson(
                            response.get(), type);
                    if (TextUtils.equals(resp.status, "1")) {
                        List<SystemMsgBean> items = resp.objlist;
                        activity.dispatchResult(items, activity.adapter);
                    } else {
                        ToastUtils.show(activity.self, StringUtils
                                .isEmpty(resp.describe) ? "获取系统消息失败！"
                                : resp.describe);
                    }
                } else {
                    ToastUtils.show(activity.self, "获取系统消息失败！");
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

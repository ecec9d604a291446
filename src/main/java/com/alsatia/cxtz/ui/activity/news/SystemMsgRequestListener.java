package com.alsatia.cxtz.ui.activity.news;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tonghz.android.http.json.GsonUtil;
import com.tonghz.android.http.request.HttpListener;
import com.tonghz.android.util.LogUtil;
import com.tonghz.android.util.StringUtil;
import com.tonghz.android.widgets.ToastHelper;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.news.SystemMsgBean;
import com.yolanda.nohttp.rest.q;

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
    public void onSucceed(int what, q<String> response) {
        switch (what) {
            default:
                break;
            case 136:
                LogUtil.log(activity.self, "系统消息：" + response);
                activity.refreshIfVisible();
                if (!StringUtil.isEmpty(response.e())) {
                    TypeToken<ResponseBean<SystemMsgBean>> typeToken = new SystemMsgTypeToken(this);
                    Type type = typeToken.getType();
                    ResponseBean<SystemMsgBean> resp = GsonUtil.fromJson(
                            response.e(), type);
                    if (TextUtils.equals(resp.status, "1")) {
                        List<SystemMsgBean> logs = resp.objlist;
                        activity.dispatchResult(logs, activity.adapter);
                    } else {
                        ToastHelper.show(activity.self, StringUtil
                                .isEmpty(resp.describe) ? "获取系统消息失败！"
                                : resp.describe);
                    }
                } else {
                    ToastHelper.show(activity.self, "获取系统消息失败！");
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        activity.refreshIfVisible();
    }
}

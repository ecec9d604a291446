package com.alsatia.cxtz.ui.activity.news;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tonghz.android.http.json.GsonUtil;
import com.tonghz.android.http.request.HttpListener;
import com.tonghz.android.util.LogUtil;
import com.tonghz.android.util.StringUtil;
import com.tonghz.android.widgets.ToastHelper;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.news.LostFoundBean;
import com.yolanda.nohttp.rest.q;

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
    public void onSucceed(int what, q<String> response) {
        switch (what) {
            default:
                break;
            case 136:
                LogUtil.log(activity.self, "失物招领：" + response);
                activity.refreshIfVisible();
                if (!StringUtil.isEmpty(response.e())) {
                    TypeToken<ResponseBean<LostFoundBean>> typeToken = new LostFoundTypeToken(this);
                    Type type = typeToken.getType();
                    ResponseBean<LostFoundBean> resp = GsonUtil.fromJson(
                            response.e(), type);
                    if (TextUtils.equals(resp.status, "1")) {
                        List<LostFoundBean> logs = resp.objlist;
                        activity.dispatchResult(logs, activity.adapter);
                    } else {
                        ToastHelper.show(activity.self, StringUtil
                                .isEmpty(resp.describe) ? "获取失物招领信息失败！"
                                : resp.describe);
                    }
                } else {
                    ToastHelper.show(activity.self, "获取失物招领消息失败！");
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        activity.refreshIfVisible();
    }
}

/*
 * Handles the paged favorites-list reply for FavoriteListActivity. It first ends the refresh
 * indicator, then parses the body into ResponseBean<FavoriteBusBean>. On status "1" the objlist
 * goes to the activity's dispatchResult together with its adapter. When loadingMore is set, each
 * failure path decrements pageNumber, so the page counter does not stay past a page whose data
 * never arrived.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.my.FavoriteBusBean;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

class FavoriteListCallback implements HttpListener<String> {

    final FavoriteListActivity activity;

    FavoriteListCallback(FavoriteListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSucceed(int what, Response<String> response) {
        LogUtils.debug(activity.self, "我的收藏：" + response);

        // Called before any parsing so the indicator stops even when the body is empty or
        // rejected.
        activity.completeRefresh();

        if (!StringUtils.isEmpty(response.get())) {
            Type type = new FavoriteTypeToken(this).getType();
            ResponseBean<FavoriteBusBean> bean = JsonUtil.fromJson(response.get(), type);
            if (TextUtils.equals(bean.status, "1")) {
                activity.dispatchResult(bean.objlist, activity.favoriteAdapter);
            } else {
                if (activity.loadingMore) {
                    activity.pageNumber--;
                }
                ToastUtils.show(activity.self, StringUtils.isEmpty(bean.describe) ? "获取我的收藏列表失败！" : bean.describe);
            }
        } else {
            // An empty body has no describe field, so only the generic message is possible here.
            ToastUtils.show(activity.self, "获取我的收藏列表失败！");
            if (activity.loadingMore) {
                activity.pageNumber--;
            }
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        // Transport failures stop the indicator and step the page back, but show no toast.
        activity.completeRefresh();

        if (activity.loadingMore) {
            activity.pageNumber--;
        }
    }
}

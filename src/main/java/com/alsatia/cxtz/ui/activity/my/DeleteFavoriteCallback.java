/*
 * Handles the reply to deleting one favorite bus entry. It parses the body as a ResponseBean with
 * an untyped payload. On status "1" it removes the clicked bean from the adapter's backing list
 * and redraws the list. Empty bodies, other statuses and transport failures all show the same
 * delete-failed toast, using the row view's context.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

class DeleteFavoriteCallback implements HttpListener<String> {

    final DeleteFavoriteClickListener listener;


    DeleteFavoriteCallback(DeleteFavoriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        LogUtils.debug("FavoriteListActivity", "我的收藏：" + response);

        if (!StringUtils.isEmpty(response.get())) {
            // The TypeToken subclass captures ResponseBean<Object> so Gson can resolve the generic
            // type at runtime.
            Type type = new ObjectResponseTypeToken(this).getType();
            ResponseBean<Object> bean = JsonUtil.fromJson(response.get(), type);
            if (TextUtils.equals(bean.status, "1")) {
                // Removal is by bean object, not by the stored position, so it still finds the
                // right entry after other rows were removed.
                listener.adapter.list.remove(listener.bean);
                listener.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(listener.view.getContext(), "删除失败");
            }
        } else {
            ToastUtils.show(listener.view.getContext(), "删除失败");
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        ToastUtils.show(listener.view.getContext(), "删除失败");
    }
}

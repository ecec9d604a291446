/*
 * Handles the response to a travel notice page request, ending the refresh spinner first in every
 * case. A response with status "1" and a non-empty list is merged into the adapter. Any other
 * response, or a network failure, counts as a failed load, and if it was a pull-up the page
 * counter is stepped back so the next pull-up asks for the same page again.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.util.LogUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.TravelNoticeBean;

import java.util.List;

class TravelNoticeCallback implements HttpListener<String> {

    final TravelNoticeActivity activity;

    TravelNoticeCallback(TravelNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(int what, com.yolanda.nohttp.rest.Response<String> response) {
        // 完成刷新
        activity.refreshListView.onRefreshComplete();

        // The subclass token carries the full generic type ResponseBean<TravelNoticeBean> for JSON
        // parsing.
        TypeToken<ResponseBean<TravelNoticeBean>> token = new TravelNoticeTypeToken(this);
        ResponseBean<TravelNoticeBean> bean = JsonUtil.fromJson(response.get(), token.getType());
        List<TravelNoticeBean> reports = bean.objlist;
        if ("1".equals(bean.status) && reports != null && !reports.isEmpty()) {
            // Pull-down results are added at the top of the list and pull-up results at the
            // bottom.
            activity.adapter.addItems(reports, activity.refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START);
            LogUtils.log(TravelNoticeActivity.class.getSimpleName(), "Refresh success");
        } else {
            // 上拉的时候
            if (activity.refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                // Undoes the increment from onPullUpToRefresh: if page 4 fails, page returns to 3
                // and the next pull-up asks for 4 again.
                activity.page--;
            }
            LogUtils.log(TravelNoticeActivity.class.getSimpleName(), "Refresh failed! current page = " + activity.page);
        }

    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception error, int responseCode, long networkMillis) {
        activity.refreshListView.onRefreshComplete();

        // 上拉的时候
        if (activity.refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            // Same rollback as for an empty or non-"1" response, so a network error on load-more
            // does not skip a page.
            activity.page--;
        }
        LogUtils.log(TravelNoticeActivity.class.getSimpleName(), "Refresh failed! current page = " + activity.page);
    }
}

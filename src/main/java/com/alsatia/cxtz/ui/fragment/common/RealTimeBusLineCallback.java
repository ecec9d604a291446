/*
 * Receives the bus line list for RealTimeFragment: a non-empty body is saved to the bus_line.txt
 * file cache, parsed into the fragment's data, and the list adapter refreshed; an empty body shows
 * a failure toast.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.tonghz.android.core.FileCache;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.yolanda.nohttp.rest.Response;

class RealTimeBusLineCallback implements HttpListener<String> {

    RealTimeBusLineCallback(RealTimeFragment realTimeFragment) {
        this.fragment = realTimeFragment;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Only request id 136 is handled; replies with any other id, and every network failure, do
        // nothing.
        switch (what) {
            // 公交线路请求
            case 136:
                LogUtils.log(RealTimeFragment.TAG, "公交线路：" + response);
                if (!StringUtils.isEmpty(response.get())) {
                    FileCache.save(fragment.getActivity(), "bus_line.txt", response.get());
                    fragment.parseBusLines(response.get());
                    fragment.listAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(fragment.getActivity(), "获取公交线路失败！");
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {

    }

    final RealTimeFragment fragment;
}

/*
 * Handles the reply to request 136 by parsing it into a status response. It resets every station's
 * stationStatus to "-1", then copies each reported ExpArriveBusStaNum onto the stations whose
 * stationID matches, and refreshes the adapter and its proximity reminder. It reads and writes the
 * fragment's stations list, stationAdapter, paused flag and handler directly. A reply to 136 and
 * any failure both end by posting message 100 ten seconds later unless paused. FragmentHandler
 * turns that message into the next query, so polling runs as a loop.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.text.TextUtils;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.StationStatusBean;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

/**
 * Applies the station status response to the station list and schedules the next poll.
 */
class StationStatusCallback implements HttpListener<String> {

    /**
     * Held strongly, unlike the weak reference in FragmentHandler; every update below goes through
     * it.
     */
    final StartStationFragment fragment;

    StationStatusCallback(StartStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case 136:
                LogUtils.log(fragment.getActivity(), "正向——到站或离站：" + response);
                if (!StringUtils.isEmpty(response.get())) {
                    // The TypeToken subclass carries the full generic
                    // ResponseBean<StationStatusBean> type, so the nested obj bean is built rather
                    // than left as a generic map.
                    Type type = new StationStatusTypeToken(this).getType();
                    ResponseBean<StationStatusBean> resp = JsonUtil.fromJson(response.get(), type);
                    if (TextUtils.equals(resp.status, "1")) {
                        // Reset first, so a station missing from this reply does not keep an
                        // arrival count from an earlier poll.
                        for (int i = 0; i < fragment.stations.size(); ++i) {
                            fragment.stations.get(i).put("stationStatus", "-1");
                        }
                        for (StationStatusBean.StatusInfo status : resp.obj.RStaRealTInfoList) {
                            // Matches by ID against every station; if one station appears twice in
                            // the reply, the later entry's value wins.
                            for (int i = 0; i < fragment.stations.size(); ++i) {
                                if (TextUtils.equals(status.StationID, fragment.stations.get(i).get("stationID"))) {
                                    fragment.stations.get(i).put("stationStatus", status.ExpArriveBusStaNum);
                                }
                            }
                        }
                        // The reminder check runs after the counts are written, so it sees this
                        // poll's values.
                        fragment.stationAdapter.notifyDataSetChanged();
                        fragment.stationAdapter.remindIfNear();
                    } else {
                        ToastUtils.show(fragment.getActivity(), StringUtils.isEmpty(resp.describe) ? "获取公交站台状态失败！" : resp.describe);
                    }
                } else {
                    ToastUtils.show(fragment.getActivity(), "获取公交站台状态失败！");
                }
                // Rescheduling here, after handling, keeps one request in flight at a time; while
                // paused, the cycle stops.
                if (!fragment.paused) {
                    fragment.handler.sendEmptyMessageDelayed(100, 10000);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        if (!fragment.paused) {
            fragment.handler.sendEmptyMessageDelayed(100, 10000);
        }
    }
}

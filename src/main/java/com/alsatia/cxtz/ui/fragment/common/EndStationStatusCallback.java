/*
 * Applies polled arrival status to the station rows of EndStationFragment and keeps the poll
 * going. On a status "1" reply each row's stationStatus is reset to "-1", rows whose stationID
 * matches an entry of RStaRealTInfoList get that entry's ExpArriveBusStaNum, then the adapter is
 * refreshed and asked to remindIfNear. After success or failure alike, message 100 is posted to
 * the fragment's handler 10000 ms later unless the fragment is paused.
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

class EndStationStatusCallback implements HttpListener<String> {

    EndStationStatusCallback(EndStationFragment endStationFrag) {
        this.fragment = endStationFrag;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        LogUtils.log(fragment.getActivity(), "反向——到站或离站：" + response);
        if (!StringUtils.isEmpty(response.get())) {
            Type type = new EndStationStatusType(this).getType();
            ResponseBean<StationStatusBean> resp = JsonUtil.fromJson(response.get(), type);
            if (TextUtils.equals(resp.status, "1")) {
                StationStatusBean bean = resp.obj;
                // 重置所有站点状态
                for (int i = 0; i < fragment.stations.size(); i++) {
                    fragment.stations.get(i).put("stationStatus", "-1");
                }
                // 更新站点状态
                for (StationStatusBean.StatusInfo status : bean.RStaRealTInfoList) {
                    // Each entry scans every row, so all rows with the same stationID are updated;
                    // if two entries share a StationID, the later one wins.
                    for (int i = 0; i < fragment.stations.size(); i++) {
                        if (TextUtils.equals(status.StationID,
                            fragment.stations.get(i).get("stationID"))) {
                            fragment.stations.get(i)
                                .put("stationStatus", status.ExpArriveBusStaNum);
                        }
                    }
                }
                // 通知数据更新
                fragment.stationAdapter.notifyDataSetChanged();
                // Reminding runs after the maps are updated, so it sees this reply's statuses.
                fragment.stationAdapter.remindIfNear();
            } else {
                ToastUtils.show(fragment.getActivity(),
                    StringUtils.isEmpty(resp.describe) ? "获取公交站台状态失败！" : resp.describe);
            }
        } else {
            ToastUtils.show(fragment.getActivity(), "获取公交站台状态失败！");
        }
        // 每隔10s再次请求站台信息
        if (!fragment.paused) {
            fragment.handler.sendEmptyMessageDelayed(100, 10000);
        }
    }

    final EndStationFragment fragment;

    @Override
    public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
        // 每隔10s再次请求站台信息
        if (!fragment.paused) {
            // Failures reschedule too, so one lost request does not end the poll.
            fragment.handler.sendEmptyMessageDelayed(100, 10000);
        }
    }
}

package com.alsatia.cxtz.ui.fragment.common;

import android.text.TextUtils;

import com.tonghz.android.http.callback.HttpCallback;
import com.tonghz.android.http.parser.JsonParser;
import com.tonghz.android.utils.LogUtil;
import com.tonghz.android.utils.StringUtil;
import com.tonghz.android.widgets.ToastUtil;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.StationStatusBean;
import com.yolanda.nohttp.rest.q;

import java.lang.reflect.Type;

/**
 * Applies the station status response to the station list and schedules the next poll.
 */
class StationStatusCallback implements HttpCallback<String> {

    final StartStationFragment fragment;

    StationStatusCallback(StartStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int what, q<String> response) {
        switch (what) {
            case 136:
                LogUtil.log(fragment.getActivity(), "正向——到站或离站：" + response);
                if (!StringUtil.isEmpty((CharSequence) response.e())) {
                    Type type = new StationStatusTypeToken(this).getType();
                    ResponseBean<StationStatusBean> resp = JsonParser.parse(response.e(), type);
                    if (TextUtils.equals(resp.status, "1")) {
                        for (int i = 0; i < fragment.stations.size(); ++i) {
                            fragment.stations.get(i).put("stationStatus", "-1");
                        }
                        for (StationStatusBean.StatusInfo status : resp.obj.RStaRealTInfoList) {
                            for (int i = 0; i < fragment.stations.size(); ++i) {
                                if (TextUtils.equals(status.StationID, (CharSequence) fragment.stations.get(i).get("stationID"))) {
                                    fragment.stations.get(i).put("stationStatus", status.ExpArriveBusStaNum);
                                }
                            }
                        }
                        fragment.stationAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(fragment.getActivity(), StringUtil.isEmpty((CharSequence) resp.describe) ? "获取公交站台状态失败！" : resp.describe);
                    }
                } else {
                    ToastUtil.show(fragment.getActivity(), "获取公交站台状态失败！");
                }
                if (!fragment.paused) {
                    fragment.handler.sendEmptyMessageDelayed(100, 10000);
                }
                break;
        }
    }

    @Override
    public void onFinish(int what, String url, Object tag, Exception exception, int responseGCode, long networkMillis) {
        if (!fragment.paused) {
            fragment.handler.sendEmptyMessageDelayed(100, 10000);
        }
    }
}

/*
 * Handles the arrival forecast reply for one station row of EndStationFragment. A non-empty body
 * is parsed as ResponseBean<BusToStationBean>; on status "1" the row's forecast views are filled,
 * otherwise a toast shows the server's describe text or a fixed failure message. The row view and
 * the tag expected on it are captured when the request is made, and the reply only touches the
 * view if its tag still equals that value, so a reply that arrives after the view took another tag
 * is dropped. Transport failures are ignored.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BusToStationBean;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

class EndStationBusToStationCallback implements HttpListener<String> {

    EndStationBusToStationCallback(EndStationFragment endStationFrag, String tag, View view) {
        this.fragment = endStationFrag;
        this.expectedTag = tag;
        this.itemView = view;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        LogUtils.log(fragment.getActivity(), "公交线路到站点查询：" + response);
        if (!StringUtils.isEmpty(response.get())) {
            // A new TypeToken subclass is needed because Java erases generic arguments; getType
            // keeps ResponseBean<BusToStationBean> for the parser.
            Type type = new EndStationBusToStationType(this).getType();
            ResponseBean<BusToStationBean> forecast = JsonUtil.fromJson(response.get(), type);
            if (TextUtils.equals(forecast.status, "1")) {
                BusToStationBean bean = forecast.obj;
                if (expectedTag != null && expectedTag.equals(itemView.getTag())) {
                    // If any of the three forecast fields is empty, the figure and its label are
                    // hidden but keep their space and the tip is shown; otherwise the tip is
                    // removed from layout and all three texts are filled.
                    if (StringUtils.isEmpty(bean.ForeCastInfo1) || StringUtils.isEmpty(bean.BusName) ||
                        StringUtils.isEmpty(bean.ForeCastInfo2)) {
                        itemView.findViewById(R.id.end_battery).setVisibility(View.INVISIBLE);
                        itemView.findViewById(R.id.end_battery_lab).setVisibility(View.INVISIBLE);
                        itemView.findViewById(R.id.end_battery_tip).setVisibility(View.VISIBLE);
                    } else {
                        itemView.findViewById(R.id.end_battery).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.end_battery_lab).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.end_battery_tip).setVisibility(View.GONE);
                        ((TextView) itemView.findViewById(R.id.end_battery)).setText(bean.ForeCastInfo1);
                        ((TextView) itemView.findViewById(R.id.forecast_bus_name)).setText(bean.BusName);
                        ((TextView) itemView.findViewById(R.id.forecast_info2)).setText(bean.ForeCastInfo2);
                    }
                }
            } else {
                // A status other than "1" prefers the server's describe text and falls back to the
                // fixed message when that is empty.
                ToastUtils.show(fragment.getActivity(),
                    StringUtils.isEmpty(forecast.describe) ? "获取公交车到站台信息失败！" : forecast.describe);
            }
        } else {
            ToastUtils.show(fragment.getActivity(), "获取公交车到站台信息失败！");
        }
    }

    final String expectedTag;
    final View itemView;
    final EndStationFragment fragment;

    /**
     * A transport failure shows nothing and leaves the row as it was.
     */
    @Override
    public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {
    }
}

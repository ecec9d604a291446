package com.alsatia.cxtz.ui.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.adapter.common.StationAdapter;
import com.alsatia.cxtz.bean.common.OneBusLineBean;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.fragment.ListBaseFragment;
import com.yolanda.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the first segment (index 0) of the first returned route. EndStationFragment shows index 1.
 */
public class StartStationFragment extends ListBaseFragment {

    private static final String TAG = StartStationFragment.class.getSimpleName();
    FragmentHandler handler;
    StationAdapter stationAdapter;
    private TextView shiftInfoView; // 首末班信息
    private TextView priceView; // 票价信息
    List<Map<String, String>> stations = new ArrayList<>(); // 当前条线路的站点列表
    private String routeId; // 路线 ID
    private String segmentId; // 段 ID
    /**
     * Set in onPause so that onResume restarts polling only after a real pause, not on the first
     * resume.
     */
    boolean paused = false;

    /**
     * Queries buses heading to one station. The callback receives the station id and the clicked
     * view.
     */
    final void queryByStationId(String routeId, String stationId, final View v) {
        com.yolanda.nohttp.rest.Request request = com.yolanda.nohttp.NoHttp.createStringRequest(SmsUrl.buildUrl("queryByStationID"), RequestMethod.POST);
        request.add("routeid", routeId); // 路线 ID
        request.add("stationid", stationId); // 站点 ID
        RequestManager.getInstance().add(getActivity(), 136, request,
                new StartStationBusToStationCallback(this, stationId, v), false, false);
    }

    public static StartStationFragment newInstance() {
        return new StartStationFragment();
    }

    final void queryRunStations() {
        com.yolanda.nohttp.rest.Request request = com.yolanda.nohttp.NoHttp.createStringRequest(SmsUrl.buildUrl("queryRunStation"), RequestMethod.POST);
        request.add("routeid", routeId); // 路线 ID
        request.add("segmentid", segmentId); // 段 ID
        // Tagged so that cancelRequest(TAG) in onPause can drop a status poll still in flight.
        request.setCancelSign(TAG);
        RequestManager.getInstance().add(getActivity(), 136, request, new StationStatusCallback(this), false, false);
    }

    @Override
    protected void findViews() {
        super.findViews();
        shiftInfoView = (TextView) rootView.findViewById(R.id.tvShiftInfo);
        priceView = (TextView) rootView.findViewById(R.id.tvFullFare);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.plvListView);
    }

    public void showBusLine(List<OneBusLineBean> data) {
        // Assumes the first route has at least one segment, because get(0) throws on an empty
        // SegmentList.
        if (data != null && !data.isEmpty()) {
            routeId = data.get(0).RouteID;
            segmentId = data.get(0).SegmentList.get(0).SegmentID;
            shiftInfoView.setText(data.get(0).SegmentList.get(0).FirtLastShiftInfo);
            priceView.setText(String.format("票价：%1$s", data.get(0).SegmentList.get(0).RoutePrice));
            for (OneBusLineBean.StationInfo stationInfo : data.get(0).SegmentList.get(0).StationList) {
                Map<String, String> station = new HashMap<>();
                station.put("routeID", data.get(0).RouteID); // 路线ID
                station.put("stationID", stationInfo.StationID); // 站点 ID
                station.put("stationName", stationInfo.StationName); // 站点名
                station.put("stationNO", stationInfo.StationNO); // 站点编号
                station.put("stationmemo", stationInfo.Stationmemo); // 站点说明
                station.put("RouteName", data.get(0).RouteName); // 路线名
                station.put("stationStatus", "-1"); // 站点状态
                station.put("isfavo", stationInfo.isfavo); //是否收藏
                station.put("SegmentID", data.get(0).SegmentList.get(0).SegmentID); //segmentId
                station.put("SegmentName", data.get(0).SegmentList.get(0).SegmentName); //segmentName
                // stations is only appended to here and never cleared, so each call adds the whole
                // segment again.
                stations.add(station);
            }
            showListItems(stations, stationAdapter);
            // Message 100 starts status polling. onResume removes and re-sends the same code, so
            // both places must use 100.
            handler.sendEmptyMessage(100);
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // showBusLine posts to this handler, so it must not run before initAdapter.
        handler = new FragmentHandler(this);
        stationAdapter = new StationAdapter(getActivity(), new ArrivalRemindListener(), new ArrivalRemindListener());
        listView.setAdapter(stationAdapter);
        // Pull-to-refresh is disabled, so the list changes only through showBusLine.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        listView.setOnItemClickListener(new StartStationItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(R.layout.fragment_station_list);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        RequestManager.getInstance().cancelRequest(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到页面时继续每10s查询站台状态
        if (paused && routeId != null) {
            handler.removeMessages(100);
            handler.sendEmptyMessage(100);
        }
        paused = false;
    }
}

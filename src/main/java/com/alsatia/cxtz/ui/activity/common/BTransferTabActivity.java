/*
 * Lists public transit routes between two points passed in by intent. Three tabs each rerun the
 * search under a different policy: time first, transfers first or walking first. A RoutePlanSearch
 * created in onCreate and destroyed in onDestroy reports back to this activity, where
 * onGetTransitRouteResult either fills TransferRouteAdapter with the route lines or shows the
 * empty text. formatLineSummary and describeVehicles build summary text for one route: its
 * distance and time, and its first two vehicles.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.tonghz.android.adapter.BaseListAdapter;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;

import java.util.List;

public class BTransferTabActivity extends BaseActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

    private TextView busTab;
    private TextView transferTab;
    private TextView walkTab;

    private TextView emptyText;
    private ListView routeList;
    private BaseListAdapter<TransitRouteLine> routeAdapter;

    /**
     * The start and end of the search, read from the StartNode and EndNode extras in initData.
     */
    private PlanNode startNode;
    private PlanNode endNode;
    private RoutePlanSearch routeSearch;

    /**
     * 线路概要信息：距离/耗时
     */
    String formatLineSummary(TransitRouteLine routeLine) {
        String result = "";

        // The code treats distance as metres and duration as seconds.
        int distance = routeLine.getDistance();
        int duration = routeLine.getDuration();

        int km = 0;
        int meters = 0;

        // For example, 2350 gives km 2 and meters 350, so the text starts "约2公里350米". 3000 gives
        // "约3公里" because zero metres are not appended. 0 gives no distance part at all.
        if (distance >= 1000) {
            km = distance / 1000;
            meters = distance % 1000;
        } else {
            // Here distance is below 1000, so for a non-negative value the remainder is the
            // distance itself.
            meters = distance % 1000;
        }

        if (km != 0) {
            result = "约" + km + "公里";
        }
        if (meters != 0) {
            if (result.length() > 0) {
                result += (meters + "米");
            } else {
                result = "约" + meters + "米";
            }
        }

        // Time is truncated, not rounded. 45 adds "/45秒", 125 adds "/2分钟", and 4000 adds "/1小时6分钟"
        // (1 hour, with 400 seconds left giving 6 whole minutes). With a distance of 0 the result
        // begins with the slash, as in "/45秒".
        if (duration < 60) {
            result += ("/" + duration + "秒");
        } else if (duration >= 3600) {
            int hours = duration / 3600;
            int minute = (duration % 3600) / 60;
            result += "/" + hours + "小时" + minute + "分钟";
        } else {
            int minute = duration / 60;
            result += "/" + minute + "分钟";
        }

        return result;
    }

    /**
     * 乘坐的交通工具，最多两个
     */
    String describeVehicles(List<TransitRouteLine.TransitStep> stepList) {
        // Returns null only for a null list; a list with no vehicle steps gives an empty string.
        String result = null;

        if (stepList == null) {
            return result;
        }

        VehicleInfo startVehicleInfo = null;
        VehicleInfo endVehicleInfo = null;
        // Keeps the first two steps that carry vehicle info and stops at the second. For example,
        // the steps walk, bus A, walk, bus B, bus C give "A -> B", and C is never read. A single
        // vehicle gives just its title.
        for (TransitRouteLine.TransitStep step : stepList) {
            if (step.getVehicleInfo() != null) {
                if (startVehicleInfo == null) {
                    startVehicleInfo = step.getVehicleInfo();
                    continue;
                }
                if (endVehicleInfo == null) {
                    endVehicleInfo = step.getVehicleInfo();
                    break;
                }
            }
        }

        String summary = "";
        if (startVehicleInfo != null) {
            summary = startVehicleInfo.getTitle();
        }
        if (endVehicleInfo != null) {
            summary += " -> " + endVehicleInfo.getTitle();
        }

        return summary;
    }

    /**
     * Highlights target and clears the colour and background of the other two tabs; unlike the
     * real-time screen, no icons are changed.
     */
    private void setTabSelected(TextView target, TextView another1, TextView another2) {
        target.setTextColor(getResources().getColor(R.color.tab_text_selected));
        target.setBackgroundResource(R.drawable.tab_selected_bg);
        another1.setTextColor(getResources().getColor(R.color.tab_text_normal));
        another1.setBackgroundResource(0);
        another2.setTextColor(getResources().getColor(R.color.tab_text_normal));
        another2.setBackgroundResource(0);
    }

    @Override
    protected void findViews() {
        super.findViews();
        busTab = (TextView) findViewById(R.id.b_bus_route_tv);
        transferTab = (TextView) findViewById(R.id.b_transfer_route_tv);
        walkTab = (TextView) findViewById(R.id.b_walk_route_tv);

        emptyText = (TextView) findViewById(R.id.b_empty_tv);
        routeList = (ListView) findViewById(R.id.b_route_lv);
    }

    @Override
    protected void initData() {
        setTitleResId(R.string.title_transfer_routes);
        setupNavigation();

        startNode = getIntent().getParcelableExtra("StartNode");
        endNode = getIntent().getParcelableExtra("EndNode");

        String start = getIntent().getStringExtra("StartAddress");
        String end = getIntent().getStringExtra("EndAddress");

        // The adapter receives this activity together with the start and end address strings from
        // the intent.
        routeAdapter = new TransferRouteAdapter(this, this, start, end);
        routeList.setAdapter(routeAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        busTab.setOnClickListener(this);
        transferTab.setOnClickListener(this);
        walkTab.setOnClickListener(this);
        // Clicking the bus tab here both highlights it and starts the first search. routeSearch
        // must therefore already exist when setListeners runs, and onCreate creates it before
        // setContentView.
        busTab.callOnClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_bus_route_tv:
                setTabSelected(busTab, transferTab, walkTab);
                // Each tab limits the search to the same fixed city and differs only in policy.
                // The result arrives later through onGetTransitRouteResult.
                routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode).policy(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST).city("泰州市").to(endNode));
                break;
            case R.id.b_transfer_route_tv:
                setTabSelected(transferTab, busTab, walkTab);
                routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode).policy(TransitRoutePlanOption.TransitPolicy.EBUS_TRANSFER_FIRST).city("泰州市").to(endNode));
                break;
            case R.id.b_walk_route_tv:
                setTabSelected(walkTab, busTab, transferTab);
                routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode).policy(TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST).city("泰州市").to(endNode));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeSearch = RoutePlanSearch.newInstance();
        // The listener is registered before any search can be issued, so no result is missed.
        routeSearch.setOnGetRoutePlanResultListener(this);
        setContentView(R.layout.activity_b_transfer_tab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        routeSearch.destroy();
    }

    /**
     * Only transit searches are started here, so the biking, driving and walking callbacks are
     * left empty.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        // A null result or any error code, including an ambiguous address, hides the list and
        // shows the empty text. Only NO_ERROR fills the adapter with the returned route lines.
        if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            emptyText.setVisibility(View.VISIBLE);
            routeList.setVisibility(View.GONE);
        } else if (transitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            emptyText.setVisibility(View.VISIBLE);
            routeList.setVisibility(View.GONE);
        } else if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            emptyText.setVisibility(View.GONE);
            routeAdapter.setData(true, transitRouteResult.getRouteLines());
            routeList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }
}

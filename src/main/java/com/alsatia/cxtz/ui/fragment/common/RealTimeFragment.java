/*
 * Lists bus lines and offers an autocomplete search over the same data. Lines come from the
 * bundled asset bus_line.txt when it has content. Otherwise initData requests them from the server
 * with RealTimeBusLineCallback, and parseBusLines turns such a JSON body into rows. The list
 * adapter and the dropdown adapter share the busLines list, so rows added there appear in both.
 * The field and list views are package-visible and each interaction is wired in bindListeners to a
 * separate helper class in this package.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tonghz.android.io.AssetUtils;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BusLineBean;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.fragment.BaseFragment;
import com.yolanda.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealTimeFragment extends BaseFragment {

    static final String TAG = RealTimeFragment.class.getSimpleName(); // Debug TAG

    AutoCompleteTextView searchInput; // 线路搜索自动补全
    ImageButton clearButton; // 清除按钮

    private ListView busLineList; // 线路列表
    /**
     * Package-visible for the helper classes bound in bindListeners.
     */
    SimpleAdapter listAdapter;
    /**
     * Backing list of both adapters. parseBusLines only appends, so parsing the same body twice
     * lists every line twice.
     */
    private List<Map<String, String>> busLines = new ArrayList<>();

    /**
     * A status of "1" appends one row per line, with keys busLineId and busLineName. objlist is
     * iterated directly, so a status-"1" reply needs a non-null list. Any other status shows
     * describe, or a fallback toast when describe is empty.
     */
    void parseBusLines(String result) {
        ResponseBean<BusLineBean> responseBean = JsonUtil.fromJson(result,
                new RealTimeBusLineType(this).getType());
        if (TextUtils.equals(responseBean.status, "1")) {
            for (BusLineBean busLineBean : responseBean.objlist) {
                Map<String, String> busLine = new HashMap<>();
                busLine.put("busLineId", busLineBean.RouteID); // 线路ID
                busLine.put("busLineName", busLineBean.RouteName); // 线路名字
                busLines.add(busLine);
            }
        } else {
            ToastUtils.show(getActivity(), StringUtils.isEmpty(responseBean.describe) ? "获取公交线路失败！" : responseBean.describe);
        }
    }

    public static RealTimeFragment newInstance() {
        return new RealTimeFragment();
    }

    private void requestBusLines() {
        com.yolanda.nohttp.rest.Request request = com.yolanda.nohttp.NoHttp.createStringRequest(SmsUrl.buildUrl("queryBusLine"), RequestMethod.POST);
        // Uses the same what code 136 as the other requests in this package. The body reaches
        // RealTimeBusLineCallback, not this fragment directly.
        RequestManager.getInstance().add(getActivity(), 136, request, new RealTimeBusLineCallback(this), true, true);
    }

    @Override
    protected void findViews() {
        super.findViews();
        searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.actvBusLine);
        clearButton = (ImageButton) rootView.findViewById(R.id.ibSubmit);
        busLineList = (ListView) rootView.findViewById(R.id.lvBusLineList);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only an empty asset triggers the network request. A non-empty asset is parsed in
        // initAdapter instead, so the asset is read in both hooks.
        String result = AssetUtils.readAsset(getActivity(), "bus_line.txt");
        if (StringUtils.isEmpty(result)) requestBusLines();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        String result = AssetUtils.readAsset(getActivity(), "bus_line.txt");
        // Parsed before the adapters are built, so asset lines are already in busLines on first
        // display.
        if (!StringUtils.isEmpty(result)) parseBusLines(result);
        listAdapter = new SimpleAdapter(getActivity(), busLines, R.layout.item_search_result,
                new String[]{"busLineName"}, new int[]{R.id.tvLineName});
        busLineList.setAdapter(listAdapter);
        // 下拉线路适配器
        SimpleAdapter searchAdapter = new SimpleAdapter(getActivity(), busLines, R.layout.item_search_result,
                new String[]{"busLineName"}, new int[]{R.id.tvLineName});
        // A second adapter over the same list feeds the dropdown. A threshold of 1 opens
        // suggestions after one typed character, and the dropdown sits 20 pixels below the field.
        searchInput.setAdapter(searchAdapter);
        searchInput.setThreshold(1);
        searchInput.setDropDownVerticalOffset(20);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Typing, tapping the field, choosing a suggestion, the clear button and choosing a list
        // row each go to their own listener class, which receives this fragment.
        searchInput.addTextChangedListener(new RealTimeSearchWatcher(this));
        searchInput.setOnClickListener(new RealTimeDropdownClickListener(this));
        searchInput.setOnItemClickListener(new RealTimeBusLineItemClickListener(this));
        clearButton.setOnClickListener(new RealTimeClearClickListener(this));
        busLineList.setOnItemClickListener(new RealTimeBusLineSelectListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(R.layout.fragment_real_time);
    }
}

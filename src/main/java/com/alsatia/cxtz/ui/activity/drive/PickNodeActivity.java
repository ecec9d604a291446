/*
 * Lets the user pick a start or end point for driving navigation. A keyword is searched with Baidu
 * POI city search in pages of 10, results fill a pull-to-refresh list, and a tap returns the
 * chosen place as a Location in the activity result. The search city comes from the
 * current-location extra, or a fixed city when that is absent. At the same time, a one-shot
 * location fix builds a "My location" entry that is put first on page 0. Paging state lives in
 * pageNum: searchPoi reads it, onGetPoiResult advances it, and the search button resets it.
 */
package com.alsatia.cxtz.ui.activity.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.MyApplication;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.drive.Location;
import com.alsatia.cxtz.helper.LocationManager;
import com.alsatia.cxtz.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择起始点Activity
 */
public class PickNodeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BDLocationListener, OnGetPoiSearchResultListener {
    /**
     * Created in onCreate and destroyed in onDestroy; searchPoi and initListeners expect it to be
     * non-null.
     */
    private PoiSearch poiSearch;
    private LocationManager locationHelper;
    /**
     * Built from the first accepted location fix; while null, no "My location" row is added.
     */
    private PoiInfo myLocationPoi;

    private EditText keywordInput;
    private Button searchButton;
    private BaseListAdapter<PoiInfo> resultAdapter;
    PullToRefreshListView resultList;

    /**
     * Null when the caller sends no location extra; searchPoi then uses the fixed default city.
     */
    private Location currentLocation; // 当前城市 用于搜索的时候

    /**
     * Zero-based page sent with each search. It is incremented only after a successful non-empty
     * result, so an empty or failed page is asked for again with the same index on the next
     * pull-up.
     */
    private int pageNum = 0;

    /**
     * 搜索POI
     */
    final boolean searchPoi() {
        // Returns false only when nothing was sent (empty keyword, or searchInCity refusing the
        // request); callers use false to end a pending refresh themselves.
        boolean searchSuc = true;
        String keyword = keywordInput.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show(this, R.string.drive_tip_empty_search);
            searchSuc = false;
        } else {
            // With pageCapacity 10, a pageNum of 2 asks for the third block of ten results.
            PoiCitySearchOption citySearchOption = new PoiCitySearchOption()
                    .city(currentLocation == null ? "泰州市" : currentLocation.getCity()).keyword(keyword).pageCapacity(10).pageNum(pageNum);
            if (!poiSearch.searchInCity(citySearchOption)) {
                ToastUtils.show(this, getString(R.string.search_failed_tip));
                searchSuc = false;
            }
        }
        return searchSuc;
    }

    /**
     * 初始化布局Views
     */
    @Override
    protected void initViews() {
        super.initViews();
        keywordInput = (EditText) findViewById(R.id.keyword_input);
        searchButton = (Button) findViewById(R.id.search_btn);
        resultList = (PullToRefreshListView) findViewById(R.id.list_view);
    }

    /**
     * 执行数据初始化操作
     */
    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("extra_type_pick_node", 0);
        // Type 1 titles the screen as start point and 2 as end point; any other value keeps the
        // default title. The same extra is echoed back in onItemClick.
        if (type == 1) {
            setTitleResId(R.string.drive_nav_start_point);
        } else if (type == 2) {
            setTitleResId(R.string.drive_nav_end_point);
        }
        setupNavigation();

        String extraAddr = getIntent().getStringExtra("extra_address");
        if (!StringUtils.isEmpty(extraAddr)) {
            keywordInput.setText(extraAddr);
            // The cursor is placed after the prefilled text so the user can keep typing.
            keywordInput.setSelection(extraAddr.length());
        }

        // Must be read before the automatic search below, because that search picks its city from
        // this value.
        currentLocation = getIntent().getParcelableExtra("extra_current_location");
        resultAdapter = new PoiInfoAdapter(this, this);
        resultList.setAdapter(resultAdapter);
        String address = getIntent().getStringExtra("extra_address");
        // Only pulling from the end is enabled: pull-up loads the next page, and pull-down never
        // fires.
        resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        if (!StringUtils.isEmpty(address)) {
            // An address passed in starts a page-0 search at once, so the list opens filled.
            searchPoi();
        }
        // Location runs through the application-wide service; its fix arrives in
        // onReceiveLocation.
        MyApplication app = (MyApplication) getApplication();
        locationHelper = app.locationService;
        locationHelper.addListener(this);
        locationHelper.start();
    }

    /**
     * 设置点击事件监听器
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        searchButton.setOnClickListener(this);
        poiSearch.setOnGetPoiSearchResultListener(this);
        resultList.setOnItemClickListener(this);
        resultList.setOnRefreshListener(new PickNodeRefreshListener(this));
    }

    /**
     * 点击处理事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // Clears the list and resets the page so a new keyword starts again at page 0,
                // which also brings back the "My location" row.
                resultAdapter.updateData(true, new ArrayList<PoiInfo>());
                pageNum = 0;
                searchPoi();
                break;
            default:
                break;
        }
    }

    /**
     * 创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        poiSearch = PoiSearch.newInstance();
        setContentView(R.layout.activity_drive_pick_node);
    }

    /**
     * 销毁Activity
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location service and drops the reference before the POI search is released.
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper = null;
        }
        poiSearch.destroy();
    }

    /**
     * POI详细查询结果监听器
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // Do nothing
    }

    /**
     * POI查询结果监听器
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Ends the refresh indicator first, so it stops for every outcome, including errors.
        resultList.onRefreshComplete();
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> resultPoiList = poiResult.getAllPoi();
            if (resultPoiList == null || resultPoiList.isEmpty()) {
                ToastUtils.show(this, R.string.search_failed_tip);
            } else {
                // Only page 0 gets "My location" at index 0; for example, ten results become
                // eleven rows. A fix that arrives after page 0 shows up only after the next button
                // search. The list from getAllPoi is changed in place.
                if (myLocationPoi != null && pageNum == 0) {
                    resultPoiList.add(0, myLocationPoi);
                }
                // Passed with false, unlike the clearing call in onClick, which uses true and an
                // empty list.
                resultAdapter.updateData(false, resultPoiList);
                pageNum++;
            }
        } else {
            ToastUtils.show(this, R.string.search_failed_tip);
        }
    }

    /**
     * Item点击事件监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If the item is null, the result carries only the type extra and no pick node.
        PoiInfo item = (PoiInfo) parent.getItemAtPosition(position);
        Intent data = new Intent();
        if (item != null) {
            // The "My location" entry has a fixed label as its name, so its street address is
            // returned as the name instead.
            data.putExtra("extra_pick_node", new Location(
                    TextUtils.equals("我的位置", item.name) ? item.address : item.name,
                    item.city,
                    item.location
            ));
        }
        // Falls back to -1 here, whereas initData falls back to 0.
        data.putExtra("extra_type_pick_node", getIntent().getIntExtra("extra_type_pick_node", -1));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 定位监听器 获取当前位置
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        int locType = bdLocation.getLocType();
        // Only GPS, network and offline fixes count. Any other type is logged, shows a toast, and
        // keeps the listener registered.
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
            LogUtils.info("PickNodeActivity", String.format("Location Success! City = %s, City Code = %s, Latitude = %s, Longitude = %s",
                    bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLatitude(), bdLocation.getLongitude()));
            // Keeps the first fix only; the listener is removed right after, so later fixes are
            // not delivered.
            if (myLocationPoi == null) {
                myLocationPoi = new PoiInfo();
                myLocationPoi.address = bdLocation.getAddrStr();
                myLocationPoi.city = bdLocation.getCity();
                myLocationPoi.name = "我的位置";
                myLocationPoi.location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
            if (locationHelper != null) {
                locationHelper.removeListener(this);
                locationHelper.stop();
            }
        } else {
            LogUtils.debug("PickNodeActivity", "Location Failed! Get Loc Type = " + bdLocation.getLocType());
            ToastUtils.show(self, R.string.location_failed_tip);
        }
    }

    /**
     * 停止Activity
     */
    @Override
    protected void onStop() {
        super.onStop();
        // start is called from initData, not from a resume callback, so once location is stopped
        // here it is not started again when the screen returns.
        if (locationHelper != null) {
            locationHelper.removeListener(this);
            locationHelper.stop();
        }
    }

}

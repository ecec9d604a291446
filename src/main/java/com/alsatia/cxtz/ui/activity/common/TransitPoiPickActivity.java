/*
 * Lets the user pick a place by keyword search in a city and returns it to the caller as a
 * Location under "extra_pick_node". One PoiSearch serves two uses, told apart by suggestMode:
 * typed text feeds an auto-complete dropdown, while the search button and pull-up run paged
 * searches into the result list. The first valid location fix builds a "my location" entry, which
 * goes at the top of the first result page; location stops after that fix or in onStop. The city
 * searched is the current location's city passed in by the caller, or a fixed city name when none
 * was passed.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.SimpleAdapter;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransitPoiPickActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, BDLocationListener, OnGetPoiSearchResultListener {

    AutoCompleteTextView keywordInput;

    private Button searchButton;

    PullToRefreshListView resultList;

    private BaseListAdapter<PoiInfo> poiAdapter;

    private PoiSearch poiSearch;

    private SimpleAdapter suggestionAdapter;

    /**
     * Zero-based page for the next searchPoi call. The search button resets it to 0, and each
     * non-empty result page advances it.
     */
    private int pageNum = 0;

    private LocationManager locationService;

    /**
     * Built once from the first successful fix and never replaced.
     */
    private PoiInfo myLocationPoi;

    /**
     * Backs suggestionAdapter. It is cleared and refilled in place, so the adapter created once
     * keeps seeing the current suggestions.
     */
    private List<Map<String, String>> suggestions = new ArrayList<Map<String, String>>();

    /**
     * Only onClick sets it back to false, so after searchSuggestions runs, every result goes to
     * the dropdown until the search button is pressed.
     */
    private boolean suggestMode = false;

    private Location currentLocation;

    /**
     * 根据关键词查询POI列表
     */
    final boolean searchPoi() {
        // Returns false on an empty keyword or when searchInCity returns false. True only means
        // the request was issued, because results arrive later in onGetPoiResult.
        boolean success = true;

        String keyword = keywordInput.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show(this, R.string.notice_destination_address_empty);
            success = false;
        } else {
            LogUtils.debug("TransitPoiPickActivity", "pageNum=" + pageNum);
            // Asks for ten results on page pageNum; with pageNum 2 this requests the third page,
            // results 21 to 30.
            boolean searched = poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(currentLocation == null ? "泰州市" : currentLocation.getCity())
                    .keyword(keyword)
                    .pageCapacity(10)
                    .pageNum(pageNum));
            if (!searched) {
                ToastUtils.show(this, String.format(getString(R.string.notice_poi_not_found), keyword));
                success = false;
            }
        }

        return success;
    }

    /**
     * 查询搜索建议
     */
    final void searchSuggestions() {
        // Setting the flag before the request routes the answer to the dropdown branch. The
        // request always asks for page 0, and its return value is ignored.
        suggestMode = true;
        String keyword = keywordInput.getText().toString();
        poiSearch.searchInCity(new PoiCitySearchOption()
                .city(currentLocation == null ? "泰州市" : currentLocation.getCity())
                .keyword(keyword)
                .pageCapacity(10)
                .pageNum(0));
    }

    @Override
    protected void initViews() {
        super.initViews();
        keywordInput = (AutoCompleteTextView) findViewById(R.id.input_poi_query);
        searchButton = (Button) findViewById(R.id.btn_poi_query);
        resultList = (PullToRefreshListView) findViewById(R.id.list_view_poi_pick);
    }

    @Override
    protected void initData() {

        // 1 and 2 select the start or end title; any other value, including the default -1, leaves
        // the title unset.
        int nodeType = getIntent().getIntExtra("extra_type_pick_node", -1);
        if (nodeType == 1) {
            setTitleResId(R.string.title_activity_start_pick);
        } else if (nodeType == 2) {
            setTitleResId(R.string.title_activity_end_pick);
        }

        setupNavigation();

        String address = getIntent().getStringExtra("extra_address");
        if (!StringUtils.isEmpty(address)) {
            keywordInput.setText(address);
            // Puts the cursor at the end of the prefilled address.
            keywordInput.setSelection(address.length());
        }

        currentLocation = getIntent().getParcelableExtra("extra_current_location");

        poiAdapter = new TransitPoiAdapter(this, this);
        resultList.setAdapter(poiAdapter);
        resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // A non-empty list supplied by the caller fills the results before any search runs.
        List<PoiInfo> poiList = getIntent().getParcelableArrayListExtra("poiInfoList");
        if (poiList != null && !poiList.isEmpty()) {
            if (myLocationPoi != null) {
                poiList.add(0, myLocationPoi);
            }
            poiAdapter.update(true, poiList);
        }

        locationService = ((MyApplication) getApplication()).locationService;
        // Registered before start so that the first fix reaches onReceiveLocation.
        locationService.addListener(this);
        locationService.start(); // 开始定位
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        keywordInput.setOnClickListener(new TransitPoiPickClickListener(this));
        keywordInput.addTextChangedListener(new TransitPoiTextWatcher(this));
        keywordInput.setOnItemClickListener(new TransitPoiItemClickListener(this));
        searchButton.setOnClickListener(this);
        poiSearch.setOnGetPoiSearchResultListener(this);
        resultList.setOnItemClickListener(this);
        resultList.setOnRefreshListener(new TransitPoiRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_poi_query) {
            // Clears the list and resets the page before searching, so results start over from
            // page 0.
            suggestMode = false;
            poiAdapter.update(true, new ArrayList<PoiInfo>());
            pageNum = 0;
            searchPoi();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化搜索模块
        poiSearch = PoiSearch.newInstance();

        setContentView(R.layout.drs_transit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationService != null) {
            locationService.removeListener(this);
            locationService.stop();
            locationService = null;
        }
        // poiSearch is created in onCreate, so it is set by the time the activity is destroyed.
        poiSearch.destroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult detailResult) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Both kinds of search share this callback; suggestMode decides whether the result fills
        // the dropdown or the list.
        if (suggestMode) {
            suggestions.clear();
            if (result.getAllPoi() != null) {
                for (int i = 0; i < result.getAllPoi().size(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("itemName", result.getAllPoi().get(i).name);
                    suggestions.add(map);
                }
            }
            if (suggestionAdapter == null) {
                suggestionAdapter = new SimpleAdapter(self, suggestions,
                        R.layout.lv_item_suggestion, new String[] { "itemName" }, new int[] { R.id.item_suggest });
            }
            keywordInput.setAdapter(suggestionAdapter);
            // A threshold of 1 lets the dropdown open after one typed character.
            keywordInput.setThreshold(1);
            keywordInput.setDropDownVerticalOffset(20);
        } else {
            // Ends the pull-to-refresh animation whatever the outcome.
            resultList.onRefreshComplete();
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                ToastUtils.show(this, String.format(getString(R.string.notice_poi_not_found), keywordInput.getText().toString()));
            } else {
                List<PoiInfo> poiList = result.getAllPoi();
                if (poiList == null || poiList.isEmpty()) {
                    ToastUtils.show(this, String.format(getString(R.string.notice_poi_not_found), keywordInput.getText().toString()));
                } else {
                    // The my-location entry goes first only on page 0, so later pages don't repeat
                    // it.
                    if (myLocationPoi != null && pageNum == 0) {
                        poiList.add(0, myLocationPoi);
                    }
                    poiAdapter.update(false, poiList);
                    // Advanced only here, so an empty or failed page is requested again under the
                    // same number.
                    pageNum++;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking the my-location entry returns its street address as the label instead of its
        // fixed name. RESULT_OK is set even when the item is null, and then the intent carries no
        // extra.
        PoiInfo poi = (PoiInfo) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        if (poi != null) {
            intent.putExtra("extra_pick_node", new Location(
                    TextUtils.equals("我的位置", poi.name) ? poi.address : poi.name,
                    poi.city, poi.location));
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onReceiveLocation(BDLocation loc) {
        // 获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
        int locType = loc.getLocType();
        // Only GPS, offline and network fix types count as success. Any other type shows a toast
        // and leaves location running.
        if (locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeOffLineLocation
                || locType == BDLocation.TypeNetWorkLocation) {
            LogUtils.info("TransitPoiPickActivity", String.format("Location Success! City = %s, City Code = %s, Latitude = %s, Longitude = %s",
                    loc.getCity(), loc.getCityCode(), loc.getLatitude(), loc.getLongitude()));
            if (myLocationPoi == null) {
                myLocationPoi = new PoiInfo();
                myLocationPoi.address = loc.getAddrStr();
                myLocationPoi.city = loc.getCity();
                myLocationPoi.name = "我的位置";
                myLocationPoi.location = new LatLng(loc.getLatitude(), loc.getLongitude());
            }
            // One fix is enough, so listening stops after the first success.
            if (locationService != null) { // 停止定位
                locationService.removeListener(this);
                locationService.stop();
            }
        } else {
            LogUtils.info("TransitPoiPickActivity", "Location Failed! Get Loc Type = " + locType);
            ToastUtils.show(self, R.string.mine_poi_loc_failed);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location whenever the activity leaves the foreground, and this class never starts
        // it again.
        if (locationService != null) {
            locationService.removeListener(this);
            locationService.stop();
        }
    }

}

/*
 * Lists offline map cities with their download status. initData creates an MKOfflineMap, inits it
 * with this activity as its listener, and binds mapItems to a SimpleAdapter that shows cityName
 * and statusName. loadInitialData then queues LoadLocalMapsTask and BuildCityListTask on a
 * single-thread executor, so they run one after the other in that order. Download progress arrives
 * in onGetOfflineMapState, which updates the matching row in place. The shared fields are
 * package-visible so helper classes given this activity can reach them.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.tonghz.android.util.LogUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 离线地图下载模块
 */
public class OfflineListActivity extends BaseActivity implements MKOfflineMapListener {
    static final String TAG = OfflineListActivity.class.getSimpleName();

    private ListView listView;

    SimpleAdapter adapter;
    /**
     * Each row is a string map; the keys used here are cityId, cityName, status, statusName, lng
     * and lat. The adapter keeps this same list, so rows must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    List<Map<String, String>> mapItems = new ArrayList<>();
    ArrayList<MKOLUpdateElement> updateElements; // 更新的数据
    MKOfflineMap offlineMap = null;
    Map<String, String> currentItem;

    /**
     * A single thread keeps the two load tasks in queue order and stops them from running at the
     * same time.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 加载本地地图
     */
    private void loadLocalCities() {
        executor.execute(new LoadLocalMapsTask(this));
    }

    /**
     * 加载更新列表
     */
    private void loadUpdateInfos() {
        executor.execute(new BuildCityListTask(this));
    }

    /**
     * 初始化布局Views
     */
    @Override
    protected void initViews() {
        super.initViews();
        listView = (ListView) findViewById(R.id.list_view);
    }

    /**
     * 执行数据初始化操作
     */
    @Override
    protected void initData() {
        super.initData();
        setTitleResId(R.string.offline_demo_list_title);
        setupNavigation();
        offlineMap = new MKOfflineMap();
        // init takes this activity as the MKOfflineMapListener, so download events arrive in
        // onGetOfflineMapState.
        offlineMap.init(this);
        adapter = new SimpleAdapter(this, mapItems, R.layout.layout_item_offline_map,
                new String[]{"cityName", "statusName"},
                new int[]{R.id.city_name_text, R.id.city_status_text});
        listView.setAdapter(adapter);
        // Single choice mode lets the list mark one city row as selected.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    /**
     * 执行初始化数据
     */
    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        loadLocalCities();
        loadUpdateInfos();
    }

    /**
     * 设置点击事件监听
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener(new OfflineListItemClickListener(this));
    }

    /**
     * 创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map_list);
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (offlineMap != null) {
            offlineMap.destroy();
            offlineMap = null;
        }
        // shutdown accepts no new tasks but lets already queued ones finish.
        executor.shutdown();
    }

    /**
     * 离线地图下载状态监听
     */
    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                // For update events, state carries the city id.
                MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                Map<String, String> cityItem = null; // 正在下载的城市所在行，state 为城市 ID
                // The loop does not break, so the last row whose cityId matches wins; for example,
                // state 12 matches the row with cityId "12".
                for (Map<String, String> item : mapItems) {
                    if (TextUtils.equals(String.valueOf(state), item.get("cityId"))) {
                        cityItem = item;
                    }
                }
                if (update != null && cityItem != null) {
                    // Below 100, the row shows the percentage with status "0"; for example, ratio
                    // 42 shows "正在下载：42%". At 100, status becomes "1" and the element's
                    // coordinates are stored as text.
                    if (update.ratio < 100) {
                        cityItem.put("status", "0");
                        cityItem.put("statusName", "正在下载：" + update.ratio + "%");
                    } else {
                        cityItem.put("status", "1");
                        cityItem.put("statusName", "已下载");
                        cityItem.put("lng", "" + update.geoPt.longitude);
                        cityItem.put("lat", "" + update.geoPt.latitude);
                    }
                    // Rows were changed in place, so the adapter must be told to redraw.
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                // A new offline package event is only logged; state is the count being logged.
                LogUtils.debug("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
        }
    }
}

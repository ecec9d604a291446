/*
 * Paged list of travel notices with pull-to-refresh at both ends. Opening the page or pulling down
 * loads page 1, and pulling up loads the next page. Every request posts page and pageSize 20, and
 * its result goes to TravelNoticeCallback, which merges items into the adapter and steps the page
 * counter back when a load-more fails. Tapping a row opens the detail screen with that notice's
 * title, time and description.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.LogUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.common.TravelNoticeBean;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.yolanda.nohttp.RequestMethod;

@SuppressWarnings("unchecked")
public class TravelNoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Package-visible so that the callback and the delayed refresh task can reach the list, the
     * adapter and the page counter.
     */
    PullToRefreshListView refreshListView;

    TravelNoticeAdapter adapter;
    private View footerView;
    /**
     * Last page requested by load-more. It starts at 1, is incremented before each load-more, and
     * is decremented by the callback when that load brings nothing.
     */
    int page = 1;

    /**
     * Sends one POST request for the given page with a fixed page size of 20; 136 is the constant
     * passed to RequestManager together with the callback.
     */
    final void loadPage(int pageNo) {

        com.yolanda.nohttp.rest.Request request = com.yolanda.nohttp.NoHttp.createStringRequest(SmsUrl.buildUrl("tripNotice"), RequestMethod.POST);
        request.add("page", String.valueOf(pageNo));
        request.add("pageSize", String.valueOf(20));

        RequestManager.getInstance().add(this, 136, request, new TravelNoticeCallback(this), false, false);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        LogUtils.log(TravelNoticeActivity.class.getSimpleName(), "Pull to refresh!");
        // Pull-down reloads page 1 but does not reset page, so a later load-more continues from
        // the last page reached.
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        LogUtils.log(TravelNoticeActivity.class.getSimpleName(), "Load More with page = " + (page + 1));
        // Example: with page at 2, the log shows page 3, then page becomes 3 and page 3 is
        // requested.
        loadPage(++page);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // 添加加载视图
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // The loading footer is added to the list's parent so that it fills the parent, not as a
        // footer inside the list.
        footerView = getLayoutInflater().inflate(R.layout.footer_loading_progress, null);
        ((ViewGroup) refreshListView.getParent()).addView(footerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置Adapter
        adapter = new TravelNoticeAdapter(this);
        refreshListView.setAdapter(adapter);

        // 设置PullRefreshListView
        refreshListView.setShowIndicator(false);
        // BOTH turns on pull-down and pull-up, and the callback tells the two apart by the list's
        // current mode.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.setTitleResId(R.string.traffic_notice);
        super.setupNavigation();
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Each time the page starts, the load waits 500 ms and then runs TravelNoticeRefreshTask,
        // which shows the spinner and loads page 1.
        refreshListView.postDelayed(new TravelNoticeRefreshTask(this), 500);
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_travelnotice);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The time is passed on as the raw string; the detail screen converts it to a long.
        TravelNoticeBean item = (TravelNoticeBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, TravelNoticeDetailActivity.class);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("time", item.getTime());
        intent.putExtra("content", item.getDesc());
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

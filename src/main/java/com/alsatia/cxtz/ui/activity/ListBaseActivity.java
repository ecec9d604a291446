/*
 * Base for paged list screens. The pull listeners set pageNumber and the refreshing and
 * loadingMore flags, then call loadData. Subclasses fetch that page and pass the result to
 * dispatchResult, which updates the adapter or shows a tip when nothing came back. They then call
 * completeRefresh to close the pull indicator. The first load, from initData, runs with both flags
 * false.
 */
package com.alsatia.cxtz.ui.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;

import java.util.List;

public abstract class ListBaseActivity extends BaseActivity {
    public int pageNumber = 1;
    private int startPage = 1;
    protected boolean refreshing = false;
    public boolean loadingMore = false;
    protected PullToRefreshListView listView;

    public <E> void dispatchResult(List<E> data, BaseListAdapter<E> adapter) {
        // For an empty result on refresh, the empty list goes to the adapter with true. On load
        // more, the rows already shown are left alone and the no-more-data tip appears.
        if (data == null || data.isEmpty()) { // 服务端返回空，表示没有新数据
            if (refreshing) {
                adapter.setData(true, data);
                ToastUtils.show(self, R.string.tip_empty_list);
            } else if (loadingMore) {
                ToastUtils.show(self, R.string.tip_no_more_data);
            } else {
                ToastUtils.show(self, R.string.tip_empty_list);
            }
        } else {
            // Only the load-more path passes false to setData, so for example page 2 joins the
            // rows of page 1. Every other path passes true.
            if (refreshing) {
                adapter.setData(true, data);
            } else if (loadingMore) {
                adapter.setData(false, data);
            } else {
                adapter.setData(true, data);
            }
        }
    }

    protected abstract void loadData();

    @Override
    protected void findViews() {
        super.findViews();
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
    }

    @Override
    protected void initViews() {
        if (listView != null) {
            // Pulls only from the top. Because setListeners checks the mode, a subclass that wants
            // load-more must set Mode.BOTH in its own initViews.
            listView.setMode(Mode.PULL_FROM_START);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        if (listView != null) {
            // The mode picks the listener: BOTH gets the two-way listener, and any other mode gets
            // the pull-down one.
            if (listView.getMode() == Mode.BOTH) {
                listView.setOnRefreshListener(new ListBidirectionalRefreshListener(this));
            } else {
                listView.setOnRefreshListener(new ListPullDownRefreshListener(this));
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    public void completeRefresh() {
        // Closes the indicator only while a pull is in progress, not after the initial load.
        if (listView != null && (refreshing || loadingMore)) {
            listView.onRefreshComplete();
        }
    }

}

/*
 * Base for fragments that show a PullToRefreshListView. initView finds the list, initRequest
 * starts the first loadData, initData sets pull-down only, and initListener attaches the refresh
 * listener that matches the mode. The listeners update page, isRefreshing and isLoadingMore, then
 * call loadData. The subclass passes the results to showListItems, which picks the toast and the
 * setItems flag from those fields.
 */
package com.alsatia.cxtz.ui.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;

import java.util.List;

/**
 * Description: 列表界面
 */
public abstract class ListBaseFragment extends BaseFragment {

    @Override
    protected void initView() {
        super.initView();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
    }

    protected PullToRefreshListView listView;

    @Override
    protected void initRequest() {
        super.initRequest();
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();

        if (listView != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (listView != null) {
            // The mode is read once here, so a subclass that wants pull-up paging must have set
            // Mode.BOTH by this point, after initData's reset.
            if (listView.getMode() == PullToRefreshBase.Mode.BOTH) {
                listView.setOnRefreshListener(new BothModeRefreshListener(this));
            } else {
                listView.setOnRefreshListener(new PullDownRefreshListener(this));
            }
        }
    }

    protected int page = 1;

    private int startPage = 1;

    protected boolean isRefreshing = false;

    protected boolean isLoadingMore = false;


    protected abstract void loadData();

    /**
     * Example: a pull-up that returns an empty list only shows no_more_items and leaves the items
     * alone. An empty pull-down calls setItems(true, data) and shows no_list_items. The first load
     * has both flags false and takes the last branch.
     */
    protected <E> void showListItems(List<E> data, BaseListAdapter<E> adapter) {
        if (data == null || data.isEmpty()) {
            //无数据
            if (isRefreshing) {
                adapter.setItems(true, data);
                ToastUtils.show(getActivity(), R.string.no_list_items);
            } else if (isLoadingMore) {
                ToastUtils.show(getActivity(), R.string.no_more_items);
            } else {
                ToastUtils.show(getActivity(), R.string.no_list_items);
            }
        } else {
            if (isRefreshing) {
                adapter.setItems(true, data);
            } else if (isLoadingMore) {
                adapter.setItems(false, data);
            } else {
                adapter.setItems(true, data);
            }
        }
    }

}

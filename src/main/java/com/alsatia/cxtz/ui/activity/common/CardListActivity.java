/*
 * Lists the user's cards in a pull-to-refresh list, paging through POST requests to the
 * "queryIcInfo" endpoint ten items at a time. initData attaches the adapter and enables pulling
 * from both ends. loadData sends the page number kept by ListBaseActivity, and CardListCallback
 * handles the reply.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.adapter.common.CardListAdapter;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.ListBaseActivity;
import com.yolanda.nohttp.RequestMethod;

public class CardListActivity extends ListBaseActivity {

    // 一卡通数据适配器
    CardListAdapter cardAdapter;

    @Override
    protected void initData() {
        super.initData();

        setTitleResId(R.string.activity_card_title);
        setupNavigation();

        // 设置数据适配器
        cardAdapter = new CardListAdapter(this);
        listView.setAdapter(cardAdapter);
        // BOTH lets the user pull down from the top to refresh and pull up from the bottom for
        // more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_card);
    }

    @Override
    protected void loadData() {
        com.yolanda.nohttp.rest.Request request = com.yolanda.nohttp.NoHttp.createStringRequest(SmsUrl.buildUrl("queryIcInfo"), RequestMethod.POST);
        // The page number is sent as text, and the page size is fixed at 10.
        request.add("page", "" + pageNumber);
        request.add("pageSize", "10");

        RequestManager.getInstance().add(this, 136, request, new CardListCallback(this), true, true);
    }

}

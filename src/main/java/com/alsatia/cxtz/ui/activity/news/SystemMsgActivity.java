/*
 * Shows the system message list as a pull-to-refresh page. onCreate reuses the lost-and-found
 * layout, initView attaches a SystemMsgAdapter and allows pulling from both ends, and initListener
 * adds the tap handler. loadData posts the current page number with a page size of 10 to the
 * sysSms address. SystemMsgRequestListener handles the reply and reads the adapter field to fill
 * the list.
 */
package com.alsatia.cxtz.ui.activity.news;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.adapter.news.SystemMsgAdapter;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.ListBaseActivity;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

/**
 * Description: 系统消息界面
 */
public class SystemMsgActivity extends ListBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysmsg_lostfound_activity_layout);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleResId(R.string.title_sysmsg_activity);
        setupNavigation();
        adapter = new SystemMsgAdapter(this);
        listView.setAdapter(adapter);
        // BOTH allows pull-up as well as pull-down, so later pages can be requested.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener(new SystemMsgItemClickListener(this));
    }

    @Override
    protected void loadData() {
        Request<String> restRequest = NoHttp.createStringRequest(SmsUrl.buildUrl("sysSms"),
                RequestMethod.POST);
        restRequest.add("page", pageNumber + "");
        restRequest.add("pageSize", "10");
        // The id 136 must match the case in the listener's onSucceed, or the reply is ignored.
        RequestManager.getInstance().add(this, 136,
                restRequest, new SystemMsgRequestListener(this), true, true);
    }

    SystemMsgAdapter adapter;

}

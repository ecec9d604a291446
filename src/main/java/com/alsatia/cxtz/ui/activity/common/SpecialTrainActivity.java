/*
 * Shows special train entries in a ScrollListView filled by one POST request to the "specialCar"
 * endpoint. initViews finds the list and initData attaches the adapter. loadData starts the
 * request, whose reply goes to SpecialTrainCallback. bindListeners wires the call button and item
 * taps to their listeners.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.os.Bundle;

import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.widgets.ScrollListView;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.adapter.common.SpecialTrainAdapter;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.yolanda.nohttp.RequestMethod;

public class SpecialTrainActivity extends BaseActivity {

    private ScrollListView listView;

    SpecialTrainAdapter trainAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        listView = (ScrollListView) findViewById(R.id.list_view_train);
    }

    @Override
    protected void initData() {
        super.initData();

        setTitleResId(R.string.title_activity_special_train);
        setupNavigation();

        trainAdapter = new SpecialTrainAdapter(this);
        listView.setAdapter(trainAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadTrains();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        findViewById(R.id.btn_call_train).setOnClickListener(new SpecialTrainDialClickListener(this));
        listView.setOnItemClickListener(new SpecialTrainItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spec_train);
    }

    /**
     * There is no paging: only page 1 is requested with a size of 20, so entries beyond the first
     * 20 are never fetched.
     */
    protected void loadTrains() {
        com.yolanda.nohttp.rest.Request request = com.yolanda.nohttp.NoHttp.createStringRequest(SmsUrl.buildUrl("specialCar"), RequestMethod.POST);
        request.add("page", "1");
        request.add("pageSize", "20");

        RequestManager.getInstance().add(this, 136, request, new SpecialTrainCallback(this), true, true);
    }

}

/*
 * Shows a paged list of bicycle entries that can open a map view. loadData posts a page request
 * using the pageNumber inherited from ListBaseActivity, and BicycleListCallback handles the reply.
 * Tapping an item or the map button opens BicycleListMapActivity with every item currently in the
 * adapter, and only an item tap also passes that item as current.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.adapter.common.BicycleAdapter;
import com.alsatia.cxtz.bean.common.BicycleBean;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.ListBaseActivity;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

public class BicycleListActivity extends ListBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    BicycleAdapter bicycleAdapter;

    private ImageButton mapButton;

    private void openMap(BicycleBean current) {
        // Copies every item the adapter currently holds into an ArrayList, so the whole list
        // travels as one serializable intent extra.
        int count = bicycleAdapter.getCount();
        ArrayList<BicycleBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(bicycleAdapter.getItem(i));
        }
        Intent intent = new Intent(this, BicycleListMapActivity.class);
        intent.putExtra("list", list);
        // The map button passes null, so in that case the map screen gets no current extra at all.
        if (current != null) {
            intent.putExtra("current", current);
        }
        startActivity(intent);

    }

    @Override
    protected void findViews() {
        super.findViews();
        mapButton = (ImageButton) findViewById(R.id.bicycle_map_btn);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleResId(R.string.activity_bicycle_title);
        setupNavigation();
        bicycleAdapter = new BicycleAdapter(this);
        listView.setAdapter(bicycleAdapter);

        // BOTH allows pulling at both the start and the end of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        listView.setOnItemClickListener(this);
        mapButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.bicycle_map_btn == v.getId()) {
            openMap(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bicycle_list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the list view itself, so the position is resolved by the
        // adapter that the view actually uses.
        openMap((BicycleBean) parent.getItemAtPosition(position));
    }

    @Override
    protected void loadData() {
        Request request = NoHttp.createStringRequest(SmsUrl.buildUrl("queryBicycle"), RequestMethod.POST);
        request.add("page", "" + pageNumber);
        // The page size is fixed at 10, and the page number is sent as a string.
        request.add("pageSize", "10");

        RequestManager.getInstance().add(this, 136, request, new BicycleListCallback(this), true, true);
    }
}

/*
 * Lists the transit route plans found between two addresses. The start and end addresses and the
 * route lines are read from the launching intent; "start - end" is shown as a summary, and the
 * routes go to a TransitRouteAdapter that renders one row per plan.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;

import java.util.ArrayList;

public class TransitRoutesShowActivity extends BaseActivity {

    private TextView summaryView;

    private ListView routeListView;

    @Override
    protected void initViews() {
        super.initViews();
        summaryView = (TextView) findViewById(R.id.title);
        routeListView = (ListView) findViewById(R.id.refresh_list);
    }

    @Override
    protected void initData() {
        super.setTitleResId(R.string.choose_route);
        super.setupNavigation();

        // 获取传入的数据
        String startAddress = getIntent().getStringExtra("StartAddress");
        String endAddress = getIntent().getStringExtra("EndAddress");
        // A missing extra appears as the word "null" here, because string concatenation turns null
        // into that text.
        String summary = startAddress + " - " + endAddress;
        summaryView.setText(summary);

        ArrayList<TransitRouteLine> routeLines = getIntent().getParcelableArrayListExtra("RouteLines");
        TransitRouteAdapter adapter = new TransitRouteAdapter(this, this, startAddress, endAddress);
        routeListView.setAdapter(adapter);
        // The adapter is attached to the list before it receives the route list.
        adapter.setItems(true, routeLines);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_listview_refresh);
    }
}

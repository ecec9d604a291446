/*
 * Shows a real-time bus line screen with two tabs, start station and end station, backed by a
 * ViewPager of fragments. The line id arrives as the busLineId intent extra. loadInitialData sends
 * it, along with the stored user id, in a POST request whose reply goes to
 * RealTimeBusLineCallback. Tab clicks and page changes are handled by separate same-package
 * listener classes that receive this activity, and setTabSelected is the helper that restyles the
 * pair of tabs.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.alsatia.cxtz.ui.fragment.common.EndStationFragment;
import com.alsatia.cxtz.ui.fragment.common.StartStationFragment;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

public class BRealTimeTabActivity extends BaseActivity {

    TextView routeTitle;

    RelativeLayout tabBar;
    TextView startStationTab;
    TextView endStationTab;

    ViewPager viewPager;
    StartStationFragment startStationFragment;
    EndStationFragment endStationFragment;

    /**
     * Marks target as selected with the selected colour, background and left icon. It resets
     * another to the normal colour, no background (resource 0 clears it) and the normal icon. Both
     * tabs are restyled on every call, so no old highlight is left behind.
     */
    void setTabSelected(TextView target, TextView another) {
        target.setTextColor(getResources().getColor(R.color.tab_text_selected));
        target.setBackgroundResource(R.drawable.tab_selected_bg);
        target.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tab_icon_selected, 0, 0, 0);

        another.setTextColor(getResources().getColor(R.color.tab_text_normal));
        another.setBackgroundResource(0);
        another.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tab_icon_normal, 0, 0, 0);
    }

    private void loadStationList() {
        Request request = NoHttp.createStringRequest(SmsUrl.buildUrl("queryStationListByid"), RequestMethod.POST);

        String routeId = getIntent().getStringExtra("busLineId");
        request.add("routeid", routeId);

        Preferences pf = Preferences.getInstance(this);
        // A user who has not logged in is sent with an empty userid rather than having the field
        // left out.
        String userId = pf.getString("userId", "");
        request.add("userid", userId);

        // The station list reply is handled by RealTimeBusLineCallback, which receives this
        // activity.
        RequestManager.getInstance().add(this, 136, request, new RealTimeBusLineCallback(this), true, true);
    }

    @Override
    protected void findViews() {
        super.findViews();

        routeTitle = (TextView) findViewById(R.id.b_realtime_title_tv);

        tabBar = (RelativeLayout) findViewById(R.id.b_realtime_tab_bar);
        startStationTab = (TextView) findViewById(R.id.b_real_start_station_tv);
        endStationTab = (TextView) findViewById(R.id.b_real_end_station_tv);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter is created once the pager view has been found, and it gets the support
        // fragment manager so that its pages are fragments.
        RealTimePagerAdapter adapter = new RealTimePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTitleResId(R.string.title_real_time_bus);
        setupNavigation();
    }

    @Override
    protected void loadInitialData() {
        super.loadInitialData();
        loadStationList();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        viewPager.setOnPageChangeListener(new BRealTimeTabPageListener(this));
        startStationTab.setOnClickListener(new BRealTimeTabFirstClickListener(this));
        endStationTab.setOnClickListener(new BRealTimeTabSecondClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_real_time_tab);
    }
}

/*
 * Shows a two-page travel screen made of a ViewPager filled by TravelPagerAdapter and a radio
 * group with two tab buttons. A page-change listener on the pager and a checked-change listener on
 * the group, both given this activity, connect swipes and tab taps. initData sets up only the
 * navigation here, not a title.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;

public class BTravelTabActivity extends BaseActivity {

    RadioButton firstTab;
    RadioButton secondTab;

    ViewPager viewPager;

    @Override
    protected void findViews() {
        super.findViews();
        firstTab = (RadioButton) findViewById(R.id.b_travel_start_rb);
        secondTab = (RadioButton) findViewById(R.id.b_arrive_end_rb);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The adapter is built with the support fragment manager right after the pager is found,
        // so its pages are fragments.
        TravelPagerAdapter adapter = new TravelPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setupNavigation();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        viewPager.setOnPageChangeListener(new TravelPageChangeListener(this));
        ((RadioGroup) findViewById(R.id.tab_group)).setOnCheckedChangeListener(new TravelCheckedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_travel_tab);
    }
}

/*
 * Shows the three-page guide pager. Its pages come from GuidePagerAdapter, which passes along any
 * fromTag extra from the launching intent.
 */
package com.alsatia.cxtz.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alsatia.cxtz.R;

public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void findViews() {
        super.findViews();
        viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
    }

    @Override
    protected void initViews() {
        // The adapter receives this activity so it can read the launching intent for each page.
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }
}

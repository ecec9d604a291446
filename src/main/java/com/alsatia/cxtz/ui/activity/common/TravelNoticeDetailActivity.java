/*
 * Detail screen for one travel notice, filled only from the title, time and content extras that
 * the notice list puts in the intent.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import com.tonghz.android.util.DateUtil;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;

public class TravelNoticeDetailActivity extends BaseActivity {

    private TextView titleView;

    private TextView timeView;

    private TextView contentView;

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.title);
        timeView = (TextView) findViewById(R.id.time);
        contentView = (TextView) findViewById(R.id.content);
    }

    @Override
    protected void initData() {
        super.setTitleResId(R.string.traffic_notice_detail);
        super.setupNavigation();

        // 获取传入的数据
        String title = getIntent().getStringExtra("title");
        String time = getIntent().getStringExtra("time");
        String content = getIntent().getStringExtra("content");

        // time must be a decimal long string; Long.parseLong throws on null or non-numeric text
        // before any view is filled.
        String formatTime = DateUtil.format(Long.parseLong(time), "yyyy-MM-dd HH:mm");
        titleView.setText(title);
        timeView.setText(formatTime);
        contentView.setText(content);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_travenotice_details);
    }
}

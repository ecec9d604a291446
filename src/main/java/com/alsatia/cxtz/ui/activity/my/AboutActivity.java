/*
 * Shows the "about us" screen: the app version name, plus two rows that open the guide pages and
 * the terms of use. Setup follows BaseActivity's hooks: initViews finds the version view, initData
 * sets the title and fills in the version, and initListeners wires both rows to onClick. initData
 * relies on versionText from initViews, so that lookup has to happen first.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tonghz.android.app.AppUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.BaseActivity;
import com.alsatia.cxtz.ui.activity.GuideActivity;
import com.alsatia.cxtz.ui.activity.WebViewActivity;

/**
 * 关于我们Activity
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TextView versionText;

    /**
     * 初始化布局Views
     */
    @Override
    protected void initViews() {
        super.initViews();
        versionText = (TextView) findViewById(R.id.app_version_text);
    }

    /**
     * 执行数据初始化操作
     */
    @Override
    protected void initData() {
        super.initData();
        setTitleResId(R.string.about_us);
        // Title and navigation are set before the version text, which only needs the view found in
        // initViews.
        setupNavigation();
        // 设置版本号
        versionText.setText(String.format("版本号：%1$s", AppUtils.getVersionName(this)));
    }

    /**
     * 设置点击事件监听器
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.func_guide_introduction).setOnClickListener(this);
        findViewById(R.id.func_terms_of_use).setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // There is no default branch; clicks on other views are ignored.
        switch (view.getId()) {
            case R.id.func_guide_introduction:
                Intent guideIntent = new Intent(self, GuideActivity.class);
                // The "fromTag" extra marks the launch as coming from this screen.
                guideIntent.putExtra("fromTag", "aboutUs");
                startActivity(guideIntent);
                break;
            case R.id.func_terms_of_use:
                Intent termsIntent = new Intent(self, WebViewActivity.class);
                termsIntent.putExtra("title", "使用协议");
                // The android_asset URL scheme loads the agreement page bundled in the app's
                // assets folder.
                termsIntent.putExtra("url", "file:///android_asset/agreement.html");
                startActivity(termsIntent);
                break;
        }
    }

    /**
     * 创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

}

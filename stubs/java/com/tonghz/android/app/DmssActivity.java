// Stand-in for com.tonghz.android.app.DmssActivity (tonghz base library): base activity that runs the view hooks once the layout is set.
package com.tonghz.android.app;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class DmssActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        findViews();
        initViews();
        initView();
        initData();
        setListeners();
        initListeners();
        bindListeners();
        initListener();
        loadData();
        loadInitialData();
    }

    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListeners() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    protected void loadInitialData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageStart();
    }

    @Override
    protected void onPause() {
        onPageStop();
        super.onPause();
    }

    protected void onPageStart() {
    }

    protected void onPageStop() {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}

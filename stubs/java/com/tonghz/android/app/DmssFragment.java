// Stand-in for com.tonghz.android.app.DmssFragment (tonghz base library): base fragment that inflates its layout once and runs the view hooks.
package com.tonghz.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DmssFragment extends Fragment {

    protected View rootView;
    private int layoutId;

    protected void setLayoutRes(int layoutId) {
        this.layoutId = layoutId;
    }

    protected void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    protected void setContentLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    protected void setContentView(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false);
            initView();
            findViews();
            initData();
            initAdapter();
            initListener();
            setListeners();
            bindListeners();
            initRequest();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    protected void initView() {
    }

    protected void findViews() {
    }

    protected void initData() {
    }

    protected void initAdapter() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    protected void bindListeners() {
    }

    protected void initRequest() {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void openPage(Class<?> cls) {
        openActivity(cls);
    }

    // r7's Fragment has no getContext().
    public Context getContext() {
        return getActivity();
    }
}

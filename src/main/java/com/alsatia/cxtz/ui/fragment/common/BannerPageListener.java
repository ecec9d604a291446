/*
 * Keeps the fragment's title in step with a banner pager by showing the selected banner's name on
 * every page change.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.support.v4.view.ViewPager;

import com.alsatia.cxtz.bean.common.BannerBean;

import java.util.List;

/**
 * 广告轮播翻页时显示当前广告的标题
 */
class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {

    final CommonFragment fragment;
    final List<BannerBean> banners;

    BannerPageListener(CommonFragment fragment, List<BannerBean> banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public void onPageSelected(int position) {
        // The pager position indexes the list directly, so the list needs an entry for every page
        // the pager can select.
        fragment.titleView.setText(banners.get(position).name);
    }
}

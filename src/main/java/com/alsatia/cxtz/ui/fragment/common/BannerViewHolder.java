/*
 * Renders one banner page as a stretched image: createView makes or reuses a single ImageView, and
 * UpdateUI loads the banner icon into it, sets the fragment's title only for the page now shown,
 * and attaches a click listener for that banner.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tonghz.android.image.ImageLoaderHelper;
import com.tonghz.android.image.UrlBuilder;
import com.alsatia.cxtz.bean.common.BannerBean;

/**
 * 广告轮播图片
 *
 */
public class BannerViewHolder implements Holder<BannerBean> {
    private ImageView imageView;

    public BannerViewHolder(CommonFragment commonFragment) {
        this.fragment = commonFragment;
    }

    @Override
    public View createView(Context context) {
        // The ImageView is created once per holder and handed back again on later createView
        // calls.
        if (imageView == null) {
            imageView = new ImageView(context);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean banner) {
        if (banner != null) {
            // 加载图片
            ImageLoaderHelper.getInstance().displayImage(UrlBuilder.concat("http://pic.busapp.example/", banner.icon), imageView);
            if (position == fragment.banner.getViewPager().getCurrentItem()) {
                fragment.titleView.setText(banner.name); // 预加载的相邻页不改标题，翻页时由BannerPageListener设置
            }
        }
        // 设置点击事件
        if (imageView != null) {
            // A new listener is attached on every bind and replaces the previous one, so a reused
            // view opens the banner it now shows.
            imageView.setOnClickListener(new BannerClickListener(this, banner));
        }
    }

    final CommonFragment fragment;
}

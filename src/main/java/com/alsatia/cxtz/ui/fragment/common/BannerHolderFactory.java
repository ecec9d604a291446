/*
 * Supplies the banner widget with page holders: each createHolder call returns a new
 * BannerViewHolder bound to the fragment held by the given BannerListCallback, so all pages share
 * that fragment.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class BannerHolderFactory implements CBViewHolderCreator {

    final BannerListCallback bannerListCallback;

    BannerHolderFactory(BannerListCallback bannerListCallback) {
        this.bannerListCallback = bannerListCallback;
    }

    @Override
    public BannerViewHolder createHolder() {
        return new BannerViewHolder(bannerListCallback.fragment);
    }
}

/*
 * Opens a web page for a tapped banner: each click builds an intent for WebViewActivity from the
 * holder's fragment, with a fixed string title and a URL made of the bannerView address, a slash
 * and the banner's id.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.content.Intent;
import android.view.View;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.common.BannerBean;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.WebViewActivity;

class BannerClickListener implements View.OnClickListener {

    final BannerViewHolder bannerHolder;
    final BannerBean banner;

    BannerClickListener(BannerViewHolder bannerViewHolder, BannerBean bannerBean) {
        this.bannerHolder = bannerViewHolder;
        this.banner = bannerBean;
    }

    @Override
    public void onClick(View v) {
        // UpdateUI attaches this listener even when it bound a null banner, so a click must then
        // do nothing instead of reading the id.
        if (banner != null) {
            Intent intent = new Intent(bannerHolder.fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("title", bannerHolder.fragment.getString(R.string.first_cx));
            intent.putExtra("url", SmsUrl.buildUrl("bannerView") + "/" + banner.id);
            bannerHolder.fragment.startActivity(intent);
        }
    }
}

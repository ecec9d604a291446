/*
 * Handles the reply to the banner-list request that CommonFragment starts. It parses the JSON body
 * into a ResponseBean. When the status is "1" and the list has entries, it fills the fragment's
 * banner with pages, right-aligned page indicators and a page-change listener. Any other status
 * shows the server's describe text, or a fixed failure message when describe is empty.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.text.TextUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tonghz.android.net.json.JsonUtil;
import com.tonghz.android.net.http.HttpListener;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.bean.ResponseBean;

import java.lang.reflect.Type;

class BannerListCallback implements HttpListener<String> {

    /**
     * The fragment whose activity and package-visible banner field this callback uses.
     */
    final CommonFragment fragment;

    BannerListCallback(CommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, com.yolanda.nohttp.rest.Response<String> response) {
        LogUtils.info(fragment.getActivity(), "广告位列表：" + response);
        // An empty body is dropped silently, with no parse and no toast.
        if (!StringUtils.isEmpty(response.get())) {
            Type type = new BannerResponseType(this).getType();
            ResponseBean responseBean = JsonUtil.fromJson(response.get(), type);
            if (TextUtils.equals(responseBean.status, "1")) {
                // A null or empty list leaves the banner as it was and shows no message.
                if (responseBean.objlist != null && !responseBean.objlist.isEmpty()) {
                    fragment.banner.setPages(new BannerHolderFactory(this), responseBean.objlist)
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                            .setOnPageChangeListener(new BannerPageListener(fragment, responseBean.objlist));
                }
            } else {
                ToastUtils.show(fragment.getActivity(), StringUtils.isEmpty(responseBean.describe) ? "获取广告位列表失败！" : responseBean.describe);
            }
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception e, int responseCode, long networkMillis) {

    }
}

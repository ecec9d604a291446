package com.alsatia.cxtz.ui.fragment.common;

import android.text.TextUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tonghz.android.net.json.CommonJson;
import com.tonghz.android.net.request.HttpListener;
import com.tonghz.android.util.Logger;
import com.tonghz.android.util.Strings;
import com.tonghz.android.widgets.ToastAlone;
import com.alsatia.cxtz.bean.ResponseBean;

import java.lang.reflect.Type;

class BannerListCallback implements HttpListener<String> {

    final CommonFragment fragment;

    BannerListCallback(CommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int what, com.yolanda.nohttp.rest.q<String> response) {
        Logger.i(fragment.getActivity(), "广告位列表：" + response);
        if (!Strings.isEmpty(response.e())) {
            Type type = new BannerResponseType(this).getType();
            ResponseBean responseBean = (ResponseBean) CommonJson.fromJson(response.e(), type);
            if (TextUtils.equals(responseBean.status, "1")) {
                if (responseBean.objlist != null && !responseBean.objlist.isEmpty()) {
                    fragment.banner.a(new BannerHolderFactory(this), responseBean.objlist)
                            .a(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                }
            } else {
                ToastAlone.show(fragment.getActivity(), Strings.isEmpty(responseBean.describe) ? "获取广告位列表失败！" : responseBean.describe);
            }
        }
    }

    @Override
    public void onFinish(int what, String message, Object tag, Exception e, int responseCode, long networkMillis) {

    }
}

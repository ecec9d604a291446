/*
 * Captures ResponseBean<BannerBean> as a TypeToken subclass, so getType returns the full
 * parameterized type for JSON parsing.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BannerBean;

class BannerResponseType extends TypeToken<ResponseBean<BannerBean>> {
    BannerResponseType(BannerListCallback bannerListCallback) {
    }
}

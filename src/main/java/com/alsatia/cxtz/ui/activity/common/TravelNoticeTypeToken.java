/*
 * Gson type token subclass that fixes the parse type to ResponseBean<TravelNoticeBean>; the stored
 * callback reference is not read in this class.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.TravelNoticeBean;

class TravelNoticeTypeToken extends TypeToken<ResponseBean<TravelNoticeBean>> {

    final TravelNoticeCallback listener;

    TravelNoticeTypeToken(TravelNoticeCallback listener) {
        this.listener = listener;
    }
}

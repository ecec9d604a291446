package com.alsatia.cxtz.ui.activity.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.OneBusLineBean;

/**
 * Gson type token for the ResponseBean<OneBusLineBean> real-time bus line reply.
 */
class RealTimeBusLineType extends TypeToken<ResponseBean<OneBusLineBean>> {
  final RealTimeBusLineCallback callback;

  RealTimeBusLineType(RealTimeBusLineCallback callback) {
    this.callback = callback;
  }
}

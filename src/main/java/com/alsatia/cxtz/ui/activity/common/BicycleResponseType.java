/*
 * Gson TypeToken subclass capturing ResponseBean<BicycleBean> for BicycleListCallback's parse; it
 * keeps the callback that built it.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BicycleBean;

class BicycleResponseType extends TypeToken<ResponseBean<BicycleBean>> {
  final BicycleListCallback callback;

  BicycleResponseType(BicycleListCallback callback) {
    this.callback = callback;
  }
}

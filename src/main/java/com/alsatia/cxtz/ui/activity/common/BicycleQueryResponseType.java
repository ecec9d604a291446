/*
 * Gson TypeToken subclass whose getType() yields ResponseBean<BicycleBean> for
 * BicycleQueryCallback's parse; it keeps that callback.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BicycleBean;

class BicycleQueryResponseType extends TypeToken<ResponseBean<BicycleBean>> {
  final BicycleQueryCallback callback;

  BicycleQueryResponseType(BicycleQueryCallback callback) {
    this.callback = callback;
  }
}

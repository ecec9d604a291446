/*
 * Gson TypeToken subclass whose getType() yields List<BicycleBean>; it keeps the
 * BicycleListMapActivity it was built for.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.common.BicycleBean;

import java.util.List;

class BicycleListType extends TypeToken<List<BicycleBean>> {
  final BicycleListMapActivity activity;

  BicycleListType(BicycleListMapActivity activity) {
    this.activity = activity;
  }
}

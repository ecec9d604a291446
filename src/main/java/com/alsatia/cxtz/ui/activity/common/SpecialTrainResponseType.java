package com.alsatia.cxtz.ui.activity.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.SpecialTrainBean;

class SpecialTrainResponseType extends TypeToken<ResponseBean<SpecialTrainBean>> {
  final SpecialTrainCallback callback;

  SpecialTrainResponseType(SpecialTrainCallback callback) {
    this.callback = callback;
  }
}

/*
 * Gson TypeToken subclass capturing ResponseBean<CardBean> for CardListCallback; it keeps the
 * callback that built it.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.CardBean;

class CardResponseType extends TypeToken<ResponseBean<CardBean>> {
  final CardListCallback callback;

  CardResponseType(CardListCallback callback) {
    this.callback = callback;
  }
}

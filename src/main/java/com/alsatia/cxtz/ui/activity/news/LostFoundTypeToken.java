/*
 * Subclass of Gson's TypeToken whose superclass records ResponseBean<LostFoundBean>, so getType
 * returns the full generic type.
 */
package com.alsatia.cxtz.ui.activity.news;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.news.LostFoundBean;

/**
 * Description: 失物招领
 */
class LostFoundTypeToken extends TypeToken<ResponseBean<LostFoundBean>> {

    final LostFoundRequestListener listener;

    LostFoundTypeToken(LostFoundRequestListener listener) {
        super();
        this.listener = listener;
    }
}

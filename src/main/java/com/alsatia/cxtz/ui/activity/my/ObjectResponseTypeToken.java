/*
 * Gson type token capturing ResponseBean<Object>, for DeleteFavoriteCallback, which reads only the
 * status field.
 */
package com.alsatia.cxtz.ui.activity.my;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;

class ObjectResponseTypeToken extends TypeToken<ResponseBean<Object>> {

    final DeleteFavoriteCallback callback;

    ObjectResponseTypeToken(DeleteFavoriteCallback callback) {
        this.callback = callback;
    }
}

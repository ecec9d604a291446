/*
 * Gson type token that captures ResponseBean<FavoriteBusBean> so FavoriteListCallback can parse
 * replies with the element type intact.
 */
package com.alsatia.cxtz.ui.activity.my;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.my.FavoriteBusBean;

class FavoriteTypeToken extends TypeToken<ResponseBean<FavoriteBusBean>> {

    final FavoriteListCallback callback;

    FavoriteTypeToken(FavoriteListCallback callback) {
        this.callback = callback;
    }
}

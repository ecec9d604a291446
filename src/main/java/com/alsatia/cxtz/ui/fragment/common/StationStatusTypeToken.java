/*
 * Subclasses Gson's TypeToken so the generic type ResponseBean<StationStatusBean>, lost to erasure
 * otherwise, can be recovered for JSON parsing.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.StationStatusBean;

class StationStatusTypeToken extends TypeToken<ResponseBean<StationStatusBean>> {

    final StationStatusCallback callback;

    StationStatusTypeToken(StationStatusCallback callback) {
        this.callback = callback;
    }
}

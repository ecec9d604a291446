/*
 * Captures ResponseBean<LoginBean> as a concrete TypeToken subclass, so ThirdPartyLoginCallback
 * can pass the full generic type to JsonUtil.fromJson.
 */
package com.alsatia.cxtz.ui.activity.account;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.account.LoginBean;

class ThirdPartyLoginResponseType extends TypeToken<ResponseBean<LoginBean>> {
    final ThirdPartyLoginCallback thirdPartyCallback;

    ThirdPartyLoginResponseType(ThirdPartyLoginCallback callback) {
        super();
        thirdPartyCallback = callback;
    }
}

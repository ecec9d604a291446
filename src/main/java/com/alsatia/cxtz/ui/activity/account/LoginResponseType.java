/*
 * Captures ResponseBean<LoginBean> as a concrete TypeToken subclass, so LoginCallback can get the
 * full generic type from getType() when parsing JSON.
 */
package com.alsatia.cxtz.ui.activity.account;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.account.LoginBean;

class LoginResponseType extends TypeToken<ResponseBean<LoginBean>> {
    final LoginCallback loginCallback;

    LoginResponseType(LoginCallback callback) {
        super();
        loginCallback = callback;
    }
}

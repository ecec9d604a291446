/*
 * Subclass of Gson's TypeToken whose superclass records ResponseBean<SystemMsgBean>, so getType
 * returns the full generic type.
 */
package com.alsatia.cxtz.ui.activity.news;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.news.SystemMsgBean;

/**
 * Description: 系统消息
 */
class SystemMsgTypeToken extends TypeToken<ResponseBean<SystemMsgBean>> {
    final SystemMsgRequestListener listener;

    SystemMsgTypeToken(SystemMsgRequestListener listener) {
        super();
        this.listener = listener;
    }
}

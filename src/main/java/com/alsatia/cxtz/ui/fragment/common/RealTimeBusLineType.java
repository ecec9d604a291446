/*
 * Holds ResponseBean<BusLineBean> as a runtime type, so getType keeps the generic argument for
 * JSON parsing.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BusLineBean;

class RealTimeBusLineType extends TypeToken<ResponseBean<BusLineBean>> {
    RealTimeBusLineType(RealTimeFragment realTimeFragment) {
    }
}

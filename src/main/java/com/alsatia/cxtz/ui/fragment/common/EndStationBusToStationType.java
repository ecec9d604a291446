/*
 * Holds ResponseBean<BusToStationBean> as a runtime type, read through getType when
 * EndStationBusToStationCallback parses a reply.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BusToStationBean;

class EndStationBusToStationType extends TypeToken<ResponseBean<BusToStationBean>> {
    EndStationBusToStationType(EndStationBusToStationCallback endStationBusToStationCallback) {
    }
}

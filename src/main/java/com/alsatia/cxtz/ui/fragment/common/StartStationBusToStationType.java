/*
 * Holds ResponseBean<BusToStationBean> as a runtime type, read through getType when
 * StartStationBusToStationCallback parses a reply.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.BusToStationBean;

class StartStationBusToStationType extends TypeToken<ResponseBean<BusToStationBean>> {
    StartStationBusToStationType(StartStationBusToStationCallback startStationBusToStationCallback) {
    }
}

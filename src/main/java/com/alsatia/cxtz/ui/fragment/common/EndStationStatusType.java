/*
 * Holds ResponseBean<StationStatusBean> as a runtime type, read through getType when
 * EndStationStatusCallback parses the status reply.
 */
package com.alsatia.cxtz.ui.fragment.common;

import com.google.gson.reflect.TypeToken;
import com.alsatia.cxtz.bean.ResponseBean;
import com.alsatia.cxtz.bean.common.StationStatusBean;

class EndStationStatusType extends TypeToken<ResponseBean<StationStatusBean>> {
    EndStationStatusType(EndStationStatusCallback endStationStatusCallback) {
    }
}

/*
 * Gson type token whose getType() yields ESSUicDao through this subclass; it only keeps the
 * request passed in.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken5 extends TypeToken<ESSUicDao> {
    final ESSMainOtherShiftRequest request;

    UicDaoTypeToken5(ESSMainOtherShiftRequest request) {
        super();
        this.request = request;
    }
}

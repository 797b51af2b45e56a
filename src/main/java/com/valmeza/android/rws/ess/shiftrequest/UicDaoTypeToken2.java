/*
 * Gson type token for ESSUicDao that also keeps the ShiftRequestFragment passed to its
 * constructor.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken2 extends TypeToken<ESSUicDao> {
    final ShiftRequestFragment owner;

    UicDaoTypeToken2(ShiftRequestFragment owner) {
        this.owner = owner;
    }

}

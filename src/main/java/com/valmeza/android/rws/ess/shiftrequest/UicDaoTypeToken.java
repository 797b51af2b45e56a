/*
 * Gson type token for ESSUicDao exposing the generic type via getType(), holding a
 * MyShiftDetailsFragment.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken extends TypeToken<ESSUicDao> {
    final MyShiftDetailsFragment owner;

    UicDaoTypeToken(MyShiftDetailsFragment owner) {
        this.owner = owner;
    }
}

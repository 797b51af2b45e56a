/*
 * Gson TypeToken capturing ESSUicDao so getType() can be used to read the cached UIC_MAP; the
 * stored owner fragment is never read here.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken4 extends TypeToken<ESSUicDao> {

    final ShiftTradeboardLegendFragment owner;

    UicDaoTypeToken4(ShiftTradeboardLegendFragment shiftTradeboardLegendFragment) {
        owner = shiftTradeboardLegendFragment;
    }
}

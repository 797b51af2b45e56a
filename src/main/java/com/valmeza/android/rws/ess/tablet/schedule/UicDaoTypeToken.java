/*
 * Gson type token giving ESSUicDao from getType(); it keeps the ShiftTaskBuilder passed in.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken extends TypeToken<ESSUicDao> {
    final ShiftTaskBuilder owner;

    UicDaoTypeToken(ShiftTaskBuilder input) {
        owner = input;
    }
}

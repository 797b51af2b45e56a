/*
 * Gson type token naming ESSUicDao as the type to build when JSON is parsed, with an activity
 * reference.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken2 extends TypeToken<ESSUicDao> {
    final ESSLoginActivity activity;

    UicDaoTypeToken2(ESSLoginActivity activity) {
        this.activity = activity;
    }
}

/*
 * Gson type token for ESSUicDao; BaseActivity uses its getType result as the lookup type for the
 * UIC map.
 */
package com.valmeza.android.rws.ess.core;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken extends TypeToken<ESSUicDao> {
    final BaseActivity activity;
    UicDaoTypeToken(BaseActivity activity){
        this.activity = activity;
    }
}

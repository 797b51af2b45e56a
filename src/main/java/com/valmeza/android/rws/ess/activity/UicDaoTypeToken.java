/*
 * Subclasses TypeToken so that Gson can read a JSON object into ESSUicDao; owner holds the
 * creating LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken extends TypeToken<ESSUicDao> {
    final LoginDataProcessor owner;

    UicDaoTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}

/*
 * Gson type token that captures ESSUicDao as a full type. It is built with a reference to the
 * add-accrual screen.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class AddAccrualUicTypeToken extends TypeToken<ESSUicDao> {
    final ESSAddAccrualRequestActivity activity;

    AddAccrualUicTypeToken(ESSAddAccrualRequestActivity addAccrualRequestActivity) {
        this.activity = addAccrualRequestActivity;
    }
}

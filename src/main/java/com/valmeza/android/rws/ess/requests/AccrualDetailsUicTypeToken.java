/*
 * Gson TypeToken subclass that captures ESSUicDao as a type for deserialization, and also keeps
 * the accrual details activity.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class AccrualDetailsUicTypeToken extends TypeToken<ESSUicDao> {
    final ESSAccrualRequestDetailsActivity activity;

    AccrualDetailsUicTypeToken(ESSAccrualRequestDetailsActivity through){
        this.activity = through;
    }
}

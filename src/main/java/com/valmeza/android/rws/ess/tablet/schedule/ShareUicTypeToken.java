/*
 * Reifies ESSUicDao as a runtime Type key, keeping the share fragment passed in.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class ShareUicTypeToken extends TypeToken<ESSUicDao> {
    final ESSScheduleShareFragment fragment;

    ShareUicTypeToken(ESSScheduleShareFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

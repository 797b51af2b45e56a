/*
 * Reifies ESSScheduleContextDao as a runtime Type for type-keyed lookups, keeping the share
 * fragment it was created with.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;

class ShareContextTypeToken extends TypeToken<ESSScheduleContextDao> {
    final ESSScheduleShareFragment fragment;

    ShareContextTypeToken(ESSScheduleShareFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

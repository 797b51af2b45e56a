/*
 * Reifies the generic type ESSAdvSummaryDao as a runtime Type for type-keyed lookups, and keeps
 * the schedule details fragment it was given.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

/**
 * TypeToken for ESSAdvSummaryDao.
 */
class AdvSummaryTypeToken extends TypeToken<ESSAdvSummaryDao> {
    final ESSScheduleDetailsFragment fragment;

    AdvSummaryTypeToken(ESSScheduleDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

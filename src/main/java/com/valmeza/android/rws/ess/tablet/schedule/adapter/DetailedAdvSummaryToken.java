/*
 * Subclasses Gson's TypeToken so getType() reports ESSAdvSummaryDao, and keeps the
 * ESSScheduleDetailedAdapter passed to the constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class DetailedAdvSummaryToken extends TypeToken<ESSAdvSummaryDao> {
    final ESSScheduleDetailedAdapter adapter;

    DetailedAdvSummaryToken(ESSScheduleDetailedAdapter adapter) {
        this.adapter = adapter;
    }
}

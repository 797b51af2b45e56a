/*
 * Subclasses Gson's TypeToken so getType() reports ESSAdvSummaryDao, and keeps the
 * ESSScheduleAdapter passed to the constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class AdvSummaryToken extends TypeToken<ESSAdvSummaryDao> {
    final ESSScheduleAdapter adapter;

    AdvSummaryToken(ESSScheduleAdapter adapter) {
        this.adapter = adapter;
    }
}

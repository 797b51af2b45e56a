/*
 * Subclasses TypeToken so the generic type Map<?, ESSAdvSummaryDao> survives erasure for Gson
 * parsing, and keeps the ESSScheduleDetailedAdapter passed in.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

import java.util.Map;

class DetailedAdvSummaryMapToken extends TypeToken<Map<?, ESSAdvSummaryDao>> {
    final ESSScheduleDetailedAdapter adapter;

    DetailedAdvSummaryMapToken(ESSScheduleDetailedAdapter adapter) {
        this.adapter = adapter;
    }
}

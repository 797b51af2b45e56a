/*
 * Subclasses TypeToken so the generic type Map<?, ESSAdvSummaryDao> survives erasure for Gson
 * parsing, and keeps the given ESSScheduleAdapter.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

import java.util.Map;

class AdvSummaryMapToken extends TypeToken<Map<?, ESSAdvSummaryDao>> {
    final ESSScheduleAdapter adapter;

    AdvSummaryMapToken(ESSScheduleAdapter adapter) {
        this.adapter = adapter;
    }
}

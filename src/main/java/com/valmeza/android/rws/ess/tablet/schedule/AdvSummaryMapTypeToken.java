/*
 * Gson type token whose getType() returns the full Map<?, ESSAdvSummaryDao> type at runtime; it
 * also keeps the fragment passed in.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

import java.util.Map;

class AdvSummaryMapTypeToken extends TypeToken<Map<?, ESSAdvSummaryDao>> {
    final ESSScheduleShareFragment fragment;

    AdvSummaryMapTypeToken(ESSScheduleShareFragment viewByIdFragment) {
        fragment = viewByIdFragment;
    }
}

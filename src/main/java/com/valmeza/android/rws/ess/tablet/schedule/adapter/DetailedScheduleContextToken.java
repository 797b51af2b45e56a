/*
 * Subclasses Gson's TypeToken so getType() reports ESSScheduleContextDao for parsing, and keeps
 * the ESSScheduleDetailedAdapter passed to the constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;

class DetailedScheduleContextToken extends TypeToken<ESSScheduleContextDao> {
    final ESSScheduleDetailedAdapter adapter;

    DetailedScheduleContextToken(ESSScheduleDetailedAdapter adapter) {
        this.adapter = adapter;
    }
}

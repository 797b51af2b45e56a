/*
 * Gson type token that fixes ESSScheduleContextDao as the target type for JSON parsing;
 * subclassing TypeToken records the type. It holds the adapter given to its constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;

class TaskAdapterContextToken extends TypeToken<ESSScheduleContextDao> {
    /**
     * Adapter
     */
    final ESSTaskAdapter adapter;

    /**
     * Constructor
     *
     * @param adapter Adapter
     */
    TaskAdapterContextToken(ESSTaskAdapter adapter) {

        this.adapter = adapter;
    }
}

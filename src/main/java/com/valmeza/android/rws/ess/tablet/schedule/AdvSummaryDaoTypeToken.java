/*
 * Gson TypeToken subclass that captures the ESSAdvSummaryDao type. The stored callback is kept but
 * never read here.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class AdvSummaryDaoTypeToken extends TypeToken<ESSAdvSummaryDao> {

    final ScheduleContextCallback outer;


    AdvSummaryDaoTypeToken(ScheduleContextCallback outer) {

        this.outer = outer;
    }

}

package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

/**
 * Gives Gson the type ESSUicDao from the extends clause; the WeekScheduleFragment reference has no
 * effect on getType().
 */
class UicDaoFragmentToken extends TypeToken<ESSUicDao>
{
    final WeekScheduleFragment fragment;

    UicDaoFragmentToken(WeekScheduleFragment weekScheduleFragment)
    {
        fragment = weekScheduleFragment;
    }
}

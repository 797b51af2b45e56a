/*
 * Captures ESSAssociateDetailsDAO as a Gson type, reported by getType() from the extends clause;
 * the WeekScheduleFragment reference has no effect on that type.
 */
package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsFragmentToken extends TypeToken<ESSAssociateDetailsDAO>
{
    final WeekScheduleFragment fragment;

    AssociateDetailsFragmentToken(WeekScheduleFragment weekScheduleFragment)
    {
        fragment = weekScheduleFragment;
    }
}

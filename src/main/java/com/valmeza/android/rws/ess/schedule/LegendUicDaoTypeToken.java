/*
 * Gives Gson the type ESSUicDao, which LegendPopupFragment passes to the global store to read its
 * "UIC_MAP" entry.
 */
package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class LegendUicDaoTypeToken extends TypeToken<ESSUicDao>
{
    final LegendPopupFragment fragment;

    LegendUicDaoTypeToken(LegendPopupFragment legendpopupfragment)
    {
        fragment = legendpopupfragment;
    }
}

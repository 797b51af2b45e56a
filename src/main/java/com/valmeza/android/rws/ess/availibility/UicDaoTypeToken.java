/*
 * Captures ESSUicDao as a Gson generic type for the UIC_MAP lookup, holding the legend fragment
 * that creates it.
 */
package com.valmeza.android.rws.ess.availibility;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken extends TypeToken<ESSUicDao> {
    final AvailabilityLegendFragment fragment;

    UicDaoTypeToken(AvailabilityLegendFragment fragment) {
        this.fragment = fragment;
    }
}

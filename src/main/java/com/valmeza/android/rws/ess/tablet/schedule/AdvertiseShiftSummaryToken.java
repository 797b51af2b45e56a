/*
 * Gson type token that fixes ESSAdvSummaryDao as the target type when parsing JSON; subclassing
 * TypeToken is what records the type. It holds the fragment given to its constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class AdvertiseShiftSummaryToken extends TypeToken<ESSAdvSummaryDao> {
    /**
     * Fragment
     */
    final ESSAdvertiseShiftFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Fragment
     */
    AdvertiseShiftSummaryToken(ESSAdvertiseShiftFragment fragment) {

        this.fragment = fragment;
    }
}

/*
 * Gson type token that fixes ESSOtherShiftRequestDao as the target type for JSON parsing;
 * subclassing TypeToken records the type. It holds the fragment given to its constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

class ShiftRespondOtherShiftToken extends TypeToken<ESSOtherShiftRequestDao> {
    /**
     * Fragment
     */
    final ESSShiftRespondFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Fragment
     */
    ShiftRespondOtherShiftToken(ESSShiftRespondFragment fragment) {

        this.fragment = fragment;
    }
}

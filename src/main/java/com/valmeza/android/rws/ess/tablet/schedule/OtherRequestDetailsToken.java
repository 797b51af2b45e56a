/*
 * Gson type token that captures ESSOtherShiftRequestDao as a full generic type, and keeps the
 * other-request details fragment given to its constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

class OtherRequestDetailsToken extends TypeToken<ESSOtherShiftRequestDao> {

    final ESSOtherRequestDetailsFragment fragment;

    OtherRequestDetailsToken(ESSOtherRequestDetailsFragment fragment) {
        this.fragment = fragment;
    }
}

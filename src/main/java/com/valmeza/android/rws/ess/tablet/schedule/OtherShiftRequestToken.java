/*
 * Gson TypeToken subclass that captures ESSOtherShiftRequestDao as a runtime Type and also holds a
 * my-response fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

class OtherShiftRequestToken extends TypeToken<ESSOtherShiftRequestDao> {
    final ESSMyResponseFragment fragment;

    OtherShiftRequestToken(ESSMyResponseFragment fragment) {
        this.fragment = fragment;
    }
}

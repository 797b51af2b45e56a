/*
 * TypeToken subclass whose getType() gives ESSOtherShiftRequestDao; it is passed with the
 * OTHER_SHIFT_REQUEST_OBJ key when the request is read from ESSGlobalData.
 */
package com.valmeza.android.rws.ess.tablet;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

class RequestDaoType extends TypeToken<ESSOtherShiftRequestDao> {
    final ESSOtherShiftDetailsFragment fragment;

    RequestDaoType(ESSOtherShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Gson TypeToken subclass yielding the ESSTimeClockContextData type; the labor transfer dialog it
 * holds does not affect that type.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;

class DialogContextTypeToken extends TypeToken<ESSTimeClockContextData> {

    final LaborTransferDialog dialog;

    DialogContextTypeToken(LaborTransferDialog dialog) {
        this.dialog = dialog;
    }
}

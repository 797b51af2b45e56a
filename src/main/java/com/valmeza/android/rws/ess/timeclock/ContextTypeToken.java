/*
 * Gson TypeToken subclass whose getType() yields ESSTimeClockContextData, used by ContextCallback
 * when storing the context in global data.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;

class ContextTypeToken extends TypeToken<ESSTimeClockContextData> {

    final ContextCallback callback;

    ContextTypeToken(ContextCallback callback) {
        this.callback = callback;
    }
}

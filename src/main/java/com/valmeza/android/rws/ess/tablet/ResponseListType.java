/*
 * Captures the List<ESSOtherResponseDao> generic type through TypeToken; it is passed to
 * ESSGlobalData with the OTHER_RESPONSE_LIST key when responses are stored.
 */
package com.valmeza.android.rws.ess.tablet;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;

import java.util.List;

class ResponseListType extends TypeToken<List<ESSOtherResponseDao>> {
    final OtherResponsesCallback callback;

    ResponseListType(OtherResponsesCallback callback) {
        this.callback = callback;
    }
}

/*
 * Gson TypeToken subclass that captures Map<Integer, ESSAdvSummaryDao> as a runtime Type, so the
 * cached weekly summary map is stored with its full generic type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

import java.util.Map;

class AdvSummaryMapToken extends TypeToken<Map<Integer, ESSAdvSummaryDao>> {
    final AdvSummaryResponseCallback callback;

    AdvSummaryMapToken(AdvSummaryResponseCallback callback) {
        this.callback = callback;
    }
}

/*
 * Gson type token whose getType() yields ESSAdvSummaryDao; the fragment it keeps plays no part in
 * the type it reports.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class ExtraWorkAdvSummaryTypeToken2 extends TypeToken<ESSAdvSummaryDao> {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkAdvSummaryTypeToken2(ESSAddExtraWorkRequestFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

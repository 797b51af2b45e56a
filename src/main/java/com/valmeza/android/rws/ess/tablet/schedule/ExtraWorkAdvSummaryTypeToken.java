/*
 * Reifies ESSAdvSummaryDao into a runtime Type for type-keyed lookups, alongside the extra work
 * details fragment it holds.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class ExtraWorkAdvSummaryTypeToken extends TypeToken<ESSAdvSummaryDao> {
    final ESSExtraWorkDetailsFragment fragment;

    ExtraWorkAdvSummaryTypeToken(ESSExtraWorkDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

/*
 * A second token reifying ESSAdvSummaryDao as a runtime Type, likewise holding the extra work
 * details fragment it was built with.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class ExtraWorkAdvSummaryTypeTokenAlt extends TypeToken<ESSAdvSummaryDao> {
    final ESSExtraWorkDetailsFragment fragment;

    ExtraWorkAdvSummaryTypeTokenAlt(ESSExtraWorkDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

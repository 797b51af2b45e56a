/*
 * Subclasses Gson's TypeToken so getType() reports ESSAdvSummaryDao, and keeps the
 * ESSScheduleAdapter.MyViewHolder passed to the constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class AdvSummaryHolderToken extends TypeToken<ESSAdvSummaryDao> {
    final ESSScheduleAdapter.MyViewHolder holder;

    AdvSummaryHolderToken(ESSScheduleAdapter.MyViewHolder hoder) {
        this.holder = hoder;
    }
}

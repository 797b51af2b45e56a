/*
 * Subclasses Gson's TypeToken so getType() reports ESSMeetingTaskBODao, and keeps the
 * ESSScheduleDetailedAdapter.MyViewHolder passed to the constructor for later use.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class DetailedMeetingTaskHolderToken extends TypeToken<ESSMeetingTaskBODao> {
    final ESSScheduleDetailedAdapter.MyViewHolder holder;

    DetailedMeetingTaskHolderToken(ESSScheduleDetailedAdapter.MyViewHolder holder) {
        this.holder = holder;
    }
}

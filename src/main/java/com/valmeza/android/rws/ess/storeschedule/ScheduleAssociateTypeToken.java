/*
 * Gson TypeToken capturing ESSAssociateDetailsDAO, whose getType() the schedule fragment uses to
 * read stored associate data.
 */
package com.valmeza.android.rws.ess.storeschedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class ScheduleAssociateTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
  final StoreScheduleFragment fragment;

  ScheduleAssociateTypeToken(StoreScheduleFragment fragment) {
    this.fragment = fragment;
  }
}

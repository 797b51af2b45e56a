/*
 * Gson TypeToken capturing ESSUicDao, letting the schedule fragment fetch the stored UIC
 * configuration by type.
 */
package com.valmeza.android.rws.ess.storeschedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class ScheduleUicTypeToken extends TypeToken<ESSUicDao> {
  final StoreScheduleFragment fragment;

  ScheduleUicTypeToken(StoreScheduleFragment fragment) {
    this.fragment = fragment;
  }
}

/*
 * Gson TypeToken for ESSUicDao, used by the filter popup to fetch "UIC_MAP" when loading default
 * filters.
 */
package com.valmeza.android.rws.ess.storeschedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken extends TypeToken<ESSUicDao> {
  final ESSStoreScheduleFilterPopup popup;

  UicDaoTypeToken(ESSStoreScheduleFilterPopup popup) {
    this.popup = popup;
  }
}

/*
 * TypeToken whose getType() describes ESSAssociateDetailsDAO, matching the other associate-details
 * tokens; the fragment field is stored only.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class ScheduleAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
  final ESSScheduleFragment fragment;

  ScheduleAssociateDetailsTypeToken(ESSScheduleFragment fragment)
  {
    this.fragment = fragment;
  }
}

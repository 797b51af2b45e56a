/*
 * Gson TypeToken capturing Map<String, ESSDepartmentDAO>, so the fragment can pass getType() where
 * the full generic map type is needed.
 */
package com.valmeza.android.rws.ess.storeschedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;

import java.util.Map;

class DepartmentMapTypeToken extends TypeToken<Map<String, ESSDepartmentDAO>> {
  final StoreScheduleFragment fragment;

  DepartmentMapTypeToken(StoreScheduleFragment fragment) {
    this.fragment = fragment;
  }
}

/*
 * Gson TypeToken subclass that captures Map<String, ESSCategoryTypeDao> as a runtime Type and also
 * holds a shift-details fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSCategoryTypeDao;

import java.util.Map;

class CategoryTypeMapToken extends TypeToken<Map<String, ESSCategoryTypeDao>> {
    final ESSShiftDetailsFragment fragment;

    CategoryTypeMapToken(ESSShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Gson type token for ESSUicDao, passed to fromJson for the generic type; it stores the slider
 * activity.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicTypeToken extends TypeToken<ESSUicDao> {
    final ESSSliderActivity activity;

    UicTypeToken(ESSSliderActivity essSliderActivity) {
        activity = essSliderActivity;
    }
}

/*
 * Captures ESSUicDao as a Gson TypeToken so NotificationOptionsFragment can read the UIC map's
 * Type from global data.
 */
package com.valmeza.android.rws.ess.profile;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicMapTypeToken extends TypeToken<ESSUicDao> {
	final NotificationOptionsFragment fragment;
    UicMapTypeToken(NotificationOptionsFragment fragment) {
        super();
        this.fragment=fragment;
    }
}

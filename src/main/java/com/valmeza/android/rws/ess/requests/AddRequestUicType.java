/*
 * Gson type token for ESSUicDao, holding the add-request activity given at construction.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class AddRequestUicType extends TypeToken<ESSUicDao> {
	final ESSAddRequestActivity activity;

	AddRequestUicType(ESSAddRequestActivity activity) {
		this.activity = activity;
	}
}

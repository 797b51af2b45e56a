/*
 * Continues the add-request setup once reason codes load; the loaded list itself is not read here.
 */
package com.valmeza.android.rws.ess.requests;

import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.requests.dao.ESSRequestReasonCodeDao;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

import java.util.List;

class ReasonCodeCallback extends ApiCallback<List<ESSRequestReasonCodeDao>>{
	final ESSAddRequestActivity activity;

	ReasonCodeCallback(ESSAddRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(List<ESSRequestReasonCodeDao> result) {
		// With the global IS_RTA_INTEGRATION flag set, the person record loads before the view;
		// otherwise the view is set up directly.
		if(ESSGlobalData.getInstance().getBoolean("IS_RTA_INTEGRATION")) {
			activity.loadPersonRecord();
		}else {
			activity.setupView();
		}

	}
}

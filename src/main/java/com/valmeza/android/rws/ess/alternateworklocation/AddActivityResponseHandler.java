/*
 * Turns the server's standard response to an add request into a dialog on the activity, and every
 * branch uses the R_1000000000929 title. Status "1" or "-1" leads to showAlertAndFinish, which
 * prefers a non-blank server message and otherwise uses R_1000000000942 for "1" or R_1000000000943
 * for "-1". Any other status, or a null result, calls showAlert with the R_1000000000943 text
 * instead. onStart does nothing.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

/**
 * Handles the standard response of the add request
 *
 */
class AddActivityResponseHandler extends ApiCallback<ESSStandardResponse> {
	
	final ESSAddAlternateWorkLocationRequestActivity activity;
	
	AddActivityResponseHandler(ESSAddAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ESSStandardResponse result) {
		if (result != null) {
			// A null status code fails both checks and falls to the else branch, because the
			// string literals are the receivers of equals.
			if ("1".equals(result.getStatusCode()) || "-1".equals(result.getStatusCode())) {
				if (!CommonUtils.isBlank(result.getMessage())) {
					activity.showAlertAndFinish(activity.getString(R.string.R_1000000000929), result.getMessage());
				} else {
					if("1".equals(result.getStatusCode())){
						activity.showAlertAndFinish(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000942));
					}else {
						activity.showAlertAndFinish(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000943));
					}
				}
			} else {
				activity.showAlert(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000943));
			}
		} else {
			activity.showAlert(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000943));
		}
	}
}

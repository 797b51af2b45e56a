/*
 * Maps the server's standard response to an edit request onto the edit activity's dialogs, and
 * each one uses the R_1000000000929 title. Status "1" and status "-1" both go through showMessage:
 * each prefers a non-blank server message and otherwise uses its own string, R_1000000000946 or
 * R_1000000000947. Any other status shows showAlert with the R_1000000000947 text.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

/**
 * Handles the standard response of the edit request
 *
 */
class EditRequestResponseHandler extends ApiCallback<ESSStandardResponse> {
	
	final ESSEditAlternateWorkLocationRequestActivity activity;
	
	EditRequestResponseHandler(ESSEditAlternateWorkLocationRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ESSStandardResponse result) {
		// Checking for null up front sends both a null response and a null status code to the
		// showAlert path at the final else.
		if (result != null && result.getStatusCode() != null) {
			if ("1".equals(result.getStatusCode())) {
				if (!CommonUtils.isBlank(result.getMessage())) {
					activity.showMessage(activity.getString(R.string.R_1000000000929), result.getMessage());
				} else {
					activity.showMessage(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000946));
				}
			} else if ("-1".equals(result.getStatusCode())) {
				if (!CommonUtils.isBlank(result.getMessage())) {
					activity.showMessage(activity.getString(R.string.R_1000000000929), result.getMessage());
				} else {
					activity.showMessage(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000947));
				}
			} else {
				activity.showAlert(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000947));
			}
		} else {
			activity.showAlert(activity.getString(R.string.R_1000000000929), activity.getString(R.string.R_1000000000947));
		}
	}
}

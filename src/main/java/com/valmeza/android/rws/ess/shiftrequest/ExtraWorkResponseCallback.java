/*
 * Reacts to the extra-work request submission result by showing a dialog whose single button is
 * handled by DismissAndFinishListener. Only status codes "1" and "-1" produce a dialog; any other
 * code is ignored. Nothing is shown once the activity is finishing, because a dialog cannot be
 * attached then.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.AlertDialog;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ExtraWorkResponseCallback extends ApiCallback<ESSStandardResponse> {

	final ESSAddExtraWorkRequest activity;

	ExtraWorkResponseCallback(ESSAddExtraWorkRequest activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ESSStandardResponse response) {
		if (response.getStatusCode().equals("1") || response.getStatusCode().equals("-1")) {
			if (!activity.isFinishing()) {
				AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
				alertDialog.setTitle(activity.getString(R.string.R_1000000000505));
				// A blank server message falls back to a fixed string, with a different one for
				// "1" and "-1".
				if (CommonUtils.isBlank(response.getMessage())) {
					if (response.getStatusCode().equals("1")) {
						alertDialog.setMessage(activity.getString(R.string.R_1000000000262));
					} else {
						alertDialog.setMessage(activity.getString(R.string.R_1000000000263));
					}
				} else {
					alertDialog.setMessage(response.getMessage());
				}
				alertDialog.setButton(
						AlertDialog.BUTTON_POSITIVE,
						activity.getString(R.string.R_1000000000117),
						new DismissAndFinishListener(this));
				// Not cancelable, so the button is the only way out.
				alertDialog.setCancelable(false);
				alertDialog.show();
			}
		}

	}

	@Override
	public void onStart() {
	}

}

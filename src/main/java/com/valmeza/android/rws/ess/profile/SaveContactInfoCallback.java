/*
 * Turns the server's reply to the contact info update into a titled dialog on the fragment. Every
 * branch of onSuccess calls showTitledMessageDialog, so pressing OK ends edit mode. Status "1" or
 * "-1" with a non-blank message shows the server's message. Status "1" with no message shows one
 * fixed text, and anything else, including a null result, shows another. onStart does nothing.
 */
package com.valmeza.android.rws.ess.profile;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class SaveContactInfoCallback extends ApiCallback<ESSStandardResponse> {

	final ProfileTabsFragment fragment;

	SaveContactInfoCallback(ProfileTabsFragment fragment) { this.fragment = fragment; }

	@Override
	public void onSuccess(ESSStandardResponse result) {
		if (result != null) {
			// For example, status "-1" with a blank message falls to the inner else branch and
			// shows the same text as an unknown status.
			if ("1".equals(result.getStatusCode())
					|| "-1".equals(result.getStatusCode())) {
				if (!CommonUtils.isBlank(result.getMessage())) {
					fragment.showTitledMessageDialog(fragment.getString(R.string.R_1000000000735), result.getMessage());
				} else if ("1".equals(result.getStatusCode())) {
					fragment.showTitledMessageDialog(fragment.getString(R.string.R_1000000000735), fragment.getString(R.string.R_1000000000736));
				} else {
					fragment.showTitledMessageDialog(fragment.getString(R.string.R_1000000000735), fragment.getString(R.string.R_1000000000737));
				}
			} else {
				fragment.showTitledMessageDialog(fragment.getString(R.string.R_1000000000735), fragment.getString(R.string.R_1000000000737));
			}
		} else {
			fragment.showTitledMessageDialog(fragment.getString(R.string.R_1000000000735), fragment.getString(R.string.R_1000000000737));
		}
	}

	@Override
	public void onStart() {
	}
}

/*
 * Handles the server reply to a profile update. Status code "1" shows the message and reloads
 * profile data through the fragment. Any other code, including null, only shows the message under
 * the same title.
 */
package com.valmeza.android.rws.ess.profile;

import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ProfileUpdateCallback extends ApiCallback<ESSStandardResponse> {
	final ProfileFragment fragment;
    ProfileUpdateCallback(ProfileFragment fragment) {
        super();
        this.fragment=fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        if ("1".equals(response.getStatusCode())) {
            fragment.showAlert(fragment.getString(R.string.R_1000000000163), response.getMessage());
            fragment.loadProfileData();
        } else {
            fragment.showAlert(fragment.getString(R.string.R_1000000000163), response.getMessage());
        }
    }
}

/*
 * Handles the server reply to a profile save. It first makes the profile image visible again and
 * re-enables the camera icon. It then shows the reply's message under a fixed title. Only status
 * code "1" also reloads the profile data; any other code only shows the message.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

import com.valmeza.android.rws.ess.model.ESSStandardResponse;
import com.valmeza.android.rws.ess.util.api.ApiCallback;
import com.reflexisinc.reflexisess42.R;

class ProfileSaveCallback extends ApiCallback<ESSStandardResponse> {
    final ProfileFragment fragment;

    ProfileSaveCallback(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSStandardResponse response) {
        fragment.profileImageView.setVisibility(View.VISIBLE);
        fragment.cameraIcon.setClickable(true);
        // The comparison is written as "1".equals so a null status code counts as failure.
        if ("1".equals(response.getStatusCode())) {
            fragment.showAlert(fragment.getString(R.string.R_1000000000163), response.getMessage());
            fragment.loadProfileData();
        } else {
            fragment.showAlert(fragment.getString(R.string.R_1000000000163), response.getMessage());
        }
    }
}

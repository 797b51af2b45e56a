/*
 * Receives the profile fetched for ProfileFragment and publishes it. On success, while the
 * fragment is still attached, it stores the response on the fragment and in AppGlobals.profile,
 * where NotificationOptionsFragment reads it. Then, only for a profile with a non-blank employee
 * id, it binds the fields, loads the image and passes the image URL to the host activity.
 */
package com.valmeza.android.rws.ess.profile;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.commons.DrawerController;
import com.valmeza.android.rws.ess.model.ESSProfileData;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class ProfileDataCallback extends ApiCallback<ESSProfileData> {
	final ProfileFragment fragment;
    ProfileDataCallback(ProfileFragment fragment) {
        super();
        this.fragment=fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ESSProfileData response) {
        if (fragment.isAdded()) {
            fragment.profileData = response;
            // The global is replaced even when the response is null.
            AppGlobals.profile = fragment.profileData;
            if (fragment.profileData != null
                    && !CommonUtils.isBlank(fragment.profileData.getEmployeeId())) {
                fragment.bindProfile(fragment.profileData);
                fragment.loadProfileImage();
                // The cast assumes the host activity implements DrawerController; any other host
                // throws ClassCastException.
                DrawerController drawerManager = (DrawerController)fragment.getActivity();
                if (drawerManager != null) {
                    drawerManager.onTitleChanged(fragment.profileData.getProfileImageURL());
                }
            }
        }
    }
}

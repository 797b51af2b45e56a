/*
 * API callback that stores fetched contact info in ContactInfoFragment's static contactInfo field
 * and refreshes that screen.
 */
package com.valmeza.android.rws.ess.profile;

import com.valmeza.android.rws.ess.model.ESSContactInfoData;
import com.valmeza.android.rws.ess.util.api.ApiCallback;

class ContactInfoCallback extends ApiCallback<ESSContactInfoData> {

    final ContactInfoFragment fragment;

    ContactInfoCallback(ContactInfoFragment contactInfoFragment) {
        fragment = contactInfoFragment;
    }

    @Override
    public void onSuccess(ESSContactInfoData result) {
        // The result is stored even when it is null, but views are refreshed only for a non-null
        // result. In edit mode the editable state is applied; otherwise read permissions are
        // applied before the views are populated.
        ContactInfoFragment.contactInfo = result;
        if (ContactInfoFragment.contactInfo != null) {
            if (ProfileTabsFragment.editing) {
                ContactInfoFragment.applyEditableState(ProfileTabsFragment.editing, fragment.getActivity());
            } else {
                fragment.applyReadPermissions();
                ContactInfoFragment.populateViews(fragment.getActivity());
            }
        }
    }

    @Override
    public void onStart() {

    }
}

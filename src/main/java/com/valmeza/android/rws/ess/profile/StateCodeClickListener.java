package com.valmeza.android.rws.ess.profile;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;

class StateCodeClickListener implements View.OnClickListener {

    final ContactInfoFragment fragment;

    StateCodeClickListener(ContactInfoFragment contactInfoFragment) {
        fragment = contactInfoFragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the unsaved stateCode if set, otherwise the saved contactInfo value. 0 marks this
        // field, while 1 and 2 mark the Ec1 and Ec2 pickers.
        fragment.startStateSelect(
                CommonUtils.isBlank(ContactInfoFragment.stateCode) ? ContactInfoFragment.contactInfo.getStateCd() : ContactInfoFragment.stateCode, 0);
    }
}

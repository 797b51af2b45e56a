/*
 * Opens state selection for the ec2 state field. It preselects ec2StateCode, or the code stored in
 * contactInfo when that is blank, and passes option 2, where the sibling listeners pass 0 and 1.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;

class Ec2StateClickListener implements View.OnClickListener {

    final ContactInfoFragment fragment;

    Ec2StateClickListener(ContactInfoFragment contactInfoFragment) {
        fragment = contactInfoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startStateSelect(
                CommonUtils.isBlank(ContactInfoFragment.ec2StateCode) ? ContactInfoFragment.contactInfo.getEc2StateCd() : ContactInfoFragment.ec2StateCode, 2);
    }
}

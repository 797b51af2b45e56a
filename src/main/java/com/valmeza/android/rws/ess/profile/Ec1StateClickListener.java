/*
 * Opens state selection for the ec1 state field. It preselects ec1StateCode, or the code stored in
 * contactInfo when that is blank, and passes option 1, where the sibling listeners pass 0 and 2.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

import com.valmeza.android.commons.CommonUtils;

class Ec1StateClickListener implements View.OnClickListener {

    final ContactInfoFragment fragment;

    Ec1StateClickListener(ContactInfoFragment contactInfoFragment) {
        fragment = contactInfoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startStateSelect(
                CommonUtils.isBlank(ContactInfoFragment.ec1StateCode) ? ContactInfoFragment.contactInfo.getEc1StateCd() : ContactInfoFragment.ec1StateCode, 1);
    }
}

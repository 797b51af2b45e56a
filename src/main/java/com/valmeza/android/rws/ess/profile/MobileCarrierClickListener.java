/*
 * Opens ESSSelectMobileCarrierActivity for a result with request code 13. It passes the carrier
 * option map and the current selection only when the map is non-empty, so with an empty map the
 * activity starts with no extras.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;
import com.valmeza.android.rws.ess.commons.AppLog;

import java.io.Serializable;

class MobileCarrierClickListener implements View.OnClickListener{

    final ContactInfoFragment fragment;

    MobileCarrierClickListener(ContactInfoFragment contactInfoFragment) {
        fragment = contactInfoFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(fragment.getActivity(), ESSSelectMobileCarrierActivity.class);
            if (!CommonUtils.isMapEmpty(fragment.valueMap)) {
                // The map travels as a Serializable extra; if valueMap's actual type cannot be
                // cast, the ClassCastException is caught and the click is only logged.
                intent.putExtra("MOBILE_CARRIER_OPTION", (Serializable) fragment.valueMap);
                intent.putExtra("MOBILE_CARRIER_VALUE", ContactInfoFragment.selectedCarrier);
            }
            fragment.startActivityForResult(intent, 13);
        } catch (Exception e) {
            AppLog.error(ContactInfoFragment.logTag, e);
        }
    }
}

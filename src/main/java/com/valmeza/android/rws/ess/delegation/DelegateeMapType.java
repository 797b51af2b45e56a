package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateList;

import java.util.Map;

/**
 * TypeToken subclass giving Map<String, ESSAssociateList> as a runtime Type.
 */
class DelegateeMapType extends TypeToken<Map<String, ESSAssociateList>> {
    final ESSAddEditDelegationActivity activity;

    DelegateeMapType(ESSAddEditDelegationActivity context) {
        super();
        activity = context;
    }
}

/*
 * Gson type token for ESSAssociateDetailsDAO used on the delegation screen; its constructor only
 * stores the DelegationFragment passed in.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class DelegationAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final DelegationFragment fragment;

    DelegationAssociateDetailsTypeToken(DelegationFragment delegationFragment) {
        fragment = delegationFragment;
    }
}

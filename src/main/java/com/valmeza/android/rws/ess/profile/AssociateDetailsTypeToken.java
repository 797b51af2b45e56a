/*
 * Captures ESSAssociateDetailsDAO as a Gson TypeToken, so its generic Type can be read through
 * getType(); it keeps the ProfileFragment that creates it.
 */
package com.valmeza.android.rws.ess.profile;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ProfileFragment fragment;
    AssociateDetailsTypeToken(ProfileFragment fragment) {
        super();
        this.fragment=fragment;
    }
}

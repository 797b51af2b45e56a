/*
 * Gson type token that captures ESSAssociateDetailsDAO, so its getType() can be handed to Gson for
 * deserialization; it also keeps the ContactInfoFragment given at construction.
 */
package com.valmeza.android.rws.ess.profile;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken2 extends TypeToken<ESSAssociateDetailsDAO> {

    final ContactInfoFragment fragment;

    AssociateDetailsTypeToken2(ContactInfoFragment contactInfoFragment) {
        fragment = contactInfoFragment;
    }
}

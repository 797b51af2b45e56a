/*
 * Gson type token that fixes ESSAssociateDetailsDAO as the target type when parsing associate
 * details; subclassing TypeToken records the type. It holds the fragment given to its constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class OtherRequestAssociateDetailsToken extends TypeToken<ESSAssociateDetailsDAO> {
    /**
     * Fragment
     */
    final ESSOtherRequestDetailsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Fragment
     */
    OtherRequestAssociateDetailsToken(ESSOtherRequestDetailsFragment fragment) {

        this.fragment = fragment;
    }
}

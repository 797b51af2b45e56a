/*
 * Gson type token whose getType() yields the ESSAssociateDetailsDAO type.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

final class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
}

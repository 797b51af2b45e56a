/*
 * Gson type token that lets JSON be deserialized into ESSUnitBasicDetailsDAO.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

final class UnitBasicDetailsTypeToken extends TypeToken<ESSUnitBasicDetailsDAO> {
}

/*
 * Captures ESSUnitBasicDetailsDAO as a Gson TypeToken for use in reflective deserialization calls.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

final class UnitBasicDetailsTypeToken2 extends TypeToken<ESSUnitBasicDetailsDAO> {
}

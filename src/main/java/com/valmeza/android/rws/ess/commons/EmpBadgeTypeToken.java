/*
 * Captures ESSTaEmpBadgeDAO as a Gson TypeToken for reflective deserialization calls.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSTaEmpBadgeDAO;

final class EmpBadgeTypeToken extends TypeToken<ESSTaEmpBadgeDAO> {
}

/*
 * Gson type token that onCreate uses to read the unit details from global lookups.
 */
package com.valmeza.android.rws.ess.timecard

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO

class UnitBasicDetailsTypeToken internal constructor() : TypeToken<ESSUnitBasicDetailsDAO?>()

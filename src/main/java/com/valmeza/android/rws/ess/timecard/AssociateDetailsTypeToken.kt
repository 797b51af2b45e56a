package com.valmeza.android.rws.ess.timecard

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO

/**
 * Subclassing TypeToken keeps ESSAssociateDetailsDAO as the captured type for Gson.
 */
class AssociateDetailsTypeToken internal constructor() : TypeToken<ESSAssociateDetailsDAO>()

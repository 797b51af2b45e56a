/*
 * Gson type token that onCreate uses to read the punch from shared global data.
 */
package com.valmeza.android.rws.ess.timecard

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSTmcardRawPunches

class RawPunchTypeToken internal constructor() : TypeToken<ESSTmcardRawPunches?>()

/*
 * Gson type token whose getType() yields the ESSUicDao type.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

final class UicDaoTypeToken extends TypeToken<ESSUicDao> {
}

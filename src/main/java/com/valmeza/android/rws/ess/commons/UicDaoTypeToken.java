/*
 * Wraps ESSUicDao in a TypeToken so its type can be passed to Gson.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

final class UicDaoTypeToken extends TypeToken<ESSUicDao> {

}

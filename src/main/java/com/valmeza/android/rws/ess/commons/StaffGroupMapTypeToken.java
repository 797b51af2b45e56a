/*
 * Gives Gson the full Map<String, ESSStaffGroupDAO> type, which a plain Map.class would lose to
 * erasure.
 */
package com.valmeza.android.rws.ess.commons;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSStaffGroupDAO;

import java.util.Map;

final class StaffGroupMapTypeToken extends TypeToken<Map<String, ESSStaffGroupDAO>> {
}

/*
 * Gson type token for a List of ESSStaffGroupDAO, so the element type survives erasure when a JSON
 * array is parsed.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSStaffGroupDAO;

import java.util.List;

class StaffGroupListTypeToken extends TypeToken<List<ESSStaffGroupDAO>> {
    final LoginDataProcessor processor;

    StaffGroupListTypeToken(LoginDataProcessor processor) {
        this.processor = processor;
    }
}

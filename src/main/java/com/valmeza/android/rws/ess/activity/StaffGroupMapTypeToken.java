/*
 * Gson type token for a map of String keys to ESSStaffGroupDAO values, preserving both type
 * arguments for parsing.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSStaffGroupDAO;

import java.util.Map;

class StaffGroupMapTypeToken extends TypeToken<Map<String, ESSStaffGroupDAO>> {
    final LoginDataProcessor processor;

    StaffGroupMapTypeToken(LoginDataProcessor processor) {
        this.processor = processor;
    }
}
